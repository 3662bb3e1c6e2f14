/*
 * Binds the search-list activity's views to its fields and sends clicks on the back, search, clear
 * and load-failure views to its onViewClicked. The constructor looks up each view by id and casts
 * it to the field's type. For the clickable views it also keeps the view in a field so that unbind
 * can remove the listener later. unbind then sets every field to null and refuses to run a second
 * time.
 */
package com.alrevo.ms.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrevo.ms.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class LegalServiceSearchListActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets it to null, which marks the bindings as
   * cleared.
   */
  private LegalServiceSearchListActivity target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners.
   */
  private View view2131231170;

  private View view2131231972;

  private View view2131231217;

  private View view2131232208;

  public LegalServiceSearchListActivity_ViewBinding(LegalServiceSearchListActivity target) {
    // With no source view given, the window's decor view is searched, so this must run after
    // setContentView, as it does in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public LegalServiceSearchListActivity_ViewBinding(final LegalServiceSearchListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout; the description string names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131231170 = view;
    // DebouncingOnClickListener ignores clicks that follow one another too quickly, so a rapid
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view2131231972 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The edit text, no-data view, list and refresh layout get no click handler, so each is looked
    // up and cast in a single step.
    target.etSearchContent = Utils.findRequiredViewAsType(source, R.id.search_contentId, "field 'etSearchContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_search_del, "field 'ivSearchDel' and method 'onViewClicked'");
    target.ivSearchDel = Utils.castView(view, R.id.iv_search_del, "field 'ivSearchDel'", ImageView.class);
    view2131231217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_load_fail, "field 'viewLoadFail' and method 'onViewClicked'");
    target.viewLoadFail = Utils.castView(view, R.id.view_load_fail, "field 'viewLoadFail'", LinearLayout.class);
    view2131232208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.viewLoadNodata = Utils.findRequiredViewAsType(source, R.id.view_load_nodata, "field 'viewLoadNodata'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LegalServiceSearchListActivity target = this.target;
    // A second call to unbind throws instead of returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvSearch = null;
    target.etSearchContent = null;
    target.ivSearchDel = null;
    target.viewLoadFail = null;
    target.viewLoadNodata = null;
    target.listView = null;
    target.refreshLayout = null;

    // Removing the listeners stops these views from calling back into an activity whose fields are
    // now null.
    view2131231170.setOnClickListener(null);
    view2131231170 = null;
    view2131231972.setOnClickListener(null);
    view2131231972 = null;
    view2131231217.setOnClickListener(null);
    view2131231217 = null;
    view2131232208.setOnClickListener(null);
    view2131232208 = null;
  }
}
