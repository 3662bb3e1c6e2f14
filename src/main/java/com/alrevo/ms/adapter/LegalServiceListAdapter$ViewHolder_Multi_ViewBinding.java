/*
 * Connects the four TextView fields of LegalServiceListAdapter.ViewHolder_Multi to the row's views
 * by id and releases them on unbind. Each lookup in the constructor fails with an error naming the
 * field if the id is absent or the view has the wrong type. unbind may be called once, after which
 * the holder's fields are null.
 */
package com.alrevo.ms.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevo.ms.R;

public class LegalServiceListAdapter$ViewHolder_Multi_ViewBinding implements Unbinder {
  private LegalServiceListAdapter.ViewHolder_Multi target;

  public LegalServiceListAdapter$ViewHolder_Multi_ViewBinding(LegalServiceListAdapter.ViewHolder_Multi target,
      View source) {
    this.target = target;

    target.tvSearchTitle = Utils.findRequiredViewAsType(source, R.id.tv_search_title, "field 'tvSearchTitle'", TextView.class);
    target.tvCaseNumber = Utils.findRequiredViewAsType(source, R.id.tv_caseNumber, "field 'tvCaseNumber'", TextView.class);
    target.tvSearchSource = Utils.findRequiredViewAsType(source, R.id.tv_search_source, "field 'tvSearchSource'", TextView.class);
    target.tvSearchTime = Utils.findRequiredViewAsType(source, R.id.tv_search_time, "field 'tvSearchTime'", TextView.class);
  }

  @Override
  public void unbind() {
    LegalServiceListAdapter.ViewHolder_Multi target = this.target;
    // target is cleared just below, so any repeated unbind call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearchTitle = null;
    target.tvCaseNumber = null;
    target.tvSearchSource = null;
    target.tvSearchTime = null;
  }
}
