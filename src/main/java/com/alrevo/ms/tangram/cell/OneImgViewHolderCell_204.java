/*
 * Tangram cell that loads two images into a RelativeLayout: a backdrop from "Background" and a
 * foreground from "ImgUrl". Tapping anywhere on the layout passes Action, Title, Url, ShareUrl and
 * NewsID to CommonUtil.jumpRouter, with an empty image URL.
 */
package com.alrevo.ms.tangram.cell;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alrevo.ms.R;
import com.alrevo.ms.utils.CommonUtil;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.util.ImageUtils;

public class OneImgViewHolderCell_204 extends BaseCell<RelativeLayout> {

    private static final String TAG = "OneImgViewHolderCell_204";
    @Override
    public void bindView(RelativeLayout oneImgViewHolder) {
        ImageView background = oneImgViewHolder.findViewById(R.id.imageView);
        ImageView OneImg = oneImgViewHolder.findViewById(R.id.imageView2);


        // The two images load independently, so either can be empty without affecting the other.
        ImageUtils.doLoadImageUrl(background, optStringParam("Background"));
        ImageUtils.doLoadImageUrl(OneImg, optStringParam("ImgUrl"));

        oneImgViewHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String action=optStringParam("Action");
                String newsid=optStringParam("NewsID");
                String title=optStringParam("Title");
                String url= optStringParam("Url");
                String shareUrl=optStringParam("ShareUrl");
                // An empty string is passed for the image URL even though this cell shows one.
                CommonUtil.jumpRouter(v,action,title,url,shareUrl,newsid,"");
            }
        });

    }


}
