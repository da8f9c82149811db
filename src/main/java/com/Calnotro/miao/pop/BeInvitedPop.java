/*
 * A centered XPopup dialog with two tap targets: the close area dismisses it, and the access image
 * only shows a short toast. onCreate wires both to onClick once the dialog_be_invite layout is
 * inflated, and getMaxWidth caps the dialog's width.
 */
package com.Calnotro.miao.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.Calnotro.miao.R;
import com.Calnotro.miao.utils.ToastUtil;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

public class BeInvitedPop extends CenterPopupView implements View.OnClickListener {
    private SuccessListener successListener;

    public BeInvitedPop(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_be_invite;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_access) {
            ToastUtil.showShortToast("未实现");
        } else if (id == R.id.rl_closed) {
            dismiss();
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ImageView iv_access = findViewById(R.id.iv_access);
        RelativeLayout rl_closed = findViewById(R.id.rl_closed);
        iv_access.setOnClickListener(this);
        rl_closed.setOnClickListener(this);
    }

    public interface SuccessListener {
        void SuccessListener(int position);
    }

    @Override
    protected int getMaxWidth() {
        // Caps the width at three quarters of the window. For example, a 1080-pixel-wide window
        // gives 810.
        return (int) (XPopupUtils.getWindowWidth(getContext()) * .75f);
    }
}
