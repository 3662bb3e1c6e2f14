/*
 * Shows a single image cell, loading the picture named by the ImgUrl param into the layout's iv_tt
 * view through Tangram's image helper.
 */
package com.alrevo.ms.tangram.cell;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alrevo.ms.R;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.util.ImageUtils;

public class TTPicViewHolderCell extends BaseCell<RelativeLayout> {
    @Override
    public void bindView(RelativeLayout view) {
        ImageView iv_tt = (ImageView) view.findViewById(R.id.iv_tt);
        ImageUtils.doLoadImageUrl(iv_tt,optStringParam("ImgUrl"));
    }
}
