/*
 * Binds a tool tile with a background, an icon and a title, and routes on tap with the cell's
 * params. The Background param is either a comma-separated RGB triple, painted as a solid color,
 * or an image URL loaded into the background view.
 */
package com.alrevo.ms.tangram.cell;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrevo.ms.R;
import com.alrevo.ms.utils.CommonUtil;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.util.ImageUtils;

public class ToolsViewHolderCell_202 extends BaseCell<RelativeLayout> {

    private static final String TAG = ToolsViewHolderCell_202.class.getSimpleName();

    @Override
    public void bindView(RelativeLayout view) {
        ImageView iv_bg = (ImageView) view.findViewById(R.id.iv_bg);
        ImageView iv_tools = (ImageView) view.findViewById(R.id.iv_tools);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        // Example: "255,128,0" splits into three parts and paints Color.rgb(255,128,0); a value
        // with a comma but fewer than three parts sets nothing, and a non-integer part makes
        // parseInt throw NumberFormatException.
        if(optStringParam("Background").contains(",")){
            String[] rgb = optStringParam("Background").split(",");
            if(rgb.length > 2){
                iv_bg.setBackgroundColor(Color.rgb(Integer.parseInt(rgb[0]),Integer.parseInt(rgb[1]),Integer.parseInt(rgb[2])));
            }
        }else{
            // Any value without a comma is passed to the image loader as a URL.
            ImageUtils.doLoadImageUrl(iv_bg,optStringParam("Background"));
        }

        ImageUtils.doLoadImageUrl(iv_tools,optStringParam("ImgUrl"));
        tv_title.setText(optStringParam("Title"));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.jumpRouter(v,optStringParam("Action"),optStringParam("Title"),optStringParam("Url"),optStringParam("ShareUrl"),optStringParam("NewsID"),"");
            }
        });
    }
}
