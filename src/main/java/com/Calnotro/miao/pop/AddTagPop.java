/*
 * A centered XPopup dialog that collects one text entry and hands it, trimmed, to an
 * InputComfirmListener. onCreate binds the input field and both buttons after the dialog_add_tag
 * layout is inflated, and onClick routes their taps: cancel dismisses, and confirm validates the
 * text and passes it on.
 */
package com.Calnotro.miao.pop;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.Calnotro.miao.R;
import com.Calnotro.miao.utils.ToastUtil;
import com.Calnotro.miao.utils.Utils;
import com.lxj.xpopup.core.CenterPopupView;

public class AddTagPop extends CenterPopupView implements View.OnClickListener {
    /**
     * Can be replaced after construction through setInputComfirmListener. When it is null, valid
     * input is neither reported nor followed by a dismiss, so the dialog stays open.
     */
    public InputComfirmListener inputComfirmListener;
    /**
     * Stays null until onCreate runs, which is why onClick checks it.
     */
    private EditText et_love;

    public AddTagPop(Context context, InputComfirmListener inputComfirmListener) {
        super(context);
        this.inputComfirmListener = inputComfirmListener;
    }

    public void setInputComfirmListener(InputComfirmListener inputComfirmListener) {
        this.inputComfirmListener = inputComfirmListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_add_tag;
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.tv_cancel) {
            dismiss();
        } else if (i == R.id.tv_comfirm) {
            // Whitespace-only input such as "  " trims to length 0 and ends in the else branch's
            // toast.
            if (et_love != null && et_love.getText().toString().trim().length() > 0) {
                // The trimmed text must pass Utils.checkNameChese. If it fails, a toast is shown
                // and the dialog stays open for new input.
                boolean comfirm = Utils.checkNameChese(et_love.getText().toString().trim());
                if (comfirm) {
                    if (inputComfirmListener != null) {
                        inputComfirmListener.inputComfirmListener(et_love.getText().toString().trim());
                        // Dismissal comes after the callback, so the listener runs while the
                        // dialog is still showing.
                        dismiss();
                    }
                } else {
                    ToastUtil.showShortToast("你输入的不全是中文,请重新输入");
                }
            } else {
                ToastUtil.showShortToast("你还未输入自己喜欢的偏好");
            }
        }
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        et_love = findViewById(R.id.et_love);
        TextView tv_cancel = findViewById(R.id.tv_cancel);
        TextView tv_comfirm = findViewById(R.id.tv_comfirm);
        tv_cancel.setOnClickListener(this);
        tv_comfirm.setOnClickListener(this);
        et_love.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public interface InputComfirmListener {
        void inputComfirmListener(String text);
    }
}
