/*
 * Turns a list of news entities into rows for an Android list, choosing one of seven row layouts
 * from each entity's item type. getView first either inflates the layout for that type and caches
 * its child views in a holder kept as the view's tag, or takes the holder back from a recycled
 * view's tag. It then fills that holder's views from the entity. Holders live in adapter fields
 * that each getView call overwrites, so the binding step uses only the holder assigned earlier in
 * the same call. Pictures load through the shared ImageLoader with one set of display options, and
 * the share button of type 9 rows hands a ThreadDetail built from the entity to a shared popup
 * helper.
 */
package com.alrevo.ms.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jzvd.JzvdStd;

import com.alrevo.ms.AlreVoApplication;
import com.alrevo.ms.R;
import com.alrevo.ms.model.bbsEntity.ThreadDetail;
import com.alrevo.ms.model.news.NewsImageEntity;
import com.alrevo.ms.model.news.NewsInfosEntity;
import com.alrevo.ms.utils.CommonUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Handles item types 0, 3, 4, 5, 6, 7 and 9: text rows, text with an optional thumbnail, rows with
 * one, two or three pictures, a video player row, and a picture row with an image count, like and
 * share.
 */
public class NewsListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Stored by reference in the constructor, so getCount, getItem and getView read the caller's
     * list directly; changes the caller makes to it appear after notifyDataSetChanged.
     */
    private List<NewsInfosEntity> infoList;
    /**
     * Built once from the default big picture and reused by every displayImage call in getView.
     */
    private DisplayImageOptions options;

    /**
     * Each holder field is reassigned by getView, to a new holder or to a recycled view's tag,
     * before the same call binds data to it; a value left from an earlier call is never read
     * before that reassignment.
     */
    private Holder_PicNews0 picNews0Holder;
    private Holder_NormalNews normalNewsHolder;
    private Holder_PicNews1 picNews1Holder;
    private Holder_PicNews2 picNews2Holder;
    private Holder_PicNews3 picNews3Holder;
    private Holder_VideoNews videoNewsHolder;
    private Holder_Tuji tujiHolder;
    private FrameLayout pop_window_share_view = null;

    public NewsListAdapter(Context context, List<NewsInfosEntity> infoList) {
        this.context = context;
        this.infoList = infoList;
        this.inflater = LayoutInflater.from(context);

        // The same drawable is also set directly as the fallback picture in type 5 and type 9
        // rows.
        options = CommonUtil.getDisplayOptions(R.drawable.bg_bigpic_default);

        pop_window_share_view = AlreVoApplication.pop_window_share_view;
    }

    @Override
    public int getCount() {
        return infoList.size();
    }

    @Override
    public Object getItem(int position) {
        return infoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than the entity.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        NewsInfosEntity entity = infoList.get(position);
        // The entity's item type picks both the layout to inflate and the binding branch in
        // getView; the list widget only hands a recycled view back for a row of the same type.
        return entity.getItemType();
    }

    @Override
    public int getViewTypeCount() {
        // The framework expects every value returned by getItemViewType to lie between 0 and this
        // count minus one, so item types must stay below 100; the count is an upper bound, not the
        // seven layouts actually handled.
        return 100;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final NewsInfosEntity entity = infoList.get(position);
        // Read once here so the inflate, reuse and bind steps below all branch on the same value.
        int type = getItemViewType(position);
        View view = convertView;
        // No recycled row is available, so the layout for this type is inflated and each child
        // view is looked up once and cached in a fresh holder; later binds of this view skip
        // findViewById.
        if (convertView == null) {
            if (type == 0){
                // Inflated without a parent, so the list sets the row's layout parameters when it
                // adds the view.
                view = inflater.inflate(R.layout.fp_picnews0_item, null);
                picNews0Holder = new Holder_PicNews0();
                picNews0Holder.readcount = (TextView) view.findViewById(R.id.bbsTextItemView);
                picNews0Holder.source = (TextView) view.findViewById(R.id.bbsTextItemAuthor);// 来源
                picNews0Holder.tv_type = (TextView) view.findViewById(R.id.tv_type);
                picNews0Holder.title = (TextView) view.findViewById(R.id.bbsTextItemTitle);//标题
                
                // The tag is what the recycle branch below reads back, so each layout must always
                // carry the holder class of its own type.
                view.setTag(picNews0Holder);
            }
            else if (type == 9){
                view = inflater.inflate(R.layout.fp_tuji_item, null);
                tujiHolder = new Holder_Tuji();
                tujiHolder.tv_pictitle = (TextView) view.findViewById(R.id.tv_pictitle);
                tujiHolder.tv_source = (TextView) view.findViewById(R.id.tv_source);
                tujiHolder.tv_pubdate = (TextView) view.findViewById(R.id.tv_pubdate);
                tujiHolder.tv_imgnum = (TextView) view.findViewById(R.id.tv_imgnum);
                tujiHolder.ll_zan = (LinearLayout) view.findViewById(R.id.ll_zan);
                tujiHolder.iv_zan = (ImageView) view.findViewById(R.id.iv_zan);
                tujiHolder.tv_zan = (TextView) view.findViewById(R.id.tv_zan);
                tujiHolder.tv_zan1 = (TextView) view.findViewById(R.id.tv_zan1);
                tujiHolder.ll_share = (LinearLayout) view.findViewById(R.id.ll_share);
                tujiHolder.imageView1 = (ImageView) view.findViewById(R.id.imageView1);
                
                view.setTag(tujiHolder);
            }
            else if (type == 3){
                view = inflater.inflate(R.layout.fp_normal_news, null);
                normalNewsHolder = new Holder_NormalNews();
                normalNewsHolder.image = (ImageView) view.findViewById(R.id.ThreadImage);
                normalNewsHolder.readcount = (TextView) view.findViewById(R.id.bbsTextItemView);
                normalNewsHolder.source = (TextView) view.findViewById(R.id.bbsTextItemAuthor);// 来源
                normalNewsHolder.tv_type = (TextView) view.findViewById(R.id.tv_type);
                normalNewsHolder.title = (TextView) view.findViewById(R.id.bbsTextItemTitle);//标题
                
                view.setTag(normalNewsHolder);
            }
            else if (type == 4){
                view = inflater.inflate(R.layout.fp_picnews1_item, null);
                picNews1Holder = new Holder_PicNews1();
                picNews1Holder.tv_pictitle = (TextView) view.findViewById(R.id.tv_pictitle);
                picNews1Holder.tv_source = (TextView) view.findViewById(R.id.tv_source);
                picNews1Holder.tv_pubdate = (TextView) view.findViewById(R.id.tv_pubdate);
                picNews1Holder.tv_readcount = (TextView) view.findViewById(R.id.tv_readcount);
                picNews1Holder.imageView1 = (ImageView) view.findViewById(R.id.imageView1);
                view.setTag(picNews1Holder);
            }
            else if (type == 5){
                view = inflater.inflate(R.layout.fp_picnews2_item, null);
                picNews2Holder = new Holder_PicNews2();
                picNews2Holder.tv_pictitle = (TextView) view.findViewById(R.id.tv_pictitle);
                picNews2Holder.tv_source = (TextView) view.findViewById(R.id.tv_source);
                picNews2Holder.tv_readcount = (TextView) view.findViewById(R.id.tv_readcount);
                picNews2Holder.imageView1 = (ImageView) view.findViewById(R.id.imageView1);
                picNews2Holder.imageView2 = (ImageView) view.findViewById(R.id.imageView2);
                view.setTag(picNews2Holder);
            }
            else if (type == 6){
                view = inflater.inflate(R.layout.fp_picnews3_item, null);
                picNews3Holder = new Holder_PicNews3();
                picNews3Holder.tv_pictitle = (TextView) view.findViewById(R.id.tv_pictitle);
                picNews3Holder.tv_type = (TextView) view.findViewById(R.id.tv_type);
                picNews3Holder.tv_source = (TextView) view.findViewById(R.id.tv_source);
                picNews3Holder.tv_readcount = (TextView) view.findViewById(R.id.tv_readcount);
                picNews3Holder.imageView1 = (ImageView) view.findViewById(R.id.imageView1);
                picNews3Holder.imageView2 = (ImageView) view.findViewById(R.id.imageView2);
                picNews3Holder.imageView3 = (ImageView) view.findViewById(R.id.imageView3);
                view.setTag(picNews3Holder);
            }
            else if (type == 7){
                view = inflater.inflate(R.layout.videolist_item, null);
                videoNewsHolder = new Holder_VideoNews();
                videoNewsHolder.video = (JzvdStd) view.findViewById(R.id.videocontroller);
                videoNewsHolder.tv_source = (TextView) view.findViewById(R.id.tv_source);
                videoNewsHolder.tv_share = (TextView) view.findViewById(R.id.tv_share);
                videoNewsHolder.tv_zan = (TextView) view.findViewById(R.id.tv_zan);
                videoNewsHolder.iv_collect = (ImageView) view.findViewById(R.id.iv_collect);
                videoNewsHolder.tv_time = (TextView) view.findViewById(R.id.tv_time);
                videoNewsHolder.view = view.findViewById(R.id.view);
                view.setTag(videoNewsHolder);
            }
        }
        else{
            // A recycled view always comes from a row with the same type, so its tag can be cast
            // to that type's holder without a check.
            if (type == 0){
                picNews0Holder = (Holder_PicNews0) convertView.getTag();
            }
            else if (type == 9){
                tujiHolder = (Holder_Tuji) convertView.getTag();
            }
            else if (type == 3){
                normalNewsHolder = (Holder_NormalNews) convertView.getTag();
            }
            else if (type == 4){
                picNews1Holder = (Holder_PicNews1) convertView.getTag();
            }
            else if (type == 5){
                picNews2Holder = (Holder_PicNews2) convertView.getTag();
            }
            else if (type == 6){
                picNews3Holder = (Holder_PicNews3) convertView.getTag();
            }
            else if (type == 7){
                videoNewsHolder = (Holder_VideoNews) convertView.getTag();
            }
        }

        // Binding runs on every call, whether the view is new or recycled, so every view a row
        // shows must be set here or it keeps an earlier row's content.
        if (type == 0){
            picNews0Holder.title.setText(entity.getTitle());
            // A missing source, including the literal text "null", falls back to the app name.
            if (TextUtils.isEmpty(entity.getNewsource()) || "null".equals(entity.getNewsource())){
                picNews0Holder.source.setText(context.getResources().getString(R.string.app_name));
            }
            else{
                picNews0Holder.source.setText(entity.getNewsource());
            }
            // Only the text before the first space is shown, so a value "x y" appears as "x",
            // while a value with no space is shown whole; getPubdate is dereferenced without a
            // null check, so every entity bound here needs a pubdate.
            if (entity.getPubdate().contains(" ")){
                picNews0Holder.readcount.setText(entity.getPubdate().subSequence(0, entity.getPubdate().indexOf(" ")));
            }
            else{
                picNews0Holder.readcount.setText(entity.getPubdate());
            }
        }
        else if (type == 9){
            tujiHolder.tv_pictitle.setText(entity.getTitle());
            // This row shows the whole pubdate in its source field, without trimming at a space.
            tujiHolder.tv_source.setText(entity.getPubdate());
            // The first image is the cover; with a null or empty list the default picture is set
            // so a recycled row does not keep another entry's cover.
            if (entity.getImgArrList() != null && entity.getImgArrList().size() > 0){
                ImageLoader.getInstance().displayImage(entity.getImgArrList().get(0).getImgsrc(), tujiHolder.imageView1, options);
            }else{
                tujiHolder.imageView1.setImageDrawable(context.getResources().getDrawable(R.drawable.bg_bigpic_default));
            }
            // The image count is followed by the character 图, so a count of 5 shows as "5图".
            tujiHolder.tv_imgnum.setText(entity.getImgcount() + "图");
            // Only the exact string "true" counts as liked; any other value, including null, shows
            // the plain icon.
            if("true".equals(entity.getIsZan())){
                tujiHolder.iv_zan.setImageResource(R.drawable.little_zan_red);
            }else{
                tujiHolder.iv_zan.setImageResource(R.drawable.little_zan);
            }
            // A tap reports the thread id through CommonUtil, marks the entity as liked in memory,
            // and redraws the list so the next bind of this row shows the red icon.
            tujiHolder.ll_zan.setOnClickListener(v -> {
                CommonUtil.addChackNum(entity.getThreadid());
                entity.setIsZan("true");
                notifyDataSetChanged();
            });
            // A new listener is set on every bind, so the entity it captures is always the one
            // this recycled row currently shows.
            tujiHolder.ll_share.setOnClickListener(v -> initPopupWindow_Share(entity, "tuji"));
        }
        else if (type == 3){
            normalNewsHolder.title.setText(entity.getTitle());
            // Uses CommonUtil.isEmpty instead of the TextUtils and "null" test that the other text
            // rows use.
            if(CommonUtil.isEmpty(entity.getNewsource())){
                normalNewsHolder.source.setText(context.getResources().getString(R.string.app_name));
            }else{
                normalNewsHolder.source.setText(entity.getNewsource());
            }
            if (entity.getPubdate().contains(" ")){
                normalNewsHolder.readcount.setText(entity.getPubdate().subSequence(0, entity.getPubdate().indexOf(" ")));
            }
            else{
                normalNewsHolder.readcount.setText(entity.getPubdate());
            }
            // The thumbnail is hidden with GONE when there is no image, and set back to VISIBLE
            // otherwise, because a recycled view may come from a row that hid it.
            if (entity.getImgArrList() != null && entity.getImgArrList().size() > 0){
                normalNewsHolder.image.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(entity.getImgArrList().get(0).getImgsrc(), normalNewsHolder.image, options);
            }
            else{
                normalNewsHolder.image.setVisibility(View.GONE);
            }
        }
        else if (type == 4){
            picNews1Holder.tv_pictitle.setText(entity.getTitle());
            if (TextUtils.isEmpty(entity.getNewsource()) || "null".equals(entity.getNewsource())){
                picNews1Holder.tv_source.setText(context.getResources().getString(R.string.app_name));
            }
            else{
                picNews1Holder.tv_source.setText(entity.getNewsource());
            }
            if (entity.getPubdate().contains(" ")){
                picNews1Holder.tv_pubdate.setText(entity.getPubdate().subSequence(0, entity.getPubdate().indexOf(" ")));
            }
            else{
                picNews1Holder.tv_pubdate.setText(entity.getPubdate());
            }
            // Only the first image is used for this single picture row.
            if (entity.getImgArrList() != null && entity.getImgArrList().size() > 0){
                ImageLoader.getInstance().displayImage(entity.getImgArrList().get(0).getImgsrc(), picNews1Holder.imageView1, options);
            }
        }
        else if (type == 5){
            picNews2Holder.tv_pictitle.setText(entity.getTitle());
            if (TextUtils.isEmpty(entity.getNewsource()) || "null".equals(entity.getNewsource())){
                picNews2Holder.tv_source.setText(context.getResources().getString(R.string.app_name));
            }
            else{
                picNews2Holder.tv_source.setText(entity.getNewsource());
            }
            if (entity.getPubdate().contains(" ")){
                picNews2Holder.tv_readcount.setText(entity.getPubdate().subSequence(0, entity.getPubdate().indexOf(" ")));
            }
            else{
                picNews2Holder.tv_readcount.setText(entity.getPubdate());
            }
            // Both pictures are loaded only when there are at least two images; with fewer, both
            // show the default picture.
            if (entity.getImgArrList() != null && entity.getImgArrList().size() > 1){
                ImageLoader.getInstance().displayImage(entity.getImgArrList().get(0).getImgsrc(), picNews2Holder.imageView1, options);
                ImageLoader.getInstance().displayImage(entity.getImgArrList().get(1).getImgsrc(), picNews2Holder.imageView2, options);
            } else {
                // Pending loads started for an earlier row on these recycled views are cancelled
                // first, so a late download cannot replace the default pictures set next.
                ImageLoader.getInstance().cancelDisplayTask(picNews2Holder.imageView1);
                ImageLoader.getInstance().cancelDisplayTask(picNews2Holder.imageView2);
                picNews2Holder.imageView1.setImageResource(R.drawable.bg_bigpic_default);
                picNews2Holder.imageView2.setImageResource(R.drawable.bg_bigpic_default);
            }
        }
        else if (type == 6){
            picNews3Holder.tv_pictitle.setText(entity.getTitle());
            if (TextUtils.isEmpty(entity.getNewsource()) || "null".equals(entity.getNewsource())){
                picNews3Holder.tv_source.setText(context.getResources().getString(R.string.app_name));
            }
            else{
                picNews3Holder.tv_source.setText(entity.getNewsource());
            }
            if (entity.getPubdate().contains(" ")){
                picNews3Holder.tv_readcount.setText(entity.getPubdate().subSequence(0, entity.getPubdate().indexOf(" ")));
            }
            else{
                picNews3Holder.tv_readcount.setText(entity.getPubdate());
            }
            // All three pictures load only when the entity has at least three images; with two
            // images, for example, none of the three views is changed.
            if (entity.getImgArrList() != null && entity.getImgArrList().size() > 2){
                ImageLoader.getInstance().displayImage(entity.getImgArrList().get(0).getImgsrc(), picNews3Holder.imageView1, options);
                ImageLoader.getInstance().displayImage(entity.getImgArrList().get(1).getImgsrc(), picNews3Holder.imageView2, options);
                ImageLoader.getInstance().displayImage(entity.getImgArrList().get(2).getImgsrc(), picNews3Holder.imageView3, options);
            }
        }
        else if (type == 7){

            // Set to VISIBLE on every bind of a video row.
            videoNewsHolder.view.setVisibility(View.VISIBLE);
            // Video rows show the video source and do not fall back to the app name.
            videoNewsHolder.tv_source.setText(entity.getVideosource());
            if (entity.getPubdate().contains(" ")){
                videoNewsHolder.tv_time.setText(entity.getPubdate().subSequence(0, entity.getPubdate().indexOf(" ")));
            }
            else{
                videoNewsHolder.tv_time.setText(entity.getPubdate());
            }
            // Gives the player the play URL and the video title; the player itself handles
            // playback.
            videoNewsHolder.video.setUp(entity.getPlayurl(), entity.getVideotitle(), 1);
            // The cover picture comes from picurl and goes into the player's own thumbnail view,
            // not into a separate ImageView.
            ImageLoader.getInstance().displayImage(entity.getPicurl(), videoNewsHolder.video.thumbImageView, options);
            // Players move between rows as views are recycled, so the row position is rewritten on
            // every bind.
            videoNewsHolder.video.positionInList = position;
            videoNewsHolder.tv_share.setOnClickListener(v -> {});
        }

        // For item types without a branch above, no layout is inflated.
        return view;
    }
    /**
     * Builds a ThreadDetail from the entity's thread id, title and share URL, plus the first image
     * URL when the list has one, and passes it with the share type to
     * CommonUtil.initPopupWindow_Share.
     */
    private void  initPopupWindow_Share(NewsInfosEntity entity, String shareType) {
        ThreadDetail threadDetail = new ThreadDetail();
        threadDetail.setThreadID(entity.getThreadid());
        threadDetail.setTitle(entity.getTitle());
        threadDetail.setShareUrl(entity.getShareurl());
        List<NewsImageEntity> list = entity.getImgArrList();
        if(list != null && list.size()>0){
           threadDetail.setImgURL(list.get(0).getImgsrc());
        }
        // The context given to the constructor is cast to Activity here, so this share action
        // needs the adapter to have been created with an Activity context.
        CommonUtil.initPopupWindow_Share((Activity) context, threadDetail,
                shareType, "");
    }

    /**
     * Holders cache the child views of one inflated layout; each is stored in its row view's tag
     * and read back when that view is recycled.
     */
    private class Holder_PicNews0 {
        TextView title;
        TextView source;
        TextView tv_type;
        TextView readcount;
    }
    /**
     * Holder for type 9 rows, including the like and share controls that getView gives click
     * listeners.
     */
    private class Holder_Tuji {
        TextView tv_pictitle;
        
        TextView tv_source;
        
        TextView tv_pubdate;
        
        ImageView imageView1;
        
        TextView tv_imgnum;
        
        LinearLayout ll_zan;
        
        ImageView iv_zan;
        
        TextView tv_zan;
        
        TextView tv_zan1;
        
        LinearLayout ll_share;
    }
    /**
     * The image field here is the only holder view whose visibility getView toggles.
     */
    private class Holder_NormalNews {
        TextView title;
        TextView source;
        TextView tv_type;
        TextView readcount;
        ImageView image;
    }
    private class Holder_PicNews1 {
        TextView tv_pictitle;
        
        TextView tv_source;
        
        TextView tv_pubdate;
        
        TextView tv_readcount;
        
        ImageView imageView1;
    }

    /**
     * Holder for type 5 rows; imageView1 and imageView2 take the first two images of the entity.
     */
    private class Holder_PicNews2 {
        TextView tv_pictitle;

        TextView tv_source;

        TextView tv_readcount;

        TextView tv_type;

        ImageView imageView1;

        ImageView imageView2;
    }

    /**
     * Holder for type 6 rows; the three image views take images 0, 1 and 2 of the entity.
     */
    private class Holder_PicNews3 {
        TextView tv_pictitle;

        TextView tv_type;

        TextView tv_source;

        TextView tv_readcount;

        ImageView imageView1;

        ImageView imageView2;

        ImageView imageView3;
    }

    /**
     * Holder for type 7 rows; video is the list player that receives the play URL, title, cover
     * picture and row position on each bind.
     */
    private class Holder_VideoNews {
        JzvdStd video;
        TextView tv_source;
        TextView tv_time;
        TextView tv_share;
        TextView tv_zan;
        ImageView iv_collect;
        View view;
    }

}
