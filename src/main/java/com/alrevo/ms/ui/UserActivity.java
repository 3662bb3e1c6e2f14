/*
 * Shows the signed-in user's profile. onResume reads the stored user and shows it at once, then
 * asks the person centre endpoint for fresh data and shows the stored user again when that call
 * succeeds. getPersonCenter and rzState are static and package-visible, so UserCenterActivity
 * reuses the same refresh and the same certification labels. The static instance lets another
 * screen finish this one; onDestroy clears it only if it still points at this object.
 */
package com.alrevo.ms.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrevo.ms.R;
import com.alrevo.ms.commontools.UserManager;
import com.alrevo.ms.model.RootEntity;
import com.alrevo.ms.model.userEntity.User;
import com.alrevo.ms.ui.base.BaseActivity;
import com.alrevo.ms.utils.CommonUtil;
import com.alrevo.ms.utils.JsonPaser;
import com.alrevo.ms.utils.KLog;
import com.alrevo.ms.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的: the stored user, refreshed from the person centre, with certification, scan login and settings.
 */
public class UserActivity extends BaseActivity implements View.OnClickListener {
    /** SettingActivity finishes this page on logout. */
    public static UserActivity instance;

    private TextView back, title, tv_username, tv_phone, tv_gold, tv_rzstate;
    private RelativeLayout rl_renzheng, rl_scan, rl_setting;
    /**
     * Reloaded in each onResume; onClick reads its certification state from it.
     */
    private User mUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);
        instance = this;
        back = (TextView) findViewById(R.id.back);
        back.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        title.setText("我的");
        tv_username = (TextView) findViewById(R.id.tv_username);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_gold = (TextView) findViewById(R.id.tv_gold);
        tv_rzstate = (TextView) findViewById(R.id.tv_rzstate);
        rl_renzheng = (RelativeLayout) findViewById(R.id.rl_renzheng);
        rl_renzheng.setOnClickListener(this);
        rl_scan = (RelativeLayout) findViewById(R.id.rl_scan);
        rl_scan.setOnClickListener(this);
        rl_setting = (RelativeLayout) findViewById(R.id.rl_setting);
        rl_setting.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mUser = UserManager.getUserManager(this).getUser();
        // With no stored user, for example after logout, the page closes instead of showing empty
        // fields.
        if (mUser == null) {
            finish();
            return;
        }
        showUser(mUser);
        // The Runnable rereads the store rather than using the response, because getPersonCenter
        // stores the merged user before calling it.
        getPersonCenter(this, new Runnable() {
            @Override
            public void run() {
                mUser = UserManager.getUserManager(UserActivity.this).getUser();
                if (mUser != null) showUser(mUser);
            }
        });
    }

    private void showUser(User user) {
        tv_username.setText(user.getUserName());
        tv_phone.setText(user.getTelephone());
        // An empty gold value is shown as 0.
        tv_gold.setText("余额：" + (CommonUtil.isEmpty(user.getGold()) ? "0" : user.getGold()) + "元");
        tv_rzstate.setText(rzState(user.getAdutingState()));
    }

    /** AdutingState: 1 passed, 2 under review, 3 rejected, anything else not applied. */
    static String rzState(String state) {
        if ("1".equals(state)) return "已认证";
        if ("2".equals(state)) return "审核中";
        if ("3".equals(state)) return "审核驳回";
        return "未认证";
    }

    /** Asks the person centre for the signed-in user, stores the reply, then runs done. */
    static void getPersonCenter(final Activity act, final Runnable done) {
        final User user = UserManager.getUserManager(act).getUser();
        // Without a stored user, no request is sent and done never runs.
        if (user == null) return;
        Map<String, String> params = new HashMap<String, String>();
        params.put("userID", user.getUserID());
        params.put("usertoken", user.getUsertoken());
        CommonUtil.getRequestInterface("https://app-api.alrevo.org/").personCenter(params).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                KLog.e("个人中心：" + response.body());
                RootEntity root = JsonPaser.getObjectDatas(RootEntity.class, response.body());
                // A non-200 code, a body that does not parse or a finishing activity ends here,
                // without touching the store or calling done.
                if (root == null || !"200".equals(root.getCode()) || act.isFinishing()) return;
                User u = JsonPaser.getObjectDatas(User.class, root.getData());
                if (u == null) return;
                // The response may lack the token or id, so the ones that were sent are copied in
                // and the stored user stays usable for the next request.
                if (CommonUtil.isEmpty(u.getUsertoken())) u.setUsertoken(user.getUsertoken());
                if (CommonUtil.isEmpty(u.getUserID())) u.setUserID(user.getUserID());
                // The store is written before done runs, which is what lets done read the fresh
                // user.
                UserManager.getUserManager(act).storeUser(act, u);
                UserManager.getUserManager(act).storeRzInfo(u);
                done.run();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A failure is only logged; the screen keeps showing the stored user.
                KLog.e("个人中心失败：" + t.getMessage());
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == back) {
            finish();
        } else if (v == rl_renzheng) {
            String state = mUser.getAdutingState();
            // Certified (1) or under review (2) only shows the state as a toast; not applied or
            // rejected opens the certification form.
            if ("1".equals(state) || "2".equals(state)) {
                ToastUtil.shortToast(this, rzState(state));
            } else {
                startActivity(new Intent(this, Go2RenZhengActicity.class));
            }
        } else if (v == rl_scan) {
            startActivity(new Intent(this, ZxingScanActivity.class));
        } else if (v == rl_setting) {
            startActivity(new Intent(this, SettingActivity.class));
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared only when it still points here, so a newer instance keeps its reference.
        if (instance == this) instance = null;
        super.onDestroy();
    }

    @Override
    protected String getPageTag() {
        return "UserActivity";
    }
}
