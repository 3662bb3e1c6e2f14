/*
 * Binds a tool entry with an icon and a title and, on tap, routes through CommonUtil.jumpRouter
 * with the cell's action, title, URL, share URL and news ID.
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

public class ToolsViewHolderCell_201 extends BaseCell<LinearLayout> {

    private static final String TAG = ToolsViewHolderCell_201.class.getSimpleName();
    @Override
    public void bindView(LinearLayout view) {
        ImageView iv_tools = (ImageView) view.findViewById(R.id.iv_tools);
        TextView tv_tools = (TextView) view.findViewById(R.id.tv_tools);
        ImageUtils.doLoadImageUrl(iv_tools,optStringParam("ImgUrl"));
        tv_tools.setText(optStringParam("Title"));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Params are read at tap time, and the last argument is passed as an empty string.
                CommonUtil.jumpRouter(v,optStringParam("Action"),optStringParam("Title"),optStringParam("Url"),optStringParam("ShareUrl"),optStringParam("NewsID"),"");
            }
        });
    }
}
