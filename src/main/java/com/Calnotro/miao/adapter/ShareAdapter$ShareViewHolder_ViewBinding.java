/*
 * Looks up the share row's icon text, label text and background view in source and stores them on
 * a ShareAdapter.ShareViewHolder. unbind clears those fields and the held target.
 */
package com.Calnotro.miao.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Calnotro.miao.R;

public class ShareAdapter$ShareViewHolder_ViewBinding implements Unbinder {

    private ShareAdapter.ShareViewHolder target;

    public ShareAdapter$ShareViewHolder_ViewBinding(ShareAdapter.ShareViewHolder target, View source) {

        this.target = target;

        // Each lookup throws if its view id is missing from source.
        target.tvIcon = Utils.findRequiredViewAsType(source, R.id.tv_icon, "field 'tvIcon'", TextView.class);
        target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
        target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
    }

    @Override
    public void unbind() {

        ShareAdapter.ShareViewHolder target = this.target;

        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.tvIcon = null;
        target.tvText = null;
        target.viewBg = null;
    }
}
