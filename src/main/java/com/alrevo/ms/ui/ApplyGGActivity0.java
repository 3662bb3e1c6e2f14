/*
 * Serves as a home screen for court notices, where each entry either opens a web page or another
 * activity, and account entries send a logged-out user to the password login screen instead. On
 * creation it builds the views, may grey out the whole layout, requests a pop-up image and applies
 * the saved push on or off choice. Each resume reloads the current user, fetches two pending
 * counts and clears the push badge. The two network callbacks update views and preferences that
 * this activity owns, and two back presses within two seconds exit the app.
 */
package com.alrevo.ms.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.alrevo.ms.AlreVoApplication;
import com.alrevo.ms.R;
import com.alrevo.ms.api.ApiConfig;
import com.alrevo.ms.commontools.ActivityJumpControl;
import com.alrevo.ms.commontools.AppManager;
import com.alrevo.ms.commontools.UserManager;
import com.alrevo.ms.dialog.TipDialog;
import com.alrevo.ms.model.AppPopEntity;
import com.alrevo.ms.model.CommonRootEntity;
import com.alrevo.ms.model.userEntity.User;
import com.alrevo.ms.ui.base.BaseActivity;
import com.alrevo.ms.utils.CommonUtil;
import com.alrevo.ms.utils.JSONUtils;
import com.alrevo.ms.utils.JsonPaser;
import com.alrevo.ms.utils.KLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApplyGGActivity0 extends BaseActivity implements View.OnClickListener {
    /**
     * Holds the most recently created instance, which is assigned in onCreate. The pop-up callback
     * uses it as the dialog context and the rl_chongzhi branch uses it as the intent context.
     */
    public static ApplyGGActivity0 instance;

    private TextView
            back,
            tv_right,
            tv_title,
            tv_searchgg,
            tv_unpay_num,
            tv_paiban_num, tv_fgg;
    private RelativeLayout
            rl_mygg,
            rl_invoice,
            rl_yue,
            rl_chongzhi,
            rl_uCenter,
            rl_appHelp;
    private LinearLayout ll_root;
    private SharedPreferences mySharedPreferences;
    private SharedPreferences.Editor editor;
    private User user;
    /**
     * Starts empty and is replaced by each count response, so it may be null after a response that
     * cannot be parsed.
     */
    private CommonRootEntity commonRoot = new CommonRootEntity();//公告数量
    /**
     * Replaced by the list parsed in the pop-up callback; only its first element is ever shown.
     */
    private List<AppPopEntity> popList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gg_new);
        // Assigned before getTipPic starts so that its callback can build the dialog on this
        // instance.
        instance = this;
        initView();
        getTipPic();
        //极光推送
        SharedPreferences sharedPreferences = getSharedPreferences("config", Context.MODE_PRIVATE);
        // The default of true means push is resumed unless "isJPush" was explicitly stored as
        // false.
        if (sharedPreferences.getBoolean("isJPush", true)) {
            JPushInterface.resumePush(ApplyGGActivity0.this);
        } else {
            JPushInterface.stopPush(ApplyGGActivity0.this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume so that a login or logout done on another screen is reflected
        // in the count request and in the cached checks in onClick.
        user = UserManager.getUserManager(ApplyGGActivity0.this).getUser();
        getGGNums();
        //极光推送清空角标
        JPushInterface.setBadgeNumber(ApplyGGActivity0.this, 0);
    }

    private void initView() {
        // The user is read here and again on every resume. rl_invoice and rl_uCenter test this cached value, while the
        // other entries ask UserManager again on every click.
        user = UserManager.getUserManager(ApplyGGActivity0.this).getUser();
        mySharedPreferences = getSharedPreferences("config", Context.MODE_PRIVATE);
        editor = mySharedPreferences.edit();
        ll_root = (LinearLayout) findViewById(R.id.ll_root);
        back = (TextView) findViewById(R.id.back);
        back.setOnClickListener(this);
        back.setVisibility(View.INVISIBLE);
        tv_title = (TextView) findViewById(R.id.title);
        tv_title.setText("法院公告");
        tv_right = (TextView) findViewById(R.id.txTitleRightButton);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("");
        tv_right.setOnClickListener(this);

        tv_searchgg = (TextView) findViewById(R.id.tv_searchgg);
        tv_searchgg.setOnClickListener(this);

        tv_fgg = (TextView) findViewById(R.id.tv_fgg);
        tv_fgg.setOnClickListener(this);

        rl_mygg = (RelativeLayout) findViewById(R.id.rl_mygg);
        rl_mygg.setOnClickListener(this);
        rl_chongzhi = (RelativeLayout) findViewById(R.id.rl_chongzhi);
        rl_chongzhi.setOnClickListener(this);
        rl_yue = (RelativeLayout) findViewById(R.id.rl_yue);
        rl_yue.setOnClickListener(this);
        tv_unpay_num = (TextView) findViewById(R.id.tv_unpay_num);
        tv_paiban_num = (TextView) findViewById(R.id.tv_paiban_num);

        rl_invoice = (RelativeLayout) findViewById(R.id.rl_invoice);
        rl_invoice.setOnClickListener(this);
        rl_uCenter = (RelativeLayout) findViewById(R.id.rl_uCenter);
        rl_uCenter.setOnClickListener(this);
        rl_appHelp = (RelativeLayout) findViewById(R.id.rl_appHelp);
        rl_appHelp.setOnClickListener(this);

        // Theme type "1" draws the root through a hardware layer with a zero-saturation color
        // matrix, which renders every child view in greyscale.
        if ("1".equals(AlreVoApplication.appThemeType)) {
            Paint paint = new Paint();
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);//色彩饱和度  0--灰色
            paint.setColorFilter(new ColorMatrixColorFilter(cm));
            ll_root.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }
    }

    /**
     * 获取提示图
     */
    private void getTipPic() {
        String url = ApiConfig.GET_APPPOP;
        KLog.e("url:" + url);
        Call<String> httpCall = CommonUtil.getRequestInterface("https://f-api.appservice.example/")
                .getDataList(url);
        httpCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> httpCall1, Response<String> response) {
                // Any exception thrown while parsing or showing the dialog is caught and printed,
                // so the screen simply stays without a pop-up.
                try {
                    String retData = response.body();
                    KLog.e(retData);
                    // This local variable shadows the field, so the pop-up response never
                    // overwrites the count data held in commonRoot.
                    CommonRootEntity commonRoot = JsonPaser.getObjectDatas(CommonRootEntity.class, retData);
                    if ("200".equals(commonRoot.getStatus())) {
                        popList = JsonPaser.getArrayDatas(AppPopEntity.class, commonRoot.getData());
                        if (popList.size() > 0) {
                            // Only the day of the month is stored and compared, with 0 when
                            // nothing is stored yet. For example, with a stored 14 and today being
                            // the 15th, the dialog is shown and 15 is saved, while a stored 15
                            // skips it. A pop-up seen on one month's 15th is also skipped on the
                            // next month's 15th if the screen was not opened in between.
                            int currentDate = mySharedPreferences.getInt("currentDate", 0);
                            int nowDate = Calendar.getInstance().get(Calendar.DATE);
                            if (currentDate != nowDate) {
                                TipDialog tipDialog = new TipDialog(instance, popList.get(0).getImageUrl());
                                CommonUtil.initPopupWindowFullScreen(ApplyGGActivity0.instance, tipDialog, R.layout.tip_dialog);
                                // The date is saved only after the dialog has been set up, so a
                                // failure before this line leaves the next launch free to try
                                // again.
                                editor.putInt("currentDate", nowDate);
                                editor.commit();
                            }
                        }
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable throwable) {
                try {
                    KLog.e(throwable.getMessage());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

    }

    /**
     * 获取公告数量
     */
    private void getGGNums() {
        String url = "https://app-api.appservice.example/Notice/V5/NoticeStateCount";
        Map<String, String> stringStringHashMap = new HashMap<>();
        // With no logged-in user, an empty parameter map is posted.
        if (user != null) {
            stringStringHashMap.put("userid", user.getUserID());
            try {
                // URLEncoder form-encodes the token, for example turning a space into '+'. Java
                // guarantees that UTF-8 is supported, so the catch does not fire for this charset
                // name.
                stringStringHashMap.put("usertoken", URLEncoder.encode(user.getUsertoken(), "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        Call<String> httpCall = CommonUtil.getRequestInterface("https://f-api.appservice.example/").postDataList(url, stringStringHashMap);
        httpCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> httpCall, Response<String> response) {
                String retData = response.body();
                KLog.e("数量==" + retData);
                // Stored in the field, and the null check on the next line covers a body that
                // could not be parsed.
                commonRoot = JsonPaser.getObjectDatas(CommonRootEntity.class, retData);
                if (commonRoot != null && !CommonUtil.isEmpty(commonRoot.getStatus()) && "200".equals(commonRoot.getStatus())) {
                    // The "PendingAudit" count is shown in tv_unpay_num and the
                    // "PendingTypesetting" count in tv_paiban_num; an absent key becomes "".
                    String paidNum = JSONUtils.getString(commonRoot.getData(), "PendingAudit", "");
                    String unPaidNum = JSONUtils.getString(commonRoot.getData(), "PendingTypesetting", "");
                    // A badge is hidden for "" or "0" and shows the text as is otherwise, so "3"
                    // shows 3. INVISIBLE keeps the badge's layout space, so the row does not
                    // shift.
                    if (CommonUtil.isEmpty(paidNum) || "0".equals(paidNum)) {
                        tv_unpay_num.setVisibility(View.INVISIBLE);
                    } else {
                        tv_unpay_num.setVisibility(View.VISIBLE);
                        tv_unpay_num.setText(paidNum);
                    }
                    if (CommonUtil.isEmpty(unPaidNum) || "0".equals(unPaidNum)) {
                        tv_paiban_num.setVisibility(View.INVISIBLE);
                    } else {
                        tv_paiban_num.setVisibility(View.VISIBLE);
                        tv_paiban_num.setText(unPaidNum);
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable throwable) {
                KLog.e(throwable.getMessage());
            }
        });

    }

    @Override
    public void onClick(View view) {
        // Branches compare view identity against the stored fields, so only the views registered
        // in initView are handled.
        if (view == back) {
            finish();
        } else if (view == tv_searchgg) {
            // Opens the notice search page through ActivityJumpControl, passing a title and true
            // as the third argument.
            ActivityJumpControl.getInstance(ApplyGGActivity0.this).gotoCommonWebActivity("https://ggcx.noticeboard.example/ggcx/", "查询公告", true);
        } else if (view == tv_fgg) {
            //登录才可发公告
            if (UserManager.getUserManager(this).getUser() == null) {
                startActivity(new Intent(this, UserPwdLoginActivity.class));
            } else {
                startActivity(new Intent(this, ApplyGGActivity1.class));
            }
        } else if (view == rl_mygg) {
            if (UserManager.getUserManager(ApplyGGActivity0.this).getUser() == null) {
                startActivity(new Intent(this, UserPwdLoginActivity.class));
            } else {
                startActivity(new Intent(ApplyGGActivity0.this, MyGGListActivity.class));
            }
        } else if (view == rl_chongzhi) {
            if (UserManager.getUserManager(ApplyGGActivity0.this).getUser() == null) {
                startActivity(new Intent(this, UserPwdLoginActivity.class));
            } else {
                // Opens the same list as rl_mygg, but with the extra "pageIndex" set to 1, which
                // rl_mygg does not send.
                Intent intent = new Intent(ApplyGGActivity0.instance, MyGGListActivity.class);
                intent.putExtra("pageIndex", 1);
                startActivity(intent);
            }
        } else if (view == rl_yue) {
            if (UserManager.getUserManager(ApplyGGActivity0.this).getUser() == null) {
                startActivity(new Intent(this, UserPwdLoginActivity.class));
            } else {
                startActivity(new Intent(this, MyYueActivity.class));
            }
        } else if (view == tv_right || view == rl_appHelp) {
            // The header's right button and the help entry both open the same help page.
            ActivityJumpControl.getInstance(ApplyGGActivity0.this).gotoCommonWebActivity("https://app.appservice.example/v1/h5/help/index.html", "帮助中心", true);
        } else if (view == rl_invoice) {
            // Uses the user cached at the last resume rather than asking UserManager again.
            if (user == null) {
                startActivity(new Intent(this, UserPwdLoginActivity.class));
            } else {
                // The URL-encoded token and the app version are appended to the invoice page
                // URL.
                ActivityJumpControl.getInstance(ApplyGGActivity0.this).gotoCommonWebActivity("https://wx-api.appservice.example/UserInvoice/Index?Version=" + AlreVoApplication.appVersionName + "&InvoiceSource=1&userToken=" + Uri.encode(user.getUsertoken()), "发票申领", false);
            }
        } else if (view == rl_uCenter) {
            // Like rl_invoice, this checks the cached user, so a login made without a resume in
            // between still reaches the login screen.
            if (user == null) {
                startActivity(new Intent(this, UserPwdLoginActivity.class));
            } else {
                startActivity(new Intent(this, UserActivity.class));
            }
        }
    }

    //退出
    private long exitTime = 0;

    /**
     * Consumes every back press, so the activity is never finished by the default back handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // exitTime starts at 0, so the first press always shows the toast and starts the
            // timer. A second press within 2000 ms exits through AppManager, while a later one
            // shows the toast again and restarts the timer.
            if (System.currentTimeMillis() - exitTime > 2000) {
                Toast.makeText(this, "再按一次退出" + getResources().getString(R.string.app_name), Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                AppManager.getAppManager().AppExit(this);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected String getPageTag() {
        return null;
    }

    /**
     * 检查并请求权限
     */
    private void checkAndRequestPermission() {
        // Only fine location is checked; a list is used so the same request code covers whatever
        // is missing.
        List<String> lackedPermission = new ArrayList<String>();
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        // 权限都已经有了，直接进入发公告页面
        if (lackedPermission.size() == 0) {
            // When fine location is already granted, the announcement form opens directly without
            // prompting.
            startActivity(new Intent(this, ApplyGGActivity1.class));
        } else {
            // 请求所缺少的权限，结果在onRequestPermissionsResult中处理
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            // Request code 1024 is the only code that onRequestPermissionsResult accepts as a
            // success.
            requestPermissions(requestPermissions, 1024);
        }
    }

    private boolean hasAllPermissionsGranted(int[] grantResults) {
        // Returns false on the first denied entry and true otherwise, which includes an empty
        // array.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Any other request code, or any denial, shows the toast, opens this app's system settings
        // page and finishes the activity.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            startActivity(new Intent(this, ApplyGGActivity1.class));
        } else {
            Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.parse("package:" + getPackageName());
            intent.setData(uri);
            startActivity(intent);
            finish();
        }
    }
}
