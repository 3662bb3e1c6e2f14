/*
 * Shows one newspaper page image and opens the article whose rectangle contains a tap. The touch
 * listener records where the finger went down and returns false, so the click listener still
 * fires. The click listener scales that view point to the page's original size, taken from the
 * area string, and tests it against each article's points rectangle.
 */
package com.alrevo.ms.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alrevo.ms.R;
import com.alrevo.ms.model.newspaper.NewsPaperCoordinateEntity;
import com.alrevo.ms.model.newspaper.TodayNewsPaperListEntity;
import com.alrevo.ms.ui.NewsPaperDetailActivity;
import com.alrevo.ms.ui.base.BaseFragment;
import com.alrevo.ms.utils.CommonUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 新闻-报纸：
 */
public class NewsPaperFragment extends BaseFragment {

    private ImageView ivNewspaper;

    private TodayNewsPaperListEntity npListEntity;

    private float touchX, touchY;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            npListEntity = (TodayNewsPaperListEntity) getArguments().getSerializable("TodayNewsPaperListEntity");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.newspaper_fragment, container, false);

        ivNewspaper = view.findViewById(R.id.iv_newspaper);

        // npListEntity comes from the arguments and must be present, or this line fails.
        ImageLoader.getInstance().displayImage(npListEntity.getImg(), ivNewspaper,
                CommonUtil.getDisplayOptions(R.drawable.np_default));

        //报纸坐标数据
        List<NewsPaperCoordinateEntity> coordinateList = npListEntity.getCoordinateList();
        //图片原始尺寸数据
        String[] position = npListEntity.getArea().split(",");
        ivNewspaper.setOnTouchListener((v, event) -> {
            // Masking the action keeps only its type; only the primary finger's press is recorded.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:// 主点按下

                    touchX = event.getX();
                    touchY = event.getY();
                    break;
                default:
                    break;
            }

            // Returning false leaves the event unconsumed, so the click listener below still runs.
            return false;
        });
        ivNewspaper.setOnClickListener(v -> {
            //触点按原始尺寸缩放后判断所在区域
            for (int i = 0; i < coordinateList.size(); i++) {
                // The first two numbers are taken as the top-left corner and the last two as the
                // bottom-right corner.
                String[] points = coordinateList.get(i).getPoints().split(",");
                // Every region that contains the point starts its own detail activity, so
                // overlapping regions open more than one.
                if (position.length > 1 && points.length > 1 && isTouchInArea(
                        getScale(touchX, Float.valueOf(position[0]), ivNewspaper.getWidth()),
                        getScale(touchY, Float.valueOf(position[1]), ivNewspaper.getHeight()),
                        Float.valueOf(points[0]), Float.valueOf(points[1]), Float.valueOf(points[points.length - 2]), Float.valueOf(points[points.length - 1]))) {
                    Intent intent = new Intent(getActivity(), NewsPaperDetailActivity.class);
                    intent.putExtra("Article_id", coordinateList.get(i).getArticle_id());
                    startActivity(intent);
                }
            }
        });


        return view;
    }

    /**
     * 获取缩放后的触碰点
     */
    private float getScale(float touchPoint, float oriSize, float realSize) {
        // Maps a view coordinate to original-size units; for example, an original width of 1000
        // shown 500 wide maps touch x 200 to 400.
        float scale = oriSize / realSize;
        return touchPoint * scale;
    }

    /**
     * 边界判断
     */
    private boolean isTouchInArea(float touchX, float touchY, float fromX, float fromY, float toX, float toY) {
        // The comparisons are strict, so a point exactly on an edge is outside.
        if (touchX > fromX && touchX < toX && touchY > fromY && touchY < toY) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public String getFragmentTag() {
        return null;
    }

    @Override
    protected void stopPlay() {

    }

    @Override
    protected void lazyLoad() {

    }
}
