/*
 * Tangram cell that shows a list of news items parsed from the JSON in its "NewsArray" parameter.
 * bindView fills the shared list field and attaches a new NewsListAdapter and an item click
 * listener. Both read that same field, so each rebind changes what they see. A tap uses the tapped
 * item's Action, NewsID and ImgUrl, but the cell's own Title, Url and ShareUrl.
 */
package com.alrevo.ms.tangram.cell;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrevo.ms.R;
import com.alrevo.ms.model.fpNews.FirstPageItemEntity2;
import com.alrevo.ms.utils.CommonUtil;
import com.alrevo.ms.utils.JsonPaser;
import com.alrevo.ms.widget.MyScrollListView;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.util.ImageUtils;

import java.util.List;

public class NewsViewHolderCell_Scroll extends BaseCell<LinearLayout> {

    /**
     * The adapter and click listener read this field; it is set again on each bindView.
     */
    private List<FirstPageItemEntity2> list;

    @Override
    public void bindView(LinearLayout mNewsViewHolderCell_Scroll) {
        MyScrollListView lv_news=mNewsViewHolderCell_Scroll.findViewById(R.id.lv_news);

        // getCount calls list.size(), so this parse must return a non-null list for the adapter to
        // work.
        list= JsonPaser.getArrayDatas(FirstPageItemEntity2.class,optStringParam("NewsArray"));

        // A new adapter is created per bind, so no list state carries over from an earlier bind.
        NewsListAdapter adapter=new NewsListAdapter(mNewsViewHolderCell_Scroll.getContext());
        lv_news.setAdapter(adapter);
        lv_news.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the list directly, matching the adapter's getItem order.
                FirstPageItemEntity2 itementity=list.get(position);
                String action=itementity.getAction();
                String newsid=itementity.getNewsID();
                String ImgUrl=itementity.getImgUrl();

                // These three come from the cell, not from the tapped item, so every row passes
                // the same title, url and shareUrl.
                String title=optStringParam("Title");
                String url= optStringParam("Url");
                String shareUrl=optStringParam("ShareUrl");

                CommonUtil.jumpRouter(view,action,title,url,shareUrl,newsid,ImgUrl);
            }
        });

    }

    /**
     * A non-static inner class, so it reads the enclosing cell's list field.
     */
    class NewsListAdapter extends BaseAdapter {

        LayoutInflater inflater;

        NewsListAdapter(Context mContext) {
            inflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is simply its position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

           FirstPageItemEntity2 item = list.get(position);

            // A recycled convertView is reused and a new one is inflated only when it is null.
            // Inflating with a null parent drops the root layout params from the XML.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.t_news_item_r, null);
            }

            // The child views are looked up again on every getView, because no holder is cached on
            // the row.
            ImageView iv_news = (ImageView) convertView.findViewById(R.id.imageView);
            TextView tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            TextView tv_source = (TextView) convertView.findViewById(R.id.tv_source);
            TextView tv_date = (TextView) convertView.findViewById(R.id.tv_date);

            ImageUtils.doLoadImageUrl(iv_news, item.getImgUrl());
            tv_title.setText(item.getTitle());
            tv_date.setText(item.getPubDate());
            // An empty NewSource falls back to the app name, as in the single news cells.
            if(!CommonUtil.isEmpty(item.getNewSource())){
                tv_source.setText(item.getNewSource());
            }else{
                tv_source.setText(convertView.getResources().getString(R.string.app_name));
            }

            return convertView;
        }
    }
}
