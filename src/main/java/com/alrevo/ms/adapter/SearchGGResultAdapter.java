/*
 * Shows search results for notices in a ListView. Each row is filled with the notice type, court
 * name, person and time of one SearchGGInfoEntity, and rows are recycled through convertView.
 */
package com.alrevo.ms.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alrevo.ms.R;
import com.alrevo.ms.model.searchEntity.SearchGGInfoEntity;
import com.alrevo.ms.utils.CommonUtil;

import java.util.List;

public class SearchGGResultAdapter extends  BaseAdapter {
    LayoutInflater inflater;
    private List<SearchGGInfoEntity> sieList;
    public SearchGGResultAdapter(Context context, List<SearchGGInfoEntity> sieList) {
        this.inflater = LayoutInflater.from(context);
        this.sieList=sieList;
    }

    @Override
    public int getCount() {
        return sieList.size();
    }

    @Override
    public Object getItem(int position) {
        return sieList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchGGInfoEntity sgie = sieList.get(position);
        // All four fields are set on each call, so a reused row keeps nothing from its last entry.
        if(convertView==null){
            convertView = inflater.inflate(
                    R.layout.activity_gg_search_item, null);
        }
        TextView tv_noticeType =(TextView) convertView.findViewById(R.id.tv_noticeType);
        TextView tv_court = (TextView)convertView.findViewById(R.id.tv_court);
        TextView tv_search_title = (TextView)convertView.findViewById(R.id.tv_search_title);
        TextView tv_search_time = (TextView)convertView.findViewById(R.id.tv_search_time);
        tv_noticeType.setText(sgie.getBulletintype());
        tv_court.setText(sgie.getCourtname());
        // A person value that CommonUtil.isEmpty reports as empty is shown as 无 instead.
        if(CommonUtil.isEmpty(sgie.getPerson())) {
            tv_search_title.setText("无");
        }else{
            tv_search_title.setText(sgie.getPerson());
        }
        tv_search_time.setText(sgie.getDatetime());
        return convertView;
    }
}
