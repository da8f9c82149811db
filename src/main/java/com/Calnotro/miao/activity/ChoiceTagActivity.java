/*
 * Shows two four-column grids, tags and categories, which TagPresenter fills through the getTagOk
 * and getHeadListOk callbacks. A tap on an item's stv_tag child records that bean and passes its
 * position to the grid's adapter. Confirm checks the tag, then the category, and returns both to
 * the caller. The two lists are created once and handed to the adapters in init, so the callbacks
 * refill them in place.
 */
package com.Calnotro.miao.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Calnotro.miao.R;
import com.Calnotro.miao.adapter.TagAdapter;
import com.Calnotro.miao.adapter.TagCategoryAdapter;
import com.Calnotro.miao.base.BaseActivity;
import com.Calnotro.miao.bean.CategoryHeadBean;
import com.Calnotro.miao.presenter.tag.TagContract;
import com.Calnotro.miao.presenter.tag.TagPresenter;
import com.Calnotro.miao.utils.ToastUtil;
import com.Calnotro.miao.view.TitleBar;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one tag and one category for a series. Confirm answers result code 3 with both beans, in
 * the "tag" and "category" extras the editors read.
 */
public class ChoiceTagActivity extends BaseActivity implements TagContract.View {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rcy_tag)
    RecyclerView rcy_tag;
    @BindView(R.id.rcy_category)
    RecyclerView rcy_category;

    private TagContract.Presenter presenter;
    private TagAdapter tagAdapter;
    private TagCategoryAdapter categoryAdapter;
    private List<CategoryHeadBean> listTag = new ArrayList<>();
    private List<CategoryHeadBean> listCategory = new ArrayList<>();
    /**
     * Both stay null until the user taps an item, and confirm refuses to return while either is
     * null.
     */
    private CategoryHeadBean seletTag;
    private CategoryHeadBean seletCate;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_choice_tag;
    }

    @Override
    protected void init() {
        ivBack.setVisibility(View.VISIBLE);
        titleBar.setTitleText("选择标签");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("确定");

        rcy_tag.setLayoutManager(new GridLayoutManager(this, 4));
        tagAdapter = new TagAdapter(this, R.layout.item_choice_tag, listTag);
        rcy_tag.setAdapter(tagAdapter);
        tagAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the stv_tag child count; other child views in the item do nothing.
                if (view.getId() == R.id.stv_tag) {
                    tagAdapter.setCurrentPos(position);
                    // The position is used as an index into listTag, the list the adapter was
                    // built on.
                    seletTag = listTag.get(position);
                }
            }
        });

        rcy_category.setLayoutManager(new GridLayoutManager(this, 4));
        categoryAdapter = new TagCategoryAdapter(this, R.layout.item_choice_tag, listCategory);
        rcy_category.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.stv_tag) {
                    categoryAdapter.setCurrentPos(position);
                    seletCate = listCategory.get(position);
                }
            }
        });

        // Both requests go out together and may answer in either order; each callback fills only
        // its own list.
        presenter = new TagPresenter(this, this);
        presenter.getTag();
        presenter.getCategoryHeadList();
    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // The tag is checked before the category. With a category picked but no tag the
                // user sees "请选择标签"; with a tag but no category, "请选择分类".
                if (seletTag == null) {
                    ToastUtil.showShortToast("请选择标签");
                } else if (seletCate == null) {
                    ToastUtil.showShortToast("请选择分类");
                } else {
                    Intent intent = new Intent();
                    // putExtra takes these beans only as Serializable or Parcelable, so
                    // CategoryHeadBean must be one of them.
                    intent.putExtra("tag", seletTag);
                    intent.putExtra("category", seletCate);
                    // The caller has to match on result code 3, not RESULT_OK; leaving by back
                    // sets no result, so the caller gets RESULT_CANCELED.
                    setResult(3, intent);
                    finish();
                }
                break;
        }
    }

    @Override
    public void getTagOk(List<CategoryHeadBean> data) {
        // The list is cleared and refilled rather than replaced, so the instance handed to
        // tagAdapter in init gets the new data. A null answer leaves the grid empty.
        listTag.clear();
        if (data != null) {
            listTag.addAll(data);
        }
        tagAdapter.notifyDataSetChanged();
    }

    @Override
    public void getTagErr(String error) {
        // Only a toast; the tag grid keeps whatever it held before.
        ToastUtil.showShortToast(error);
    }

    @Override
    public void getHeadListOk(List<CategoryHeadBean> data) {
        // Same in-place refill as getTagOk, for the category grid.
        listCategory.clear();
        if (data != null) {
            listCategory.addAll(data);
        }
        categoryAdapter.notifyDataSetChanged();
    }
}
