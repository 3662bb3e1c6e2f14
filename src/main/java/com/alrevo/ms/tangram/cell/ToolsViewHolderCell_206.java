/*
 * Binds a tool tile with a background, an icon, a title and an optional subtitle, and routes on
 * tap with the cell's params. Background is either a comma-separated RGB triple, painted as a
 * solid color, or a value containing "http", loaded as an image into the background view.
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

public class ToolsViewHolderCell_206 extends BaseCell<RelativeLayout> {

    private static final String TAG = ToolsViewHolderCell_206.class.getSimpleName();

    @Override
    public void bindView(RelativeLayout view) {
        ImageView iv_bg = (ImageView) view.findViewById(R.id.iv_bg);
        ImageView iv_tools = (ImageView) view.findViewById(R.id.iv_tools);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_subtitle = (TextView) view.findViewById(R.id.tv_subtitle);
        // Example: "0,120,215" gives Color.rgb(0,120,215); fewer than three comma parts set
        // nothing, and a non-integer part makes parseInt throw NumberFormatException.
        if(optStringParam("Background").contains(",")){
            String[] rgb = optStringParam("Background").split(",");
            if(rgb.length > 2){
                iv_bg.setBackgroundColor(Color.rgb(Integer.parseInt(rgb[0]),Integer.parseInt(rgb[1]),Integer.parseInt(rgb[2])));
            }
        }else if(optStringParam("Background").contains("http")){
            ImageUtils.doLoadImageUrl(iv_bg,optStringParam("Background"));
        }
        ImageUtils.doLoadImageUrl(iv_tools,optStringParam("ImgUrl"));
        tv_title.setText(optStringParam("Title"));
        // An empty Title2 collapses the subtitle with GONE; the else branch makes it visible again
        // because a reused view may still be hidden.
        if(CommonUtil.isEmpty(optStringParam("Title2"))){
            tv_subtitle.setVisibility(View.GONE);
        }else{
            tv_subtitle.setVisibility(View.VISIBLE);
            tv_subtitle.setText(optStringParam("Title2"));
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Params are read at tap time, and ImgUrl is passed as the last argument.
                CommonUtil.jumpRouter(v,optStringParam("Action"),optStringParam("Title"),optStringParam("Url"),optStringParam("ShareUrl"),optStringParam("NewsID"),optStringParam("ImgUrl"));
            }
        });
    }
}
