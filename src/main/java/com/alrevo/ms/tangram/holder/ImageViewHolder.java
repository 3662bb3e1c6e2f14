/*
 * Tangram view holder that casts its root view to ImageView and keeps it in a public field for
 * binding code.
 */
package com.alrevo.ms.tangram.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.tmall.wireless.tangram.structure.viewcreator.ViewHolderCreator;

/**
 * 图片类
 */
public class ImageViewHolder extends ViewHolderCreator.ViewHolder {

    public ImageView imageView;

    public ImageViewHolder(Context context) {
        super(context);
    }

    @Override
    protected void onRootViewCreated(View view) {
        // Throws ClassCastException unless the root view is an ImageView.
        imageView = (ImageView) view;
    }

}
