/*
 * Fills a court-case list row from the cell's string params and makes the whole row open a routed
 * page for that record when tapped.
 */
package com.alrevo.ms.tangram.cell;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrevo.ms.R;
import com.github.mzule.activityrouter.router.Routers;
import com.tmall.wireless.tangram.structure.BaseCell;

public class SxrViewHolderCell extends BaseCell<LinearLayout>{
    @Override
    public void bindView(LinearLayout view) {
        final TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        final TextView tv_source = (TextView) view.findViewById(R.id.tv_source);
        final TextView tv_date = (TextView) view.findViewById(R.id.tv_date);
        // The title spans two lines: the court name first, then the area name and case code
        // separated by two spaces.
        tv_title.setText(optStringParam("CourtName")+"\n"+optStringParam("AreaName")+"  "+optStringParam("CaseCode"));
        tv_source.setText(optStringParam("IName"));
        tv_date.setText(optStringParam("PubDate"));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The route is the Action param with NewsID appended as an id query, e.g. Action
                // "a" and NewsID "7" give "a?id=7"; both params are read when tapped, not when
                // bound.
                Routers.open(v.getContext(),optStringParam("Action")+"?id="+optStringParam("NewsID"));
            }
        });
    }
}
