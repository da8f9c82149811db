/*
 * Attached popup listing labels for the numbers 1 to 99, built with NumberToChineseUtil and shown
 * in a vertical list through SpeedListAdapter. A tap on a row's tv_text child reports the row's
 * position to an optional SelectPendingClickListener; nothing else happens here.
 */
package com.Calnotro.miao.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Calnotro.miao.R;
import com.Calnotro.miao.adapter.SpeedListAdapter;
import com.Calnotro.miao.utils.NumberToChineseUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.AttachPopupView;

import java.util.ArrayList;
import java.util.List;

public class SelectJiNumWindow extends AttachPopupView {
    private SelectPendingClickListener selectPendingClickListener;

    private List<String> list = new ArrayList<>();

    public SelectJiNumWindow(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_select_ji_num;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // Adds 99 labels, so position p holds the label for number p + 1, e.g. position 0 is
        // number 1.
        for (int i = 1; i < 100; i++) {
            list.add("第" + NumberToChineseUtil.intToChinese(i) + "集");
        }
        RecyclerView recyclerView = findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        SpeedListAdapter speedListAdapter = new SpeedListAdapter(getContext(), R.layout.item_select_ji_num, list);
        recyclerView.setAdapter(speedListAdapter);

        speedListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                if (id == R.id.tv_text) {
                    // Without a listener taps are ignored; the callback gets the zero-based
                    // position, not the number.
                    if (selectPendingClickListener != null)
                        selectPendingClickListener.selectPendingClickListener(position);
                }
            }
        });

    }

    /**
     * Receives the tapped position, from 0 to 98.
     */
    public interface SelectPendingClickListener {
        void selectPendingClickListener(int position);
    }

    public void setSelectPendingClickListener(SelectPendingClickListener selectPendingClickListener) {
        this.selectPendingClickListener = selectPendingClickListener;
    }
}
