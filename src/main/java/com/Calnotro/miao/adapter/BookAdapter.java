/*
 * A plain RecyclerView adapter that shows a grid or list of category videos, each with a cover
 * image and a title. It keeps a reference to the caller's list, not a copy. setDataOk swaps that
 * reference and redraws every row. onCreateViewHolder inflates the item layout and caches its two
 * views in ViewHolder, and onBindViewHolder fills them from the item at that position.
 */
package com.Calnotro.miao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Calnotro.miao.R;
import com.Calnotro.miao.bean.CategoryVideoBean;
import com.Calnotro.miao.utils.ScreenUtils;
import com.Calnotro.miao.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class BookAdapter extends RecyclerView.Adapter<BookAdapter.ViewHolder> {
    private List<CategoryVideoBean.CategoryVideoListBean> mBookList;//书籍（图片+文字）的数据。
    private Context mContext;


    // 刷新数据
    public void setDataOk(List<CategoryVideoBean.CategoryVideoListBean> datas){
        // The list is used as given, so later changes the caller makes to it show up only after
        // another notify call.
        mBookList=datas;
        // Rebinds all rows at once, without item-level animations.
        notifyDataSetChanged();
    }


    /**
     * Holds the looked-up views so each bind skips findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{

        ImageView bookImage;
        TextView bookName;

        public ViewHolder(View view){
            super(view);
            // 以下实例内容为书籍
            bookImage=(ImageView)view.findViewById(R.id.iv_cover);       // 书籍图片
            bookName=(TextView) view.findViewById(R.id.tv_my_works);        // 书籍名称

        }
    }

    // 构造方法：传入上下文和数据
    public BookAdapter(Context context, List<CategoryVideoBean.CategoryVideoListBean> bookList){
        mBookList=bookList;
        mContext=context;
    }

    // 重写3个方法。
    // onCreateViewHolder:创建视图及ViewHolder实例
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        // attachToRoot is false because RecyclerView attaches the view itself. The parent is still
        // passed so the layout params from the item layout take effect.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_me_browse_and_me,parent,false);
        ViewHolder holder=new ViewHolder(view);
        return holder;
    }

    // onBindViewHolder:对RecyclerView子项的数据进行赋值。
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CategoryVideoBean.CategoryVideoListBean book = mBookList.get(position);

            // Crops to fill the view and shows a placeholder shape when the image fails.
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .error(R.drawable.shape_test_imageview2_bg)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

                // The cover is requested at 102 by 122 dp in pixels, and a crossfade plays when it
                // finishes loading.
                Glide.with(mContext)
                        .load(Utils.handlerImgSize(book.coverImg, ScreenUtils.dip2px(mContext,102), ScreenUtils.dip2px(mContext,122)))
                        .apply(options)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(holder.bookImage);
            holder.bookName.setText(book.title);
    }


    @Override
    public int getItemCount() {
        // The row count follows the current list, so it changes only after setDataOk or a direct
        // change to the list.
        return mBookList.size();
    }
}
