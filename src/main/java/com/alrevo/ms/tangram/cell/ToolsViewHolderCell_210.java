/*
 * Binds a three-slot tool row, whose first slot is a LinearLayout, from the JSON array in the
 * cell's "ToolArray" parameter. bindView fills the icon and title of entries 0 to 2 and sets no
 * slot backgrounds. The first slot's text sizes are saved in unkeyed view tags on first bind and
 * reapplied each time before the optional enlargement. Each click passes its entry's action, news
 * ID and image URL, with the cell's Title, Url and ShareUrl, to CommonUtil.jumpRouter.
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

public class ToolsViewHolderCell_210 extends BaseCell<LinearLayout> {
    private final static String TAG = ToolsViewHolderCell_210.class.getSimpleName();

    private List<FirstPageItemEntity2> list;

    @Override
    public void bindView(LinearLayout view) {
        LinearLayout ll1 = view.findViewById(R.id.ll1);
        ImageView iv_tools1 = view.findViewById(R.id.iv_tools1);
        TextView tv_title1 = view.findViewById(R.id.tv_title1);
        TextView tv_subtitle1 = view.findViewById(R.id.tv_subtitle1);

        RelativeLayout rl2 = view.findViewById(R.id.rl2);
        ImageView iv_tools2 = view.findViewById(R.id.iv_tools2);
        TextView tv_title2 = view.findViewById(R.id.tv_title2);
        TextView tv_subtitle2 = view.findViewById(R.id.tv_subtitle2);

        RelativeLayout rl3 = view.findViewById(R.id.rl3);
        ImageView iv_tools3 = view.findViewById(R.id.iv_tools3);
        TextView tv_title3 = view.findViewById(R.id.tv_title3);
        TextView tv_subtitle3 = view.findViewById(R.id.tv_subtitle3);

        // Replaced on every bind and read again inside each click listener, so a tap uses the
        // array from the latest bind of this cell.
        list = JsonPaser.getArrayDatas(FirstPageItemEntity2.class, optStringParam("ToolArray"));

        // Needs three or more entries, and only the first three are shown. Otherwise the views are
        // left exactly as a previous bind set them.
        if (null != list && list.size() > 2) {

            // The URLs are held in final locals so the anonymous listeners below can pass each
            // entry's image URL as the last jumpRouter argument.
            final String imgUrl0 = list.get(0).getImgUrl();
            final String imgUrl1 = list.get(1).getImgUrl();
            final String imgUrl2 = list.get(2).getImgUrl();

            ImageUtils.doLoadImageUrl(iv_tools1, imgUrl0);
            ImageUtils.doLoadImageUrl(iv_tools2, imgUrl1);
            ImageUtils.doLoadImageUrl(iv_tools3, imgUrl2);
            tv_title1.setText(list.get(0).getTitle());
            tv_title2.setText(list.get(1).getTitle());
            tv_title3.setText(list.get(2).getTitle());
            // The layout's own text sizes are kept on first bind and put back on every bind.
            if (tv_title1.getTag() == null || tv_subtitle1.getTag() == null) {
                tv_title1.setTag(tv_title1.getTextSize());
                tv_subtitle1.setTag(tv_subtitle1.getTextSize());
            }
            // getTextSize() returns pixels, so the saved value is applied with COMPLEX_UNIT_PX to
            // avoid scaling it again.
            tv_title1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (Float) tv_title1.getTag());
            tv_subtitle1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (Float) tv_subtitle1.getTag());
            if (CommonUtil.isEmpty(list.get(0).getTitle2())) {
                tv_subtitle1.setVisibility(View.GONE);
            } else {
                tv_subtitle1.setVisibility(View.VISIBLE);
                tv_subtitle1.setText(list.get(0).getTitle2());
                // Reached only when the subtitle is visible and the first title contains this
                // literal. The title becomes 14sp and the subtitle 25sp until the restore above
                // runs on the next bind.
                if (list.get(0).getTitle().contains("热线")){
                    tv_title1.setTextSize(14);
                    tv_subtitle1.setTextSize(25);
                }
            }

            //跳转处理
            ll1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtil.jumpRouter(v, list.get(0).getAction(), optStringParam("Title"),
                            optStringParam("Url"),optStringParam("ShareUrl"),list.get(0).getNewsID(),imgUrl0);
                }
            });

            rl2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtil.jumpRouter(v, list.get(1).getAction(), optStringParam("Title"),
                            optStringParam("Url"),optStringParam("ShareUrl"),list.get(1).getNewsID(),imgUrl1);
                }
            });

            rl3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtil.jumpRouter(v, list.get(2).getAction(), optStringParam("Title"),
                            optStringParam("Url"),optStringParam("ShareUrl"),list.get(2).getNewsID(),imgUrl2);
                }
            });

        }
    }

    /**
     * Comma-separated input such as "10,20,30" becomes Color.rgb(10,20,30), and a string with
     * fewer than three parts sets nothing. Comma-free input containing "http" is loaded as an
     * image. imgStr must be non-null and its colour parts numeric.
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
