/*
 * Shows the images of a forum thread as a swipeable full-screen pager, with a caption, an
 * "n/total" counter and a button that saves the image on screen. When the intent carries
 * "FromPost", the thread detail and the tapped image URL come with it and the gallery is built at
 * once. Otherwise a Volley request is queued, a worker thread parses thread JSON into
 * mThreadDetail and posts a message to mHandler, which builds the gallery on the main thread.
 * loadImageFromPost keeps only content entries that have an image, loadGallery attaches the
 * adapter, and mCurrentIndex tracks the visible item for the page listener, the labels and
 * savePic.
 */
package com.alrevo.ms.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.alrevo.ms.AlreVoApplication;
import com.alrevo.ms.R;
import com.alrevo.ms.commontools.AppManager;
import com.alrevo.ms.dao.ThreadDao;
import com.alrevo.ms.model.bbsEntity.ImgAndTxtEntity;
import com.alrevo.ms.model.bbsEntity.ThreadDetail;
import com.alrevo.ms.ui.base.BaseActivity;
import com.alrevo.ms.utils.CommonUtil;
import com.alrevo.ms.utils.JSONUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图片查看器(根据帖子图片查看多图)
 */
public class ImagePagerFlowActivity extends BaseActivity implements View.OnClickListener {
    private ViewPager pager;
    /**
     * Image entries shown by the pager, replaced on each loadImageFromPost call; it stays null
     * until then, which is why savePic checks it.
     */
    private ArrayList<ImgAndTxtEntity> list;
    /**
     * Position in list of the visible page: set to the tapped image's position before the adapter
     * is attached, then updated by onPageSelected.
     */
    private int mCurrentIndex = 0;
    /**
     * Only set on the FromPost path, where it is matched against each image URL to pick the
     * starting page.
     */
    private String mCurrentImageUrl;        // 当前选择的图片URL
    /**
     * mTitle holds the current image's caption, mTitleHeader the thread title and mPage the
     * "n/total" counter.
     */
    private TextView mTitle, mTitleHeader, mPage;
    private Button btn_save_img;
    private ImageView btnBack;
    private LinearLayout listLoading;
    private LinearLayout loadFaillayout;
    //判断是否是从帖子过来的
    private boolean fromPost = false;
    private int mThreadID;
    private String mThreadTitle;
    /**
     * Comes from the intent on the FromPost path; otherwise the worker thread in getData writes it
     * before sending the handler message that reads it.
     */
    private ThreadDetail mThreadDetail;
    private DisplayImageOptions options;
    protected ImageLoader imageLoader;
    /**
     * Created with the activity on the main thread, so handleMessage runs there and may touch
     * views. Code 0 shows the failure layout, 1 builds the gallery from mThreadDetail and hides
     * both overlays, and 2 only hides them; getData sends its tag as the code on success.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    listLoading.setVisibility(View.GONE);
                    loadFaillayout.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    loadImageFromPost();
                    listLoading.setVisibility(View.GONE);
                    loadFaillayout.setVisibility(View.GONE);
                    break;
                case 2:
                    listLoading.setVisibility(View.GONE);
                    loadFaillayout.setVisibility(View.GONE);
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_image_pager);
        AppManager.getAppManager().addActivity(this);
        options = CommonUtil.getDisplayOptions(0);
        imageLoader = ImageLoader.getInstance();
        // Views must be looked up before loadImageFromPost or getData run, since both write to
        // them.
        initView();
        Intent intent = getIntent();
        fromPost = intent.getBooleanExtra("FromPost", false);
        if (fromPost) {
            mThreadDetail = (ThreadDetail) intent.getSerializableExtra("threadDetail");
            mCurrentImageUrl = intent.getStringExtra("currentImageUrl");
            // This path needs a non-null "threadDetail" extra whose id parses as an integer;
            // otherwise these lines throw.
            mThreadID = Integer.valueOf(mThreadDetail.getThreadID());
            mThreadTitle = mThreadDetail.getTitle();
        } else {
            // Falls back to 0 when the extra is absent.
            mThreadID = intent.getIntExtra("ThreadID", 0);
            mThreadTitle = intent.getStringExtra("title");
        }
        if (fromPost) {
            loadImageFromPost();
        } else {
            // Tag 1 makes the handler call loadImageFromPost once parsing succeeds.
            getData(1);         // 请求数据并展示
        }
    }

    /**
     * 界面初始化
     */
    private void initView() {
        listLoading = (LinearLayout) findViewById(R.id.view_loading);
        loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
        btnBack = (ImageView) findViewById(R.id.details_imageview_gohome);
        btnBack.setOnClickListener(this);
        btn_save_img = (Button) findViewById(R.id.btn_save_img);
        btn_save_img.setOnClickListener(this);
        mTitle = (TextView) findViewById(R.id.tv_title);
        mTitle.setText(mThreadTitle);
        mTitleHeader = (TextView) findViewById(R.id.tv_title_header);
        mPage = (TextView) findViewById(R.id.tv_title_page);
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The range check ignores positions outside list, and the index check skips work
                // when the page is already current. Example: with 5 images, selecting position 2
                // shows "3/5" and stores 2.
                if (position >= 0 && position <= list.size() - 1 && mCurrentIndex != position) {
                    mTitle.setText(list.get(position).getTxt());
                    mPage.setText((position + 1) + "/" + list.size());
                    mCurrentIndex = position;
                }
            }
        });
    }

    /**
     * 加载帖子图片信息
     */
    private void loadImageFromPost() {
        // Returns without building anything when there is no detail or no content, so the pager
        // keeps its previous adapter, if any.
        if (mThreadDetail == null) {
            return;
        }
        List<ImgAndTxtEntity> content = mThreadDetail.getContentList();
        if (content == null) {
            return;
        }
        mTitleHeader.setText(mThreadDetail.getTitle());
        // A fresh list each call, so a second load does not append duplicates.
        list = new ArrayList<ImgAndTxtEntity>();
        int length = content.size();
        if (length > 0) {
            // j counts only kept images while i counts every entry, so mCurrentIndex indexes the
            // filtered list. Example: content [image A, text only, image B] with B tapped gives i
            // = 2 but mCurrentIndex = 1.
            int j = 0;
            for (int i = 0; i < length; i++) {
                ImgAndTxtEntity entity = content.get(i);
                if (entity.getImg() == null || entity.getImg().equals("")) {
                    continue;
                }
                ImgAndTxtEntity item = new ImgAndTxtEntity();
                String url = entity.getImg();
                item.setImg(url);
                // A null caption becomes an empty string so the labels never receive null from
                // this list.
                if (entity.getTxt() == null) {
                    item.setTxt("");
                } else {
                    item.setTxt(entity.getTxt());
                }
                list.add(item);
                // If the URL occurs more than once the last match wins; if it never matches,
                // mCurrentIndex keeps its earlier value, 0 on first load.
                if (url.equals(mCurrentImageUrl)) {
                    mCurrentIndex = j;
                }
                j++;
            }
            // loadGallery reads list.get(mCurrentIndex), so it is only called with at least one
            // image.
            if (!list.isEmpty()) {
                loadGallery();
            }
        }
    }

    /**
     * Attaches a new adapter and jumps to mCurrentIndex. The labels are written here because
     * onPageSelected skips a position equal to mCurrentIndex, which is already the target.
     */
    private void loadGallery() {
        listLoading.setVisibility(View.GONE);
        loadFaillayout.setVisibility(View.GONE);
        ImagePagerAdapter adapter = new ImagePagerAdapter(list);
        pager.setAdapter(adapter);
        pager.setCurrentItem(mCurrentIndex);
        mTitle.setText(list.get(mCurrentIndex).getTxt());
        mPage.setText((mCurrentIndex + 1) + "/" + list.size());
    }

    /**
     * Inflates one page per position on demand and removes it in destroyItem; the page view itself
     * is the key object, which isViewFromObject compares by equality.
     */
    private class ImagePagerAdapter extends PagerAdapter {
        private ArrayList<ImgAndTxtEntity> images;
        private LayoutInflater inflater;

        ImagePagerAdapter(ArrayList<ImgAndTxtEntity> images) {
            this.images = images;
            inflater = getLayoutInflater();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            View imageLayout = inflater.inflate(R.layout.item_pager_image, view,
                    false);
            final ProgressBar spinner = (ProgressBar) imageLayout
                    .findViewById(R.id.loading);
            ImageView imageView = (ImageView) imageLayout
                    .findViewById(R.id.image);
            // Loading is asynchronous: the listener shows the page's spinner when loading starts
            // and hides it on both success and failure.
            imageLoader.displayImage(images.get(position).getImg(), imageView, options,
                    new SimpleImageLoadingListener() {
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
            ((ViewPager) view).addView(imageLayout, 0);
            return imageLayout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        /**
         * Returning null keeps no adapter state across recreation.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }

        @Override
        public void finishUpdate(View container) {
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both back controls close the screen.
            case R.id.details_imageview_gohome:
            case R.id.title_left_back_layout:
                    finish();
                    break;
            case R.id.btn_save_img:
                    savePic();
                    break;
        }
    }

    /**
     * 加载帖子数据
     */
    private void getData(int tag) {
        // Copied into a final local so the anonymous worker thread can read the tag.
        final int mLoadStatus = tag;
        String url = "http://api.example/mobileClientV21.ashx?key=113&pageIndex=1";
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(final JSONObject response) {
                        // Parsing runs off the main thread; results reach the views only through
                        // mHandler.
                        new Thread() {
                            public void run() {
                                // 不使用响应内容,解析内置的示例数据
                                JSONObject jsonObject = null;
                                String jsonString = "{\"ret\":0,\"parts\":{\"threadid\":321213,\"title\":\"\",\"publishtime\":\"\",\"authorid\":123,\"authorname\":\"sampleuser\",\"viewcount\":123456,\"postcount\":123456,\"dignum\":15,\"content\":[{\"img\":\"http://img11.itiexue.net/1853/18538475.jpg\",\"txt\":\"\"},{\"img\":\"http://img7.itiexue.net/1853/18538531.jpg\",\"txt\":\"\"},{\"img\":\"http://img9.itiexue.net/1853/18538509.jpg\",\"txt\":\"\"},{\"img\":\"http://img9.itiexue.net/1853/18538581.jpg\",\"txt\":\"\"},{\"img\":\"http://img9.itiexue.net/1853/18538653.jpg\",\"txt\":\"\"},{\"img\":\"http://img8.itiexue.net/1853/18538964.jpg\",\"txt\":\"\"},{\"img\":\"http://img0.itiexue.net/1853/18538656.jpg\",\"txt\":\"\"},{\"img\":\"http://img6.itiexue.net/1853/18538698.jpg\",\"txt\":\"\"},{\"img\":\"http://img5.itiexue.net/1853/18538745.jpg\",\"txt\":\"\"},{\"img\":\"http://img9.itiexue.net/1853/18538701.jpg\",\"txt\":\"\"},{\"img\":\"http://img9.itiexue.net/1853/18538773.jpg\",\"txt\":\"\"},{\"img\":\"http://img7.itiexue.net/1853/18538831.jpg\",\"txt\":\"\"},{\"img\":\"http://img8.itiexue.net/1853/18538856.jpg\",\"txt\":\"\"},{\"img\":\"http://img2.itiexue.net/1853/18538898.jpg\",\"txt\":\"\"},{\"img\":\"http://img4.itiexue.net/1853/18538864.jpg\",\"txt\":\"\"},{\"img\":\"http://img10.itiexue.net/1853/18538942.jpg\",\"txt\":\"\"},{\"img\":\"http://img7.itiexue.net/1853/18538951.jpg\",\"txt\":\"\"},{\"img\":\"http://img8.itiexue.net/1853/18538892.jpg\",\"txt\":\"\r\n*****************************\r\n\r\n\"},{\"img\":\"http://img3.itiexue.net/1853/18538983.jpg\",\"txt\":\"\"},{\"img\":\"http://img4.itiexue.net/1853/18538984.jpg\",\"txt\":\"\"},{\"img\":\"http://img5.itiexue.net/1855/18553253.jpg\",\"txt\":\"\"}],\"relations\":[{\"threadid\":123,\"title\":\"\"},{\"threadid\":123,\"title\":\"\"},{\"threadid\":123,\"title\":\"\"}],\"replys\":[{\"postid\":\"1\",\"threadid\":\"1\",\"authorid\":\"123\",\"authorname\":\"sampleuser\",\"replytime\":\"2013-4-1\",\"floor\":\"1\",\"dignum\":\"122\",\"content\":[{\"img\":\"http://img10.itiexue.net/1636/16362670.jpg\",\"txt\":\"\"},{\"img\":\"\",\"txt\":\"\"}],\"refers\":[{\"refertitle\":\"\",\"content\":[{\"img\":\"http://img10.itiexue.net/1636/16362670.jpg\",\"txt\":\"\"}]}]},{\"postid\":\"1\",\"threadid\":\"1\",\"authorid\":\"123\",\"authorname\":\"sampleuser\",\"replytime\":\"-4-1\",\"floor\":\"1\",\"dignum\":\"122\",\"content\":[{\"img\":\"http://img10.itiexue.net/1636/16362670.jpg\",\"txt\":\"\"},{\"img\":\"\",\"txt\":\"印度阿三\"}],\"refers\":[{\"refertitle\":\"\",\"content\":[{\"img\":\"http://img10.itiexue.net/1636/16362670.jpg\",\"txt\":\"\"},{\"img\":\"http://img10.itiexue.net/1636/16362670.jpg\",\"txt\":\"\"}]}]}]}}";
                                try {
                                    jsonObject = new JSONObject(jsonString);
                                } catch (JSONException e) {
                                    // On a parse error jsonObject stays null and the code below
                                    // still runs with it.
                                    e.printStackTrace();
                                }
                                // A "ret" of 0 counts as success; any other value sends code 0 and
                                // shows the failure layout.
                                int mState = JSONUtils.getInt(jsonObject, "ret", 1);
                                if (mState == 0) {
                                    // mThreadDetail is assigned before the message is sent, so the
                                    // handler sees the parsed thread when it calls
                                    // loadImageFromPost.
                                    mThreadDetail = ThreadDao.getThreadDatail(jsonObject);
                                    mHandler.sendEmptyMessage(mLoadStatus);
                                } else {
                                    mHandler.sendEmptyMessage(0);
                                }
                            }
                        }.start();
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley delivers errors on the main thread, so the views are also set directly
                // here; the queued code 0 later leaves them in the same state.
                mHandler.sendEmptyMessage(0);
                listLoading.setVisibility(View.GONE);
                loadFaillayout.setVisibility(View.VISIBLE);
            }
        });
        jsonRequest.shouldCache();
        // Queued on the application-wide request queue; the listener above runs when the response
        // arrives.
        AlreVoApplication.getInstance().mQueue.add(jsonRequest);
    }

    /**
     * 保存图片
     */
    private void savePic() {
        // Guards against saving before any gallery exists and against an index past the end of the
        // list.
        if (list != null && mCurrentIndex < list.size()) {
            if (list.get(mCurrentIndex) != null) {
                CommonUtil.saveImage(this, list.get(mCurrentIndex).getImg());
                Toast.makeText(this, "图片已保存", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected String getPageTag() {
        // Fixed tag naming this screen for callers of getPageTag.
        return "ImagePagerFlowActivity";
    }
}
