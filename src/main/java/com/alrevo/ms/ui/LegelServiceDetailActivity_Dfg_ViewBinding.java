/*
 * Wires the detail screen's views to its fields and sends clicks on the back view to the screen's
 * onViewClicked. Each view is found by id under a source view and cast to its declared type. The
 * back view is also stored here so that unbind can remove its click listener. Unbind nulls every
 * bound field and clears that listener.
 */
package com.alrevo.ms.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrevo.ms.R;
import com.alrevo.ms.widget.MyScrollListView;

public class LegelServiceDetailActivity_Dfg_ViewBinding implements Unbinder {
  private LegelServiceDetailActivity_Dfg target;

  private View backView;

  public LegelServiceDetailActivity_Dfg_ViewBinding(LegelServiceDetailActivity_Dfg target) {
    // With no explicit source, the activity window's decor view is used, so the ids are searched
    // across the whole screen.
    this(target, target.getWindow().getDecorView());
  }

  public LegelServiceDetailActivity_Dfg_ViewBinding(final LegelServiceDetailActivity_Dfg target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the back field and its click handler; the description names both for
    // the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", TextView.class);
    backView = view;
    // The debouncing listener passes a click on to target.onViewClicked, which finishes the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvLytime = Utils.findRequiredViewAsType(source, R.id.tv_lytime, "field 'tvLytime'", TextView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    target.tvReplytime = Utils.findRequiredViewAsType(source, R.id.tv_replytime, "field 'tvReplytime'", TextView.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
    target.lvSameMsg = Utils.findRequiredViewAsType(source, R.id.lv_sameMsg, "field 'lvSameMsg'", MyScrollListView.class);
    target.tvSameMsg = Utils.findRequiredViewAsType(source, R.id.tv_sameMsg, "field 'tvSameMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    LegelServiceDetailActivity_Dfg target = this.target;
    // The target is nulled just below, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.tvLytime = null;
    target.tvQuestion = null;
    target.tvReplytime = null;
    target.tvReply = null;
    target.lvSameMsg = null;
    target.tvSameMsg = null;

    // The listener is removed and backView dropped last, so the view no longer holds a listener
    // that calls into the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
