/*
 * Supplies the first-level rows of a ListView, one per type entity, each showing the entity's
 * column name. A row's look depends only on that entity's isSelect flag. A selected row gets the
 * basic text color, a white background and a visible indicator icon. Other rows get the default
 * comment color, a transparent background and a hidden icon. Changing the highlight therefore
 * means updating the flags and redrawing the list.
 */
package com.alrevo.ms.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrevo.ms.R;
import com.alrevo.ms.model.legalService.SswsTypeListEntity;

import java.util.List;

/**
 * 诉讼服务一级列表适配器
 */
public class SswsLevel1ListAdapter extends BaseAdapter {
    private Context context;
    private List<SswsTypeListEntity> level1List;
    private LayoutInflater inflater;

    public SswsLevel1ListAdapter(Context context, List<SswsTypeListEntity> level1List) {
        this.context = context;
        this.level1List = level1List;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return level1List.size();
    }

    @Override
    public Object getItem(int i) {
        return level1List.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final SswsTypeListEntity entity = level1List.get(i);
        // Recycled rows are reused as they are, and a new row is inflated only when the ListView
        // has none to give.
        if (view == null) {
            view = inflater.inflate(R.layout.ssws_level1_item, null);
        }
        final TextView tv = view.findViewById(R.id.tv_level1);
        final ImageView iv = view.findViewById(R.id.iv_level1);
        tv.setText(entity.getColumnName());
        // Both branches set the color, background and icon, so a recycled row never keeps the
        // previous row's highlight.
        if (entity.isSelect()) {
            tv.setTextColor(context.getResources().getColor(R.color.basic));
            tv.setBackgroundColor(context.getResources().getColor(R.color.white));
            iv.setVisibility(View.VISIBLE);
        } else {
            tv.setTextColor(context.getResources().getColor(R.color.bar_comment_color_default));
            tv.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            // INVISIBLE keeps the icon's space, so the text does not shift between selected and
            // unselected rows.
            iv.setVisibility(View.INVISIBLE);
        }
        return view;
    }
}
