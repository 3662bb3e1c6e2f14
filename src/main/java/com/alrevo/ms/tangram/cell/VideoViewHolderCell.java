/*
 * Shows one video entry in a Tangram RelativeLayout cell. The thumbnail, title and publish date
 * come straight from the cell's string params, and a tap anywhere on the view opens a route built
 * from those params.
 */
package com.alrevo.ms.tangram.cell;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrevo.ms.R;
import com.github.mzule.activityrouter.router.Routers;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.util.ImageUtils;

/**     
 * 视频
 */

public class VideoViewHolderCell extends BaseCell<RelativeLayout> {

	public VideoViewHolderCell() {

	}

	@Override
	public void bindView(RelativeLayout view) {
		ImageView iv_thumb = view.findViewById(R.id.iv_video);
		ImageView share = view.findViewById(R.id.iv_share);
		TextView title = view.findViewById(R.id.tv_title);
		TextView tv_date = view.findViewById(R.id.tv_videoDate);
		ImageUtils.doLoadImageUrl(iv_thumb,
				optStringParam("ImgUrl"));
		title.setText(optStringParam("Title"));
		tv_date.setText(optStringParam("PubDate"));
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The route is Action followed by a query of six params. Each value goes through
				// Uri.encode so characters such as & or = stay inside it; a title "A&B" becomes
				// "A%26B". All params are read at tap time, not at bind time.
				Routers.open(v.getContext(), optStringParam("Action") + "?VideoUrl=" + Uri.encode(optStringParam("VideoUrl")) + "&Title=" + Uri.encode(optStringParam("Title")) +"&ImgUrl="+ Uri.encode(optStringParam("ImgUrl")) +"&NewSource="+ Uri.encode(optStringParam("NewSource")) +"&PubDate="+ Uri.encode(optStringParam("PubDate"))+"&ShareUrl="+ Uri.encode(optStringParam("ShareUrl")));

			}
		});
	}



	/**
	 * Both lifecycle overrides only delegate to BaseCell and add no behaviour.
	 */
	@Override
	public void postBindView(RelativeLayout view) {
		super.postBindView(view);
	}

	@Override
	public void unbindView(RelativeLayout view) {
		super.unbindView(view);
	}
}
