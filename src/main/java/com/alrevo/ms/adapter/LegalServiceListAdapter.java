/*
 * Shows a list of LegalServiceListEntity rows using one layout for the whole adapter, chosen by
 * the itemType given to the constructor rather than per item. getView inflates that layout when no
 * recycled view is passed and binds a holder's fields through ButterKnife, keeping the holder as
 * the view's tag. A recycled view yields its holder back from the tag. Type 1 shows a title only,
 * types 2 and 4 share one layout with type 4 hiding source and time, and type 3 shows a question
 * with its reply status, category and time.
 */
package com.alrevo.ms.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrevo.ms.R;
import com.alrevo.ms.model.legalService.LegalServiceListEntity;
import com.alrevo.ms.utils.CommonUtil;

import java.util.List;

/**
 * 诉讼服务
 */
public class LegalServiceListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<LegalServiceListEntity> list;
	/**
	 * Fixed for the adapter's lifetime; every row uses this one layout, so the adapter declares no
	 * view types and any recycled view already holds the holder class this type expects.
	 */
	private int itemType; //列表项布局类型
	
	public LegalServiceListAdapter(Context context, List<LegalServiceListEntity> list, int itemType) {
		this.inflater = LayoutInflater.from(context);
		this.list = list;
		this.itemType = itemType;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LegalServiceListEntity entity = list.get(position);
		// Only the holder matching itemType is assigned below; the other two stay null for the
		// whole call.
		ViewHolder_Multi holderMulti = null;
		ViewHolder_Single holderSingle = null;
		ViewHolder_Dfg holderDfg = null;
		
		if (convertView == null) {
			// Types 2 and 4 fall through to the same layout and holder; they differ only in which
			// fields the fill step shows.
			switch (itemType) {
			case 1:
				convertView = inflater.inflate(R.layout.legal_service_list_item1, null);
				holderSingle = new ViewHolder_Single(convertView);
				convertView.setTag(holderSingle);
				break;
			case 2:
			case 4:
				convertView = inflater.inflate(R.layout.legal_service_list_item2, null);
				holderMulti = new ViewHolder_Multi(convertView);
				convertView.setTag(holderMulti);
				break;
			case 3:
				convertView = inflater.inflate(R.layout.legal_service_list_item3, null);
				holderDfg = new ViewHolder_Dfg(convertView);
				convertView.setTag(holderDfg);
				break;
			default:
				break;
			}
		}else{
			switch (itemType) {
			case 1:
				holderSingle = (ViewHolder_Single) convertView.getTag();
				break;
			case 2:
			case 4:
				holderMulti = (ViewHolder_Multi) convertView.getTag();
				break;
			case 3:
				holderDfg = (ViewHolder_Dfg) convertView.getTag();
				break;
			}
		}
		
		switch (itemType) {
		case 1:
			holderSingle.tvTitle.setText(entity.getTitle());
			break;
		case 2:
			holderMulti.tvSearchTitle.setText(entity.getTitle());
			holderMulti.tvSearchTime.setText(entity.getCreatedate());
			holderMulti.tvSearchSource.setText(entity.getDatasource());
			// The case number goes through setText so an empty value hides its view instead of
			// leaving a blank line.
			setText(entity.getCasenumber(), holderMulti.tvCaseNumber);
			break;
		case 3:
			holderDfg.tvTitle.setText(entity.getTitle());
			holderDfg.tvQuestion.setText(entity.getSummary());
			// Only status "1" counts as replied and gets the red badge; any other value, including
			// null, shows as not replied with the gray badge.
			if("1".equals(entity.getStatus())){
				holderDfg.tvIsReply.setText("已回复");
				holderDfg.tvIsReply.setBackgroundResource(R.drawable.common_radius180_red_bq);
			}else{
				holderDfg.tvIsReply.setText("未回复");
				holderDfg.tvIsReply.setBackgroundResource(R.drawable.common_radius180_gray_bq);
			}
			holderDfg.tvType.setText(entity.getCategoryname());
			holderDfg.tvTime.setText(entity.getCreatedate());
			break;
		case 4:
			holderMulti.tvSearchTitle.setText(entity.getTitle());
			holderMulti.tvSearchTime.setVisibility(View.GONE);
			holderMulti.tvSearchSource.setVisibility(View.GONE);
			break;
		}
		return convertView;
	}
	
	/**
	 * Shows the case number only when CommonUtil.isEmpty reports it non-empty; otherwise the view
	 * is set to GONE so the layout closes the gap.
	 */
	private void setText(String caseNumber,TextView caseNumberTextView) {
		if (!CommonUtil.isEmpty(caseNumber)) {
			caseNumberTextView.setVisibility(View.VISIBLE);
			caseNumberTextView.setText(caseNumber);
		}else{
			caseNumberTextView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Each holder's constructor has ButterKnife find its annotated views in the given row through
	 * the matching ViewBinding class.
	 */
	static class ViewHolder_Single{
		@BindView(R.id.tv_title) TextView tvTitle;
		ViewHolder_Single(View view){
			ButterKnife.bind(this,view);
		}
	}
	
	static class ViewHolder_Multi{
		@BindView(R.id.tv_search_title) TextView tvSearchTitle;
		@BindView(R.id.tv_caseNumber) TextView tvCaseNumber;
		@BindView(R.id.tv_search_source) TextView tvSearchSource;
		@BindView(R.id.tv_search_time) TextView tvSearchTime;

		ViewHolder_Multi(View view){
			ButterKnife.bind(this,view);
		}
	}
	
	static class ViewHolder_Dfg{
		@BindView(R.id.tv_title) TextView tvTitle;
		@BindView(R.id.tv_isReply) TextView tvIsReply;
		@BindView(R.id.tv_question) TextView tvQuestion;
		@BindView(R.id.tv_type) TextView tvType;
		@BindView(R.id.tv_time) TextView tvTime;
		
		ViewHolder_Dfg(View view){
			ButterKnife.bind(this,view);
		}
	}
}
