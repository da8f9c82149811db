/*
 * Connects AboutsActivity's view fields to views in a layout and routes its clicks. The
 * constructor looks up each id, casts the view to the field's type and stores it on the target.
 * The four clickable views get listeners that call target.onClick, and they are also kept in
 * fields so unbind can detach those listeners. unbind nulls the target's fields and the stored
 * views. It can succeed only once, because a second call finds target null and throws.
 */
package com.Calnotro.miao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Calnotro.miao.R;
import com.Calnotro.miao.view.TitleBar;

public class AboutsActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind. Null afterwards means the bindings are cleared.
     */
    private AboutsActivity target;

    /**
     * Kept only so unbind can remove the listener set on this view; the same holds for the next
     * three fields.
     */
    private View root1ClickView;

    private View root2ClickView;

    private View root3ClickView;

    private View ivBackClickView;

    public AboutsActivity_ViewBinding(AboutsActivity target) {
        // Uses the window's decor view as the search root, so ids are looked up across the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    public AboutsActivity_ViewBinding(final AboutsActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and the method, and is used to describe the view
        // if the required id is not found.
        view = Utils.findRequiredView(source, R.id.rl_root_1, "field 'root1' and method 'onClick'");
        // Checks that the found view is a RelativeLayout before assigning it, and reuses the same
        // view for the listener below.
        target.root1 = Utils.castView(view, R.id.rl_root_1, "field 'root1'", RelativeLayout.class);
        root1ClickView = view;
        // DebouncingOnClickListener hands clicks to doClick and drops rapid repeat taps, so
        // onClick sees one click per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_root_2, "field 'root2' and method 'onClick'");
        target.root2 = Utils.castView(view, R.id.rl_root_2, "field 'root2'", RelativeLayout.class);
        root2ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_root_3, "field 'root3' and method 'onClick'");
        target.root3 = Utils.castView(view, R.id.rl_root_3, "field 'root3'", RelativeLayout.class);
        root3ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // titleBar and tv_verson have no click binding, so each is looked up and cast in one call
        // and not kept for unbind.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_verson = Utils.findRequiredViewAsType(source, R.id.tv_verson, "field 'tv_verson'", TextView.class);
    }

    @Override
    public void unbind() {
        AboutsActivity target = this.target;
        // Makes a second unbind fail loudly instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the other steps so the guard above trips on any repeat call.
        this.target = null;

        target.root1 = null;
        target.root2 = null;
        target.root3 = null;
        target.titleBar = null;
        target.ivBack = null;
        target.tv_verson = null;

        // Removing each listener drops the anonymous classes' hold on target, which captured it in
        // the constructor.
        root1ClickView.setOnClickListener(null);
        root1ClickView = null;
        root2ClickView.setOnClickListener(null);
        root2ClickView = null;
        root3ClickView.setOnClickListener(null);
        root3ClickView = null;
        ivBackClickView.setOnClickListener(null);
        ivBackClickView = null;
    }
}
