/*
 * Connects the five TextView fields of LegalServiceListAdapter.ViewHolder_Dfg to the views with
 * matching ids inside a row, and releases them on unbind. The constructor performs each lookup at
 * once, failing with an error that names the field if an id is missing or its view is not a
 * TextView. unbind works once: it drops the holder reference and nulls every field.
 */
package com.alrevo.ms.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevo.ms.R;

public class LegalServiceListAdapter$ViewHolder_Dfg_ViewBinding implements Unbinder {
  private LegalServiceListAdapter.ViewHolder_Dfg target;

  public LegalServiceListAdapter$ViewHolder_Dfg_ViewBinding(LegalServiceListAdapter.ViewHolder_Dfg target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvIsReply = Utils.findRequiredViewAsType(source, R.id.tv_isReply, "field 'tvIsReply'", TextView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    LegalServiceListAdapter.ViewHolder_Dfg target = this.target;
    // Because target is nulled right after this check, a second unbind call always lands here and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvIsReply = null;
    target.tvQuestion = null;
    target.tvType = null;
    target.tvTime = null;
  }
}
