/*
 * Binds a single tool tile directly from the cell's own parameters rather than from a JSON array.
 * Background and ImgUrl are loaded as images, Title and Title2 fill the two text views, and a tap
 * anywhere on the tile hands Action, Title, Url, ShareUrl and NewsID to CommonUtil.jumpRouter.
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

public class ToolsViewHolderCell_211 extends BaseCell<RelativeLayout> {
    private final static String TAG = ToolsViewHolderCell_211.class.getSimpleName();

    @Override
    public void bindView(RelativeLayout view) {
        ImageView iv_bg = view.findViewById(R.id.iv_bg);
        ImageView iv_tools = view.findViewById(R.id.iv_tools);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_subtitle = view.findViewById(R.id.tv_subtitle);

        // Background is always treated as an image URL here; there is no R,G,B-triple branch as in
        // setImageBg.
        ImageUtils.doLoadImageUrl(iv_bg, optStringParam("Background"));
        ImageUtils.doLoadImageUrl(iv_tools, optStringParam("ImgUrl"));
        tv_title.setText(optStringParam("Title"));
        tv_subtitle.setText(optStringParam("Title2"));
        //跳转处理
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every value is read with optStringParam at tap time, so the listener reflects
                // the cell's parameters when clicked, and the last argument is an empty string.
                CommonUtil.jumpRouter(v, optStringParam("Action"), optStringParam("Title"),
                        optStringParam("Url"),optStringParam("ShareUrl"),optStringParam("NewsID"),"");
            }
        });

    }
}
