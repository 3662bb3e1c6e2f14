/*
 * Tangram cell that binds an image, a title and a date split into three text fields, all from the
 * cell's parameters. A click listener is attached to the whole layout.
 */
package com.alrevo.ms.tangram.cell;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrevo.ms.R;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.util.ImageUtils;

public class SpdtViewHolderCell extends BaseCell<LinearLayout> {

    private static final String TAG = "SpdtViewHolderCell";

    @Override
    public void bindView(LinearLayout mSpdtViewHolderCell) {
        ImageView iv_sptd=mSpdtViewHolderCell.findViewById(R.id.iv_sptd);
        TextView tv_title=mSpdtViewHolderCell.findViewById(R.id.tv_title);
        TextView tv_day=mSpdtViewHolderCell.findViewById(R.id.tv_day);
        TextView tv_month=mSpdtViewHolderCell.findViewById(R.id.tv_month);
        TextView tv_year=mSpdtViewHolderCell.findViewById(R.id.tv_year);

        // Image and title come from "ImgUrl" and "Title", as in the other cells.
        ImageUtils.doLoadImageUrl(iv_sptd, optStringParam("ImgUrl"));
        tv_title.setText(optStringParam("Title"));
        // Day, Month and Year are separate parameters, each set verbatim with no formatting or
        // validation.
        tv_day.setText(optStringParam("Day"));
        tv_month.setText(optStringParam("Month"));
        tv_year.setText(optStringParam("Year"));

        mSpdtViewHolderCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }
}
