/*
 * Connects PayActivity's title bar, back image, title and amount texts and the two channel check
 * images to its fields. Clicks on the back image, the two channel rows and the pay button go to
 * its onClick. The rows and the pay button have no fields, so only their listeners are set.
 * Missing or mistyped views throw during binding. unbind clears the six fields and four listeners,
 * and it works a single time.
 */
package com.Calnotro.miao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Calnotro.miao.R;
import com.Calnotro.miao.view.TitleBar;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  /**
   * Like the three references below, this view is kept so unbind can remove a listener that
   * captures the activity.
   */
  private View ivBackClickView;

  /**
   * The two channel rows and the pay button exist only here, because the activity has no field for
   * them and unbind must still reach them to drop their listeners.
   */
  private View rlWxClickView;

  private View rlZfbClickView;

  private View tvPayClickView;

  public PayActivity_ViewBinding(PayActivity target) {
    // Looks up views under the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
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
    target.tv_pay_title = Utils.findRequiredViewAsType(source, R.id.tv_pay_title, "field 'tv_pay_title'", TextView.class);
    target.tv_pay_amount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'tv_pay_amount'", TextView.class);
    // Both check images are bound as fields only; the rows take the taps, and onClick swaps these
    // images.
    target.iv_wx_check = Utils.findRequiredViewAsType(source, R.id.iv_wx_check, "field 'iv_wx_check'", ImageView.class);
    target.iv_zfb_check = Utils.findRequiredViewAsType(source, R.id.iv_zfb_check, "field 'iv_zfb_check'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_wx, "method 'onClick'");
    rlWxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zfb, "method 'onClick'");
    rlZfbClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Like every click here, this one goes through DebouncingOnClickListener, which ignores a
    // click that arrives before the re-enable step posted by the previous click has run on the
    // main thread.
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onClick'");
    tvPayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayActivity target = this.target;
    // The first unbind nulls target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.ivBack = null;
    target.tv_pay_title = null;
    target.tv_pay_amount = null;
    target.iv_wx_check = null;
    target.iv_zfb_check = null;

    // Each listener captured the activity; removing them stops the views from holding it after
    // unbind.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    rlWxClickView.setOnClickListener(null);
    rlWxClickView = null;
    rlZfbClickView.setOnClickListener(null);
    rlZfbClickView = null;
    tvPayClickView.setOnClickListener(null);
    tvPayClickView = null;
  }
}
