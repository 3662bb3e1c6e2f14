/*
 * ButterKnife binding for ChannelActivity that finds the required tip TextView inside the given
 * view, or by default the window's decor view, and stores it on the activity. unbind later clears
 * that field and can run only once.
 */
package com.alrevo.ms.titlebar;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevo.ms.R;

public class ChannelActivity_ViewBinding implements Unbinder {
    private ChannelActivity target;

    public ChannelActivity_ViewBinding(ChannelActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChannelActivity_ViewBinding(ChannelActivity target, View source) {
        this.target = target;

        target.myCategoryTipText = Utils.findRequiredViewAsType(source, R.id.my_category_tip_text, "field 'myCategoryTipText'", TextView.class);
    }

    @Override
    public void unbind() {
        ChannelActivity target = this.target;
        // The first unbind nulls target, so any second call fails here instead of touching the
        // activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myCategoryTipText = null;
    }
}
