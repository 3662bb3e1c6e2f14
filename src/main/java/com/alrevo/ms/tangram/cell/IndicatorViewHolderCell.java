/*
 * Tangram cell that writes the cell's "Title" parameter into the layout's tv_indicator TextView;
 * it binds nothing else.
 */
package com.alrevo.ms.tangram.cell;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrevo.ms.R;
import com.tmall.wireless.tangram.structure.BaseCell;

public class IndicatorViewHolderCell extends BaseCell<LinearLayout> {
    @Override
    public void bindView(LinearLayout indicator_linearlayout) {
        TextView tv_indicator=indicator_linearlayout.findViewById(R.id.tv_indicator);
        tv_indicator.setText(optStringParam("Title"));

    }

}
