/*
 * Shows a centered, content-sized dialog from the pop_user layout whose agreement text has its 《…》
 * part colored blue, with confirm and cancel buttons forwarded to an OnButtonClick callback.
 * onCreate inflates the layout, binds the three TextViews, sizes the window, styles the text and
 * only then wires the buttons. The callback must therefore be set before the dialog is first
 * shown, or the buttons get no listeners.
 */
package com.Calnotro.miao.pop;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Calnotro.miao.R;

public class SplashDialog extends Dialog {

    private static final String TAG = "TingshuDialog";
    @BindView(R.id.tv_user)
    TextView tv_user;
    @BindView(R.id.tv_sure)
    TextView tv_sure;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;

    /**
     * Read once, in initWidget during onCreate; setting it after that has no effect on the
     * buttons.
     */
    OnButtonClick onButtonClick;
    private Activity mActivity;

    public void setOnButtonClick(OnButtonClick onButtonClick) {
        this.onButtonClick = onButtonClick;
    }

    public interface OnButtonClick {
        void onSureClick();
        void onCancelClick();
    }

    public SplashDialog(Activity activity) {
        super(activity, R.style.SplashErrorDialogTheme);
        // The Activity is kept only for resource access when styling the text.
        mActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_user);
        // Binding needs the content view set first, because the views are looked up in the dialog
        // window.
        ButterKnife.bind(this);
        setUpWindow();
        initData();
        initWidget();
    }

    private void setUpWindow() {
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }

    private void initData(){
        String userProtocol = tv_user.getText().toString().trim();
        SpannableStringBuilder style = new SpannableStringBuilder(userProtocol);
        ForegroundColorSpan sanColor = new ForegroundColorSpan(Color.parseColor("#1E90FF"));
        // The span runs from the first 《 through the last 》, with +1 so that 》 is included. For
        // example, in "Read 《Terms》 ok" indexes 5 to 12 are colored. Both marks must be present
        // for the indexes to be valid.
        style.setSpan(sanColor,userProtocol.indexOf("《"),userProtocol.lastIndexOf("》") + 1,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_user.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight keeps a pressed span from showing a colored background.
        tv_user.setHighlightColor(mActivity.getResources().getColor(android.R.color.transparent));
        tv_user.setText(style);
    }

    private void initWidget() {
        if (onButtonClick != null){
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onButtonClick.onCancelClick();
                }
            });

            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onButtonClick.onSureClick();
                }
            });
        }
    }
}
