/*
 * Connects the single title TextView of LegalServiceListAdapter.ViewHolder_Single to the row view,
 * failing if the id is missing, and nulls it on unbind.
 */
package com.alrevo.ms.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevo.ms.R;

public class LegalServiceListAdapter$ViewHolder_Single_ViewBinding implements Unbinder {
  private LegalServiceListAdapter.ViewHolder_Single target;

  public LegalServiceListAdapter$ViewHolder_Single_ViewBinding(
      LegalServiceListAdapter.ViewHolder_Single target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    LegalServiceListAdapter.ViewHolder_Single target = this.target;
    // Since target is cleared after this check, calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
