/*
 * Connects the dialog's two ButterKnife fields to the views with ids rv_data and lv_data, and
 * clears them again on unbind.
 */
package com.alrevo.ms.dialog;

import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevo.ms.R;

public class ChooseCourtDialog_ViewBinding implements Unbinder {
  private ChooseCourtDialog target;

  public ChooseCourtDialog_ViewBinding(ChooseCourtDialog target) {
    // Uses the window's decor view, so the content view must already be set, as onCreate does
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseCourtDialog_ViewBinding(ChooseCourtDialog target, View source) {
    this.target = target;

    // Required lookups throw, naming the field, if the id is absent or the view has another type.
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    target.lvData = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lvData'", ListView.class);
  }

  @Override
  public void unbind() {
    ChooseCourtDialog target = this.target;
    // Target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvData = null;
    target.lvData = null;
  }
}
