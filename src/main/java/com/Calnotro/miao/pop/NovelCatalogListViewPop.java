/*
 * A bottom XPopup sheet that lists a novel's chapters in a ListView backed by a CategoryAdapter.
 * Callers push data through refreshItemsData, notifyData, setChapter and selctPos, and learn about
 * taps through ItemClickListener, which receives the tapped row position. The adapter and the list
 * are created in onCreate, so these calls do nothing before then and getCount reports 0. A to-top
 * control appears whenever the list is scrolled past its first row and jumps back to the start
 * when tapped.
 */
package com.Calnotro.miao.pop;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.Calnotro.miao.R;
import com.Calnotro.miao.novelRead.adapter.CategoryAdapter;
import com.Calnotro.miao.novelRead.page.TxtChapter;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.List;

public class NovelCatalogListViewPop extends BottomPopupView {
    /**
     * Stored from the constructor. Row taps go to ItemClickListener, not to this listener.
     */
    private PriorityListener listener;

    private ListView mLvCategory;
    private LinearLayout ll_to_top;
    private CategoryAdapter mCategoryAdapter;
    private ItemClickListener itemClickListener;

    public NovelCatalogListViewPop(Context context, PriorityListener listener) {
        super(context);
        this.listener = listener;
    }

    public int getCount(){
        if (mCategoryAdapter != null){
            return mCategoryAdapter.getCount();
        }
        return 0;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_novel_catalog_listview;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mLvCategory = (ListView) findViewById(R.id.read_iv_category);
        ll_to_top = (LinearLayout) findViewById(R.id.ll_to_top);

        mCategoryAdapter = new CategoryAdapter();
        mLvCategory.setAdapter(mCategoryAdapter);
        mLvCategory.setFastScrollEnabled(true);
        mLvCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (itemClickListener != null){
                    itemClickListener.itemClickListener(position);
                }
            }
        });
        findViewById(R.id.ll_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mLvCategory.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                Log.e("Test","firstVisibleItem="+firstVisibleItem);
                // Visibility follows the first visible row: at row 0 the control is hidden, and at
                // row 1 or later, for example after scrolling to row 5, it is shown.
                if (firstVisibleItem > 0){
                    ll_to_top.setVisibility(View.VISIBLE);
                }else {
                    ll_to_top.setVisibility(View.GONE);
                }
            }
        });
        ll_to_top.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps to the first row after any header views instead of scrolling smoothly.
                mLvCategory.setSelectionAfterHeaderView();
            }
        });
    }

    public void refreshItemsData(List<TxtChapter> list){
        if (mCategoryAdapter != null){
            mCategoryAdapter.refreshItems(list);
        }
    }

    public void notifyData(){
        if (mCategoryAdapter != null){
            mCategoryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Jumps without animation so that row pos is at the top where the list allows. For example,
     * selctPos(12) shows index 12 first.
     */
    public void selctPos(int pos){
        if (mLvCategory != null){
            mLvCategory.setSelection(pos);
        }
    }

    @Override
    protected int getMaxHeight() {
        // Limits the sheet to 90% of the window height, for example 1800 pixels on a 2000-pixel
        // window, so long catalogs scroll inside it.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * 0.9f);
    }

    public void setChapter(int chapter){
        Log.d("Test","11111="+chapter);
        if (mCategoryAdapter != null){
            mCategoryAdapter.setChapter(chapter);
            Log.d("Test","2222222222="+chapter);
        }
    }

    public interface PriorityListener {
        void refreshPriorityUI(int position);
    }

    public interface ItemClickListener{
        void itemClickListener(int position);
    }
}
