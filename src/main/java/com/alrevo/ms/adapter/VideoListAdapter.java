/*
 * Shows a ListView of videos, binding each VideoListEntity to a JZVideo player, its thumbnail,
 * source and time, and collect, share and like controls. Collect state is read from CollectsUtil
 * on every bind and cached on the entity, and each tap toggles both the stored collection and the
 * icon. Sharing turns the entity into a ThreadDetail for CommonUtil's share popup. Liking sends a
 * GET request and marks the entity liked at once. When built for the collection screen,
 * un-collecting also removes the row from the caller's list.
 */
package com.alrevo.ms.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jzvd.JzvdStd;

import com.alrevo.ms.R;
import com.alrevo.ms.model.bbsEntity.ThreadDetail;
import com.alrevo.ms.model.fpNews.FirstPageItemEntity2;
import com.alrevo.ms.model.tszb.VideoListEntity;
import com.alrevo.ms.utils.CollectsUtil;
import com.alrevo.ms.utils.CommonUtil;
import com.alrevo.ms.utils.KLog;
import com.alrevo.ms.utils.SharedPreferencesHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoListAdapter extends BaseAdapter {

    private Context context;
    private List<VideoListEntity> list;
    private DisplayImageOptions options;
    private LayoutInflater inflater;
    private SharedPreferencesHelper sph;
    /**
     * True when this adapter shows the user's collected videos; in that mode un-collecting removes
     * the row instead of only changing the icon.
     */
    private boolean iscollect=false;
    public VideoListAdapter(Context context,List<VideoListEntity> mlist,boolean iscollect) {
        inflater = LayoutInflater.from(context);
        this.list=mlist;
        this.context=context;
        this.iscollect=iscollect;
        sph = SharedPreferencesHelper.getInstance(context);
        options=CommonUtil.getDisplayOptions(R.drawable.bg_bigpic_default);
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
        final VideoListEntity entity=list.get(position);
        if(convertView==null){
            convertView=inflater.inflate(R.layout.videolist_item, null);
        }
        final JzvdStd video=convertView.findViewById(R.id.videocontroller);
        TextView tv_s=convertView.findViewById(R.id.tv_source);
        tv_s.setText(entity.getVideosource());
        LinearLayout ll_share=convertView.findViewById(R.id.ll_share);
        LinearLayout ll_Zan=convertView.findViewById(R.id.ll_zan);
        TextView tv_zan=convertView.findViewById(R.id.tv_zan);
        ImageView iv_zan=convertView.findViewById(R.id.iv_zan);
        TextView tv_zan1=convertView.findViewById(R.id.tv_zan1);
        final ImageView iv_collect=convertView.findViewById(R.id.iv_collect);
        TextView tv_time=convertView.findViewById(R.id.tv_time);
        tv_time.setText(entity.getPubdate());

        //初始化视频信息
        video.setUp(entity.getPlayurl(), entity.getVideotitle()
                , 1);
        video.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        //设置网络图片
        ImageLoader.getInstance().displayImage(entity.getPicurl(), video.thumbImageView, options);
        // Tells the player which row it belongs to, so it can be matched to its list position.
        video.positionInList=position;
        //调整标题字体大小
        video.titleTextView.setTextSize(16);

        // A fresh collect entity is built on each bind and checked with CollectsUtil.contains. The
        // result is copied onto the entity, so the click handler toggles on that cached flag
        // instead of querying the store again.
        final FirstPageItemEntity2 menuEntity = createCollectEntity(entity);
        boolean isContain = CollectsUtil.contains(context, menuEntity);
        if (isContain) {
            iv_collect.setImageResource(R.drawable.collect_red);
            entity.setCollect(true);
        } else {
            iv_collect.setImageResource(R.drawable.collect_gray);
            entity.setCollect(false);
        }
        // Toggles on the cached flag. The stored collection, the icon and the flag are all updated
        // together, so the next tap goes the other way.
        iv_collect.setOnClickListener(v ->{
            boolean isContain1 = entity.isCollect();
            if (isContain1) {
                // 在收藏列表里存在此项，调用取消收藏方法
                CollectsUtil.remove(context, menuEntity);
                //重置收藏按钮样式为空心
                iv_collect.setImageResource(R.drawable.collect_gray);
                if(iscollect){
                    // Uses the position captured at bind time and removes it from the caller's
                    // shared list. The refresh rebinds every row with new positions: removing row
                    // 2 of 5 leaves 4 rows, and the old row 3 is rebound as position 2.
                    list.remove(position);
                    notifyDataSetChanged();
                }
                entity.setCollect(false);
            } else {
                // 在收藏列表里不存在此项，调用添加收藏方法
                CollectsUtil.add(context, menuEntity);
                //重置收藏按钮样式为实心
                iv_collect.setImageResource(R.drawable.collect_red);
                entity.setCollect(true);
            }
        });

        ll_share.setOnClickListener(v ->{
            initPopupWindow_Share(entity);
        });

        // Like state is held as a string, and only the exact value "true" counts as liked.
        if("true".equals(entity.getIsZan())){
            iv_zan.setImageResource(R.drawable.little_zan_red);
            // Clearing clickable stops an already liked row from sending another like, even when a
            // recycled view still carries an earlier listener.
            ll_Zan.setClickable(false);
        }else{
            iv_zan.setImageResource(R.drawable.little_zan);
            ll_Zan.setClickable(true);
            // Sends the like, marks the entity liked without waiting for the response, and
            // redraws. The row then shows the red icon and becomes unclickable.
            ll_Zan.setOnClickListener(v ->{
                zanVideo(entity.getNewsid());
                entity.setIsZan("true");
                notifyDataSetChanged();
            });
        }

        return convertView;
    }

    /**
     * Maps the video's id, title and share URL onto a ThreadDetail so the common share popup can
     * be used. The cast requires the adapter's context to be an Activity.
     */
    private void initPopupWindow_Share(VideoListEntity item) {
        //转换为统一的实体
        ThreadDetail info = new ThreadDetail();
        info.setThreadID(item.getNewsid());
        info.setTitle(item.getVideotitle());
        info.setShareUrl(item.getShareurl());
        // The cover image is set only when the video has a picture URL; otherwise the
        // ThreadDetail's own default is kept.
        if (!TextUtils.isEmpty(item.getPicurl())) {//使用threadid作为分享id，用它自己的image作为封面图
            info.setImgURL(item.getPicurl());
        }
        CommonUtil.initPopupWindow_Share((Activity) context, info, "video", "");
    }

    /**
     * Sends a GET like request with the video id and the "user_imei" value from shared
     * preferences, which defaults to an empty string. The response body is only logged.
     */
    private void zanVideo(String id) {
        String mid=sph.getString("user_imei","");
        String url="https://f-api.media-portal.example/article/courtapp/give-the-thumbs-up-video?id="+id+"&mid="+mid;
        Call<String> likeCall = CommonUtil.getRequestInterface("https://f-api.media-portal.example/").getDataList(url);
        likeCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String str = response.body();
                KLog.e("视频点赞:"+str);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }

    /**
     * Copies the fields the collection needs to store and replay a video, including player URL,
     * duration and size, into a FirstPageItemEntity2. CollectsUtil compares against this same
     * shape on every bind.
     */
    private FirstPageItemEntity2 createCollectEntity(VideoListEntity video) {
        FirstPageItemEntity2 collectEntity = new FirstPageItemEntity2();
        // Item type 7 marks the stored item as a video among other collected item types.
        collectEntity.setItemType(7);//作为区分标记
        collectEntity.setNewsID(video.getNewsid());
        collectEntity.setTitle(video.getVideotitle());
        collectEntity.setVideoSource(video.getVideosource());
        collectEntity.setPubDate(video.getPubdate());
        collectEntity.setPicUrl(video.getPicurl());
        collectEntity.setVideoUrl(video.getPlayurl());
        collectEntity.setVideoTime(video.getVideotime());
        collectEntity.setWidth(video.getWidth());
        collectEntity.setHeight(video.getHeight());
        return collectEntity;
    }
}
