/*
 * Turns the two ways a fragment can be shown or hidden, a pager's user-visible hint and show/hide
 * transactions, into one pair of hooks. lazyLoad runs whenever the fragment becomes visible, and
 * stopPlay runs when a visible fragment is hidden. isVisible holds the last known state; onAttach
 * seeds it so that later callbacks can tell a real hide from a repeated one.
 */
package com.alrevo.ms.ui.base;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/** Lazy-loading base: lazyLoad() runs when the page becomes visible, stopPlay() when it is left. */
public abstract class BaseFragment extends Fragment {

    protected Activity mActivity;
    protected Context context;
    protected boolean isVisible;

    @Override
    public void onAttach(@NonNull Context ctx) {
        super.onAttach(ctx);
        context = ctx;
        mActivity = getActivity();
        // a fragment shown outside a pager gets no visibility callbacks
        isVisible = getUserVisibleHint() && !isHidden();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        onVisibilityChanged(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        onVisibilityChanged(!hidden);
    }

    /**
     * lazyLoad runs on every visible signal, even a repeated one, so subclasses must cope with
     * being called more than once; stopPlay runs only when the fragment was visible, so two hides
     * in a row stop it once.
     */
    private void onVisibilityChanged(boolean visible) {
        boolean was = isVisible;
        isVisible = visible;
        if (visible) {
            lazyLoad();
        } else if (was) {
            stopPlay();
        }
    }

    /**
     * The empty view is added to the list's parent, which must be a ViewGroup, and starts GONE;
     * ListView shows it only while its adapter is empty.
     */
    protected void setEmptyView(ListView listView, String text) {
        TextView empty = new TextView(listView.getContext());
        empty.setText(text);
        empty.setGravity(Gravity.CENTER);
        empty.setVisibility(View.GONE);
        ((ViewGroup) listView.getParent()).addView(empty, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listView.setEmptyView(empty);
    }

    protected abstract void lazyLoad();

    protected abstract void stopPlay();

    public abstract String getFragmentTag();
}
