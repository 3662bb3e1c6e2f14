/*
 * Tangram cell for a news row without an image, binding title, date and source from the cell's
 * parameters. The source falls back to the app name when "NewSource" is empty. A row tap routes
 * through CommonUtil.jumpRouter with an empty image URL.
 */
package com.alrevo.ms.tangram.cell;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrevo.ms.R;
import com.alrevo.ms.utils.CommonUtil;
import com.tmall.wireless.tangram.structure.BaseCell;

public class NewsViewHolderCell_NoPic extends BaseCell<LinearLayout> {
    @Override
    public void bindView(LinearLayout newsViewHolderNopic) {
        TextView tv_title = newsViewHolderNopic.findViewById(R.id.tv_title);
        TextView tv_date = newsViewHolderNopic.findViewById(R.id.tv_date);
        TextView tv_source = newsViewHolderNopic.findViewById(R.id.tv_source);

        tv_title.setText(optStringParam("Title"));
        tv_date.setText(optStringParam("PubDate"));
        // The same fallback as the image row: an empty NewSource shows the app name.
        if(!CommonUtil.isEmpty(optStringParam("NewSource")))
        {
            tv_source.setText(optStringParam("NewSource"));
        }
        else{
            tv_source.setText(newsViewHolderNopic.getResources().getString(R.string.app_name));
        }

        newsViewHolderNopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String action=optStringParam("Action");
                String newsid=optStringParam("NewsID");
                String title=optStringParam("Title");
                String url= optStringParam("Url");
                String shareUrl=optStringParam("ShareUrl");
                // The empty string fills the image URL slot because this row has no picture.
                CommonUtil.jumpRouter(v,action,title,url,shareUrl,newsid,"");
            }
        });

    }
}
