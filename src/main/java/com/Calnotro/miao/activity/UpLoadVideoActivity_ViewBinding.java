/*
 * Connects UpLoadVideoActivity's fields to views in its layout and routes their clicks to its
 * onClick. The constructor looks up titleBar, iv_back, rl_haved_video and rl_new_video in source.
 * It stores each clickable view so unbind can detach its listener, and wraps every click in a
 * DebouncingOnClickListener. unbind clears the activity's fields and listeners and may run only
 * once.
 */
package com.Calnotro.miao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Calnotro.miao.R;
import com.Calnotro.miao.view.TitleBar;

public class UpLoadVideoActivity_ViewBinding implements Unbinder {

    private UpLoadVideoActivity target;

    private View view7f09014f;
    private View view7f090312;
    private View view7f09031d;

    @UiThread
    public UpLoadVideoActivity_ViewBinding(UpLoadVideoActivity activity) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public UpLoadVideoActivity_ViewBinding(UpLoadVideoActivity upLoadVideo, View source) {
        target = upLoadVideo;

        upLoadVideo.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        // findRequiredView throws if the id is absent, so a layout missing any of these views
        // fails at binding time rather than at first use.
        View view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        upLoadVideo.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view7f09014f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                upLoadVideo.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_haved_video, "field 'rl_haved_video' and method 'onClick'");
        upLoadVideo.rl_haved_video = Utils.castView(view, R.id.rl_haved_video, "field 'rl_haved_video'", RelativeLayout.class);
        view7f090312 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                upLoadVideo.onClick(p0);
            }
        });
        // rl_new_video only gets a click listener; the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.rl_new_video, "method 'onClick'");
        view7f09031d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                upLoadVideo.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UpLoadVideoActivity upLoadVideo = target;
        // A second unbind throws, because target was cleared by the first call.
        if (upLoadVideo == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        upLoadVideo.titleBar = null;
        upLoadVideo.ivBack = null;
        upLoadVideo.rl_haved_video = null;

        view7f09014f.setOnClickListener(null);
        view7f09014f = null;
        view7f090312.setOnClickListener(null);
        view7f090312 = null;
        view7f09031d.setOnClickListener(null);
        view7f09031d = null;

    }
}
