/*
 * Shows a news list cell through a LimitScrollerView that scrolls through the titles of the
 * ttArray JSON items. bindView applies an optional display limit, parses the items and registers a
 * click listener that routes by the tapped item's action. It then attaches an adapter to the view
 * and feeds it the list, which starts scrolling. The inner adapter inflates one title row per item
 * and tags that row with its entity.
 */
package com.alrevo.ms.tangram.cell;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrevo.ms.R;
import com.alrevo.ms.model.fpNews.FirstPageItemEntity2;
import com.alrevo.ms.utils.CommonUtil;
import com.alrevo.ms.utils.JsonPaser;
import com.alrevo.ms.widget.LimitScrollerView;
import com.tmall.wireless.tangram.structure.BaseCell;

import java.util.List;

public class TTWordViewHolderCell_s extends BaseCell<RelativeLayout>{

    private LinearLayout ll_jrtt;

    private MyLimitScrollAdapter adapter;
    private LimitScrollerView limitScrollerView;
    private List<FirstPageItemEntity2> list;
    @Override
    public void bindView(RelativeLayout view) {
        limitScrollerView =(LimitScrollerView) view.findViewById(R.id.limitScroll);
        // The limit is applied only when the param is non-empty; a non-numeric value makes
        // Integer.valueOf throw NumberFormatException.
        if(!CommonUtil.isEmpty(optStringParam("limit"))) limitScrollerView.setLimit(Integer.valueOf(optStringParam("limit")));
        list = JsonPaser.getArrayDatas(FirstPageItemEntity2.class,optStringParam("ttArray"));
        limitScrollerView.setOnItemClickListener(new LimitScrollerView.OnItemClickListener() {
            @Override
            public void onItemClick(Object object) {
                // Only FirstPageItemEntity2 objects trigger navigation; any other object is
                // ignored.
                if(object instanceof FirstPageItemEntity2){
                    FirstPageItemEntity2 firstPageItemEntity2 = (FirstPageItemEntity2) object;
                    String action = firstPageItemEntity2.getAction();
                    String newsId = firstPageItemEntity2.getNewsID();
                    // The item supplies the action, news ID and image URL, while the title, URL
                    // and share URL come from the cell's own params.
                    CommonUtil.jumpRouter(view,action,optStringParam("Title"),optStringParam("Url"),optStringParam("ShareUrl"),newsId,firstPageItemEntity2.getImgUrl());
                }
            }
        });
        adapter = new MyLimitScrollAdapter(view.getContext());
        // The adapter must be attached before setDatas, because setDatas starts scrolling the
        // view.
        limitScrollerView.setDataAdapter(adapter);
        adapter.setDatas(list);
    }


    class MyLimitScrollAdapter implements LimitScrollerView.LimitScrollAdapter{

        private Context context;
        private List<FirstPageItemEntity2> datas;

        MyLimitScrollAdapter(Context context) {
            this.context = context;
        }
        // 设置数据
        void setDatas(List<FirstPageItemEntity2> datas){
            this.datas=datas;
            limitScrollerView.startScroll();
        }
        @Override
        public int getCount() {
            // A null list counts as empty.
            return datas==null?0:datas.size();
        }
        @Override
        public View getView(int position) {
            // A new row is inflated on every call; no view is reused.
            View convertView = LayoutInflater.from(context).inflate(R.layout.t_limit_scroller_item, null, false);
            TextView tv_name = (TextView) convertView.findViewById(R.id.tv_text);
            FirstPageItemEntity2 firstPageItemEntity2 = datas.get(position);
            // 将条目数据存储起来
            convertView.setTag(firstPageItemEntity2);
            tv_name.setText(firstPageItemEntity2.getTitle());
            return convertView;
        }
    }

}
