/*
 * Shows one legal-service message thread, with its question, its reply and a list of similar
 * messages. Tapping a similar message opens another copy of this screen for that thread. onCreate
 * reads threadId and requestType from the intent, binds the views and calls getData. getData picks
 * an endpoint from requestType, sends the request asynchronously and fills the views only on a
 * "200"/"ok" response. The inner adapter reads the activity's sameMsgList field directly, so the
 * rows follow whatever getData last assigned to it.
 */
package com.alrevo.ms.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrevo.ms.api.Constants;
import com.alrevo.ms.R;
import com.alrevo.ms.commontools.UserManager;
import com.alrevo.ms.dialog.DialogProgress;
import com.alrevo.ms.model.RootEntity;
import com.alrevo.ms.model.legalService.LegalServiceListEntity;
import com.alrevo.ms.model.userEntity.User;
import com.alrevo.ms.ui.base.BaseActivity;
import com.alrevo.ms.utils.CommonUtil;
import com.alrevo.ms.utils.JSONUtils;
import com.alrevo.ms.utils.JsonPaser;
import com.alrevo.ms.utils.KLog;
import com.alrevo.ms.widget.MyScrollListView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LegelServiceDetailActivity_Dfg extends BaseActivity {
    private String threadId;
    /**
     * Set in each onCreate, so it refers to the most recently created screen and is used as the
     * Context for intents and the adapter.
     */
    private static LegelServiceDetailActivity_Dfg instance;
    private LegalServiceListEntity lyEntity = new LegalServiceListEntity();
    private List<LegalServiceListEntity> sameMsgList = new ArrayList<>();
    private User user;
    /**
     * Defaults to 0 when the intent has no such extra; only Constants.LS_DFGLY_MY selects the
     * user-bound endpoint in getData.
     */
    private int requestType;
    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_lytime)
    TextView tvLytime;
    @BindView(R.id.tv_question)
    TextView tvQuestion;
    @BindView(R.id.tv_replytime)
    TextView tvReplytime;
    @BindView(R.id.tv_reply)
    TextView tvReply;
    @BindView(R.id.lv_sameMsg)
    MyScrollListView lvSameMsg;
    @BindView(R.id.tv_sameMsg)
    TextView tvSameMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.legal_service_detail_dfg);
        // Binding has to happen before any bound field is touched, for example title.setText a few
        // lines below.
        ButterKnife.bind(this);
        instance = this;
        threadId = getIntent().getStringExtra("threadId");
        requestType = getIntent().getIntExtra("requestType", 0);
        // The user is read only in the user-bound branch of getData, where its id and token go
        // into the URL.
        user = UserManager.getUserManager(instance).getUser();
        title.setText("大法官留言");
        lvSameMsg.setFocusable(false);
        lvSameMsg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(instance, LegelServiceDetailActivity_Dfg.class);
                // Only threadId is passed on, so the opened screen gets the default requestType 0
                // and uses the public detail endpoint.
                intent.putExtra("threadId", sameMsgList.get(position).getThreadid());
                startActivity(intent);
            }
        });
        getData();
    }

    private void getData() {
        // The dialog is dismissed in both onResponse and onFailure, so it closes however the
        // request ends.
        final DialogProgress dp = DialogProgress.show(this, "加载中...");
        String detailUrlPrefix = "https://app-api.example/User/V5/GetLiuYanDetail?threadid=";
        String url = null;
        // requestType 14 goes through the user-bound endpoint with the user's id and token
        if (requestType == Constants.LS_DFGLY_MY) {
            url = "https://app-api.example/User/V5/GetLiuYanDetailByUserID?threadid=" + threadId + "&userid=" + user.getUserID() + "&usertoken=" + user.getUsertoken();
        } else {
            url = detailUrlPrefix + threadId;
        }
        // For the user-bound request only the thread id is logged, which keeps the user id and
        // token in the URL out of the log.
        KLog.e(requestType == Constants.LS_DFGLY_MY ? "GetLiuYanDetailByUserID threadid=" + threadId : url);
        Call<String> call = CommonUtil.getRequestInterface("https://f-api.example/").getDataList(url);
        call.enqueue(new Callback<String>() {

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                dp.dismiss();
                String json = response.body();
                KLog.e(json);
                RootEntity rootEntity = JsonPaser.getObjectDatas(RootEntity.class, json);
                // Both the code and the error message must match; any other response leaves every
                // view and the list unchanged.
                if ("200".equals(rootEntity.getCode()) && "ok".equals(rootEntity.getErrormessage())) {
                    // The data payload carries an object under "leavemessage" and an array under
                    // "samemessage". Each is taken out as a string, with "" as the fallback, and
                    // parsed separately.
                    lyEntity = JsonPaser.getObjectDatas(LegalServiceListEntity.class, JSONUtils.getString(rootEntity.getData(), "leavemessage", ""));
                    sameMsgList = JsonPaser.getArrayDatas(LegalServiceListEntity.class, JSONUtils.getString(rootEntity.getData(), "samemessage", ""));
                    tvLytime.setText(lyEntity.getCreatedate());
                    tvQuestion.setText(lyEntity.getSummary());
                    tvReplytime.setText(lyEntity.getReplaytime());
                    tvReply.setText(lyEntity.getReplaycontent());
                    // A new adapter is set on each successful load; it reads sameMsgList, which
                    // was just reassigned above.
                    lvSameMsg.setAdapter(new SameMsgListAdapter(instance));
                }
                // This runs whether or not the response matched. If the response was rejected,
                // sameMsgList is still the initial empty list, so the header is hidden. If
                // "samemessage" is an empty array, the size is 0 and the header is hidden too.
                // INVISIBLE keeps the header's space in the layout.
                if (sameMsgList.size() < 1) {
                    tvSameMsg.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                dp.dismiss();
                KLog.e(t.getMessage());
            }

        });
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    /**
     * A non-static inner class, so getCount, getItem and getView all index the outer activity's
     * current sameMsgList.
     */
    class SameMsgListAdapter extends BaseAdapter {
        LayoutInflater inflater;

        SameMsgListAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return sameMsgList.size();
        }

        @Override
        public Object getItem(int position) {
            return sameMsgList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            LegalServiceListEntity model = sameMsgList.get(position);
            // New rows are inflated and given a ViewHolder stored as the view's tag. Recycled rows
            // reuse that tag, so the views are looked up only once per row.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.legal_service_list_item_dfgly, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvTitle.setText(model.getSummary());
            holder.tvTime.setText(model.getCreatedate());
            return convertView;
        }

        /**
         * Its two text fields are filled by ButterKnife from the row view passed to the
         * constructor.
         */
        class ViewHolder {
            @BindView(R.id.tv_title)
            TextView tvTitle;
            @BindView(R.id.tv_time)
            TextView tvTime;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    @Override
    protected String getPageTag() {
        return null;
    }
}
