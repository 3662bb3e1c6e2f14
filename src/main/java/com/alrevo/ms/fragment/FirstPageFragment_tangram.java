/*
 * Shows a scrolling page whose content is laid out by the Tangram engine from JSON fetched over
 * the network, with the endpoint chosen by the tabIndex argument. onCreateView finds the views and
 * reads the arguments, then calls initTangram. initTangram sets up Tangram's image loading, maps
 * numeric cell types to cell classes and layouts, attaches async card loaders and scroll handling,
 * binds the engine to the RecyclerView, and only then calls getOnlineJson_retrofit. The request
 * callbacks and the delayed loaders all use the engine and main-thread handler fields, so
 * initTangram must finish building them before any data arrives. A loading view is shown while the
 * request runs, and a failure view is shown on error; tapping the failure view starts the request
 * again.
 */
package com.alrevo.ms.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.Range;
import com.alibaba.fastjson.JSONObject;
import com.alrevo.ms.R;
import com.alrevo.ms.tangram.cell.FengeViewHolderCell_h;
import com.alrevo.ms.tangram.cell.IndicatorViewHolderCell;
import com.alrevo.ms.tangram.cell.LlbgViewHolderCell;
import com.alrevo.ms.tangram.cell.LunboViewHolderCell;
import com.alrevo.ms.tangram.cell.NewsViewHolderCell;
import com.alrevo.ms.tangram.cell.NewsViewHolderCell_NoPic;
import com.alrevo.ms.tangram.cell.NewsViewHolderCell_Scroll;
import com.alrevo.ms.tangram.cell.OneImgViewHolderCell_204;
import com.alrevo.ms.tangram.cell.OneImgViewHolderCell_216;
import com.alrevo.ms.tangram.cell.SpdtViewHolderCell;
import com.alrevo.ms.tangram.cell.SxrViewHolderCell;
import com.alrevo.ms.tangram.cell.TTPicViewHolderCell;
import com.alrevo.ms.tangram.cell.TTWordViewHolderCell_h;
import com.alrevo.ms.tangram.cell.TTWordViewHolderCell_s;
import com.alrevo.ms.tangram.cell.ToolsViewHolderCell_200;
import com.alrevo.ms.tangram.cell.ToolsViewHolderCell_201;
import com.alrevo.ms.tangram.cell.ToolsViewHolderCell_202;
import com.alrevo.ms.tangram.cell.ToolsViewHolderCell_203;
import com.alrevo.ms.tangram.cell.ToolsViewHolderCell_205;
import com.alrevo.ms.tangram.cell.ToolsViewHolderCell_206;
import com.alrevo.ms.tangram.cell.ToolsViewHolderCell_208;
import com.alrevo.ms.tangram.cell.ToolsViewHolderCell_209;
import com.alrevo.ms.tangram.cell.ToolsViewHolderCell_210;
import com.alrevo.ms.tangram.cell.ToolsViewHolderCell_211;
import com.alrevo.ms.tangram.cell.ToolsViewHolderCell_213;
import com.alrevo.ms.tangram.cell.ToolsViewHolderCell_215;
import com.alrevo.ms.tangram.cell.VideoViewHolderCell;
import com.alrevo.ms.tangram.holder.LinearViewHolder;
import com.alrevo.ms.tangram.holder.RelativeViewHolder;
import com.alrevo.ms.tangram.support.SampleClickSupport;
import com.alrevo.ms.ui.base.BaseFragment;
import com.alrevo.ms.utils.CommonUtil;
import com.alrevo.ms.utils.JSONUtils;
import com.alrevo.ms.utils.KLog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tmall.wireless.tangram.TangramBuilder;
import com.tmall.wireless.tangram.TangramEngine;
import com.tmall.wireless.tangram.core.adapter.GroupBasicAdapter;
import com.tmall.wireless.tangram.dataparser.concrete.Card;
import com.tmall.wireless.tangram.structure.viewcreator.ViewHolderCreator;
import com.tmall.wireless.tangram.support.async.AsyncLoader;
import com.tmall.wireless.tangram.support.async.AsyncPageLoader;
import com.tmall.wireless.tangram.support.async.CardLoadSupport;
import com.tmall.wireless.tangram.util.IInnerImageSetter;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles its own clicks: onClick is registered for both the failure layout and the confirm
 * button.
 */
public class FirstPageFragment_tangram extends BaseFragment implements View.OnClickListener {

    private RecyclerView recyclerView;
    private LinearLayout listLoading;
    private LinearLayout loadFaillayout;//加载失败布局
    private boolean isPrepared;//布局是否准备完毕标志

    private EditText et_testUrl;
    private Button btn_confirm;

    /**
     * Built by initTangram and shared by the two async loaders, the scroll listener and the
     * network callback; each call to initTangram replaces it with a new engine.
     */
    private TangramEngine engine;
    private Activity mActivity;
    /**
     * Bound to the main looper, so the loaders' delayed runnables run on the UI thread, where the
     * engine and adapter can be changed.
     */
    private Handler mMainHandler;
    private TangramBuilder.InnerBuilder builder;

    /**
     * Stays 0 when no arguments are passed; only 1 and 3 select a request in
     * getOnlineJson_retrofit.
     */
    private int tabIndex = 0;
    /**
     * Set only for tabIndex 1 or 3; stays null for every other index.
     */
    private String cacheFileName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 加载页面布局文件
        View view = inflater.inflate(R.layout.fragment_firstpage_tangram, container, false);
        // Stored first because TangramBuilder.init and newInnerBuilder in initTangram both take
        // the activity.
        mActivity = getActivity();
        recyclerView = (RecyclerView) view.findViewById(R.id.main_view);
        listLoading = view.findViewById(R.id.view_loading);
        loadFaillayout = view.findViewById(R.id.view_load_fail);
        // A tap on the failure layout reaches onClick, which repeats the request.
        loadFaillayout.setOnClickListener(this);

        et_testUrl = view.findViewById(R.id.testUrl);
        btn_confirm = view.findViewById(R.id.btn_confirm);
        // The confirm button also reaches onClick and runs the same request as the failure layout.
        btn_confirm.setOnClickListener(this);

        // With no arguments, tabIndex keeps its default of 0; no request is made and the loading
        // view is hidden again.
        Bundle arguments = getArguments();
        if (arguments != null) { // 获得传递过来的栏目index
            tabIndex = arguments.getInt("tabIndex");
            if (tabIndex == 1) {
                cacheFileName = "fp_cache.txt";
            } else if (tabIndex == 3) {
                cacheFileName = "tools_cache.txt";
            }
        }
        // 初始化Tangram布局数据
        initTangram();
        return view;
    }

    private void initTangram() {
        // Tells Tangram how to load images: every URL goes to Universal Image Loader with the
        // display options from CommonUtil.getDisplayOptions(0), and ImageView is the image view
        // class.
        TangramBuilder.init(mActivity, new IInnerImageSetter() {
            @Override
            public <IMAGE extends ImageView> void doLoadImageUrl(IMAGE view, String url) {
                DisplayImageOptions displayOptions = CommonUtil.getDisplayOptions(0);
                ImageLoader.getInstance().displayImage(url, view, displayOptions);
            }
        }, ImageView.class);

        mMainHandler = new Handler(Looper.getMainLooper());
        // Cells are registered on this builder before build, so the engine can parse those types
        // from the start.
        builder = TangramBuilder.newInnerBuilder(mActivity);

        //注册自定义组件
        builder.registerCell(11, FengeViewHolderCell_h.class,
                new ViewHolderCreator(R.layout.t_fenge_item_h, LinearViewHolder.class, LinearLayout.class));
        // Each registerCell maps a numeric "type" in the card JSON to a cell class and a layout
        // with its holder and root view class. One cell class can serve several ids with different
        // layouts; for example, 110, 117 and 119 all use TTPicViewHolderCell.
        builder.registerCell(110, TTPicViewHolderCell.class,
                new ViewHolderCreator(R.layout.t_toutiao_pic_item110, RelativeViewHolder.class, RelativeLayout.class));
        builder.registerCell(117, TTPicViewHolderCell.class,
                new ViewHolderCreator(R.layout.t_toutiao_pic_item117, RelativeViewHolder.class, RelativeLayout.class));
        builder.registerCell(113, TTWordViewHolderCell_h.class,
                new ViewHolderCreator(R.layout.t_toutiao_word_item_h, RelativeViewHolder.class, RelativeLayout.class));
        builder.registerCell(115, TTWordViewHolderCell_s.class,
                new ViewHolderCreator(R.layout.t_toutiao_word_item_s1, RelativeViewHolder.class, RelativeLayout.class));
        builder.registerCell(116, TTWordViewHolderCell_s.class,
                new ViewHolderCreator(R.layout.t_toutiao_word_item_s2, RelativeViewHolder.class, RelativeLayout.class));
        builder.registerCell(119, TTPicViewHolderCell.class,
                new ViewHolderCreator(R.layout.t_toutiao_arrow, RelativeViewHolder.class, RelativeLayout.class));
        builder.registerCell(111, IndicatorViewHolderCell.class,
                new ViewHolderCreator(R.layout.t_indicator_item111, LinearViewHolder.class, LinearLayout.class));
        builder.registerCell(112, IndicatorViewHolderCell.class,
                new ViewHolderCreator(R.layout.t_indicator_item112, LinearViewHolder.class, LinearLayout.class));
        builder.registerCell(114, IndicatorViewHolderCell.class,
                new ViewHolderCreator(R.layout.t_indicator_item114, LinearViewHolder.class, LinearLayout.class));
        builder.registerCell(100, LunboViewHolderCell.class,
                new ViewHolderCreator(R.layout.t_lunbo_item, RelativeViewHolder.class, RelativeLayout.class));
        builder.registerCell(101, LlbgViewHolderCell.class,
                new ViewHolderCreator(R.layout.t_llbg_item, LinearViewHolder.class, LinearLayout.class));
        builder.registerCell(120, NewsViewHolderCell_NoPic.class,
                new ViewHolderCreator(R.layout.t_news_item_nopic, LinearViewHolder.class, LinearLayout.class));
        builder.registerCell(121, NewsViewHolderCell.class,
                new ViewHolderCreator(R.layout.t_news_item_l, LinearViewHolder.class, LinearLayout.class));
        builder.registerCell(122, NewsViewHolderCell.class,
                new ViewHolderCreator(R.layout.t_news_item_r, LinearViewHolder.class, LinearLayout.class));
        builder.registerCell(125, NewsViewHolderCell_Scroll.class,
                new ViewHolderCreator(R.layout.t_news_item_scroll, LinearViewHolder.class, LinearLayout.class));
        builder.registerCell(130, VideoViewHolderCell.class,
                new ViewHolderCreator(R.layout.t_video_item, RelativeViewHolder.class, RelativeLayout.class));
        builder.registerCell(140, SxrViewHolderCell.class,
                new ViewHolderCreator(R.layout.t_sxr_item, LinearViewHolder.class, LinearLayout.class));
        builder.registerCell(200, ToolsViewHolderCell_200.class,
                new ViewHolderCreator(R.layout.t_tools_item200, LinearViewHolder.class, LinearLayout.class));
        builder.registerCell(201, ToolsViewHolderCell_201.class,
                new ViewHolderCreator(R.layout.t_tools_item201, LinearViewHolder.class, LinearLayout.class));
        builder.registerCell(202, ToolsViewHolderCell_202.class,
                new ViewHolderCreator(R.layout.t_tools_item202, RelativeViewHolder.class, RelativeLayout.class));
        builder.registerCell(203, ToolsViewHolderCell_203.class,
                new ViewHolderCreator(R.layout.t_tools_item203, RelativeViewHolder.class, RelativeLayout.class));
        builder.registerCell(204, OneImgViewHolderCell_204.class,
                new ViewHolderCreator(R.layout.t_image_item1, RelativeViewHolder.class, RelativeLayout.class));
        builder.registerCell(205, ToolsViewHolderCell_205.class,
                new ViewHolderCreator(R.layout.t_tools_item205, LinearViewHolder.class, LinearLayout.class));
        builder.registerCell(206, ToolsViewHolderCell_206.class,
                new ViewHolderCreator(R.layout.t_tools_item206, RelativeViewHolder.class, RelativeLayout.class));
        // Id 207 reuses ToolsViewHolderCell_202 and differs from id 202 only in its layout.
        builder.registerCell(207, ToolsViewHolderCell_202.class,
                new ViewHolderCreator(R.layout.t_tools_item207, RelativeViewHolder.class, RelativeLayout.class));
        builder.registerCell(208, ToolsViewHolderCell_208.class,
                new ViewHolderCreator(R.layout.t_tools_item208, LinearViewHolder.class, LinearLayout.class));
        builder.registerCell(209, ToolsViewHolderCell_209.class,
                new ViewHolderCreator(R.layout.t_tools_item209, LinearViewHolder.class, LinearLayout.class));
        builder.registerCell(210, ToolsViewHolderCell_210.class,
                new ViewHolderCreator(R.layout.t_tools_item210, LinearViewHolder.class, LinearLayout.class));
        builder.registerCell(211, ToolsViewHolderCell_211.class,
                new ViewHolderCreator(R.layout.t_tools_item211, RelativeViewHolder.class, RelativeLayout.class));
        // Id 212 reuses ToolsViewHolderCell_209 with its own layout.
        builder.registerCell(212, ToolsViewHolderCell_209.class,
                new ViewHolderCreator(R.layout.t_tools_item212, LinearViewHolder.class, LinearLayout.class));
        builder.registerCell(213, ToolsViewHolderCell_213.class,
                new ViewHolderCreator(R.layout.t_tools_item213, LinearViewHolder.class, LinearLayout.class));
        builder.registerCell(215, ToolsViewHolderCell_215.class,
                new ViewHolderCreator(R.layout.t_tools_item215, LinearViewHolder.class, LinearLayout.class));
        builder.registerCell(216, OneImgViewHolderCell_216.class,
                new ViewHolderCreator(R.layout.t_tools_item216, RelativeViewHolder.class, RelativeLayout.class));
        builder.registerCell(300, SpdtViewHolderCell.class,
                new ViewHolderCreator(R.layout.t_spdt_item, LinearViewHolder.class, LinearLayout.class));

        // Built only after every registerCell call, so all the ids above are known when setData
        // parses the server cards.
        engine = builder.build();
        // The first loader fills a card in one go. The second, an AsyncPageLoader, fills a card
        // page by page. Card.load is logged by both.
        engine.addCardLoadSupport(new CardLoadSupport(new AsyncLoader() {
            @Override
            public void loadData(final Card card, final LoadedCallback callback) {
                KLog.e(card.load);
                // After 200 ms on the main thread, builds ten objects of type 1 and parses them
                // into cells. callback.finish hands these cells to the card being loaded.
                mMainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        JSONArray element = new JSONArray();
                        for (int i = 0; i < 10; i++) {
                            try {
                                org.json.JSONObject tmp = new org.json.JSONObject();
                                tmp.put("type", 1);
                                tmp.put("msg", "async loaded");
                                org.json.JSONObject style = new org.json.JSONObject();

                                style.put("bgColor", "#FF1111");
                                // The style is stored as its JSON text from toString, not as a
                                // nested object.
                                tmp.put("style", style.toString());

                                element.put(tmp);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        callback.finish(engine.parseComponent(element));
                    }
                }, 200);
            }
        }, new AsyncPageLoader() {
            @Override
            public void loadData(final int page, final Card card, final LoadedCallback callback) {
                // Each page is produced 400 ms after the request, on the main thread.
                mMainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        KLog.e(card.load + " page " + page);

                        JSONArray array = new JSONArray();
                        // Nine cells per page; each message carries the card's params as text.
                        for (int i = 0; i < 9; i++) {
                            try {
                                org.json.JSONObject tmp = new org.json.JSONObject();
                                tmp.put("type", 1);
                                tmp.put("msg", "async page loaded, params: " + card.getParams().toString());
                                array.put(tmp);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        List cells = engine.parseComponent(array);

                        //更新card
                        if (card.page == 1) {
                            // For the first page, the card's cells are replaced without notifying.
                            // Then one item at the card's first position is reported removed, and
                            // cells.size() items are reported inserted there. For example, with a
                            // card starting at position 5 and nine cells, item 5 is removed and
                            // items 5 to 13 are inserted.
                            final GroupBasicAdapter groupAdapter = engine.getGroupBasicAdapter();
                            card.setCells(cells);
                            // Rebuilds the adapter's internal data so that getCardRange reflects
                            // the new cells before the notify calls use it.
                            groupAdapter.refreshWithoutNotify();

                            Range<Integer> rangePair = groupAdapter.getCardRange(card);
                            groupAdapter.notifyItemRemoved(rangePair.getLower());
                            groupAdapter.notifyItemRangeInserted(rangePair.getLower(), cells.size());
                        } else {
                            // Later pages are appended after the cells already in the card.
                            card.addCells(cells);
                        }
                        // Passing true asks for more pages, so pages before 6 allow further
                        // loading. Page 6 passes false, which ends paging; at nine cells per page
                        // that gives 54 cells.
                        callback.finish(card.page != 6);
                        // Runs after finish so the card redraws with the cells just set or added.
                        card.notifyDataChange();
                    }
                }, 400);
            }
        }));

        engine.addSimpleClickSupport(new SampleClickSupport());
        // Lets the engine request the next page of a paged card by itself through the
        // AsyncPageLoader above.
        engine.enableAutoLoadMore(true);
        engine.bindView(recyclerView);
        // Every scroll event is forwarded to engine.onScrolled so the engine sees each scroll.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                engine.onScrolled();
            }
        });
        // Fixed-position cells are laid out with an offset of 40 from the top and zero on the
        // other sides (left, top, right, bottom).
        engine.getLayoutManager().setFixOffset(0, 40, 0, 0);

        // Called last, so the engine is already bound to the RecyclerView when the response
        // arrives.
        getOnlineJson_retrofit();
    }

    /**
     * Reads a whole asset into a byte array. The array is sized from available() and filled with
     * one read call. Returns null if opening or reading throws.
     */
    public static byte[] getAssertsFile(Context context, String fileName) {
        InputStream inputStream = null;
        try {
            AssetManager am = context.getAssets();
            inputStream = am.open(fileName);
            if (inputStream == null) {
                return null;
            }
            BufferedInputStream buffer = null;
            try {
                buffer = new BufferedInputStream(inputStream);
                int length = buffer.available();
                byte[] data = new byte[length];
                buffer.read(data);
                return data;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (buffer != null) {
                    try {
                        buffer.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private void getOnlineJson_retrofit() {

        // Each call, including a retry, shows the loading view and hides any earlier failure view.
        listLoading.setVisibility(View.VISIBLE);
        loadFaillayout.setVisibility(View.GONE);

        Call<String> listCall = null;
        // Only tab indices 1 and 3 map to an endpoint; any other index leaves listCall null.
        switch (tabIndex) {
            case 1: //首页
                listCall = CommonUtil.getRequestInterface("https://api.newsportal.example/")
                        .getDataList("https://api.newsportal.example/courtappv6/article/get-home-page");
                break;
            case 3: //数字法院
                listCall = CommonUtil.getRequestInterface("https://api.newsportal.example/")
                        .getDataList("https://api.newsportal.example/courtappv6/server/get-service-page");
                break;
        }

        // With no request to make, only the loading view is hidden; the failure view stays hidden.
        if (listCall == null) {
            listLoading.setVisibility(View.GONE);
            return;
        }
        //获取首页json布局数据
        listCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                listLoading.setVisibility(View.GONE);
                loadFaillayout.setVisibility(View.GONE);

                String body = response.body();

                // Reads the "data" field as text (empty if missing), then the "cards" array inside
                // it. If the array is not found, the page keeps whatever it showed before.
                String dataStr = JSONUtils.getString(body, "data", "");
                JSONArray cardArray = JSONUtils.getJSONArray(dataStr, "cards", null);
                if (cardArray != null) {
                    // Replaces all cards in the engine; their "type" values are resolved against
                    // the ids registered in initTangram.
                    engine.setData(cardArray);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Shows the failure view, whose click handler repeats this request.
                KLog.e("失败：" + t.getMessage());
                listLoading.setVisibility(View.GONE);
                loadFaillayout.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Both clickable views lead to the same call, so either one simply refetches the current
        // tab.
        if (v == loadFaillayout) {
            getOnlineJson_retrofit();
        } else if (v == btn_confirm) {
            getOnlineJson_retrofit();
        }
    }

    @Override
    public String getFragmentTag() {
        // This fragment supplies no tag.
        return null;
    }

    @Override
    protected void lazyLoad() {
        // Runs only when both isPrepared and the inherited isVisible flag are true. initTangram
        // then builds a new engine and fetches the layout again.
        if (!isPrepared || !isVisible) {
            return;
        } else {
            initTangram();
        }
    }

    @Override
    protected void stopPlay() {

    }

    /**
     * Callback type with a single method; an instance is kept in the static field listenter.
     */
    public interface OnFuwuClicked {
        void onSSFWClicked();
    }

    /**
     * Static, so one listener is shared by every instance of this fragment.
     */
    public static OnFuwuClicked listenter;

    /**
     * Writes the shared static field, so the last listener set on any instance replaces the
     * previous one.
     */
    public void setOnFuwuClickedListener(OnFuwuClicked listener) {
        FirstPageFragment_tangram.listenter = listener;
    }
}
