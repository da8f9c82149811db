/*
 * Shows a bottom popup with a comment field and a send button, exposing the typed text through
 * getComment and the send tap through a listener the caller sets. The views are looked up in
 * onShow rather than onCreate, so the view fields stay null until the popup has been shown.
 * initChauUi ties the content, edit text, bottom, emoji and add views together through
 * ChatUiHelper.
 */
package com.Calnotro.miao.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.Calnotro.miao.R;
import com.Calnotro.miao.soft.ChatUiHelper;
import com.Calnotro.miao.soft.IndicatorView;
import com.lxj.xpopup.core.BottomPopupView;

public class CustomEditTextBottomPopup extends BottomPopupView {

    LinearLayout mLlContent;
    ImageView mIvEmo;
    RelativeLayout mRlBottomLayout;
    LinearLayout mLlEmotion;
    LinearLayout mLlAdd;
    EditText mEtContent;
    ViewPager vp_emoji;
    IndicatorView ind_emoji;

    public CustomEditTextBottomPopup(@NonNull Context context) {
        super(context);
    }


    public CustomEditTextBottomPopup(@NonNull Context context, LinearLayout llContent) {
        super(context);
        this.mLlContent = llContent;
    }

    /**
     * False unless the three-argument constructor sets it; only initChauUi reads it, passing it to
     * bindToEmojiButton.
     */
    private boolean isShowEmjio = false;

    public CustomEditTextBottomPopup(@NonNull Context context, LinearLayout llContent, boolean isShowEmjio) {
        super(context);
        this.isShowEmjio = isShowEmjio;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onShow() {
        // Because the lookups sit here, they and the send listener are redone each time onShow
        // runs, and mLlContent is overwritten with the view from this popup's own layout,
        // replacing any layout passed to the constructor.
        super.onShow();
        mIvEmo = findViewById(R.id.iv_emjio);
        mRlBottomLayout = findViewById(R.id.bottom_layout);
        mLlEmotion = findViewById(R.id.rlEmotion);
        mLlContent = findViewById(R.id.llContent);
        mLlAdd = findViewById(R.id.llAdd);
        vp_emoji = findViewById(R.id.vp_emoji);
        ind_emoji = findViewById(R.id.ind_emoji);

        mEtContent = (EditText) findViewById(R.id.et_comment);

        findViewById(R.id.tv_send_comment).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(clickSendBtn != null){
                    clickSendBtn.clickSendBtn();
                }
            }
        });

    }

    ClickSendBtn clickSendBtn;

    public void setClickSendBtn(ClickSendBtn clickSendBtn) {
        this.clickSendBtn = clickSendBtn;
    }

    public interface ClickSendBtn{
        void clickSendBtn();
    }

    private void initChauUi(){
        // The cast needs an Activity context, otherwise this throws ClassCastException; the bound
        // fields are filled in onShow, so before that they are null.
        ChatUiHelper mUIHelper = ChatUiHelper.with((Activity) getContext());
        mUIHelper.bindContentLayout(mLlContent)
                .bindEditText(mEtContent)
                .bindBottomLayout(mRlBottomLayout)
                .bindEmojiLayout(mLlEmotion)
                .bindAddLayout(mLlAdd)
                .bindToEmojiButton(mIvEmo,isShowEmjio)
                .bindEmojiData(vp_emoji,ind_emoji);
    }


    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    public String getComment() {
        // Finds the edit text again instead of using mEtContent, so the result does not depend on
        // onShow having set that field; it is an empty string when nothing was typed.
        return ((EditText) findViewById(R.id.et_comment)).getText().toString();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_edittext_bottom_popup;
    }
}
