/*
 * Tangram cell for a news row with an image, title, date and source, all read from the cell's
 * parameters. The source falls back to the app name string when "NewSource" is empty. A tap
 * anywhere on the row passes the cell's Action, Title, Url, ShareUrl, NewsID and ImgUrl to
 * CommonUtil.jumpRouter.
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

public class NewsViewHolderCell extends BaseCell<LinearLayout> {
    @Override
    public void bindView(LinearLayout mNewsViewHolderCell) {

        ImageView iv_news = mNewsViewHolderCell.findViewById(R.id.imageView);
        TextView tv_title = mNewsViewHolderCell.findViewById(R.id.tv_title);
        TextView tv_date = mNewsViewHolderCell.findViewById(R.id.tv_date);
        TextView tv_source = mNewsViewHolderCell.findViewById(R.id.tv_source);

        ImageUtils.doLoadImageUrl(iv_news, optStringParam("ImgUrl"));
        tv_title.setText(optStringParam("Title"));
        tv_date.setText(optStringParam("PubDate"));
        // Example: with no NewSource the source line shows R.string.app_name rather than an empty
        // field.
        if(!CommonUtil.isEmpty(optStringParam("NewSource")))
        {
            tv_source.setText(optStringParam("NewSource"));
        }
        else{
            tv_source.setText(mNewsViewHolderCell.getResources().getString(R.string.app_name));
        }

        // The listener covers the whole row and is replaced on every bind, so it always uses the
        // current cell's parameters.
        mNewsViewHolderCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String action=optStringParam("Action");
                String newsid=optStringParam("NewsID");
                String ImgUrl=optStringParam("ImgUrl");

                String title=optStringParam("Title");
                String url= optStringParam("Url");
                String shareUrl=optStringParam("ShareUrl");

                // This argument order matches every other cell: view, action, title, url,
                // shareUrl, newsId, imageUrl.
                CommonUtil.jumpRouter(v,action,title,url,shareUrl,newsid,ImgUrl);
            }
        });

    }
}
