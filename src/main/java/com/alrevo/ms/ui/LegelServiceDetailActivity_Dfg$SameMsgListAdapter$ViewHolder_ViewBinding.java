/*
 * Binds the title and time text views of one similar-message row holder to the views found under a
 * row view, and clears them again on unbind. The constructor looks up each view by id and casts it
 * to TextView. Unbind nulls both the stored target and the holder's fields.
 */
package com.alrevo.ms.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevo.ms.R;

public class LegelServiceDetailActivity_Dfg$SameMsgListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LegelServiceDetailActivity_Dfg.SameMsgListAdapter.ViewHolder target;

  public LegelServiceDetailActivity_Dfg$SameMsgListAdapter$ViewHolder_ViewBinding(LegelServiceDetailActivity_Dfg.SameMsgListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    LegelServiceDetailActivity_Dfg.SameMsgListAdapter.ViewHolder target = this.target;
    // Because the target reference is nulled just below, a second call to unbind finds it null and
    // throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
  }
}
