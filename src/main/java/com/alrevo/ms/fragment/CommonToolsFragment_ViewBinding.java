/*
 * Binds a fragment's search box and eighteen text views to the fragment's fields and sends a click
 * on any of the nineteen views to the fragment's single onViewClicked handler. The constructor
 * does the lookup and listener wiring once, and unbind undoes both. The private click-view fields
 * exist only so that unbind can still reach each view after the fragment's own fields have been
 * nulled. unbind may run only once per binding.
 */
package com.alrevo.ms.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrevo.ms.R;

/**
 * One instance belongs to one fragment and one inflated view tree. Its lifetime runs from the
 * constructor to the single unbind call.
 */
public class CommonToolsFragment_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound/unbound flag: unbind nulls it, so a non-null value means the bindings are
   * still live.
   */
  private CommonToolsFragment target;

  /**
   * Each ClickView field repeats a reference that is also written into the fragment. It is held
   * here because unbind clears the fragment's fields before it detaches the listeners.
   */
  private View etSearchClickView;

  private View tvFymlClickView;

  private View tvFbggClickView;

  private View tvGgcxClickView;

  private View tvSsznClickView;

  private View tvFgdqClickView;

  private View tvSxClickView;

  private View tvZdalClickView;

  private View tvJdalClickView;

  private View tvAjjdClickView;

  private View tvLlcxClickView;

  private View tvSsfjsClickView;

  private View tvWsmbClickView;

  private View tvSszyClickView;

  private View tvFlfgClickView;

  private View tvDfglyClickView;

  private View tvSfjsClickView;

  private View tvHdrClickView;

  private View tvHytgClickView;

  /**
   * Every view gets the same four steps: required lookup, typed cast into the fragment field, a
   * saved reference for unbind, and a debouncing click listener. If any id is absent from the
   * layout, construction stops with an exception at that view. Views earlier in the sequence are
   * then already wired.
   */
  public CommonToolsFragment_ViewBinding(final CommonToolsFragment target, View source) {
    this.target = target;

    View view;
    // The quoted description only feeds the error message that is raised when the id is not found,
    // so it names both the field and the handler that depend on this view.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onViewClicked'");
    // castView fails if the found view is not an EditText, so changing the widget type in the
    // layout requires the field type to change with it.
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
    etSearchClickView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous click has
    // finished being handled on the main thread. A rapid double tap therefore calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler receives the clicked view itself. The fragment has to tell the nineteen
        // sources apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    // Identical pattern to the search box, except that the cast target is TextView. Each following
    // block differs only in its id and field.
    view = Utils.findRequiredView(source, R.id.tv_fyml, "field 'tvFyml' and method 'onViewClicked'");
    target.tvFyml = Utils.castView(view, R.id.tv_fyml, "field 'tvFyml'", TextView.class);
    tvFymlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fbgg, "field 'tvFbgg' and method 'onViewClicked'");
    target.tvFbgg = Utils.castView(view, R.id.tv_fbgg, "field 'tvFbgg'", TextView.class);
    tvFbggClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ggcx, "field 'tvGgcx' and method 'onViewClicked'");
    target.tvGgcx = Utils.castView(view, R.id.tv_ggcx, "field 'tvGgcx'", TextView.class);
    tvGgcxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sszn, "field 'tvSszn' and method 'onViewClicked'");
    target.tvSszn = Utils.castView(view, R.id.tv_sszn, "field 'tvSszn'", TextView.class);
    tvSsznClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fgdq, "field 'tvFgdq' and method 'onViewClicked'");
    target.tvFgdq = Utils.castView(view, R.id.tv_fgdq, "field 'tvFgdq'", TextView.class);
    tvFgdqClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sx, "field 'tvSx' and method 'onViewClicked'");
    target.tvSx = Utils.castView(view, R.id.tv_sx, "field 'tvSx'", TextView.class);
    tvSxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zdal, "field 'tvZdal' and method 'onViewClicked'");
    target.tvZdal = Utils.castView(view, R.id.tv_zdal, "field 'tvZdal'", TextView.class);
    tvZdalClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jdal, "field 'tvJdal' and method 'onViewClicked'");
    target.tvJdal = Utils.castView(view, R.id.tv_jdal, "field 'tvJdal'", TextView.class);
    tvJdalClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ajjd, "field 'tvAjjd' and method 'onViewClicked'");
    target.tvAjjd = Utils.castView(view, R.id.tv_ajjd, "field 'tvAjjd'", TextView.class);
    tvAjjdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_llcx, "field 'tvLlcx' and method 'onViewClicked'");
    target.tvLlcx = Utils.castView(view, R.id.tv_llcx, "field 'tvLlcx'", TextView.class);
    tvLlcxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ssfjs, "field 'tvSsfjs' and method 'onViewClicked'");
    target.tvSsfjs = Utils.castView(view, R.id.tv_ssfjs, "field 'tvSsfjs'", TextView.class);
    tvSsfjsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wsmb, "field 'tvWsmb' and method 'onViewClicked'");
    target.tvWsmb = Utils.castView(view, R.id.tv_wsmb, "field 'tvWsmb'", TextView.class);
    tvWsmbClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sszy, "field 'tvSszy' and method 'onViewClicked'");
    target.tvSszy = Utils.castView(view, R.id.tv_sszy, "field 'tvSszy'", TextView.class);
    tvSszyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_flfg, "field 'tvFlfg' and method 'onViewClicked'");
    target.tvFlfg = Utils.castView(view, R.id.tv_flfg, "field 'tvFlfg'", TextView.class);
    tvFlfgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dfgly, "field 'tvDfgly' and method 'onViewClicked'");
    target.tvDfgly = Utils.castView(view, R.id.tv_dfgly, "field 'tvDfgly'", TextView.class);
    tvDfglyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sfjs, "field 'tvSfjs' and method 'onViewClicked'");
    target.tvSfjs = Utils.castView(view, R.id.tv_sfjs, "field 'tvSfjs'", TextView.class);
    tvSfjsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hdr, "field 'tvHdr' and method 'onViewClicked'");
    target.tvHdr = Utils.castView(view, R.id.tv_hdr, "field 'tvHdr'", TextView.class);
    tvHdrClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last binding. Adding a view means a new ClickView field, a block like this one, and matching
    // lines in both halves of unbind.
    view = Utils.findRequiredView(source, R.id.tv_hytg, "field 'tvHytg' and method 'onViewClicked'");
    target.tvHytg = Utils.castView(view, R.id.tv_hytg, "field 'tvHytg'", TextView.class);
    tvHytgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the fragment's view fields and detaches every listener, so the fragment no longer
   * points at views from a destroyed layout.
   */
  @Override
  public void unbind() {
    CommonToolsFragment target = this.target;
    // A second unbind throws here instead of failing later with a NullPointerException on the
    // already-nulled ClickView fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled in the same order as they were bound. Any fragment code that runs
    // after unbind sees null here.
    target.etSearch = null;
    target.tvFyml = null;
    target.tvFbgg = null;
    target.tvGgcx = null;
    target.tvSszn = null;
    target.tvFgdq = null;
    target.tvSx = null;
    target.tvZdal = null;
    target.tvJdal = null;
    target.tvAjjd = null;
    target.tvLlcx = null;
    target.tvSsfjs = null;
    target.tvWsmb = null;
    target.tvSszy = null;
    target.tvFlfg = null;
    target.tvDfgly = null;
    target.tvSfjs = null;
    target.tvHdr = null;
    target.tvHytg = null;

    // The anonymous listeners capture the fragment. Removing them stops a view that outlives the
    // binding from keeping the fragment reachable.
    etSearchClickView.setOnClickListener(null);
    etSearchClickView = null;
    tvFymlClickView.setOnClickListener(null);
    tvFymlClickView = null;
    tvFbggClickView.setOnClickListener(null);
    tvFbggClickView = null;
    tvGgcxClickView.setOnClickListener(null);
    tvGgcxClickView = null;
    tvSsznClickView.setOnClickListener(null);
    tvSsznClickView = null;
    tvFgdqClickView.setOnClickListener(null);
    tvFgdqClickView = null;
    tvSxClickView.setOnClickListener(null);
    tvSxClickView = null;
    tvZdalClickView.setOnClickListener(null);
    tvZdalClickView = null;
    tvJdalClickView.setOnClickListener(null);
    tvJdalClickView = null;
    tvAjjdClickView.setOnClickListener(null);
    tvAjjdClickView = null;
    tvLlcxClickView.setOnClickListener(null);
    tvLlcxClickView = null;
    tvSsfjsClickView.setOnClickListener(null);
    tvSsfjsClickView = null;
    tvWsmbClickView.setOnClickListener(null);
    tvWsmbClickView = null;
    tvSszyClickView.setOnClickListener(null);
    tvSszyClickView = null;
    tvFlfgClickView.setOnClickListener(null);
    tvFlfgClickView = null;
    tvDfglyClickView.setOnClickListener(null);
    tvDfglyClickView = null;
    tvSfjsClickView.setOnClickListener(null);
    tvSfjsClickView = null;
    tvHdrClickView.setOnClickListener(null);
    tvHdrClickView = null;
    // After this line the binding holds no references, and only the IllegalStateException path
    // remains for further calls.
    tvHytgClickView.setOnClickListener(null);
    tvHytgClickView = null;
  }
}
