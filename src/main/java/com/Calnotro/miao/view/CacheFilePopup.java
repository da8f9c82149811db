/*
 * Bottom popup that shows a five-column grid of episode items to cache, with a select-all toggle
 * and a back button that dismisses it. onCreate binds the views, fills the list with sample
 * entries, works out each cell's height from the screen width and wires the adapter and click
 * handlers. The popup is capped at 65% of the window height and inflates
 * custom_bottom_popup_cache_ji, which must contain the four ids looked up in onCreate.
 */
package com.Calnotro.miao.view;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Calnotro.miao.R;
import com.Calnotro.miao.adapter.CacheSelectJiAdapter;
import com.Calnotro.miao.adapter.GridLayoutItemDecoration;
import com.Calnotro.miao.bean.TestDataBean;
import com.Calnotro.miao.utils.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.coorchice.library.SuperTextView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：自定义弹窗
 */
public class CacheFilePopup extends BottomPopupView {

    RecyclerView recyclerView;
    TextView tvPopTitle;
    TextView tvAllCache;
    ImageView ivBack;
    private List<TestDataBean> list1 = new ArrayList<>();

    public CacheFilePopup(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.recyclerView);
        tvPopTitle = findViewById(R.id.tv_pop_title);
        tvAllCache = findViewById(R.id.tv_all_cache);
        ivBack = findViewById(R.id.iv_back);


        tvPopTitle.setText("选择要缓存的视频");

        // The same instance is added five times, then addAll of the list onto itself doubles it to
        // ten entries, all the same object.
        TestDataBean testDataBean = new TestDataBean(1, "", "");
        list1.add(testDataBean);
        list1.add(testDataBean);
        list1.add(testDataBean);
        list1.add(testDataBean);
        list1.add(testDataBean);
        list1.addAll(list1);

        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        int padding = ScreenUtils.dip2px(getContext(), 5);
        int margin = ScreenUtils.dip2px(getContext(), 12);
        // Cell height is passed to the adapter, e.g. width 1080 at density 3 gives padding 15 and
        // margin 36, so (1080 - 45 - 72) / 5 = 192 px.
        int height = (screenWidth - padding * 3 - margin * 2) / 5;

        // The span count of 5 matches the divisor used for the cell height.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 5, GridLayoutManager.VERTICAL, false);
        recyclerView.addItemDecoration(new GridLayoutItemDecoration(getContext(), R.drawable.item_divider_20_invoice_dialog));
        recyclerView.setLayoutManager(gridLayoutManager);

        CacheSelectJiAdapter cacheSelectJiAdapter = new CacheSelectJiAdapter(getContext(), R.layout.item_cache, list1, height);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(cacheSelectJiAdapter);

        cacheSelectJiAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SuperTextView view1 = view.findViewById(R.id.stv_tv_cache_ji);
                // The clicked child is stv_tv_cache_ji itself, so view1 is that same view; every
                // position except the first turns dark grey, and nothing resets it.
                if (view.getId() == R.id.stv_tv_cache_ji) {
                    if (position != 0) {
                        view1.setSolid(Color.parseColor("#444444"));
                    }
                }
            }
        });

        tvAllCache.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label holds the toggle state: "全选" switches every item to selected and shows
                // "取消"; any other label clears the selection and restores "全选".
                if ("全选".equals(tvAllCache.getText().toString().trim())) {
                    tvAllCache.setText("取消");
                    cacheSelectJiAdapter.setAllCache(true);
                } else {
                    tvAllCache.setText("全选");
                    cacheSelectJiAdapter.setAllCache(false);
                }


            }
        });

        ivBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    @Override
    protected void onShow() {
        super.onShow();
        Log.e("tag", "知乎评论 onShow");
    }

    @Override
    protected void onDismiss() {
        Log.e("tag", "知乎评论 onDismiss");
    }

    @Override
    protected int getMaxHeight() {
        // Caps the popup at 65% of the window, e.g. a 2000 px window gives 1300 px.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .65f);
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_bottom_popup_cache_ji;
    }

}
