/*
 * Shows each special-topic entry as a row of either one or two images in a RecyclerView, loaded by
 * the Universal Image Loader. getItemViewType looks at the size of the entry's UI list,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills the image views from
 * that list. In two-image rows, each image opens its own entry through CommonUtil.jumpRouter. The
 * adapter keeps the caller's list by reference, so row count and contents follow that list.
 */
package com.alrevo.ms.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrevo.ms.R;
import com.alrevo.ms.model.specialTopic.SpecialTopicDataEntity;
import com.alrevo.ms.model.specialTopic.SpecialTopicUIListEntity;
import com.alrevo.ms.utils.CommonUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SpecialTopicListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<SpecialTopicDataEntity> dataList;
    private LayoutInflater inflater;
    private DisplayImageOptions options;
    private static final int ONEPIC_TYPE = 1;
    private static final int TWOPIC_TYPE = 2;

    public SpecialTopicListAdapter(Context context, List<SpecialTopicDataEntity> dataList) {
        this.context = context;
        this.dataList = dataList;
        inflater = LayoutInflater.from(context);
        // Built once in the constructor and reused by every displayImage call the adapter makes.
        options=CommonUtil.getDisplayOptions(0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type here comes from getItemViewType, which returns only 1 or 2, so the null
        // fallback is not reached through it.
        switch (i){
            case ONEPIC_TYPE://一张图片
                return new OnePicViewHolder(inflater.inflate(R.layout.special_topic_onepic_item, viewGroup, false));
            case TWOPIC_TYPE://两张图片
                return new TwoPicViewHolder(inflater.inflate(R.layout.special_topic_twopic_item, viewGroup, false));
            default:
                break;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        int itemViewType = getItemViewType(i);
        SpecialTopicDataEntity data = dataList.get(i);
        // One-image rows include any UI list that is null, empty or not exactly two long. A
        // three-entry list is drawn as one image from its first entry, and a null or empty list
        // skips binding altogether.
        if (ONEPIC_TYPE == itemViewType && data.getUiArrayList()!=null
                    && data.getUiArrayList().size()>0) {
            final SpecialTopicUIListEntity entity = data.getUiArrayList().get(0);
            ImageLoader.getInstance().displayImage(entity.getUiIconUrl(),
                    ((OnePicViewHolder)viewHolder).iv, options);
            ((OnePicViewHolder)viewHolder).iv.setOnClickListener(view ->{
            });
        }else if (TWOPIC_TYPE == itemViewType && data.getUiArrayList()!=null
                    && data.getUiArrayList().size()>1) {
            final SpecialTopicUIListEntity entity1 = data.getUiArrayList().get(0);
            final SpecialTopicUIListEntity entity2 = data.getUiArrayList().get(1);
            ImageLoader.getInstance().displayImage(entity1.getUiIconUrl(),
                    ((TwoPicViewHolder)viewHolder).iv1, options);
            ImageLoader.getInstance().displayImage(entity2.getUiIconUrl(),
                    ((TwoPicViewHolder)viewHolder).iv2, options);
            ((TwoPicViewHolder)viewHolder).iv1.setOnClickListener(view ->{
                //图片点击跳转
                CommonUtil.jumpRouter(view, "router://jumpH5",
                        entity1.getUiName(), entity1.getUiJumpUrl(), "","","");
            });
            ((TwoPicViewHolder)viewHolder).iv2.setOnClickListener(view ->{
                //图片点击跳转
                CommonUtil.jumpRouter(view, "router://jumpH5",
                        entity2.getUiName(), entity2.getUiJumpUrl(), "","","");
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        SpecialTopicDataEntity data = dataList.get(position);
        // Exactly two entries are needed for the two-image layout; any other count falls back to
        // the single-image layout.
        if (data.getUiArrayList()!=null && data.getUiArrayList().size()==2) {
            return TWOPIC_TYPE;
        } else {
            return ONEPIC_TYPE;
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Caches the one image view of the single-image layout so binding does not repeat the lookup.
     */
    private class OnePicViewHolder extends RecyclerView.ViewHolder {
        ImageView iv;

        OnePicViewHolder(View itemView) {
            super(itemView);
            iv=itemView.findViewById(R.id.iv);
        }
    }

    /**
     * Holds the left and right image views of the two-image layout, filled from entries 0 and 1.
     */
    private class TwoPicViewHolder extends RecyclerView.ViewHolder {
        ImageView iv1;
        ImageView iv2;

        TwoPicViewHolder(View itemView) {
            super(itemView);
            iv1=itemView.findViewById(R.id.iv1);
            iv2=itemView.findViewById(R.id.iv2);
        }
    }
}
