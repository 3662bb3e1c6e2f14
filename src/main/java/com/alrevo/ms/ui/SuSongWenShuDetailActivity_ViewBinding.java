/*
 * Connects the activity's @BindView fields and its @OnClick handler to views in the layout. The
 * constructor looks up each id in a source view, which by default is the window's decor view,
 * casts it to the field's type and assigns it. Four views (back, the load-fail panel, the font
 * icon and the share icon) get a DebouncingOnClickListener that forwards to onViewClicked, and
 * they are also kept in fields so unbind can detach them. unbind clears the target first, so a
 * second call throws, then nulls every bound field and removes the four listeners.
 */
package com.alrevo.ms.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrevo.ms.R;

public class SuSongWenShuDetailActivity_ViewBinding implements Unbinder {
    private SuSongWenShuDetailActivity target;

    private View view7f08006f;
    private View view7f0805d0;
    private View view7f08020f;
    private View view7f0801f7;

    @UiThread
    public SuSongWenShuDetailActivity_ViewBinding(SuSongWenShuDetailActivity target) {
        // Uses the activity's decor view as the root for every id lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SuSongWenShuDetailActivity_ViewBinding(final SuSongWenShuDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with a message built from this description if the id is absent
        // from the layout.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", TextView.class);
        view7f08006f = view;
        // Forwards the click to the activity and suppresses rapid repeated taps, so a double tap
        // cannot, for example, start two retries.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a click handler are found and cast in one call and are not kept for
        // unbind.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.tvWstitle = Utils.findRequiredViewAsType(source, R.id.tv_wstitle, "field 'tvWstitle'", TextView.class);
        target.tvWsdate = Utils.findRequiredViewAsType(source, R.id.tv_wsdate, "field 'tvWsdate'", TextView.class);
        target.viewLoading = Utils.findRequiredViewAsType(source, R.id.view_loading, "field 'viewLoading'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.view_load_fail, "field 'viewLoadFail' and method 'onViewClicked'");
        target.viewLoadFail = Utils.castView(view, R.id.view_load_fail, "field 'viewLoadFail'", LinearLayout.class);
        view7f0805d0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.viewLoadNodata = Utils.findRequiredViewAsType(source, R.id.view_load_nodata, "field 'viewLoadNodata'", LinearLayout.class);
        target.threadDetailWebview = Utils.findRequiredViewAsType(source, R.id.thread_detail_webview, "field 'threadDetailWebview'", WebView.class);
        view = Utils.findRequiredView(source, R.id.iv_ziti, "field 'ivZiti' and method 'onViewClicked'");
        target.ivZiti = Utils.castView(view, R.id.iv_ziti, "field 'ivZiti'", ImageView.class);
        view7f08020f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
        target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
        view7f0801f7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SuSongWenShuDetailActivity target = this.target;
        // Clearing target before nulling the fields makes a repeated unbind fail fast instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.title = null;
        target.tvWstitle = null;
        target.tvWsdate = null;
        target.viewLoading = null;
        target.viewLoadFail = null;
        target.viewLoadNodata = null;
        target.threadDetailWebview = null;
        target.ivZiti = null;
        target.ivShare = null;
        target.tvSource = null;

        // Listeners are removed so the retained views no longer point back to the activity through
        // their click callbacks.
        view7f08006f.setOnClickListener(null);
        view7f08006f = null;
        view7f0805d0.setOnClickListener(null);
        view7f0805d0 = null;
        view7f08020f.setOnClickListener(null);
        view7f08020f = null;
        view7f0801f7.setOnClickListener(null);
        view7f0801f7 = null;
    }
}
