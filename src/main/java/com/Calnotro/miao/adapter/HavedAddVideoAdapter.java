/*
 * Binds one row per uploading video: progress bar, status text, a retry button for failures, a
 * selection check, an optional cover, an editable title and an episode-number spinner. Title edits
 * and spinner choices are reported through OnChangeTitleListener with the row's adapter position,
 * read when the event happens. Because rows are recycled, each bind detaches the previous
 * TextWatcher stored in the EditText's tag before setting text, then attaches and stores a new
 * one.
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
import com.Calnotro.miao.bean.VideoDetailsListBean;
import com.Calnotro.miao.utils.ScreenUtils;
import com.Calnotro.miao.utils.Utils;
import com.Calnotro.miao.view.spinner.NiceSpinner;
import com.Calnotro.miao.view.spinner.OnSpinnerItemSelectedListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HavedAddVideoAdapter extends BaseQuickAdapter<VideoDetailsListBean.VideoDetailsBean, BaseViewHolder>{

    Context mContext;
    OnChangeTitleListener onChangeTitleListener;
    List<String> listSpin;

    public HavedAddVideoAdapter(Context context,int layId,List<VideoDetailsListBean.VideoDetailsBean> data,List<String> spinList){
        super(layId,data);
        this.mContext = context;
        this.listSpin = spinList;
    }
    @Override
    protected void convert(BaseViewHolder helper, VideoDetailsListBean.VideoDetailsBean item) {
        Log.d("Test","sdasda = "+helper.getAdapterPosition());
        ImageView iv_fen_1 = helper.getView(R.id.iv_feng_1);
        ImageView iv_ck = helper.getView(R.id.iv_ck);
        BGAProgressBar mProgress = helper.getView(R.id.bgapro);
        // Max is set before progress so the progress value is measured against this item's total.
        mProgress.setMax(item.totalPro);
        mProgress.setProgress(item.currentPro);
        helper.setText(R.id.tv_upload_statu,item.uploadStatus);

        // Only the exact status "上传失败" shows the retry button; setVisible hides with INVISIBLE, so
        // its space stays reserved.
        if("上传失败".equals(item.uploadStatus)){
            helper.setVisible(R.id.tv_upload_once,true);
        }else {
            helper.setVisible(R.id.tv_upload_once,false);
        }

        if(item.isSelect){
            iv_ck.setImageResource(R.mipmap.ic_choice);
        }else {
            iv_ck.setImageResource(R.mipmap.ic_not_selected);
        }

        helper.addOnClickListener(R.id.rl_cover_1)
                .addOnClickListener(R.id.stv_commit_all)
                .addOnClickListener(R.id.iv_ck)
                .addOnClickListener(R.id.tv_upload_once)
                .addOnClickListener(R.id.stv_commit);


        // A null or empty cover leaves the image gone; otherwise it is loaded at 110 by 120 dp in
        // pixels.
        if (item.coverImg==null || "".equals(item.coverImg)){
            iv_fen_1.setVisibility(View.GONE);
        }else {
            iv_fen_1.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(Utils.handlerImgSize(item.coverImg,ScreenUtils.dip2px(mContext,110),ScreenUtils.dip2px(mContext,120)))
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(iv_fen_1);
        }

        EditText et_title = helper.getView(R.id.et_ji_title);
        // The watcher from the row's previous bind is kept in the tag under the EditText id;
        // removing it first keeps the setText below from reporting this title against the old row,
        // and keeps watchers from piling up.
        Object oldWatcher = et_title.getTag(R.id.et_ji_title);
        if (oldWatcher instanceof TextWatcher)
            et_title.removeTextChangedListener((TextWatcher) oldWatcher);
        et_title.setText(item.title);
        // Added only after setText, so filling in the stored title does not itself trigger a
        // change callback.
        TextWatcher titleWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Sends the whole current text plus the position at edit time, not the position at
                // bind time.
                if (onChangeTitleListener!=null)
                    onChangeTitleListener.onChangeTitleListener(et_title.getText().toString(),helper.getAdapterPosition());
            }
        };
        et_title.addTextChangedListener(titleWatcher);
        et_title.setTag(R.id.et_ji_title, titleWatcher);
        Log.d("Test", "34343242="+item.index);

        NiceSpinner niceSpinner = (NiceSpinner)helper.getView(R.id.spinner);

        // item.index is one-based while the spinner is zero-based, so index 3 selects entry 2, and
        // 0 or negative falls back to entry 0.
        if (item.index>=1)
            niceSpinner.setSelectedIndex(item.index-1);
        else
            niceSpinner.setSelectedIndex(0);

        niceSpinner.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                // The listener receives the zero-based spinner position, not converted back to
                // item.index's one-based numbering.
                if (onChangeTitleListener!=null)
                    onChangeTitleListener.onChangeIndexListener(helper.getAdapterPosition(),position);
            }
        });


    }

    /**
     * Both callbacks identify the row by adapter position; the pos parameter comes first in one
     * and last in the other.
     */
    public interface OnChangeTitleListener{
        //集数改变了
        void onChangeIndexListener(int pos,int ji);
        //标题改变了
        void onChangeTitleListener(String s,int pos);
    }

    /**
     * The field is read at event time, so the listener can be set after rows are bound.
     */
    public void setOnChangeTitleListener(OnChangeTitleListener onChangeTitleListener){
        this.onChangeTitleListener = onChangeTitleListener;
    }
}
