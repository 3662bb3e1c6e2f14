/*
 * Binds a tool tile whose background and icon are both loaded from image URLs, adds a title and
 * subtitle, and routes on tap with the cell's params including ImgUrl.
 */
package com.alrevo.ms.tangram.cell;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrevo.ms.R;
import com.alrevo.ms.utils.CommonUtil;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.util.ImageUtils;

public class ToolsViewHolderCell_203 extends BaseCell<RelativeLayout> {

    private static final String TAG = ToolsViewHolderCell_203.class.getSimpleName();

    @Override
    public void bindView(RelativeLayout view) {
        ImageView bg = (ImageView) view.findViewById(R.id.iv_bg);
        ImageView iv_tools = (ImageView) view.findViewById(R.id.iv_tools);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_subtitle = (TextView) view.findViewById(R.id.tv_subtitle);

        ImageUtils.doLoadImageUrl(bg,optStringParam("Background"));
        ImageUtils.doLoadImageUrl(iv_tools,optStringParam("ImgUrl"));
        tv_title.setText(optStringParam("Title"));
        // The subtitle view is not hidden when Title2 is empty here; it just shows no text.
        tv_subtitle.setText(optStringParam("Title2"));


        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every param is read at tap time, so the route reflects the cell's params as they
                // are when tapped.
                CommonUtil.jumpRouter(v,optStringParam("Action"),optStringParam("Title"),optStringParam("Url"),optStringParam("ShareUrl"),optStringParam("NewsID"),optStringParam("ImgUrl"));
            }
        });
    }
}
