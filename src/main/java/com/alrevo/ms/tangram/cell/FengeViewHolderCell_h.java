/*
 * Tangram cell over a LinearLayout whose bindView sets nothing, so the view shows only its layout.
 */
package com.alrevo.ms.tangram.cell;

import android.widget.LinearLayout;

import com.tmall.wireless.tangram.structure.BaseCell;

public class FengeViewHolderCell_h extends BaseCell<LinearLayout> {
    @Override
    public void bindView(LinearLayout offsetGridView) {

    }

}
