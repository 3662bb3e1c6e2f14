/*
 * Binds a four-tile tool grid in a Tangram LinearLayout cell from the ToolArray JSON parameter.
 * bindView parses that string into FirstPageItemEntity2 items. Only when at least four items exist
 * does it fill each tile's background, icon and title, show or hide the first two subtitles, and
 * attach one click listener per tile. Backgrounds go through setImageBg, which accepts either an
 * r,g,b triple or an http image URL. Because views are reused across binds, restoreTextSize resets
 * the first tile's text sizes before the size override for titles containing 热线 may be applied
 * again.
 */
package com.alrevo.ms.tangram.cell;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public class ToolsViewHolderCell_213 extends BaseCell<LinearLayout> {
	private static final String TAG = ToolsViewHolderCell_213.class.getSimpleName();
	/**
	 * Holds the items parsed on the latest bind. The click listeners read this field when tapped,
	 * not when they are attached.
	 */
	private List<FirstPageItemEntity2> list;

	public ToolsViewHolderCell_213() {

	}

	@Override
	public void bindView(LinearLayout view) {
		RelativeLayout tianqi = view.findViewById(R.id.rl1);
		ImageView iv_bg1 = view.findViewById(R.id.iv_bg1);
		ImageView iv_tool = view.findViewById(R.id.iv_tools1);
		TextView iv_title1 = view.findViewById(R.id.tv_title1);
		TextView iv_subtitle1 = view.findViewById(R.id.tv_subtitle1);
		RelativeLayout jieqi = view.findViewById(R.id.rl2);
		ImageView iv_bg2 = view.findViewById(R.id.iv_bg2);
		ImageView iv_tool2 = view.findViewById(R.id.iv_tools2);
		TextView iv_title2 = view.findViewById(R.id.tv_title2);
		TextView iv_subtitle2 = view.findViewById(R.id.tv_subtitle2);
		RelativeLayout tianshu = view.findViewById(R.id.rl3);
		ImageView iv_bg3 = view.findViewById(R.id.iv_bg3);
		ImageView iv_tool3 = view.findViewById(R.id.iv_tools3);
		TextView iv_title3 = view.findViewById(R.id.tv_title3);
		RelativeLayout lishi = view.findViewById(R.id.rl4);
		ImageView iv_bg4 = view.findViewById(R.id.iv_bg4);
		ImageView iv_tool4 = view.findViewById(R.id.iv_tools4);
		TextView iv_title4 = view.findViewById(R.id.tv_title4);
		// The parse result is positional: item 0 goes to rl1, 1 to rl2, 2 to rl3 and 3 to rl4.
		list = JsonPaser.getArrayDatas(FirstPageItemEntity2.class, optStringParam("ToolArray"));
		// When the result is null or has fewer than four items, nothing below runs, so a reused
		// view keeps its earlier images, texts and listeners.
		if(list != null && list.size()>3){
			//background
			setImageBg(list.get(0).getBackground(),iv_bg1);
			setImageBg(list.get(1).getBackground(),iv_bg2);
			setImageBg(list.get(2).getBackground(),iv_bg3);
			setImageBg(list.get(3).getBackground(),iv_bg4);
			ImageUtils.doLoadImageUrl(iv_tool, list.get(0).getImgUrl());
			ImageUtils.doLoadImageUrl(iv_tool2, list.get(1).getImgUrl());
			ImageUtils.doLoadImageUrl(iv_tool3, list.get(2).getImgUrl());
			ImageUtils.doLoadImageUrl(iv_tool4, list.get(3).getImgUrl());
			iv_title1.setText(list.get(0).getTitle());
			iv_title2.setText(list.get(1).getTitle());
			iv_title3.setText(list.get(2).getTitle());
			iv_title4.setText(list.get(3).getTitle());
			// Sizes are reset before the 热线 check below, so a 14/25 override from an earlier bind
			// does not carry over to an item whose title no longer matches.
			restoreTextSize(iv_title1);
			restoreTextSize(iv_subtitle1);
			// An empty second title hides the subtitle view instead of leaving stale text from a
			// previous bind. Only tiles 1 and 2 have subtitle views.
			if(CommonUtil.isEmpty(list.get(0).getTitle2())){
				iv_subtitle1.setVisibility(View.GONE);
			}else{
				iv_subtitle1.setVisibility(View.VISIBLE);
				iv_subtitle1.setText(list.get(0).getTitle2());
				if(list.get(0).getTitle().contains("热线")){
					// setTextSize(float) uses sp units, so the title shrinks to 14sp and the
					// subtitle grows to 25sp, making the second line the prominent one.
					iv_title1.setTextSize(14.0f);
					iv_subtitle1.setTextSize(25.0f);
				}
			}
			if(CommonUtil.isEmpty(list.get(1).getTitle2())){
				iv_subtitle2.setVisibility(View.GONE);
			}else{
				iv_subtitle2.setVisibility(View.VISIBLE);
				iv_subtitle2.setText(list.get(1).getTitle2());
			}
			tianqi.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Each tile passes the cell-level Title, Url and ShareUrl params. Only the
					// action and NewsID come from its own item, and the last argument is an empty
					// string.
					CommonUtil.jumpRouter(v,
							list.get(0).getAction(),
							optStringParam("Title"),
							optStringParam("Url"),
							optStringParam("ShareUrl"),
							list.get(0).getNewsID(),"");

				}
			});
			jieqi.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CommonUtil.jumpRouter(v,
							list.get(1).getAction(),
							optStringParam("Title"),
							optStringParam("Url"),
							optStringParam("ShareUrl"),
							list.get(1).getNewsID(),"");

				}
			});
			tianshu.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CommonUtil.jumpRouter(v,
							list.get(2).getAction(),
							optStringParam("Title"),
							optStringParam("Url"),
							optStringParam("ShareUrl"),
							list.get(2).getNewsID(),"");

				}
			});
			lishi.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CommonUtil.jumpRouter(v,
							list.get(3).getAction(),
							optStringParam("Title"),
							optStringParam("Url"),
							optStringParam("ShareUrl"),
							list.get(3).getNewsID(),"");

				}
			});


		}
	}

	/**
	 * Keeps the view's original text size in its tag on first use, and puts that size back on later binds.
	 */
	private static void restoreTextSize(TextView tv){
		// getTextSize returns pixels, so the stored Float is restored below with COMPLEX_UNIT_PX.
		// For example, 42f stays 42 px on any screen density.
		if(tv.getTag() == null){
			tv.setTag(tv.getTextSize());
		}else{
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (Float) tv.getTag());
		}
	}

	private static void setImageBg(String url,ImageView bg1){
		// A comma marks a colour: "255,128,0" splits into three parts and becomes
		// Color.rgb(255,128,0). Fewer than three parts sets nothing, and a part that is not a
		// plain integer makes parseInt throw NumberFormatException.
		if(url.contains(",")){
			//背景为颜色 r,g,b
			String[] str = url.split(",");
			if(str.length>2){
				bg1.setBackgroundColor(Color.rgb(Integer.parseInt(str[0]), Integer.parseInt(str[1]), Integer.parseInt(str[2])));
			}
		}else if(url.contains("http")){
			// A string without a comma is loaded as an image only when it contains http; any other
			// string leaves the background unchanged.
			ImageUtils.doLoadImageUrl(bg1,url);
		}

	}

}
