/*
 * Tangram view holder that casts its root view to TextView and keeps it in a public field for
 * binding code.
 */
package com.alrevo.ms.tangram.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tmall.wireless.tangram.structure.viewcreator.ViewHolderCreator;

/**
 * 文字列表类
 */
public class TextViewHolder extends ViewHolderCreator.ViewHolder {

    public TextView textView;

    public TextViewHolder(Context context) {
        super(context);
    }

    @Override
    protected void onRootViewCreated(View view) {
        // Throws ClassCastException unless the root view is a TextView.
        textView = (TextView) view;
    }

}
