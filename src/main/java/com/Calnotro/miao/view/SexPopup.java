/*
 * Shows a bottom popup offering three choices, with the current value highlighted in white and the
 * others in #444444. Taps only change the pending value and the highlight. Confirm reports the
 * pending value to the registered DialogDismissListener and then dismisses, while the back icon
 * dismisses without reporting.
 */
package com.Calnotro.miao.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.Calnotro.miao.R;
import com.lxj.xpopup.core.BottomPopupView;

public class SexPopup extends BottomPopupView implements View.OnClickListener{
    private TextView tvMale, tvFemale, tvSecret, tvConfirm;
    private ImageView iv_back;
    /**
     * sexStr sets the starting highlight and starting value. sex is the value confirm reports, and
     * after that it changes only when an option is tapped.
     */
    private String sex = "男", sexStr = "";


    /**
     * Only the two exact option strings are kept. Anything else, including null or an empty
     * string, starts the pending value as "保密".
     */
    public SexPopup(@NonNull Context context,String sexStr) {
        super(context);
        this.sexStr = sexStr;
        this.sex = "男".equals(sexStr) || "女".equals(sexStr) ? sexStr : "保密";
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvMale = findViewById(R.id.tv_male);
        tvFemale = findViewById(R.id.tv_female);
        tvSecret = findViewById(R.id.tv_secret);
        tvConfirm = findViewById(R.id.tv_confirm);
        iv_back = findViewById(R.id.iv_back);
        tvMale.setOnClickListener(this);
        tvFemale.setOnClickListener(this);
        tvSecret.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        iv_back.setOnClickListener(this);

        // Applies the same normalization as the constructor, so an unrecognised sexStr highlights
        // the third option.
        if ("男".equals(sexStr)){
            tvMale.setTextColor(Color.WHITE);
            tvFemale.setTextColor(Color.parseColor("#444444"));
            tvSecret.setTextColor(Color.parseColor("#444444"));
        }else if ("女".equals(sexStr)){
            tvFemale.setTextColor(Color.WHITE);
            tvMale.setTextColor(Color.parseColor("#444444"));
            tvSecret.setTextColor(Color.parseColor("#444444"));
        }else {
            tvSecret.setTextColor(Color.WHITE);
            tvFemale.setTextColor(Color.parseColor("#444444"));
            tvMale.setTextColor(Color.parseColor("#444444"));
        }
    }

    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onDismiss() {
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_bottom_popup_sex;
    }

    /**
     * Each option tap sets sex and moves the highlight. Nothing is reported until confirm is
     * tapped.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_male:
                sex = "男";
                tvMale.setTextColor(Color.WHITE);
                tvFemale.setTextColor(Color.parseColor("#444444"));
                tvSecret.setTextColor(Color.parseColor("#444444"));
                break;
            case R.id.tv_female:
                sex = "女";
                tvFemale.setTextColor(Color.WHITE);
                tvMale.setTextColor(Color.parseColor("#444444"));
                tvSecret.setTextColor(Color.parseColor("#444444"));
                break;
            case R.id.tv_secret:
                sex = "保密";
                tvSecret.setTextColor(Color.WHITE);
                tvFemale.setTextColor(Color.parseColor("#444444"));
                tvMale.setTextColor(Color.parseColor("#444444"));
                break;
            case R.id.tv_confirm:
                if (dialogDismissListener != null) {
                    dialogDismissListener.dialogDismissListener(sex);
                }
                dismiss();
                break;

            case R.id.iv_back:
                dismiss();
                break;
        }
    }

    /**
     * May be null. Confirm still dismisses the popup without reporting anything.
     */
    private DialogDismissListener dialogDismissListener;

    public void setDialogDismissListener(DialogDismissListener dialogDismissListener) {
        this.dialogDismissListener = dialogDismissListener;
    }

    public interface DialogDismissListener {
        void dialogDismissListener(String sex);
    }

}
