/*
 * Attaches UpdateUserNickNameActivity's title bar, back button, confirm text, counter label and
 * name field from a root view. The back and confirm views forward debounced clicks to onClick.
 * unbind nulls those five fields, removes both listeners and refuses a second call.
 */
package com.Calnotro.miao.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Calnotro.miao.R;
import com.Calnotro.miao.view.TitleBar;

public class UpdateUserNickNameActivity_ViewBinding implements Unbinder {
  private UpdateUserNickNameActivity target;

  private View view7f09014f;
  private View view7f09046b;

  @UiThread
  public UpdateUserNickNameActivity_ViewBinding(UpdateUserNickNameActivity activity) {
    // Looks views up under the window's decor view, so the content layout must already be set.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public UpdateUserNickNameActivity_ViewBinding(final UpdateUserNickNameActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f09014f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_right is both a field and a click source. The counter and the edit text after it are
    // fields only, so they are looked up without a listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view7f09046b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_words_num = Utils.findRequiredViewAsType(source, R.id.tv_words_num, "field 'tv_words_num'", TextView.class);
    target.et_nickName = Utils.findRequiredViewAsType(source, R.id.et_nickName, "field 'et_nickName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateUserNickNameActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran, and another call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.ivBack = null;
    target.tvRight = null;
    target.tv_words_num = null;
    target.et_nickName = null;

    // Removing the listeners drops the references from the views back to the activity, which the
    // anonymous listener classes hold.
    view7f09014f.setOnClickListener(null);
    view7f09014f = null;
    view7f09046b.setOnClickListener(null);
    view7f09046b = null;
  }
}
