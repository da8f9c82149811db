/*
 * Fills the holder's tv_pos field from the inflated item view when the holder is constructed,
 * failing if the view is absent. Unbinding nulls that field. A second unbind throws
 * IllegalStateException because the target reference has already been cleared.
 */
package com.Calnotro.miao.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Calnotro.miao.R;

public class EditXuanJiAdapter$ViewHolderXuanJi_ViewBinding implements Unbinder {
  private EditXuanJiAdapter.ViewHolderXuanJi target;

  public EditXuanJiAdapter$ViewHolderXuanJi_ViewBinding(EditXuanJiAdapter.ViewHolderXuanJi target,
      View source) {
    this.target = target;

    target.tv_pos = Utils.findRequiredViewAsType(source, R.id.tv_pos, "field 'tv_pos'", TextView.class);
  }

  @Override
  public void unbind() {
    EditXuanJiAdapter.ViewHolderXuanJi target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_pos = null;
  }
}
