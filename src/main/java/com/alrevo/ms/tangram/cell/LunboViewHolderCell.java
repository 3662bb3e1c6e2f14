/*
 * Tangram carousel cell that loads "ImgUrl" into the image and shows "Title" below it. Tapping the
 * image reads six parameters and hands them to CommonUtil.jumpRouter. postBindView and unbindView
 * only delegate to BaseCell.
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

public class LunboViewHolderCell extends BaseCell<RelativeLayout> {
    @Override
    public void bindView(RelativeLayout relativeLayout) {
        ImageView iv_lunbo=relativeLayout.findViewById(R.id.iv_lunbo);
        TextView tv_lunbo=relativeLayout.findViewById(R.id.tv_lunbo);

        ImageUtils.doLoadImageUrl(iv_lunbo, optStringParam("ImgUrl"));
        tv_lunbo.setText(optStringParam("Title"));

        // The listener sits on the image only, so taps on the title text do not route.
        iv_lunbo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The parameters are read at tap time, not at bind time, so they reflect the
                // cell's data when it is clicked.
                String action=optStringParam("Action");
                String newsid=optStringParam("NewsID");
                String ImgUrl=optStringParam("ImgUrl");
                String title=optStringParam("Title");
                String url= optStringParam("Url");
                String shareUrl=optStringParam("ShareUrl");
                // The arguments are passed in the order view, action, title, url, shareUrl,
                // newsId, imageUrl.
                CommonUtil.jumpRouter(v,action,title,url,shareUrl,newsid,ImgUrl);
            }
        });
    }

    @Override
    public void postBindView(RelativeLayout view) {
        super.postBindView(view);

    }

    @Override
    public void unbindView(RelativeLayout view) {
        super.unbindView(view);
    }
}
