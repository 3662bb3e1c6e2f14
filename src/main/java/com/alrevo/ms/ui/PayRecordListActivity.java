/*
 * Shows the signed-in user's payment records in a pull-to-refresh list that loads pages from a
 * server. onCreate reads the user and sets up the list, and a short delayed auto-refresh starts
 * the first load. The refresh and load-more handlers both wait 1.5 s on a shared Handler and then
 * call getPayRecord with the shared page counter. Its asynchronous callback appends results to
 * prlist and either creates a new adapter or refreshes the existing one. An empty page turns
 * load-more off until the next refresh turns it on again, and onDestroy clears any posts still
 * pending on the Handler.
 */
package com.alrevo.ms.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.alrevo.ms.R;
import com.alrevo.ms.adapter.PayRecordListAdapter;
import com.alrevo.ms.api.ApiConfig;
import com.alrevo.ms.commontools.UserManager;
import com.alrevo.ms.model.CommonRootEntity;
import com.alrevo.ms.model.payrecord.PayRecordListEntity;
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

public class PayRecordListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Points to this same activity; the anonymous callbacks use it as their Context.
     */
    public PayRecordListActivity instance;
    private TextView tv_back, tv_title;
    private User user;
    private ListView lv_record;
    private PtrClassicFrameLayout ptrClassicFrameLayout;
    private CommonRootEntity cre = new CommonRootEntity();
    /**
     * Backs the adapter: each successful page is appended here, and a refresh clears it.
     */
    private List<PayRecordListEntity> prlist = new ArrayList<>();
    private List<PayRecordListEntity> prlist_temp = new ArrayList<>();
    private PayRecordListAdapter prAdapter;
    private Handler h = new Handler();
    /**
     * The page most recently requested; a refresh resets it to 1 and load-more increments it
     * before the request.
     */
    private int page = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payrecord_list_activity);
        instance = this;
        user = UserManager.getUserManager(this).getUser();
        initView();

    }

    private void initView() {
        tv_back = (TextView) findViewById(R.id.back);
        tv_back.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.title);
        tv_title.setText("支付记录");
        lv_record = (ListView) findViewById(R.id.lv_record);
        ptrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.framelayout);
        // Starts the refresh handler below shortly after layout, so the first page loads without
        // the user pulling.
        ptrClassicFrameLayout.postDelayed(() -> ptrClassicFrameLayout.autoRefresh(true), 150);

        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                h.postDelayed(() -> {
                    // The page is reset and the list cleared before the request, so the new first
                    // page is not appended to old records.
                    page = 1;
                    prlist.clear();
                    if (prAdapter != null) {
                        prAdapter.notifyDataSetChanged();
                    }
                    getPayRecord(page);
                    // The refresh indicator is hidden as soon as the request is enqueued; the
                    // response arrives later on the callback.
                    ptrClassicFrameLayout.refreshComplete();
                    // Turns load-more back on in case an earlier empty page switched it off.
                    if (!ptrClassicFrameLayout.isLoadMoreEnable()) {
                        ptrClassicFrameLayout.setLoadMoreEnable(true);
                    }
                }, 1500);
            }
        });

        ptrClassicFrameLayout.setOnLoadMoreListener(() -> h.postDelayed(() -> {
            // Example: once page 1 has loaded, pulling up requests page 2; if that request fails,
            // onFailure sets page back to 1.
            page += 1;
            getPayRecord(page);
            ptrClassicFrameLayout.loadMoreComplete(true);
        }, 1500));
    }

    private void getPayRecord(final int PageIndex) {
        // Query values are appended to the base URL as they are, and the app id comes from string
        // resources.
        String url = ApiConfig.PAY_RECORD_LIST + "usertoken=" + user.getUsertoken() + "&userid=" + user.getUserID() + "&pageindex=" + PageIndex + "&appid=" + getResources().getString(R.string.app_id);
        KLog.e("支付记录url:" + url);
        Call<String> ySCall = CommonUtil.getRequestInterface("https://api.legal-portal.example/").getDataList(url);

        ySCall.enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                KLog.e("支付记录fail:" + t.getMessage());
                // Only a load-more page that is still the latest request is rolled back; page 1 is
                // never rolled back, and a late failure cannot undo a newer request.
                if (PageIndex > 1 && page == PageIndex) {
                    page = PageIndex - 1;
                }

            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                String resu = response.body();
                KLog.e("支付记录result:" + resu);

                // Only status "200" is handled; any other status leaves the list and load-more
                // state unchanged.
                cre = JsonPaser.getObjectDatas(CommonRootEntity.class, resu);
                if ("200".equals(cre.getStatus())) {
                    prlist_temp = JsonPaser.getArrayDatas(PayRecordListEntity.class, cre.getData());
                    if (prlist_temp.size() > 0) {
                        prlist.addAll(prlist_temp);
                        // Page 1, or the first successful load, gets a new adapter; later pages
                        // only notify the existing adapter, because it shares prlist.
                        if (PageIndex == 1 || prAdapter == null) {
                            prAdapter = new PayRecordListAdapter(instance, prlist);
                            lv_record.setAdapter(prAdapter);
                        } else {
                            prAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // The "no records" toast appears only when the first page is empty, but
                        // any empty page stops further load-more.
                        if (PageIndex == 1) {
                            ToastUtil.longToast(instance, "暂无支付记录");
                        }
                        ptrClassicFrameLayout.setLoadMoreEnable(false);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == tv_back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Removes pending delayed refresh and load-more runnables so they cannot run after the
        // activity is destroyed.
        h.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected String getPageTag() {
        return null;
    }
}
