/*
 * Binds a three-tool row in a Tangram LinearLayout cell from the ToolArray JSON parameter.
 * bindView parses the string into FirstPageItemEntity2 items. When at least three exist, it loads
 * each item's icon and title into the matching ll_tools slot and attaches a click listener that
 * routes through CommonUtil.jumpRouter. A null parse or fewer than three items leaves the views as
 * they were.
 */
package com.alrevo.ms.tangram.cell;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrevo.ms.R;
import com.alrevo.ms.model.fpNews.FirstPageItemEntity2;
import com.alrevo.ms.utils.CommonUtil;
import com.alrevo.ms.utils.JsonPaser;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.util.ImageUtils;

import java.util.List;

/**
 * 工具箱
 */

public class ToolsViewHolderCell_215 extends BaseCell<LinearLayout> {
	private static final String TAG = ToolsViewHolderCell_215.class.getSimpleName();
	/**
	 * Parsed again on each bind. The listeners read this field at tap time, so they act on the
	 * latest parsed items.
	 */
	private List<FirstPageItemEntity2> list;

	public ToolsViewHolderCell_215() {

	}

	@Override
	public void bindView(LinearLayout view) {
		LinearLayout huangli = view.findViewById(R.id.ll_tools1);
		ImageView iv_tool = view.findViewById(R.id.iv_tools1);
		TextView tv_huangli = view.findViewById(R.id.tv_tools1);
		LinearLayout rili = view.findViewById(R.id.ll_tools2);
		ImageView iv_tools2 = view.findViewById(R.id.iv_tools2);
		TextView tv_rili = view.findViewById(R.id.tv_tools2);
		LinearLayout mengjing = view.findViewById(R.id.ll_tools3);
		ImageView iv_tools3 = view.findViewById(R.id.iv_tools3);
		TextView tv_mengjing = view.findViewById(R.id.tv_tools3);
		list = JsonPaser.getArrayDatas(FirstPageItemEntity2.class, optStringParam("ToolArray"));
		// Items map by position: index 0 to ll_tools1, 1 to ll_tools2 and 2 to ll_tools3. Any
		// items after the third are ignored.
		if(list != null && list.size()>2){
			ImageUtils.doLoadImageUrl(iv_tool, list.get(0).getImgUrl());
			ImageUtils.doLoadImageUrl(iv_tools2, list.get(1).getImgUrl());
			ImageUtils.doLoadImageUrl(iv_tools3, list.get(2).getImgUrl());
			tv_huangli.setText(list.get(0).getTitle());
			tv_rili.setText(list.get(1).getTitle());
			tv_mengjing.setText(list.get(2).getTitle());
			huangli.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Unlike the four-tile cell, the last argument here is the item's image URL.
					// It is passed along with the cell's own Title, Url and ShareUrl params and
					// the item's action and NewsID.
					CommonUtil.jumpRouter(v,
							list.get(0).getAction(),
							optStringParam("Title"),
							optStringParam("Url"),
							optStringParam("ShareUrl"),
							list.get(0).getNewsID(),
							list.get(0).getImgUrl());

				}
			});
			rili.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CommonUtil.jumpRouter(v,
							list.get(1).getAction(),
							optStringParam("Title"),
							optStringParam("Url"),
							optStringParam("ShareUrl"),
							list.get(1).getNewsID(),
							list.get(1).getImgUrl());

				}
			});
			mengjing.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CommonUtil.jumpRouter(v,
							list.get(2).getAction(),
							optStringParam("Title"),
							optStringParam("Url"),
							optStringParam("ShareUrl"),
							list.get(2).getNewsID(),
							list.get(2).getImgUrl());

				}
			});

		}
	}

}
