/*
 * Shows the episodes being added to an upload as editable rows, and reports the user's edits back
 * to the host. convert binds each VideoList item: its upload status text, a retry button shown
 * only for one status value, the progress bar, the selection check image, the episode title and
 * the cover image. Edits are not written into the item here. Title changes and spinner picks go to
 * the OnChangeTitleListener set through setOnChangeTitleListener, using the row's adapter position
 * at the moment of the event. The title field keeps its current TextWatcher in a view tag, so a
 * recycled row drops the watcher from its previous item before it is rebound.
 */
package com.Calnotro.miao.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import cn.bingoogolapple.progressbar.BGAProgressBar;

import com.Calnotro.miao.R;
import com.Calnotro.miao.bean.VideoList;
import com.Calnotro.miao.utils.ScreenUtils;
import com.Calnotro.miao.utils.Utils;
import com.Calnotro.miao.view.spinner.NiceSpinner;
import com.Calnotro.miao.view.spinner.OnSpinnerItemSelectedListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 上传作品时加集adapter
 */
public class AddJuAdapter extends BaseQuickAdapter<VideoList, BaseViewHolder> {
    Context mContext;

    public AddJuAdapter(Context mContext, int layoutResId, List<VideoList> data) {
        super(layoutResId, data);
        this.mContext=mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoList item) {
        Log.d("Test","22222222="+item.index);
        ImageView ivCover1= helper.getView(R.id.iv_feng_1);
        NiceSpinner ninspinner=helper.getView(R.id.spinner);
        BGAProgressBar bgapro=helper.getView(R.id.bgapro);
        ImageView iv_ck=helper.getView(R.id.iv_ck);
        helper.setText(R.id.tv_upload_statu,item.upLoadStatu);
        // The spinner is zero-based while item.index is treated as one-based. For example, index 3
        // selects spinner entry 2, and index 0 or a negative index falls back to entry 0.
        if (item.index>=1){
            ninspinner.setSelectedIndex(item.index-1);
        }else {
            ninspinner.setSelectedIndex(0);
        }

        // The retry button appears only when the status text exactly equals this escaped string.
        // Any other status, including null, hides it.
        if ("\u4e0a\u4f20\u5931\u8d25".equals(item.upLoadStatu)){
            helper.setVisible(R.id.tv_upload_once,true);
        }else {
            helper.setVisible(R.id.tv_upload_once,false);
        }
        bgapro.setMax(item.totalPro);
        bgapro.setProgress(item.currentPro);
        // These clicks reach the BaseQuickAdapter child-click callback. The host tells them apart
        // by view id.
        helper.addOnClickListener(R.id.iv_ck).addOnClickListener(R.id.rl_cover_1).addOnClickListener(R.id.tv_upload_once);
        Log.d("Test","2222="+item.isSelect);
        if(item.isSelect){
            iv_ck.setImageResource(R.mipmap.ic_choice);
        }else{
            iv_ck.setImageResource(R.mipmap.ic_not_selected);
        }
        EditText et_title=helper.getView(R.id.et_ji_title);
        // The watcher added on an earlier bind is stored under this id. Without removing it, a
        // recycled row would keep reporting edits for its previous position, and the setText below
        // would fire it.
        Object oldWatcher=et_title.getTag(R.id.et_ji_title);
        if (oldWatcher instanceof TextWatcher){
            et_title.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // The text is set while no watcher is attached, so loading the item's title is not
        // reported as a user edit.
        et_title.setText(item.title);
        TextWatcher titleWatcher=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.d("Test","beforeTextChanged="+et_title.getText().toString());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("Test","onTextChanged="+et_title.getText().toString());

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.d("Test","afterTextChanged="+et_title.getText().toString());
                if (onChangeTitleListener!=null){
                    // getAdapterPosition is read when the text changes, not when the row is bound,
                    // so the position stays right after rows move.
                    onChangeTitleListener.onChangeTitleListener(et_title.getText().toString(),helper.getAdapterPosition());
                }

            }
        };
        et_title.addTextChangedListener(titleWatcher);
        // The tag lets the next bind of this view find and remove this watcher.
        et_title.setTag(R.id.et_ji_title,titleWatcher);

        // Both null and empty cover strings hide the image instead of loading it.
        if (item.coverImg!=null&&!"".equals(item.coverImg)){
            ivCover1.setVisibility(View.VISIBLE);
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

                Glide.with(mContext)
                        .load(Utils.handlerImgSize(item.coverImg, ScreenUtils.dip2px(mContext,110), ScreenUtils.dip2px(mContext,120)))
                        .apply(options)
                        .into(ivCover1);


        }else {
            ivCover1.setVisibility(View.GONE);
        }
        // The listener is replaced on every bind. It reports the row's current position together
        // with the chosen spinner position.
        ninspinner.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                if (onChangeTitleListener!=null){
                    onChangeTitleListener.onXuanJiListener(helper.getAdapterPosition(),position);
                }
            }
        });


    }

    OnChangeTitleListener onChangeTitleListener;
    public void setOnChangeTitleListener(OnChangeTitleListener onChangeTitleListener) {
        this.onChangeTitleListener = onChangeTitleListener;
    }

    public interface OnChangeTitleListener{
        /**
         * Called after every text change with the field's full text, not just the changed part.
         */
        void onChangeTitleListener(String s,int position);

        void onXuanJiListener(int position, int selectIndex);
    }
}
