/*
 * Shows a paginated, pull-to-refresh list of videos for one category, fetched from a remote
 * endpoint picked by the fragment's "id" argument. onCreateView wires the views, marks them ready
 * and starts a refresh. The refresh callback resets to page 1 and goes through lazyLoad, while
 * load-more raises the page and calls getData directly. getData parses each reply into templist
 * and appends it to the shared list field, which the inner adapter reads by position, and it
 * caches the first page on disk. Each row gets a video player, a collect toggle stored through
 * CollectsUtil, a share popup and a one-time like that repaints only its icon through a payload.
 */
package com.alrevo.ms.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.alrevo.ms.api.Constants;
import com.alrevo.ms.R;
import com.alrevo.ms.model.RootEntity;
import com.alrevo.ms.model.bbsEntity.ThreadDetail;
import com.alrevo.ms.model.fpNews.FirstPageItemEntity2;
import com.alrevo.ms.model.tszb.VideoDataEntity;
import com.alrevo.ms.model.tszb.VideoListEntity;
import com.alrevo.ms.ui.base.BaseFragment;
import com.alrevo.ms.utils.CollectsUtil;
import com.alrevo.ms.utils.CommonUtil;
import com.alrevo.ms.utils.JsonPaser;
import com.alrevo.ms.utils.KLog;
import com.alrevo.ms.utils.SerializeUtil;
import com.alrevo.ms.utils.SharedPreferencesHelper;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.BallPulseView;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 视频Fragment
 */
public class VideoListFragment_RecView extends BaseFragment implements View.OnClickListener {

    /**
     * Set at the end of view setup in onCreateView, and lazyLoad fetches nothing until it is true,
     * so a load requested before the layout exists is ignored.
     */
    private boolean isPrepared;
    private LinearLayout listLoading;//加载中
    private LinearLayout loadFaillayout;//加载失败
    private LinearLayout loadNodata;//没数据

    private RecyclerView rv_video;
    private TwinklingRefreshLayout refreshLayout;
    private VideoRecAdapter mAdapter;

    /**
     * Parsed data object of the latest successful reply; it is replaced on every reply with code
     * "200".
     */
    private VideoDataEntity dataEntity = new VideoDataEntity();
    /**
     * Rows of the most recent page only, reassigned on each successful reply; getCacheData also
     * fills it from the disk cache.
     */
    private List<VideoListEntity> templist = new ArrayList<VideoListEntity>();
    /**
     * Every row shown so far, across all pages; the adapter reads it directly by position, so each
     * change here must be followed by a notify call on mAdapter.
     */
    private List<VideoListEntity> list = new ArrayList<VideoListEntity>();
    private RootEntity re=new RootEntity();
    private String categoryId;
    /**
     * Page numbers start at 1; a failed later page steps it back, so after a failure on page 3 it
     * returns to 2 and the next load-more asks for page 3 again.
     */
    private int pageIndex = 1;

    /**
     * The "id" argument read here chooses the endpoint in getData; isPrepared is set before
     * startRefresh so that the refresh's call to lazyLoad is allowed to fetch.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.tsyg_list, null);
        getActivity().getWindow().setFormat(PixelFormat.TRANSPARENT);
        mActivity = getActivity();
        categoryId = getArguments().getString("id");
        initView(v);
        isPrepared = true;
        // Starting the refresh runs the listener's onRefresh, which is the path that loads the
        // first page.
        refreshLayout.startRefresh();
        return v;
    }

    private void initView(View v) {
        listLoading = (LinearLayout) v.findViewById(R.id.view_loading);
        listLoading.setVisibility(View.GONE);
        loadFaillayout = (LinearLayout) v.findViewById(R.id.view_load_fail);
        loadFaillayout.setOnClickListener(this);
        loadNodata = (LinearLayout) v.findViewById(R.id.view_load_nodata);

        rv_video = (RecyclerView) v.findViewById(R.id.rv_video);
        rv_video.setLayoutManager(new LinearLayoutManager(mActivity));
        refreshLayout=(TwinklingRefreshLayout)v.findViewById(R.id.refresh_layout);
        final ProgressLayout header = new ProgressLayout(mActivity);
        header.setColorSchemeResources(R.color.basic);
        header.setBackgroundResource(R.color.white);
        refreshLayout.setHeaderView(header);
        BallPulseView bottomView=new BallPulseView(mActivity);
        bottomView.setAnimatingColor(getResources().getColor(R.color.basic));
        bottomView.setBackgroundResource(R.color.white);
        refreshLayout.setBottomView(bottomView);
        refreshLayout.setOverScrollRefreshShow(false);
        refreshLayout.setEnableOverScroll(false);
        // Both callbacks wait 1500 ms on a main-thread Handler, send the request, then close the
        // indicator at once; the indicator closes when the request is sent, not when its reply
        // arrives.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Refresh goes through lazyLoad, so nothing is fetched when the fragment
                        // is not visible; with the page back at 1, getData clears the old rows
                        // first.
                        pageIndex = 1;
                        lazyLoad();
                        refreshLayout.finishRefreshing();
                    }
                }, 1500);

            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Load-more skips the visibility check in lazyLoad and asks getData for
                        // the next page directly.
                        pageIndex++;
                        getData();
                        refreshLayout.finishLoadmore();
                    }
                }, 1500);
            }
        });
    }

    /**
     * Page 1 empties list and notifies before the request, so old rows vanish while the new page
     * loads and the reply builds a fresh adapter.
     */
    private void getData() {
        if (pageIndex == 1){
            list.clear();
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
        // Category "-1" and Constants.CHANNEL_VIDEO each choose a different full URL with the page
        // number appended; both calls use the same base URL.
        Call call=null;
        if (categoryId.equals("-1")) {//同视共感
            call=CommonUtil.getRequestInterface("https://f-api.news-app.example/").getDataList("https://app-api.news-app.example/Servers/DirectSeedingVideoList?pageindex="+pageIndex);
        } else if (categoryId.equals(Constants.CHANNEL_VIDEO)) {//最新视频
            call=CommonUtil.getRequestInterface("https://f-api.news-app.example/").getDataList("https://v-api.news-app.example/mobileappvideolist?channelID=8&pageIndex="+pageIndex);
        }
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call1, Response<String> response) {
                // Replies are a RootEntity envelope; only the code "200" counts as success, and
                // its data field is parsed again into VideoDataEntity and then into the page's
                // rows.
                String result=response.body();
                KLog.e("视频result:"+result);
                re=JsonPaser.getObjectDatas(RootEntity.class,result);
                if ("200".equals(re.getCode())) {
                    dataEntity= JsonPaser.getObjectDatas(VideoDataEntity.class, re.getData());
                    templist= JsonPaser.getArrayDatas(VideoListEntity.class, dataEntity.getVideolist());
                    // The first page builds a fresh adapter. Later pages notify that adapter, or
                    // build one when page 1 had no rows.
                    if (pageIndex==1){
                        // Only a non-empty first page is written to the disk cache, under the same
                        // per-category key that getCacheData reads; a null or empty first page
                        // shows the no-data view instead.
                        if (templist !=null && templist.size()>=1) {
                            list.addAll(templist);
                            mAdapter = new VideoRecAdapter(mActivity);
                            rv_video.setAdapter(mAdapter);
                            if (categoryId.equals("-1"))
                                SerializeUtil.put(context, templist, "live_list");
                            else
                                SerializeUtil.put(context, templist, "news_video_list");
                        }else {
                            loadNodata.setVisibility(View.VISIBLE);
                        }
                    }else {
                        // A null later page adds no rows but still refreshes or creates the
                        // adapter.
                        if (templist != null) {
                            list.addAll(templist);
                        }
                        if (mAdapter == null) {
                            mAdapter = new VideoRecAdapter(mActivity);
                            rv_video.setAdapter(mAdapter);
                        } else {
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // An error code on a later page leaves the rows already shown, displays
                    // nothing and steps the page number back so the page is requested again.
                    if (pageIndex==1){
                        loadFaillayout.setVisibility(View.VISIBLE);
                    } else {
                        pageIndex--;
                    }
                }
            }
            @Override
            public void onFailure(Call<String> call1, Throwable t) {
                // The page is stepped back only above 1, so it never falls below 1; unlike the
                // error-code branch, a network failure shows the failure view on any page.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                loadFaillayout.setVisibility(View.VISIBLE);
                KLog.e("视频fail:"+t.getMessage());
            }
        });

    }

    @Override
    public void onClick(View v) {
        if (v==loadFaillayout){
            pageIndex=1;
            listLoading.setVisibility(View.GONE);
            loadFaillayout.setVisibility(View.GONE);
            loadNodata.setVisibility(View.GONE);
            refreshLayout.startRefresh();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing every player on pause stops playback once the fragment leaves the screen.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        }
        getData();
    }

    @Override
    protected void stopPlay() {
        // Releases every player, the same as onPause does.
        Jzvd.releaseAllVideos();
    }
    @Override
    public String getFragmentTag() {
        return "";
    }

    /**
     * Reads the cached rows for the current category into templist, using the same keys as the
     * first-page write in getData; when nothing is cached, templist is left as it was. Nothing
     * here adds the rows to list or notifies the adapter.
     */
    void getCacheData(){
        String listKey=null;
        if (categoryId.equals("-1"))
            listKey="live_list";
        else
            listKey="news_video_list";
        List<VideoListEntity> datalist= (List) SerializeUtil.get(context,listKey);
        if (datalist !=null){
            templist.clear();
            templist.addAll(datalist);
        }
    }

    /**
     * Holds no rows of its own: its count and positions come straight from the fragment's list
     * field.
     */
    class VideoRecAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        LayoutInflater inflater;
        private DisplayImageOptions options;// DisplayImageOptions是用于设置图片显示的类
        private SharedPreferencesHelper sph;
        /**
         * Only when this is true does un-collecting a row also remove that row from the list.
         */
        private boolean iscollect =false;

        /**
         * The context is used for inflating rows and for the preferences helper whose "user_imei"
         * value goes into like requests.
         */
        VideoRecAdapter(Context context) {
            inflater = LayoutInflater.from(context);
            sph= SharedPreferencesHelper.getInstance(context);
            options = CommonUtil.getDisplayOptions(R.drawable.bg_bigpic_default);// 加载图片时的图片
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new VideoViewHolder(inflater.inflate(R.layout.videolist_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
            if (payloads.isEmpty()) {
                // payloads没有值时刷新全部
                onBindViewHolder(holder, position);
            }else{
                VideoViewHolder viewHolder= (VideoViewHolder) holder;
                viewHolder.iv_zan.setImageResource(R.drawable.little_zan_red);
                viewHolder.ll_zan.setClickable(false);
            }

        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            // Sets up the player with the row's play URL and title, shows the thumbnail scaled to
            // fit, and stores the row index in the player's positionInList.
            final VideoListEntity entity = list.get(position);
            final VideoViewHolder hold = (VideoViewHolder) holder;
            hold.tv_source.setText(entity.getVideosource());
            hold.tv_time.setText(entity.getPubdate());
            hold.video.setUp(entity.getPlayurl(), entity.getVideotitle(), 1);
            hold.video.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoader.getInstance().displayImage(entity.getPicurl(), hold.video.thumbImageView, options);
            hold.video.positionInList = position;
            hold.video.titleTextView.setTextSize(16);
            // Collect state is read from CollectsUtil on every bind and copied onto the entity, so
            // the icon matches storage even when a holder is reused for another row.
            final FirstPageItemEntity2 collectentity=createCollectEntity(entity);
            boolean isCollect= CollectsUtil.contains(context,collectentity);
            if (isCollect){
                ((VideoViewHolder) holder).iv_collect.setImageResource(R.drawable.collect_red);
                entity.setCollect(true);
            } else {
                ((VideoViewHolder) holder).iv_collect.setImageResource(R.drawable.collect_gray);
                entity.setCollect(false);
            }
            ((VideoViewHolder) holder).iv_collect.setOnClickListener((v) -> {
                if (entity.isCollect()) {
                    CollectsUtil.remove(context,collectentity);
                    ((VideoViewHolder) holder).iv_collect.setImageResource(R.drawable.collect_gray);
                    if (iscollect){
                        list.remove(position);
                        notifyDataSetChanged();
                    }
                    entity.setCollect(false);
                } else {
                    CollectsUtil.add(context,collectentity);
                    ((VideoViewHolder) holder).iv_collect.setImageResource(R.drawable.collect_red);
                    entity.setCollect(true);
                }
            });
            hold.ll_share.setOnClickListener(v -> {
                initPopupWindow_Share(entity);
            });
            // Likes are kept as the string "true"; setting it locally on click keeps the liked
            // look on later binds, whatever the request's outcome.
            if ("true".equals(entity.getIsZan())) {
                hold.iv_zan.setImageResource(R.drawable.little_zan_red);
                hold.ll_zan.setClickable(false);
            } else {
                hold.iv_zan.setImageResource(R.drawable.little_zan);
                hold.ll_zan.setClickable(true);
                // The click sends the like, marks the entity, then notifies with a payload so only
                // the partial bind runs for that row.
                hold.ll_zan.setOnClickListener(v -> {
                    zanVideo(entity.getNewsid());
                    entity.setIsZan("true");
                    notifyItemChanged(position,"1");
                });
            }
        }
        /**
         * Copies the row's id, title and share URL into a ThreadDetail for the common share popup,
         * adding the image only when its URL is non-empty; context is cast to Activity for the
         * popup.
         */
        private void initPopupWindow_Share(VideoListEntity entity) {
            ThreadDetail te=new ThreadDetail();
            te.setThreadID(entity.getNewsid());
            te.setTitle(entity.getVideotitle());
            te.setShareUrl(entity.getShareurl());
            if (!TextUtils.isEmpty(entity.getPicurl()))
                te.setImgURL(entity.getPicurl());
            CommonUtil.initPopupWindow_Share((Activity) context,te,"video","");
        }

        /**
         * 视频点赞
         * @param id
         */
        private void zanVideo(String id){
            String listUrl="https://f-api.news-app.example/article/courtapp/give-the-thumbs-up-video?id="+id+"&mid="+sph.getString("user_imei","");
            CommonUtil.getRequestInterface("https://f-api.news-app.example/").getDataList(listUrl).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    String result=response.body();
                    KLog.e("视频点赞:"+result);
                }
                @Override
                public void onFailure(Call<String> call, Throwable t) {

                }
            });
        }
        /**
         * Built fresh on every bind from the row's fields and tagged with item type 7; this is the
         * object passed to CollectsUtil for contains, add and remove.
         */
        private FirstPageItemEntity2 createCollectEntity(VideoListEntity entity){
            FirstPageItemEntity2 collectentity=new FirstPageItemEntity2();
            collectentity.setItemType(7);
            collectentity.setNewsID(entity.getNewsid());
            collectentity.setTitle(entity.getVideotitle());
            collectentity.setVideoSource(entity.getVideosource());
            collectentity.setPubDate(entity.getPubdate());
            collectentity.setPicUrl(entity.getPicurl());
            collectentity.setVideoUrl(entity.getPlayurl());
            collectentity.setVideoTime(entity.getVideotime());
            collectentity.setWidth(entity.getWidth());
            collectentity.setHeight(entity.getHeight());
            return collectentity;
        }
        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Caches each row's views once when the holder is created, so binds do not search the
         * layout again.
         */
        class VideoViewHolder extends RecyclerView.ViewHolder {
            JzvdStd video;
            TextView tv_source;
            LinearLayout ll_share;
            LinearLayout ll_zan;
            TextView tv_zan;
            ImageView iv_zan;
            TextView tv_zan1;
            ImageView iv_collect;
            TextView tv_time;

            VideoViewHolder(View itemView) {
                super(itemView);
                video = (JzvdStd) itemView.findViewById(R.id.videocontroller);
                tv_source = (TextView) itemView.findViewById(R.id.tv_source);
                ll_share = (LinearLayout) itemView.findViewById(R.id.ll_share);
                ll_zan = (LinearLayout) itemView.findViewById(R.id.ll_zan);
                tv_zan = (TextView) itemView.findViewById(R.id.tv_zan);
                iv_zan = (ImageView) itemView.findViewById(R.id.iv_zan);
                tv_zan1 = (TextView) itemView.findViewById(R.id.tv_zan1);
                iv_collect = (ImageView) itemView.findViewById(R.id.iv_collect);
                tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            }
        }
    }

}
