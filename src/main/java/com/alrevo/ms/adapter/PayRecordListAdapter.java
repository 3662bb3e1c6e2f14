/*
 * Shows payment records in a ListView with one row per record. Each row shows a logo chosen from
 * the pay type text, the amount, the time and the order number. It also has a button that copies
 * the order number to the clipboard.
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
import com.alrevo.ms.model.payrecord.PayRecordListEntity;
import com.alrevo.ms.utils.CommonUtil;
import com.alrevo.ms.utils.ToastUtil;

import java.util.List;

public class PayRecordListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Held by reference, so the caller's changes appear only after notifyDataSetChanged.
	 */
	private List<PayRecordListEntity> prlist;
	private Context context;
	public PayRecordListAdapter(Context context, List<PayRecordListEntity> mList) {
		this.context=context;
		this.inflater = LayoutInflater.from(context);
		this.prlist = mList;
	}

	@Override
	public int getCount() {
		return prlist.size();
	}

	@Override
	public Object getItem(int position) {
		return prlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids do not stay with a record when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final PayRecordListEntity item = prlist.get(position);
		// A recycled row is reused as is. Its views are looked up again on every call and every
		// field is overwritten, so nothing from its last record stays visible.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.payrecord_list_item, null);
		}
		ImageView iv_paylogo;
		TextView  tv_serialnumber,tv_paytype,tv_rmb,tv_time,tv_copy;
		iv_paylogo=(ImageView) convertView.findViewById(R.id.iv_paylogo);
		tv_serialnumber=(TextView) convertView.findViewById(R.id.tv_serialnumber);
		tv_paytype=(TextView) convertView.findViewById(R.id.tv_paytype);
		tv_rmb=(TextView) convertView.findViewById(R.id.tv_rmb);
		tv_time=(TextView) convertView.findViewById(R.id.tv_time);
		tv_copy=(TextView) convertView.findViewById(R.id.tv_copy);
		// The logo is picked by keywords in the pay type text, which must not be null. A type
		// matching neither keyword clears the logo here.
		if(item.getPayType().contains("微信")){
			iv_paylogo.setImageResource(R.drawable.pay_wx2);
		}else if(item.getPayType().contains("支付宝")){
			iv_paylogo.setImageResource(R.drawable.pay_ali2);
		}else{
			iv_paylogo.setImageDrawable(null);
		}
		tv_paytype.setText(item.getPayType());
		tv_rmb.setText(item.getRMB()+"元");
		tv_time.setText("时间 : "+item.getPayDate());
		tv_serialnumber.setText("订单号 : "+item.getSerialNumber());
		// Copies the bare serial number, not the label text with its prefix.
		tv_copy.setOnClickListener(v -> {
            CommonUtil.CopyToClipboard(context,item.getSerialNumber());
            ToastUtil.shortToast(context, "已复制");
        });
		return convertView;
	}

}
