/*
 * Tangram view holder that casts its root view to LinearLayout and keeps it in a public field for
 * binding code.
 */
package com.alrevo.ms.tangram.holder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.tmall.wireless.tangram.structure.viewcreator.ViewHolderCreator;

/**
 * 线性布局类
 */
public class LinearViewHolder extends ViewHolderCreator.ViewHolder {
    public LinearLayout linearLayout;

    public LinearViewHolder(Context context) {
        super(context);
    }

    @Override
    protected void onRootViewCreated(View view) {
        // Throws ClassCastException unless the root view is a LinearLayout.
        linearLayout = (LinearLayout) view;
    }
}
