/*
 * Connects NewsPaperListDialog's listview and btnCancel to views found under the dialog's window,
 * and routes cancel taps to onViewClicked through ButterKnife's debouncing listener, which drops
 * rapid repeats. unbind reverses this, and can run only once.
 */
package com.alrevo.ms.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrevo.ms.R;

public class NewsPaperListDialog_ViewBinding implements Unbinder {
  private NewsPaperListDialog target;

  private View view2131230891;

  public NewsPaperListDialog_ViewBinding(NewsPaperListDialog target) {
    // Uses the decor view as the root, so the dialog's content view must already be set; both
    // views are required, and ButterKnife throws if either one is missing.
    this(target, target.getWindow().getDecorView());
  }

  public NewsPaperListDialog_ViewBinding(final NewsPaperListDialog target, View source) {
    this.target = target;

    View view;
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    view2131230891 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    NewsPaperListDialog target = this.target;
    // A second unbind throws instead of doing nothing. Removing the cancel listener stops the
    // button from calling back into the dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.btnCancel = null;

    view2131230891.setOnClickListener(null);
    view2131230891 = null;
  }
}
