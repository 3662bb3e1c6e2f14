/*
 * Shows a news image gallery opened from the news list. onCreate reads the serialized
 * NewsInfosEntity extra, and getImgDetail then requests that article's image detail by thread id.
 * On a response whose code is "200", it parses the content array into imglist, builds an
 * ImagePagerAdapter over it, and fills the page counter, read count and like count. The
 * page-change listener keeps mCurrentIndex in step with the visible page, and savePic reads
 * imglist at that index. The share handler set after loading reads imglist at index 0. A failed or
 * non-200 response hides the loading view and shows the fail view, whose click calls getImgDetail
 * again.
 */
package com.alrevo.ms.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alrevo.ms.R;
import com.alrevo.ms.commontools.AppManager;
import com.alrevo.ms.model.RootEntity;
import com.alrevo.ms.model.bbsEntity.ThreadDetail;
import com.alrevo.ms.model.news.ImageNewsDetailEntity;
import com.alrevo.ms.model.news.NewsInfosEntity;
import com.alrevo.ms.ui.base.BaseActivity;
import com.alrevo.ms.utils.CommonUtil;
import com.alrevo.ms.utils.JSONUtils;
import com.alrevo.ms.utils.JsonPaser;
import com.alrevo.ms.utils.KLog;
import com.alrevo.ms.utils.ToastUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 图片pager，新闻列表点击进来的
 */
public class ImgPagerActivity_NewsList extends BaseActivity implements View.OnClickListener{

    /**
     * Set to this activity in onCreate so the anonymous share listener can pass the activity to
     * initPopupWindow_Share.
     */
    private ImgPagerActivity_NewsList instance;
    /**
     * Obtained from CommonUtil.getDisplayOptions(0) in onCreate and passed to every displayImage
     * call the adapter makes.
     */
    private DisplayImageOptions options;// DisplayImageOptions是用于设置图片显示的类
    protected ImageLoader imageLoader;
    /**
     * Starts as an empty entity so initView can call getTitle before onCreate replaces it with the
     * intent extra.
     */
    private NewsInfosEntity entity=new NewsInfosEntity();

    /**
     * Starts at 0 and is changed only by onPageSelected; getImgDetail uses it to restore the page
     * after a reload, and savePic uses it to pick the image.
     */
    private int mCurrentIndex = 0;// 当前图片的索引号
    private ImageView btnBack;// 返回主页
    private ViewPager pager;
    private TextView mImgText;
    private Button btn_save_img;
    private LinearLayout listLoading;// 加载动画
    private LinearLayout loadFaillayout;// 加载失败

    private TextView mTitleHeader;
    private TextView mPage;

    private RelativeLayout rl_newsImgDetailTitle;
    private LinearLayout ll_bottom_menu;
    private TextView tv_readcount;
    private TextView tv_zan,tv_zan1;
    private ImageView iv_zan;
    private LinearLayout ll_share;
    private LinearLayout ll_zan;

    /**
     * Starts empty so size checks work before data arrives; each successful response replaces it
     * with a new list instead of appending.
     */
    private List<ImageNewsDetailEntity> imglist = new ArrayList<>();

    /**
     * Filled from the response's "shareurl" field (empty string when absent) and read when the
     * share button is clicked.
     */
    private String shareurl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.ui_image_pager);
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.black)
                .navigationBarColor(R.color.black)
                .init();
        AppManager.getAppManager().addActivity(this);
        // Keeps a reference for listeners created later, where this would refer to the listener
        // instead of the activity.
        this.instance = this;

        options = CommonUtil.getDisplayOptions(0);
        // Image loading goes through the library's shared singleton; the adapter reads this field
        // when it instantiates pages.
        imageLoader=ImageLoader.getInstance();


        // Views must be looked up before the title text is set and before the request callback
        // touches them.
        initView();

        // The caller must supply this extra; getSerializableExtra returns null when it is absent,
        // and the next line would then throw. The title set in initView came from the default
        // empty entity and is overwritten here.
        entity = (NewsInfosEntity) getIntent().getSerializableExtra("NewsInfosEntity");
        mImgText.setText(entity.getTitle());

        // Starts the asynchronous load; the callback later fills the pager or shows the fail view.
        getImgDetail();

    }


    /**
     * 初始化xml里面的控件
     *
     */
    private void initView() {
        listLoading = (LinearLayout) findViewById(R.id.view_loading);
        loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
        loadFaillayout.setOnClickListener(this);

        btnBack = (ImageView) findViewById(R.id.details_imageview_gohome);
        btnBack.setOnClickListener(this);
        btn_save_img = (Button) findViewById(R.id.btn_save_img);
        btn_save_img.setOnClickListener(this);

        mImgText = (TextView) findViewById(R.id.tv_title);
        mImgText.setText(entity.getTitle());
        mTitleHeader = (TextView) findViewById(R.id.tv_title_header);
        mPage = (TextView) findViewById(R.id.tv_title_page);
        rl_newsImgDetailTitle= (RelativeLayout) findViewById(R.id.rl_newsImgDetailTitle);
        // The header bar is hidden, so mPage is updated but not visible while this stays GONE.
        rl_newsImgDetailTitle.setVisibility(View.GONE);//隐藏头部标题

        ll_bottom_menu= (LinearLayout) findViewById(R.id.ll_bottom_menu);
        // The bottom menu starts hidden; the read and like counts are still written into it after
        // loading.
        ll_bottom_menu.setVisibility(View.GONE);

        tv_readcount= (TextView) findViewById(R.id.tv_readcount);
        ll_zan= (LinearLayout) findViewById(R.id.ll_zan);
        ll_zan.setOnClickListener(this);
        iv_zan= (ImageView) findViewById(R.id.iv_zan);
        tv_zan= (TextView) findViewById(R.id.tv_zan);
        tv_zan1= (TextView) findViewById(R.id.tv_zan1);
        ll_share= (LinearLayout) findViewById(R.id.ll_share);
        ll_share.setOnClickListener(this);

        pager = (ViewPager) findViewById(R.id.pager);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int pos) {
                // Ignores positions outside imglist, for example when a reload has replaced the
                // list with a shorter one.
                if (pos < 0 || pos > imglist.size() - 1){
                    return;
                }
                // Updates only when the page actually changes. For example, moving to index 3 of
                // 10 images sets mImgText to "4/10   " plus that image's text, and sets mPage to
                // "4/10".
                if (mCurrentIndex != pos) {
                    mImgText.setText((pos + 1) + "/"
                            + imglist.size()+"   "+imglist.get(pos).getImagetext());
                    mPage.setText((pos + 1) + "/"
                            + imglist.size());
                    mCurrentIndex = pos;
                }
            }

            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    /**
     * Dispatches on the clicked view's id; both back ids close the activity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.details_imageview_gohome:
            case R.id.title_left_back_layout:
                finish();
                break;
            case R.id.btn_save_img:
                savePic();
                break;
            case R.id.ll_share: //分享
                // Does nothing here; after a successful load, getImgDetail installs its own
                // listener on ll_share, which replaces this activity as the listener.
                break;
            case R.id.view_load_fail: //重试
                getImgDetail();
                break;
            case R.id.ll_zan: //赞
                // supportnum must parse as an integer; for example, "12" animates the text " 13".
                // The count is then reported by thread id.
                CommonUtil.zanAnim(this, " " + (Integer.valueOf(entity.getSupportnum()) + 1),
                        iv_zan, tv_zan, tv_zan1, ll_zan);
                CommonUtil.addChackNum(entity.getThreadid());
                break;
        }
    }

    //获取图集详情
    private void getImgDetail(){
        // Builds the image-detail request with the thread id as the id query parameter;
        // getDataList receives this full URL while getRequestInterface gets the host's base URL.
        String url = "https://f-api.example/article/courtapp/get-article-image-detail?id=" + entity.getThreadid();
        KLog.e("图集详情url："+url);
        CommonUtil.getRequestInterface("https://f-api.example/").getDataList(url)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {

                        String json=response.body();

                        KLog.e("图集详情:"+json);

                        RootEntity rt = JsonPaser.getObjectDatas(RootEntity.class, json);

                        // Only a parsed root whose code equals "200" counts as success; a null
                        // root or any other code shows the fail view.
                        if(rt!=null&& "200".equals(rt.getCode())) {
                            shareurl = JSONUtils.getString(rt.getData(),"shareurl","");
                            String data=JSONUtils.getString(rt.getData(),"content","");
                            // The content field holds a JSON array as a string, which is parsed
                            // into one entity per image.
                            imglist = JsonPaser.getArrayDatas(ImageNewsDetailEntity.class, data);
                            listLoading.setVisibility(View.GONE);
                            loadFaillayout.setVisibility(View.GONE);

                            // A new adapter is built on each successful load; setCurrentItem then
                            // returns to the page that was showing before a retry.
                            ImagePagerAdapter adapter = new ImagePagerAdapter(imglist);
                            pager.setAdapter(adapter);
                            pager.setCurrentItem(mCurrentIndex);

                            // Guards the get call, which would throw on an empty list.
                            if(imglist.size()>0) {
                                mImgText.setText((mCurrentIndex + 1) + "/"
                                        + imglist.size() + "   " + imglist.get(mCurrentIndex).getImagetext());
                                mPage.setText((mCurrentIndex + 1) + "/"
                                        + imglist.size());
                            }

                            // Missing count fields fall back to 0.
                            int browseCount=JSONUtils.getInt(rt.getData(),"browsecount",0);
                            int digNum=JSONUtils.getInt(rt.getData(),"dignum",0);
                            tv_readcount.setText(""+ browseCount);
                            tv_zan.setText(""+digNum);

                            // Registered only after a successful load, so sharing always has the
                            // loaded shareurl, and the first image when one exists.
                            ll_share.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ThreadDetail threadDetail = new ThreadDetail();
                                    threadDetail.setThreadID(entity.getThreadid());
                                    threadDetail.setTitle(entity.getTitle());
                                    threadDetail.setShareUrl(shareurl);
                                    // With no images, the share image URL is left unset.
                                    if(imglist.size()>0) {
                                        threadDetail.setImgURL(imglist.get(0).getImgsrc());
                                    }

                                    CommonUtil.initPopupWindow_Share(instance, threadDetail, "tuji","");

                                }
                            });
                        }else{
                            listLoading.setVisibility(View.GONE);
                            loadFaillayout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // Network or conversion failures end the loading state the same way as a
                        // non-200 response; tapping the fail view retries.
                        listLoading.setVisibility(View.GONE);
                        loadFaillayout.setVisibility(View.VISIBLE);
                    }
                });


    }




    /**
     * 保存图片
     */
    private void savePic() {
        // Saves the image on the current page only when images are loaded. The toast follows the
        // call directly without checking the result of saveImage.
        if(imglist!=null && imglist.size()>0) {
            CommonUtil.saveImage(this, imglist.get(mCurrentIndex).getImgsrc());//保存
            ToastUtil.shortToast(this,"图片已保存");
        }
    }

    /**
     * 填充ViewPager的数据适配器
     *
     */
    private class ImagePagerAdapter extends PagerAdapter {

        /**
         * Holds the list passed in at construction; a later load builds a new adapter rather than
         * changing this list.
         */
        private List<ImageNewsDetailEntity> images;
        private LayoutInflater inflater;

        ImagePagerAdapter(List<ImageNewsDetailEntity> images) {
            this.images = images;
            inflater = getLayoutInflater();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page root that instantiateItem added and returned as the page's key.
            container.removeView((View) object);
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            // Inflated without attaching to the container, then added explicitly further down.
            View imageLayout = inflater.inflate(R.layout.item_pager_image, view,
                    false);
            ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
            final ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.loading);

            // The spinner shows when loading starts and is hidden when loading completes or fails.
            imageLoader.displayImage(images.get(position).getImgsrc(), imageView,options,new SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    spinner.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view,
                                            FailReason failReason) {
                    spinner.setVisibility(View.GONE);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view,
                                              Bitmap loadedImage) {
                    spinner.setVisibility(View.GONE);
                }
            });

            // Adds the page at child index 0 of the pager.
            view.addView(imageLayout, 0);
            // Returns the page view itself as the key object, which is why isViewFromObject
            // compares with equals.
            return imageLayout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            // No adapter state is saved, and restoreState ignores whatever it is given.
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }
    }



    @Override
    protected String getPageTag() {
        // Returns the tag string this page reports to BaseActivity.
        return "ImgPagerActivity_NewsDetail";
    }
}
