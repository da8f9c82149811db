/*
 * A bottom XPopup sheet that shows a fixed list of thirty test entries in a RecyclerView with a
 * divider decoration, limited to 90% of the window height. A row tap forwards the row position to
 * PriorityListener.refreshPriorityUI, and the close area dismisses the sheet. A to-top control
 * appears while the user scrolls upward; when tapped, it hands the RecyclerView to GoToTask.
 */
package com.Calnotro.miao.pop;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Calnotro.miao.R;
import com.Calnotro.miao.adapter.GridLayoutItemDecoration;
import com.Calnotro.miao.adapter.TestDataNovelAdapter;
import com.Calnotro.miao.bean.TestDataBean;
import com.Calnotro.miao.model.GoToTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.ArrayList;
import java.util.List;

public class NovelCatalogPop extends BottomPopupView {
    private PriorityListener listener;

    private List<TestDataBean> list = new ArrayList<>();

    public NovelCatalogPop(Context context, PriorityListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_novel_catalog;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Thirty identical TestDataBean(1) entries are added before the adapter is created, so the
        // adapter has them from its first layout.
        for (int i = 0;i < 30;i++){
           list.add(new TestDataBean(1));
        }
        RecyclerView rcy = findViewById(R.id.rcy);
        LinearLayout ll_to_top = findViewById(R.id.ll_to_top);
        rcy.setLayoutManager(new LinearLayoutManager(getContext()));
        TestDataNovelAdapter adapter = new TestDataNovelAdapter(getContext(),R.layout.item_novel_catalog,list,0);
        rcy.addItemDecoration(new GridLayoutItemDecoration(getContext(),R.drawable.item_divider_1_novel_catalog));
        rcy.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // With no listener set, a tap does nothing.
                if (listener != null)
                    listener.refreshPriorityUI(position);
            }
        });

        findViewById(R.id.ll_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        rcy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only the scroll direction counts. A negative dy, meaning content moving back
                // toward the top, shows the control. Any downward step or a dy of 0 hides it, so
                // it disappears as soon as downward scrolling resumes.
                if (dy < 0){
                    ll_to_top.setVisibility(View.VISIBLE);
                }else {
                    ll_to_top.setVisibility(View.GONE);
                }
            }
        });
        ll_to_top.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // GoToTask is given this RecyclerView and started with the argument 0.
                new GoToTask(rcy).execute(0);
            }
        });
    }

    @Override
    protected int getMaxHeight() {
        // 90% of the window height, for example 1800 pixels for a 2000-pixel window.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * 0.9f);
    }

    public interface PriorityListener {
        void refreshPriorityUI(int position);
    }
}
