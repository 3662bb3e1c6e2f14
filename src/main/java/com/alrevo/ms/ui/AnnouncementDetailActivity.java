/*
 * Loads a single notice by the id in the threadId extra and fills read-only text views with its
 * type, order number, court, parties, listing details and body. The request is sent once from
 * onCreate. The response is first parsed as a CommonRootEntity envelope, and only a status of
 * "200" lets its data be parsed as an ApplyGGEntity. Any other status shows the server's error
 * message, and a missing envelope or a network failure shows a generic load-failure toast.
 */
package com.alrevo.ms.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alrevo.ms.R;
import com.alrevo.ms.commontools.UserManager;
import com.alrevo.ms.model.CommonRootEntity;
import com.alrevo.ms.model.ggEntity.ApplyGGEntity;
import com.alrevo.ms.model.userEntity.User;
import com.alrevo.ms.ui.base.BaseActivity;
import com.alrevo.ms.utils.CommonUtil;
import com.alrevo.ms.utils.JsonPaser;
import com.alrevo.ms.utils.KLog;
import com.alrevo.ms.utils.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 公告详情: one notice (extra threadId = NoticeID).
 */
public class AnnouncementDetailActivity extends BaseActivity implements View.OnClickListener {
    private TextView back, title, tv_ggtype, tv_orderno, tv_court, tv_plaintiff, tv_legalperson, tv_listing, tv_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announcement_detail);
        back = (TextView) findViewById(R.id.back);
        back.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        title.setText("公告详情");
        tv_ggtype = (TextView) findViewById(R.id.tv_ggtype);
        tv_orderno = (TextView) findViewById(R.id.tv_orderno);
        tv_court = (TextView) findViewById(R.id.tv_court);
        tv_plaintiff = (TextView) findViewById(R.id.tv_plaintiff);
        tv_legalperson = (TextView) findViewById(R.id.tv_legalperson);
        tv_listing = (TextView) findViewById(R.id.tv_listing);
        tv_content = (TextView) findViewById(R.id.tv_content);
        getDetail(getIntent().getStringExtra("threadId"));
    }

    /**
     * Also works for signed-out users: with no User the token parameter is sent empty.
     */
    private void getDetail(String noticeId) {
        User user = UserManager.getUserManager(this).getUser();
        String url = "https://app-api.appservice.example/Notice/V5/NoticeDetail?NoticeID=" + noticeId
                + "&usertoken=" + (user == null ? "" : user.getUsertoken());
        CommonUtil.getRequestInterface("https://f-api.appservice.example/").getDataList(url).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Retrofit delivers enqueue callbacks on the Android main thread, so the views can
                // be set directly here.
                CommonRootEntity cre = JsonPaser.getObjectDatas(CommonRootEntity.class, response.body());
                // Status is compared as the string "200"; a null envelope shows "加载失败" (load
                // failed), otherwise the server message is toasted and the views stay blank.
                if (cre == null || !"200".equals(cre.getStatus())) {
                    ToastUtil.shortToast(AnnouncementDetailActivity.this, cre == null ? "加载失败" : cre.getErrorMessage());
                    return;
                }
                ApplyGGEntity gg = JsonPaser.getObjectDatas(ApplyGGEntity.class, cre.getData());
                tv_ggtype.setText(gg.getNoticeTypeName());
                tv_orderno.setText("受理号: " + gg.getNoticeOrderNo());
                tv_court.setText("法    院: " + gg.getCourt());
                tv_plaintiff.setText("送达人(原告): " + gg.getPlaintiff());
                // An empty defendant is shown as "无" (none) rather than a blank label.
                tv_legalperson.setText("受送达人(被告): " + (CommonUtil.isEmpty(gg.getLegalPerson()) ? "无" : gg.getLegalPerson()));
                tv_listing.setText("刊登版面: " + gg.getListingForum() + "  刊登日期: " + gg.getListingDate());
                tv_content.setText(gg.getNoticeContent());
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                ToastUtil.shortToast(AnnouncementDetailActivity.this, "加载失败");
                // Network or conversion errors only toast and log; the request is not retried.
                KLog.e("公告详情fail:" + t.getMessage());
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == back) {
            finish();
        }
    }

    @Override
    protected String getPageTag() {
        return "AnnouncementDetailActivity";
    }
}
