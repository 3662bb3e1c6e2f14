/*
 * Tangram view holder that casts its root view to RelativeLayout and keeps it in a public field
 * for binding code.
 */
package com.alrevo.ms.tangram.holder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.tmall.wireless.tangram.structure.viewcreator.ViewHolderCreator;

/**
 * 相对布局类
 */
public class RelativeViewHolder extends ViewHolderCreator.ViewHolder {
    public RelativeLayout relativeLayout;

    public RelativeViewHolder(Context context) {
        super(context);
    }

    @Override
    protected void onRootViewCreated(View view) {
        // Throws ClassCastException unless the root view is a RelativeLayout.
        relativeLayout = (RelativeLayout) view;
    }
}
