/*
 * Connects NewsPaperDetailActivity to its layout. The constructor looks up each required view
 * under a root view, casts it into the activity's matching field, and gives four of them debounced
 * click listeners that forward to onViewClicked. unbind reverses this by clearing every field and
 * listener; a second call throws. The single-argument constructor uses the window's decor view as
 * the root.
 */
package com.alrevo.ms.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrevo.ms.R;
import com.alrevo.ms.widget.FoundWebView;

public class NewsPaperDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null marks the bindings as already released.
   */
  private NewsPaperDetailActivity target;

  /**
   * The four clickable views are kept so unbind can remove their listeners.
   */
  private View ivBackView;

  private View viewLoadFailView;

  private View bottomZitiView;

  private View bottomShareView;

  public NewsPaperDetailActivity_ViewBinding(NewsPaperDetailActivity target) {
    // Searches the whole window content, so setContentView must already have run, as onCreate does
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  public NewsPaperDetailActivity_ViewBinding(final NewsPaperDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // naming the field and the method that need it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap runs onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are found and cast in a single call.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.viewLoading = Utils.findRequiredViewAsType(source, R.id.view_loading, "field 'viewLoading'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.view_load_fail, "field 'viewLoadFail' and method 'onViewClicked'");
    target.viewLoadFail = Utils.castView(view, R.id.view_load_fail, "field 'viewLoadFail'", LinearLayout.class);
    viewLoadFailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_ziti, "field 'bottomZiti' and method 'onViewClicked'");
    target.bottomZiti = Utils.castView(view, R.id.bottom_ziti, "field 'bottomZiti'", ImageView.class);
    bottomZitiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_share, "field 'bottomShare' and method 'onViewClicked'");
    target.bottomShare = Utils.castView(view, R.id.bottom_share, "field 'bottomShare'", ImageView.class);
    bottomShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.foundWebView = Utils.findRequiredViewAsType(source, R.id.thread_detail_webview, "field 'foundWebView'", FoundWebView.class);
    target.ivTopMore = Utils.findRequiredViewAsType(source, R.id.iv_topMore, "field 'ivTopMore'", ImageView.class);
    target.threadContentFooter = Utils.findRequiredViewAsType(source, R.id.thread_content_footer, "field 'threadContentFooter'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NewsPaperDetailActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.title = null;
    target.viewLoading = null;
    target.viewLoadFail = null;
    target.bottomZiti = null;
    target.bottomShare = null;
    target.foundWebView = null;
    target.ivTopMore = null;
    target.threadContentFooter = null;

    // Listeners are detached before the references are dropped, so the views no longer call back
    // into the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    viewLoadFailView.setOnClickListener(null);
    viewLoadFailView = null;
    bottomZitiView.setOnClickListener(null);
    bottomZitiView = null;
    bottomShareView.setOnClickListener(null);
    bottomShareView = null;
  }
}
