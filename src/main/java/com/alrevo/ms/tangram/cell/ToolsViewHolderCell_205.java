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

public class ToolsViewHolderCell_205 extends BaseCell<LinearLayout> {

    private static final String TAG = ToolsViewHolderCell_205.class.getSimpleName();

    @Override
    public void bindView(LinearLayout view) {
        ImageView ic = (ImageView) view.findViewById(R.id.iv_tools);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_tools);

        ImageUtils.doLoadImageUrl(ic,optStringParam("ImgUrl"));

        tv_title.setText(optStringParam("Title"));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String action = optStringParam("Action");
                String url = optStringParam("Url");
                String shareUrl = optStringParam("ShareUrl");
                // Every param is read when tapped rather than when bound, and the last argument is
                // an empty string.
                CommonUtil.jumpRouter(v,action,optStringParam("Title"),url,shareUrl,optStringParam("NewsID"),"");
            }
        });
    }
}
