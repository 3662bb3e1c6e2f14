/*
 * Binds a list of MyApplyEntity records to rows of activity_mygglist_item, and the ispay mode
 * fixed at construction decides what each row shows. Mode 0 shows a checkbox on each row that was
 * not rejected, mode 1 shows the audit status, and mode 2 shows the listing form and date. The
 * ListView calls getView for each visible row and recycles row views through a ViewHolder stored
 * as the view's tag. In mode 0, checkbox states live in the static isSelectedMap keyed by
 * position, and the chosen entities go into the static ggMap. Every new adapter replaces both
 * static maps with empty ones.
 */
package com.alrevo.ms.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrevo.ms.R;
import com.alrevo.ms.fragment.MyGGUnPayFragment;
import com.alrevo.ms.model.ggEntity.MyApplyEntity;
import com.alrevo.ms.utils.CommonUtil;

import java.util.HashMap;
import java.util.List;

public class MyGGAdapter extends BaseAdapter {
    // 用于接收数据
    private List<MyApplyEntity> maList;
    // 加载XML布局！
    private LayoutInflater inflater;
    // 区分显示类型 0 是未付（可勾选） 1 是审核状态 2 是已付
    private int ispay;
    // 记录各项选中状态
    private static HashMap<Integer, Boolean> isSelectedMap;

    /**
     * Public static map from row position to the chosen entity. Only the mode 0 checkbox listener
     * adds to it or removes from it.
     */
    public static HashMap<Integer, MyApplyEntity> ggMap;

    public MyGGAdapter(Context context, List<MyApplyEntity> maList, int ispay) {
        // The list is kept by reference, so getCount and getView always read its current contents.
        this.maList = maList;
        this.inflater = LayoutInflater.from(context);
        this.ispay = ispay;
        isSelectedMap = new HashMap<Integer, Boolean>();
        ggMap = new HashMap<Integer, MyApplyEntity>();
    }

    @Override
    public int getCount() {
        return maList.size();
    }

    @Override
    public Object getItem(int position) {
        return maList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an item's id changes when items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // 取当前项数据
        final MyApplyEntity maJson = maList.get(position);
        // A null convertView means there is no row to recycle, so the layout is inflated and its
        // views are cached in a ViewHolder. Otherwise the cached holder is reused, and its views
        // still carry the previous item's text and visibility.
        if (convertView == null) {
            // 加载布局到convertView
            convertView = inflater.inflate(R.layout.activity_mygglist_item, null);
            holder = new ViewHolder();
            holder.tv_item_ggtype = (TextView) convertView.findViewById(R.id.tv_item_ggtype);
            holder.tv_item_money = (TextView) convertView.findViewById(R.id.tv_item_money);
            holder.tv_item_slh = (TextView) convertView.findViewById(R.id.tv_item_slh);
            holder.tv_yuangao = (TextView) convertView.findViewById(R.id.tv_item_yuangao);
            holder.tv_beigao = (TextView) convertView.findViewById(R.id.tv_item_beigao);
            holder.tv_court = (TextView) convertView.findViewById(R.id.tv_item_court);
            holder.tv_listform = (TextView) convertView.findViewById(R.id.tv_item_listform);
            holder.tv_listdate = (TextView) convertView.findViewById(R.id.tv_item_listdate);
            holder.tv_item_ggtime = (TextView) convertView.findViewById(R.id.tv_item_ggtime);
            holder.iv_ggshenhe = (ImageView) convertView.findViewById(R.id.iv_ggshenhe);
            holder.tv_ggshenhe = (TextView) convertView.findViewById(R.id.tv_ggshenhe);
            holder.cb_unpaygg = (CheckBox) convertView.findViewById(R.id.cb_unpaygg);
            // 失败原因
            holder.tv_failcause = (TextView) convertView.findViewById(R.id.tv_failcause);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_item_ggtype.setText(maJson.getNoticeTypeName());
        holder.tv_yuangao.setText("送达人(原告): " + maJson.getPlaintiff());
        holder.tv_item_slh.setText("受理号: " + maJson.getNoticeOrderNo());
        holder.tv_court.setText("法    院: " + maJson.getCourtName());
        // An empty legal person shows "无" instead of a blank name.
        if (CommonUtil.isEmpty(maJson.getLegalPerson())) {
            holder.tv_beigao.setText("受送达人(被告): " + "无");
        } else {
            holder.tv_beigao.setText("受送达人(被告): " + maJson.getLegalPerson());
        }

        // The creation time is formatted by CommonUtil.getTime before display.
        holder.tv_item_ggtime.setText(CommonUtil.getTime(maJson.getCreateTime()));
        // 根据ispay判断要显示的布局
        holder.tv_item_money.setText(maJson.getNoticeCost() + "元");
        // An ispay value other than 0, 1 or 2 matches no case and leaves the status views as
        // inflated or recycled.
        switch (ispay) {
            case 1:
                // Auditor status "2" means rejected and shows the cause, "3" means published, and
                // any other value, null included, falls through to pending.
                if ("2".equals(maJson.getAuditorStatus())) {
                    holder.tv_ggshenhe.setText("审核不过");
                    holder.iv_ggshenhe.setVisibility(View.VISIBLE);
                    holder.iv_ggshenhe.setImageResource(R.drawable.ggsh_f);
                    holder.tv_failcause.setVisibility(View.VISIBLE);
                    holder.tv_failcause.setText("驳回原因：" + maJson.getAuditCause());
                } else if ("3".equals(maJson.getAuditorStatus())) {
                    holder.tv_ggshenhe.setText("已发布");
                    holder.iv_ggshenhe.setVisibility(View.VISIBLE);
                    holder.iv_ggshenhe.setImageResource(R.drawable.ggsh_s);
                    holder.tv_failcause.setVisibility(View.GONE);
                } else {
                    // 待发排
                    holder.tv_ggshenhe.setText("待发排");
                    holder.iv_ggshenhe.setVisibility(View.GONE);
                    holder.tv_failcause.setVisibility(View.GONE);
                }
                break;
            case 0:
                // In unpaid mode a rejected row hides its checkbox, so it cannot be chosen. Any
                // other row shows the checkbox and hides the status views.
                if ("2".equals(maJson.getAuditorStatus())) {
                    holder.tv_ggshenhe.setVisibility(View.VISIBLE);
                    holder.tv_ggshenhe.setText("审核不过");
                    holder.iv_ggshenhe.setVisibility(View.VISIBLE);
                    holder.iv_ggshenhe.setImageResource(R.drawable.ggsh_f);
                    holder.cb_unpaygg.setVisibility(View.GONE);
                    holder.tv_failcause.setVisibility(View.VISIBLE);
                    holder.tv_failcause.setText("驳回原因：" + maJson.getAuditCause());
                } else {
                    holder.iv_ggshenhe.setVisibility(View.INVISIBLE);
                    holder.tv_ggshenhe.setVisibility(View.INVISIBLE);
                    holder.cb_unpaygg.setVisibility(View.VISIBLE);
                    holder.tv_failcause.setVisibility(View.GONE);
                }
                // 判断当前checkbox状态，保证状态不被复用
                if (getIsSelected().get(position) == null) {
                    getIsSelected().put(position, false);
                    holder.cb_unpaygg.setChecked(false);
                } else {
                    holder.cb_unpaygg.setChecked(getIsSelected().get(position));
                }
                // A new listener is set on every bind, so it captures this row's own position and
                // entity. After changing the maps it sends empty message 0 to
                // MyGGUnPayFragment.changeUIHandler.
                holder.cb_unpaygg.setOnClickListener(view -> {
                    // When onClick runs, the CheckBox has already toggled, so !isChecked is its
                    // state before the click. This seeds a missing entry with that state.
                    if (getIsSelected().get(position) == null) {
                        getIsSelected().put(position, !((CheckBox) view).isChecked());
                    }
                    // The stored state is flipped. For example, an entry of false becomes true and
                    // the entity is put into ggMap under its position. An entry of true becomes
                    // false and that position is removed from ggMap.
                    if (getIsSelected().get(position)) {
                        getIsSelected().put(position, false);
                        setIsSelected(isSelectedMap);
                        ggMap.remove(position);
                    } else {
                        getIsSelected().put(position, true);
                        setIsSelected(isSelectedMap);
                        ggMap.put(position, maJson);
                    }
                    // 通知界面更新
                    MyGGUnPayFragment.changeUIHandler.sendEmptyMessage(0);
                });
                break;
            case 2:
                // Paid mode makes the listing form and date visible and always shows the published
                // icon.
                holder.tv_listform.setVisibility(View.VISIBLE);
                holder.tv_listdate.setVisibility(View.VISIBLE);
                holder.tv_listform.setText("刊登版面: " + maJson.getListForm());
                holder.tv_listdate.setText("刊登日期: " + maJson.getListDate());
                holder.tv_ggshenhe.setText("已见网");
                holder.iv_ggshenhe.setVisibility(View.VISIBLE);
                holder.iv_ggshenhe.setImageResource(R.drawable.ggsh_s);
                break;
        }

        return convertView;
    }

    public class ViewHolder {
        TextView tv_item_ggtype;
        TextView tv_yuangao;
        TextView tv_item_slh;
        TextView tv_item_money;
        TextView tv_beigao;
        TextView tv_court;
        TextView tv_listform;
        TextView tv_listdate;
        CheckBox cb_unpaygg;
        TextView tv_item_ggtime;
        ImageView iv_ggshenhe;
        TextView tv_ggshenhe;
        TextView tv_failcause;
    }

    /**
     * Both accessors work on the static map, so every adapter instance reads and writes the same
     * selection state.
     */
    private static HashMap<Integer, Boolean> getIsSelected() {
        return isSelectedMap;
    }

    private static void setIsSelected(HashMap<Integer, Boolean> isSelectedMap) {
        MyGGAdapter.isSelectedMap = isSelectedMap;
    }
}
