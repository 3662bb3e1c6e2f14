/*
 * Search entry screen: shows up to six recent searches from a local SQLite table and a list of hot
 * words fetched over the network. A term can come from typing, a history cell or a hot word. Each
 * one is saved as the newest history row and then opened in SearchResultActivity through the
 * "searchContent" extra. History is reloaded in onResume, so a term saved just before leaving
 * appears when the user comes back. One button does both cancel and search: afterTextChanged sets
 * its label from whether the input is empty, and onClick branches on that label. hwlist is filled
 * once in the asynchronous hot-word callback, and the list adapter is attached only after that.
 */
package com.alrevo.ms.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alrevo.ms.R;
import com.alrevo.ms.db.NewsDBHelper;
import com.alrevo.ms.db.SearchHistoryDBUtil;
import com.alrevo.ms.model.RootEntity;
import com.alrevo.ms.model.hotwordEntity.SearchHistoryEntity;
import com.alrevo.ms.ui.base.BaseActivity;
import com.alrevo.ms.utils.CommonUtil;
import com.alrevo.ms.utils.JSONUtils;
import com.alrevo.ms.utils.JsonPaser;
import com.alrevo.ms.utils.KLog;
import com.alrevo.ms.utils.ToastUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 全局搜索
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener, TextWatcher {
    private ImageView iv_back;
    private TextView mSearchButton;
    private EditText et_search_content;
    private ImageView iv_search_del;
    private GridView gv_history;
    private RelativeLayout rl_history;
    private ImageView iv_delete;
    private ListView lv_search_hot;
    /**
     * Filled only by the getHotWords callback; HotSearchListAdapter and the hot-word click handler
     * both index into it by position.
     */
    private List<String> hwlist = new ArrayList<>();
    /**
     * Replaced on every onResume; the history grid and its click handler read it by position.
     */
    private List<SearchHistoryEntity> historyList = new ArrayList<>();
    /**
     * Single database handle shared by every SearchHistoryDBUtil call in this screen.
     */
    private SQLiteDatabase db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        mSearchButton = (TextView) findViewById(R.id.tv_search);
        mSearchButton.setOnClickListener(this);
        et_search_content = (EditText) findViewById(R.id.search_contentId);
        iv_search_del = (ImageView) findViewById(R.id.iv_search_del);
        iv_search_del.setOnClickListener(this);
        rl_history = (RelativeLayout) findViewById(R.id.rl_history);
        iv_delete = (ImageView) findViewById(R.id.iv_delete);
        iv_delete.setOnClickListener(this);
        gv_history = (GridView) findViewById(R.id.gv_search_history);//历史搜索
        lv_search_hot = (ListView) findViewById(R.id.lv_search_hot);//搜索热词
        et_search_content.addTextChangedListener(this);
        // The clicked position indexes historyList directly; because HistoryGvAdapter shows at
        // most 6 cells, only the first six entries can be clicked.
        gv_history.setOnItemClickListener((parent, view, position1, id) -> {
            SearchHistoryEntity entity = historyList.get(position1);
            saveHistory(entity.getSearchContent());
            jump2Result(entity.getSearchContent());
        });
        lv_search_hot.setOnItemClickListener((parent, view, position1, id) -> {
            String edString = hwlist.get(position1);
            saveHistory(edString);
            jump2Result(edString);
        });

        db = new NewsDBHelper(this).getDatabase();
        // setText fires afterTextChanged in both branches, so the button starts as 搜索 when a term
        // is passed in and as 取消 otherwise.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("searchContent"))) {
            et_search_content.setText(getIntent().getStringExtra("searchContent"));
        } else {
            et_search_content.setText("");
        }

        getHotWords();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new adapter is built on each resume so the grid reflects rows inserted or deleted
        // while the results screen was open.
        historyList = SearchHistoryDBUtil.getSearchHistoryList(db, new String[]{}, new String[]{});
        if (historyList != null && historyList.size() > 0) {
            rl_history.setVisibility(View.VISIBLE);
            gv_history.setAdapter(new HistoryGvAdapter(this));
        } else {
            rl_history.setVisibility(View.GONE);
        }
    }

    private void getHotWords() {
        // The body is parsed twice: first into RootEntity to check for code "200", then its "data"
        // array is read as strings.
        CommonUtil.getRequestInterface("https://hotword-api.example/").getHotWord().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String dataString = response.body();
                KLog.e("搜索热词:" + dataString);
                RootEntity baseEntity = JsonPaser.getObjectDatas(RootEntity.class, dataString);
                if (baseEntity != null && "200".equals(baseEntity.getCode())) {
                    JSONArray jsonArray = JSONUtils.getJSONArray(dataString, "data", null);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // A bad array entry is skipped, so the remaining hot words are still
                        // added.
                        try {
                            KLog.e(jsonArray.getString(i));
                            hwlist.add(jsonArray.getString(i));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // The adapter is attached only after hwlist is filled, so the list is empty
                    // until the request succeeds.
                    lv_search_hot.setAdapter(new HotSearchListAdapter(SearchActivity.this));
                } else {
                    ToastUtil.shortToast(SearchActivity.this, "获取热词失败,请稍候重试");
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                ToastUtil.shortToast(SearchActivity.this, "获取热词失败,请稍候重试");

            }
        });
    }


    @Override
    public void onClick(View view) {
        if (view == mSearchButton) {
            // The label set in afterTextChanged decides the action: 取消 closes the screen, and
            // anything else runs a search on the typed text.
            if ("取消".equals(mSearchButton.getText().toString())) {
                finish();
            } else {
                String edString = et_search_content.getText().toString();
                if (CommonUtil.isEmpty(edString)) {
                    Toast.makeText(this, "请输入关键词!", Toast.LENGTH_SHORT).show();
                } else {
                    saveHistory(edString);
                    jump2Result(edString);
                }
            }
        } else if (view == iv_delete) {
            // Clears every stored history row and hides the history section.
            SearchHistoryDBUtil.deleteHistory(db, new String[]{}, new String[]{});
            rl_history.setVisibility(View.GONE);
        } else if (view == iv_search_del) {
            et_search_content.setText("");
        } else if (view == iv_back) {
            finish();
        }
    }

    //保存搜索记录
    private void saveHistory(String edString) {
        // Removes earlier rows with the same text by their _id before inserting, so a term exists
        // only once and becomes the newest row. For example, searching "合同" twice leaves one "合同"
        // row.
        List<SearchHistoryEntity> list = SearchHistoryDBUtil.getSearchHistoryList(db, new String[]{"search_content"}, new String[]{edString});
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                SearchHistoryEntity entity = list.get(i);
                KLog.e("重复记录:" + entity.toString());
                SearchHistoryDBUtil.deleteHistory(db, new String[]{"_id"}, new String[]{entity.getSearchId()});
            }
        }
        SearchHistoryDBUtil.insertSearchHistory(db, edString);
    }

    //跳转搜索结果页
    private void jump2Result(String edString) {
        // Clearing the box before leaving means the button reads 取消 when the user returns.
        et_search_content.setText("");
        Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
        intent.putExtra("searchContent", edString);
        startActivity(intent);
    }

    class HistoryGvAdapter extends BaseAdapter {
        LayoutInflater inflater;

        HistoryGvAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // Caps the grid at six cells even when more history rows exist.
            if (historyList.size() > 6) {
                return 6;
            } else {
                return historyList.size();
            }

        }

        @Override
        public Object getItem(int position) {
            return historyList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.search_history_item, null);
            }
            TextView tv_history = (TextView) convertView.findViewById(R.id.tv_history);
            tv_history.setText(historyList.get(position).getSearchContent());
            return convertView;
        }
    }

    //热点搜索list适配器
    class HotSearchListAdapter extends BaseAdapter {
        LayoutInflater inflater;
        AssetManager am;

        HotSearchListAdapter(Context context) {
            inflater = LayoutInflater.from(context);
            am = context.getAssets();//assets
        }

        @Override
        public int getCount() {
            return hwlist.size();
        }

        @Override
        public Object getItem(int position) {
            return hwlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.search_hot_item, null);
            }
            ImageView iv_num = convertView.findViewById(R.id.iv_num);
            // Rank icons come from assets named by 1-based position, so position 0 loads
            // hotsearch/search1.png. If that asset is missing, the IOException is logged and the
            // icon is left unchanged. The try-with-resources block closes the stream.
            try (InputStream in = am.open("hotsearch/search" + (position + 1) + ".png")) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                iv_num.setImageBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }

            TextView tv_hotTitle = (TextView) convertView.findViewById(R.id.tv_hotTitle);
            tv_hotTitle.setText(hwlist.get(position));
            return convertView;
        }
    }

    @Override
    protected String getPageTag() {
        // Gives the base activity this screen's tag.
        return "SearchActivity";
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Fires after every edit, including programmatic setText, keeping the button label in step
        // with whether the box is empty.
        if (editable.length() > 0) {
            mSearchButton.setText("搜索");
        } else {
            mSearchButton.setText("取消");
        }
    }
}
