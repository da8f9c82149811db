/*
 * Butter Knife binding for PrivateLetterViewHolder: the constructor finds the iv_head and
 * tv_nickname views in the row and stores them in the holder's fields, and unbind nulls those
 * fields again.
 */
package com.Calnotro.miao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Calnotro.miao.R;

public class PrivateLetterAdapter$PrivateLetterViewHolder_ViewBinding implements Unbinder {
    private PrivateLetterAdapter.PrivateLetterViewHolder target;

    public PrivateLetterAdapter$PrivateLetterViewHolder_ViewBinding(PrivateLetterAdapter.PrivateLetterViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another type, naming
        // the field in its message, so a layout change shows up at bind time.
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvName'", TextView.class);
    }

    @Override
    public void unbind() {
        PrivateLetterAdapter.PrivateLetterViewHolder target = this.target;
        // Unbinding is allowed once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHead = null;
        target.tvName = null;
    }
}
