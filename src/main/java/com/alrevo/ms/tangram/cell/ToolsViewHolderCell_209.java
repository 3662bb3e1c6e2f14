/*
 * Binds a five-slot tool row from the JSON array in the cell's "ToolArray" parameter. bindView
 * parses the array into the list field and fills each slot's background, icon and title from
 * entries 0 to 4. setImageBg decides whether a background is a solid colour or an image URL. The
 * first slot's title and subtitle sizes are saved in keyed view tags on first bind and reapplied
 * on each bind before any per-item enlargement. Each slot's click forwards its entry's action and
 * news ID, along with the cell's Title, Url and ShareUrl, to CommonUtil.jumpRouter.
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

public class ToolsViewHolderCell_209 extends BaseCell<LinearLayout> {
    private final static String TAG = ToolsViewHolderCell_209.class.getSimpleName();

    /**
     * Overwritten on each bind. The listeners below look entries up here when tapped, not when
     * bound, so they follow the array from the most recent bindView on this cell.
     */
    private List<FirstPageItemEntity2> list;

    @Override
    public void bindView(LinearLayout view) {
        RelativeLayout rl1 = view.findViewById(R.id.rl1);
        ImageView iv_bg1 = view.findViewById(R.id.iv_bg1);
        ImageView iv_tools1 = view.findViewById(R.id.iv_tools1);
        TextView tv_title1 = view.findViewById(R.id.tv_title1);
        TextView tv_subtitle1 = view.findViewById(R.id.tv_subtitle1);

        RelativeLayout rl2 = view.findViewById(R.id.rl2);
        ImageView iv_bg2 = view.findViewById(R.id.iv_bg2);
        ImageView iv_tools2 = view.findViewById(R.id.iv_tools2);
        TextView tv_title2 = view.findViewById(R.id.tv_title2);

        RelativeLayout rl3 = view.findViewById(R.id.rl3);
        ImageView iv_bg3 = view.findViewById(R.id.iv_bg3);
        ImageView iv_tools3 = view.findViewById(R.id.iv_tools3);
        TextView tv_title3 = view.findViewById(R.id.tv_title3);

        RelativeLayout rl4 = view.findViewById(R.id.rl4);
        ImageView iv_bg4 = view.findViewById(R.id.iv_bg4);
        ImageView iv_tools4 = view.findViewById(R.id.iv_tools4);
        TextView tv_title4 = view.findViewById(R.id.tv_title4);

        RelativeLayout rl5 = view.findViewById(R.id.rl5);
        ImageView iv_bg5 = view.findViewById(R.id.iv_bg5);
        ImageView iv_tools5 = view.findViewById(R.id.iv_tools5);
        TextView tv_title5 = view.findViewById(R.id.tv_title5);

        list = JsonPaser.getArrayDatas(FirstPageItemEntity2.class, optStringParam("ToolArray"));
        // Requires at least five entries. Any beyond the fifth are ignored. With fewer entries, or
        // a null list, nothing is bound and the views keep their earlier content and listeners.
        if (null != list && list.size() > 4) {
            // Each background string may be an R,G,B triple or an image URL; see setImageBg for
            // how the two cases are told apart.
            setImageBg(list.get(0).getBackground(),iv_bg1);
            setImageBg(list.get(1).getBackground(),iv_bg2);
            setImageBg(list.get(2).getBackground(),iv_bg3);
            setImageBg(list.get(3).getBackground(),iv_bg4);
            setImageBg(list.get(4).getBackground(),iv_bg5);

            ImageUtils.doLoadImageUrl(iv_tools1, list.get(0).getImgUrl());
            ImageUtils.doLoadImageUrl(iv_tools2, list.get(1).getImgUrl());
            ImageUtils.doLoadImageUrl(iv_tools3, list.get(2).getImgUrl());
            ImageUtils.doLoadImageUrl(iv_tools4, list.get(3).getImgUrl());
            ImageUtils.doLoadImageUrl(iv_tools5, list.get(4).getImgUrl());
            tv_title1.setText(list.get(0).getTitle());
            tv_title2.setText(list.get(1).getTitle());
            tv_title3.setText(list.get(2).getTitle());
            tv_title4.setText(list.get(3).getTitle());
            tv_title5.setText(list.get(4).getTitle());
            // The layout's text sizes are kept on the first bind so that every bind starts from them.
            if (tv_title1.getTag(R.id.tv_title1) == null) {
                tv_title1.setTag(R.id.tv_title1, tv_title1.getTextSize());
                tv_subtitle1.setTag(R.id.tv_subtitle1, tv_subtitle1.getTextSize());
            }
            // Sizes are restored in pixels because getTextSize() reports pixels; applying the
            // stored value in the default scaled unit would scale it a second time.
            tv_title1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (Float) tv_title1.getTag(R.id.tv_title1));
            tv_subtitle1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (Float) tv_subtitle1.getTag(R.id.tv_subtitle1));
            if (CommonUtil.isEmpty(list.get(0).getTitle2())) {
                tv_subtitle1.setVisibility(View.GONE);
            } else {
                tv_subtitle1.setVisibility(View.VISIBLE);
                tv_subtitle1.setText(list.get(0).getTitle2());
                // Takes effect only when a subtitle is shown and the first title contains this
                // literal. The plain setTextSize(float) uses scaled pixels, giving 14sp for the
                // title and 25sp for the subtitle, and the restore above undoes this on the next
                // bind.
                if (list.get(0).getTitle().contains("热线")){
                    tv_title1.setTextSize(14);
                    tv_subtitle1.setTextSize(25);
                }
            }

            //跳转处理
            rl1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entry is fetched from the list field at tap time. The trailing argument
                    // is an empty string here, while the 210 cell passes an image URL in that
                    // position.
                    CommonUtil.jumpRouter(v, list.get(0).getAction(), optStringParam("Title"),
                            optStringParam("Url"),optStringParam("ShareUrl"),list.get(0).getNewsID(),"");
                }
            });

            rl2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtil.jumpRouter(v, list.get(1).getAction(), optStringParam("Title"),
                            optStringParam("Url"),optStringParam("ShareUrl"),list.get(1).getNewsID(),"");
                }
            });

            rl3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtil.jumpRouter(v, list.get(2).getAction(), optStringParam("Title"),
                            optStringParam("Url"),optStringParam("ShareUrl"),list.get(2).getNewsID(),"");
                }
            });

            rl4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtil.jumpRouter(v, list.get(3).getAction(), optStringParam("Title"),
                            optStringParam("Url"),optStringParam("ShareUrl"),list.get(3).getNewsID(),"");
                }
            });

            rl5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtil.jumpRouter(v, list.get(4).getAction(), optStringParam("Title"),
                            optStringParam("Url"),optStringParam("ShareUrl"),list.get(4).getNewsID(),"");
                }
            });

        }
    }

    /**
     * A comma means an R,G,B triple, so "0,150,136" becomes Color.rgb(0,150,136). Fewer than three
     * parts, such as "5,5", changes nothing. Without a comma, a string containing "http" is loaded
     * as an image, and any other value is ignored. imgStr must be non-null, and each colour part
     * must parse as an integer or parseInt throws.
     */
    public static void setImageBg(String imgStr, ImageView imageView){
        if (imgStr.contains(",")) {
            String[] strings = imgStr.split(",");
            if (strings.length > 2) {
                imageView.setBackgroundColor(Color.rgb(Integer.parseInt(strings[0]), Integer.parseInt(strings[1]), Integer.parseInt(strings[2])));
            }
        }else if (imgStr.contains("http")){
            ImageUtils.doLoadImageUrl(imageView, imgStr);
        }
    }
}
