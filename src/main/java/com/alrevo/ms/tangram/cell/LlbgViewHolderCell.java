/*
 * Tangram cell that loads the "ImgUrl" image into iv_llpic and shows "Title" in tv_llname. It then
 * puts a fixed text in tv_biaodi and attaches a click listener to the whole layout.
 */
package com.alrevo.ms.tangram.cell;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrevo.ms.R;
import com.alrevo.ms.utils.CommonUtil;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.util.ImageUtils;

public class LlbgViewHolderCell extends BaseCell<LinearLayout> {
    @Override
    public void bindView(LinearLayout llbgViewHolder) {
        ImageView iv_llpic=llbgViewHolder.findViewById(R.id.iv_llpic);
        TextView tv_llname=llbgViewHolder.findViewById(R.id.tv_llname);
        TextView tv_biaodi=llbgViewHolder.findViewById(R.id.tv_biaodi);

        // ImgUrl and Title are read from this cell's parameters on every bind, so a recycled view
        // is refreshed.
        ImageUtils.doLoadImageUrl(iv_llpic, optStringParam("ImgUrl"));
        tv_llname.setText(optStringParam("Title"));
        // A constant string, not taken from the cell's data.
        tv_biaodi.setText("10000");

        llbgViewHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!CommonUtil.isEmpty(optStringParam("Action"))){

                }
            }
        });
    }


}
