/*
 * Anchored popup listing the given strings vertically. A tap on an item's tv_text passes that
 * item's position to SelectPendingClickListener. Taps made while no listener is set are dropped,
 * and the popup never dismisses itself.
 */
package com.Calnotro.miao.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Calnotro.miao.R;
import com.Calnotro.miao.adapter.SpeedListAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.AttachPopupView;

import java.util.List;

public class SpeedDialogWindow extends AttachPopupView {

    private List<String> list;
    private SelectPendingClickListener selectPendingClickListener;
    /**
     * The list is kept by reference and only handed to the adapter in onCreate, so it must be
     * filled before the popup is first shown.
     */
    public SpeedDialogWindow(Context context, List<String> list) {
        super(context);
        this.list = list;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_speed_setting;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        SpeedListAdapter speedListAdapter = new SpeedListAdapter(getContext(), R.layout.item_beishu_speed, list);
        recyclerView.setAdapter(speedListAdapter);
        speedListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(view.getId() == R.id.tv_text){
                    if(selectPendingClickListener != null){
                        selectPendingClickListener.selectPendingClickListener(position);
                    }
                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch that starts with ACTION_DOWN turns off focusability before the default touch
        // handling runs.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            setFocusable(false);
        }

        return super.onTouchEvent(event);
    }

    public interface SelectPendingClickListener{
        void selectPendingClickListener(int pos);
    }

    public void setSelectPendingClickListener(SelectPendingClickListener listener){
        this.selectPendingClickListener = listener;
    }
}
