/*
 * Tangram cell that shows a single image from "ImgUrl". A tap on the whole layout passes Action,
 * Title, Url, ShareUrl, NewsID and that same ImgUrl to CommonUtil.jumpRouter.
 */
package com.alrevo.ms.tangram.cell;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alrevo.ms.R;
import com.alrevo.ms.utils.CommonUtil;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.util.ImageUtils;

public class OneImgViewHolderCell_216 extends BaseCell<RelativeLayout> {
    @Override
    public void bindView(RelativeLayout one_viewholder) {
        ImageView iv_tools=one_viewholder.findViewById(R.id.iv_tools);
        ImageUtils.doLoadImageUrl(iv_tools,optStringParam("ImgUrl"));

        // The parameters are read inside onClick, so they are the cell's values at the time of the
        // tap.
        one_viewholder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String action=optStringParam("Action");
                String newsid=optStringParam("NewsID");
                String ImgUrl=optStringParam("ImgUrl");
                String title=optStringParam("Title");
                String url= optStringParam("Url");
                String shareUrl=optStringParam("ShareUrl");
                CommonUtil.jumpRouter(v,action,title,url,shareUrl,newsid,ImgUrl);
            }
        });

    }

}
