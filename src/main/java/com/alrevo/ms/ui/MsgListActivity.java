/*
 * Shows the signed-in user's received messages as a paged list with pull-to-refresh and load-more.
 * A refresh starts automatically shortly after the views are built. It waits 1.5 s, resets page to
 * 1, empties msglist and calls getMsgRecord. Each load-more waits 1.5 s, advances page and calls
 * getMsgRecord again, whose callback appends the parsed rows to msglist and creates or refreshes
 * the adapter. Tapping a row marks it read through getMsgRead and opens a screen chosen by its
 * jump type; the title-bar button marks every message read through getMsgAllRead, then triggers a
 * new refresh.
 */
package com.alrevo.ms.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.alrevo.ms.AlreVoApplication;
import com.alrevo.ms.R;
import com.alrevo.ms.adapter.MsgListAdapter;
import com.alrevo.ms.api.ApiConfig;
import com.alrevo.ms.commontools.ActivityJumpControl;
import com.alrevo.ms.commontools.UserManager;
import com.alrevo.ms.model.CommonRootEntity;
import com.alrevo.ms.model.msg.MsgListEntity;
import com.alrevo.ms.model.userEntity.User;
import com.alrevo.ms.ui.base.BaseActivity;
import com.alrevo.ms.utils.CommonUtil;
import com.alrevo.ms.utils.JsonPaser;
import com.alrevo.ms.utils.KLog;
import com.alrevo.ms.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/***
 * 消息接收记录
 */
public class MsgListActivity extends BaseActivity implements View.OnClickListener{
    private TextView iv_back;
    private TextView tv_title;
    private TextView tv_right;
    /**
     * Static reference set in onCreate and used as the Context for intents, toasts, the adapter
     * and the web jump.
     */
    public static MsgListActivity instance;
    private User user;
    /**
     * Each network callback overwrites this with its own parsed response, so its value reflects
     * whichever request answered last.
     */
    private CommonRootEntity cre = new CommonRootEntity();
    /**
     * Rows shown by the list: a refresh clears it in place and each successful page is appended to
     * it, and it is the list handed to the adapter.
     */
    private List<MsgListEntity> msglist = new ArrayList<>();
    private List<MsgListEntity> msglist_temp = new ArrayList<>();
    private ListView lv_record;
    private MsgListAdapter msgAdapter;
    private Handler handler = new Handler();
    PtrClassicFrameLayout ptrClassicFrameLayout;

    /**
     * Page last requested: set to 1 on refresh, incremented on load-more, and stepped back by a
     * failed load-more so the same page is asked for again.
     */
    int page = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payrecord_list_activity);
        instance = MsgListActivity.this;
        user = UserManager.getUserManager(MsgListActivity.this).getUser();
        initView();
    }

    @Override
    protected String getPageTag() {
        return null;
    }

    @Override
    protected void onDestroy() {
        // Drops the delayed refresh and load-more runnables queued on handler so they don't reach
        // the network or the views after the screen is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    //界面初始化
    private void initView() {
        iv_back = (TextView) findViewById(R.id.back);
        iv_back.setOnClickListener(this);
        tv_title = (TextView)findViewById(R.id.title);
        tv_title.setText("消息记录");
        tv_right = (TextView)findViewById(R.id.txTitleRightButton);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setTextSize(14);
        tv_right.setText("全部标为已读");
        tv_right.setOnClickListener(this);
        lv_record = (ListView)findViewById(R.id.lv_record);
        lv_record.setOnItemClickListener((parent, view, position, id) -> {
            // The click position is used directly as an index into msglist.
            MsgListEntity msgEntity = msglist.get(position);
            getMsgRead(msgEntity.getId());
            // The row is marked read locally right away, whatever the server later answers.
            msgEntity.setIsRead("1");
            msgAdapter.notifyDataSetChanged();
            if ("n".equals(msgEntity.getJumpType())) {
                startActivity(new Intent(instance,MyGGListActivity.class));
            }else if ("f".equals(msgEntity.getJumpType())) {
                // The token is URL-encoded before it goes into the query string, and the app
                // version name is passed along with it.
                String invoiceUrl = "https://wx-api.legal-portal.example/UserInvoice/Index?Version=" + AlreVoApplication.appVersionName + "&InvoiceSource=1&userToken=" + Uri.encode(user.getUsertoken());
                ActivityJumpControl.getInstance(instance).gotoCommonWebActivity(invoiceUrl, "发票申领", false);
            }else {
                Intent intent = new Intent(instance,MsgDetailActivity.class);
                intent.putExtra("MsgDetailEntity",msgEntity);
                startActivity(intent);
            }
        });
        ptrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.framelayout);

        // Starting the refresh 150 ms after setup runs onRefreshBegin, so the first page is loaded
        // through the same path as a manual pull.
        ptrClassicFrameLayout.postDelayed(() -> ptrClassicFrameLayout.autoRefresh(true),
                150);


        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                handler.postDelayed(() -> {
                    // Clearing the rows and notifying before the request keeps stale rows off the
                    // screen while page 1 loads.
                    page = 1;
                    msglist.clear();
                    if (msgAdapter != null) {
                        msgAdapter.notifyDataSetChanged();
                    }
                    getMsgRecord(page);
                    // The refresh indicator is closed right after the request is queued, not when
                    // it returns.
                    ptrClassicFrameLayout.refreshComplete();
                    // An empty page switches load-more off in getMsgRecord; a refresh turns it
                    // back on so scrolling can fetch page 2 again.
                    if (!ptrClassicFrameLayout.isLoadMoreEnable()){
                        ptrClassicFrameLayout.setLoadMoreEnable(true);
                    }
                }, 1500);
            }
        });
        ptrClassicFrameLayout.setOnLoadMoreListener(() -> handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example: after a refresh page is 1, so the first load-more asks for 2 and the
                // next for 3.
                page = page+1;
                getMsgRecord(page);
                ptrClassicFrameLayout.loadMoreComplete(true);
            }
        }, 1500));
    }



    /***
     * 消息接收记录
     */
    final  void  getMsgRecord(int page){
        // pushtype is fixed at 1, and pageindex is the argument, which the callbacks below also
        // read instead of the field.
        String url = ApiConfig.MSG_LIST+"usertoken="+user.getUsertoken()
                +"&userid="+user.getUserID()+"&pageindex="+page
                +"&pushtype="+1;
        // The token is masked before logging; the full response body is still logged below.
        KLog.e("消息记录url:"+url.replace("usertoken="+user.getUsertoken(), "usertoken=***"));
        Call<String> data = CommonUtil.getRequestInterface("https://f-api.legal-portal.example/").getDataList(url);
        data.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String result = response.body();
                KLog.e("消息记录result:"+result);
                cre = JsonPaser.getObjectDatas(CommonRootEntity.class,result);
                // Only status "200" updates the list; any other status leaves rows, adapter and
                // load-more state unchanged.
                if ("200".equals(cre.getStatus())) {
                    msglist_temp = JsonPaser.getArrayDatas(MsgListEntity.class,cre.getData());
                    if (msglist_temp.size()>0) {
                        msglist.addAll(msglist_temp);
                        // page is the value passed to this call, not the field. Page 1, or a later
                        // page while no adapter exists, creates and attaches the adapter.
                        if (page==1 || msgAdapter == null) {
                            msgAdapter = new MsgListAdapter(instance,msglist);
                            lv_record.setAdapter(msgAdapter);
                        }else {
                            msgAdapter.notifyDataSetChanged();
                        }
                    }else {
                        // An empty page ends paging: the toast appears only when even page 1 is
                        // empty, and load-more is switched off in both cases.
                        if (page==1) {
                            ToastUtil.longToast(instance,"暂无消息记录");
                        }
                        ptrClassicFrameLayout.setLoadMoreEnable(false);
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Rolls back only a load-more whose page is still the current one. Example: page 3
                // fails while the field is 3, so it becomes 2 and the next load-more asks for 3
                // again; if a refresh has since reset the field to 1, nothing changes.
                if (page > 1 && MsgListActivity.this.page == page) {
                    MsgListActivity.this.page = page - 1;
                }
                try {
                    KLog.e("消息记录fail:"+t.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /***
     * 获取消息详情
     */
    private void getMsgRead(String id) {
        String url = ApiConfig.MSG_DETAIL+"usertoken="+user.getUsertoken()
                +"&userid="+user.getUserID()+"&id="+id
                +"&pushtype="+1;
        KLog.e("消息详情url:"+url.replace("usertoken="+user.getUsertoken(), "usertoken=***"));
        Call<String> data = CommonUtil.getRequestInterface("https://f-api.legal-portal.example/").getDataList(url);
        data.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String result = response.body();
                KLog.e("消息详情result:"+result);
                // The parsed reply only replaces cre; the list and the row's read flag are not
                // touched here.
                cre = JsonPaser.getObjectDatas(CommonRootEntity.class,result);

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                KLog.e("消息详情fail:"+t.getMessage());
            }
        });
    }
    /***
     * 全部标为已读
     */
    private void getMsgAllRead() {
        String url = ApiConfig.MSG_ALL_READ+"usertoken="+user.getUsertoken()
                +"&userid="+user.getUserID()
                +"&pushtype="+1;
        KLog.e("全部已读url:"+url.replace("usertoken="+user.getUsertoken(), "usertoken=***"));
        Call<String> data = CommonUtil.getRequestInterface("https://f-api.legal-portal.example/").getDataList(url);
        data.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String result = response.body();
                KLog.e("全部已读result:"+result);
                cre = JsonPaser.getObjectDatas(CommonRootEntity.class,result);
                if ("200".equals(cre.getStatus())) {
                    ToastUtil.shortToast(instance,"全部标为已读");
                    // After a successful mark-all, a refresh reloads page 1 so every row shows its
                    // new read state.
                    ptrClassicFrameLayout.postDelayed(() -> ptrClassicFrameLayout.autoRefresh(true),
                            150);
                }else {
                    ToastUtil.shortToast(instance,"标为已读失败,请稍后重试");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                KLog.e("全部已读fail:"+t.getMessage());
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Views are matched by reference, so only the back and right title-bar views set up in
        // initView react.
        if (v==iv_back) {
            finish();
        }else if (v==tv_right){
            getMsgAllRead();

        }

    }
}
