/*
 * Shows a horizontally attached popup with two text actions, delete and prew, and passes each tap
 * to a listener the caller sets. The layout comes from getImplLayoutId, onCreate wires both
 * clicks, and the listener field is read only when a tap happens, so it can be set before or after
 * the popup is created.
 */
package com.Calnotro.miao.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.Calnotro.miao.R;
import com.lxj.xpopup.core.HorizontalAttachPopupView;

public class CustomAttachEditPopup extends HorizontalAttachPopupView {


    public CustomAttachEditPopup(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // Both ids must exist in custom_attach_edit_popup, or the setOnClickListener calls below
        // throw a NullPointerException.
        TextView tvDel = findViewById(R.id.tv_delete);
        TextView tvPrew = findViewById(R.id.tv_prew);

        tvDel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, a tap does nothing and the popup stays open, because
                // nothing here dismisses it.
                if (textViewClickListener != null){
                    textViewClickListener.textViewDelClickListener();
                }
            }
        });

        tvPrew.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (textViewClickListener != null){
                    textViewClickListener.textViewPrewClickListener();
                }
            }
        });
    }

    private TextViewClickListener textViewClickListener;

    public void setTextViewClickListener(TextViewClickListener textViewClickListener) {
        this.textViewClickListener = textViewClickListener;
    }

    public interface TextViewClickListener {
        void textViewDelClickListener();

        void textViewPrewClickListener();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_attach_edit_popup;
    }
}
