/*
 * Binds a tool entry with an icon, a title and an optional subtitle, and routes on tap using the
 * cell's action and link params.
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

public class ToolsViewHolderCell_200 extends BaseCell<LinearLayout>{

    @Override
    public void bindView(LinearLayout view) {
        ImageView iv_tools = (ImageView) view.findViewById(R.id.iv_tools);
        TextView tv_tools = (TextView) view.findViewById(R.id.tv_tools);
        TextView tv_subtitle = (TextView) view.findViewById(R.id.tv_subtitle);
        ImageUtils.doLoadImageUrl(iv_tools,optStringParam("ImgUrl"));
        tv_tools.setText(optStringParam("Title"));
        // An empty Title2 hides the subtitle with GONE so it takes no space; the else branch sets
        // VISIBLE again because a reused view may still be hidden from an earlier bind.
        if(CommonUtil.isEmpty(optStringParam("Title2"))){
            tv_subtitle.setVisibility(View.GONE);
        }else{
            tv_subtitle.setVisibility(View.VISIBLE);
            tv_subtitle.setText(optStringParam("Title2"));
        }
        // The tap passes the cell's action, title, URL, share URL, news ID and image URL, all read
        // when tapped.
        view.setOnClickListener(v -> CommonUtil.jumpRouter(v,optStringParam("Action"),optStringParam("Title"),optStringParam("Url"),optStringParam("ShareUrl"),optStringParam("NewsID"),optStringParam("ImgUrl")));
    }
}
