/*
 * Form for publishing a court notice, or for editing one when started with a NoticeID extra, in
 * which case the title changes and the saved notice is fetched to prefill the fields. All choices
 * build up in the gg entity: the type and court come back from picker activities through
 * onActivityResult, while recognised text and template picks arrive as messages on the static
 * handler from other screens. submit copies the text fields into gg, validates them and posts them
 * as form parameters. On success it opens the user's notice list unless the form was reached from
 * it. onDestroy detaches the static handler so later messages don't reach a finished form.
 */
package com.alrevo.ms.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alrevo.ms.R;
import com.alrevo.ms.api.Configs;
import com.alrevo.ms.commontools.UserManager;
import com.alrevo.ms.dialog.DialogProgress;
import com.alrevo.ms.model.CommonRootEntity;
import com.alrevo.ms.model.ggEntity.ApplyGGEntity;
import com.alrevo.ms.model.ggEntity.CourtListEntity;
import com.alrevo.ms.model.ggEntity.GGTypeTemplateEntity;
import com.alrevo.ms.model.userEntity.User;
import com.alrevo.ms.ui.base.BaseActivity;
import com.alrevo.ms.utils.CommonUtil;
import com.alrevo.ms.utils.CourtHistoryUtil;
import com.alrevo.ms.utils.JsonPaser;
import com.alrevo.ms.utils.KLog;
import com.alrevo.ms.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 发布公告: type, court, parties and text; edits a returned notice when opened with NoticeID.
 */
public class ApplyGGActivity1 extends BaseActivity implements View.OnClickListener {

    /**
     * Used as the Context inside the anonymous Retrofit callbacks and toasts.
     */
    private ApplyGGActivity1 instance;
    /** what=0: recognised text (String); what=1: chosen template (GGTypeTemplateEntity). */
    public static Handler handler;
    /**
     * Remembers the handler this instance created, so onDestroy can tell whether the static field
     * still points at it or a newer instance has replaced it.
     */
    private Handler ownHandler;

    private TextView back, title, tv_ggtype, tv_court, tv_identify, tv_xieyi;
    private EditText et_plaintiff, et_legalperson, et_content;
    private CheckBox cb_xieyi;
    private Button btn_submit;
    private DialogProgress dp;
    /**
     * Read once in onCreate; getDetail and submit dereference it, so those paths expect a
     * signed-in user.
     */
    private User user;
    /**
     * Only the value "MyGGListActivity" changes behaviour, in submit's success branch.
     */
    private String fromwhere;
    /**
     * Accumulates the form state sent by submit; NoticeID stays null for a new notice.
     */
    private ApplyGGEntity gg = new ApplyGGEntity();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gg_apply);
        instance = this;
        // Bound to the main looper so messages posted from other activities update views on the UI
        // thread; stored in the static field so those screens can reach the current form.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    // what=0 replaces the whole content text with the recognised text, discarding
                    // what was typed.
                    et_content.setText((String) msg.obj);
                } else if (msg.what == 1) {
                    GGTypeTemplateEntity t = (GGTypeTemplateEntity) msg.obj;
                    // A template pick sets the type code, name and content together, so choosing a
                    // template also switches the notice type.
                    gg.setNoticeTypeCode(t.getTypeID());
                    gg.setNoticeTypeName(t.getTypeName());
                    tv_ggtype.setText(t.getTypeName());
                    et_content.setText(t.getTemplateText());
                }
            }
        };
        ownHandler = handler;
        user = UserManager.getUserManager(this).getUser();
        fromwhere = getIntent().getStringExtra("fromwhere");
        gg.setNoticeID(getIntent().getStringExtra("NoticeID"));
        init();
        // Only a non-empty NoticeID switches to edit mode; otherwise the form starts blank under
        // the publish title.
        if (!CommonUtil.isEmpty(gg.getNoticeID())) {
            title.setText("修改公告");
            getDetail();
        }
    }

    private void init() {
        back = (TextView) findViewById(R.id.back);
        back.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        title.setText("发布公告");
        tv_ggtype = (TextView) findViewById(R.id.tv_ggtype);
        tv_ggtype.setOnClickListener(this);
        tv_court = (TextView) findViewById(R.id.tv_court);
        tv_court.setOnClickListener(this);
        tv_identify = (TextView) findViewById(R.id.tv_identify);
        tv_identify.setOnClickListener(this);
        tv_xieyi = (TextView) findViewById(R.id.tv_xieyi);
        tv_xieyi.setOnClickListener(this);
        et_plaintiff = (EditText) findViewById(R.id.et_plaintiff);
        et_legalperson = (EditText) findViewById(R.id.et_legalperson);
        et_content = (EditText) findViewById(R.id.et_content);
        cb_xieyi = (CheckBox) findViewById(R.id.cb_xieyi);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(this);
    }

    /**
     * 修改时读取公告
     */
    private void getDetail() {
        // The progress dialog is dismissed in both callbacks, so it closes whether the request
        // succeeds or fails.
        dp = DialogProgress.show(instance, "加载中...");
        String url = "https://app-api.appservice.example/Notice/V5/NoticeDetail?NoticeID=" + gg.getNoticeID() + "&usertoken=" + user.getUsertoken();
        CommonUtil.getRequestInterface("https://f-api.appservice.example/").getDataList(url).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                dp.dismiss();
                CommonRootEntity cre = JsonPaser.getObjectDatas(CommonRootEntity.class, response.body());
                if (cre == null || !"200".equals(cre.getStatus())) {
                    ToastUtil.shortToast(instance, cre == null ? "加载失败" : cre.getErrorMessage());
                    return;
                }
                ApplyGGEntity e = JsonPaser.getObjectDatas(ApplyGGEntity.class, cre.getData());
                // The parsed entity replaces gg wholesale, so the id is copied onto it first; a
                // later submit then still sends NoticeID even if the response data lacks it.
                e.setNoticeID(gg.getNoticeID());
                gg = e;
                tv_ggtype.setText(gg.getNoticeTypeName());
                tv_court.setText(gg.getCourt());
                et_plaintiff.setText(gg.getPlaintiff());
                et_legalperson.setText(gg.getLegalPerson());
                et_content.setText(gg.getNoticeContent());
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                dp.dismiss();
                KLog.e("公告详情fail:" + t.getMessage());
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == back) {
            finish();
        } else if (v == tv_ggtype) {
            // Request codes 3 and 2 are passed, but onActivityResult branches on the result code
            // the picker sets, so the pickers must return 3 for a type and 2 for a court.
            startActivityForResult(new Intent(this, ApplyGGTypeListActivity.class), 3);
        } else if (v == tv_court) {
            startActivityForResult(new Intent(this, CourtListActivity_GG.class), 2);
        } else if (v == tv_identify) {
            // Started without a result; the recognised text comes back later as a what=0 message
            // on the static handler.
            startActivity(new Intent(this, ApplyGGPhotoReaderActivity1.class));
        } else if (v == tv_xieyi) {
            Intent intent = new Intent(this, AgreementActivity.class);
            intent.putExtra("title", "公告服务协议");
            intent.putExtra("content", Configs.GGXY);
            startActivity(intent);
        } else if (v == btn_submit) {
            submit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked; any other result code, including a cancelled pick, or a null
        // data intent leaves gg unchanged.
        if (resultCode == 3 && data != null) {
            gg.setNoticeTypeCode(data.getStringExtra("TypeId"));
            gg.setNoticeTypeName(data.getStringExtra("TypeName"));
            gg.setKind(data.getStringExtra("TypeKind"));
            tv_ggtype.setText(gg.getNoticeTypeName());
        } else if (resultCode == 2 && data != null) {
            gg.setCourt(data.getStringExtra("CourtName"));
            gg.setCourtId(data.getStringExtra("CourtId"));
            tv_court.setText(gg.getCourt());
            CourtListEntity c = new CourtListEntity();
            c.setCourtname(gg.getCourt());
            c.setCourtcode(gg.getCourtId());
            // Records the court in the history only when it has a code and is not already there,
            // so picking the same court again adds no duplicate.
            if (!CommonUtil.isEmpty(c.getCourtcode()) && !CourtHistoryUtil.contains(this, c)) {
                CourtHistoryUtil.add(this, c);
            }
        }
    }

    /**
     * 提交公告
     */
    private void submit() {
        // Fields are copied into gg before validation, so a rejected submit still leaves the
        // trimmed text in gg; "  abc " becomes "abc", and input of only spaces trims to empty and
        // fails the checks below.
        gg.setPlaintiff(et_plaintiff.getText().toString().trim());
        gg.setLegalPerson(et_legalperson.getText().toString().trim());
        gg.setNoticeContent(et_content.getText().toString().trim());
        // Checks run in the order type, court, plaintiff, content, agreement; the first failure
        // toasts and stops. The defendant is optional.
        if (CommonUtil.isEmpty(gg.getNoticeTypeName())) {
            ToastUtil.shortToast(instance, "请选择公告类型");
            return;
        }
        if (CommonUtil.isEmpty(gg.getCourt())) {
            ToastUtil.shortToast(instance, "请选择法院");
            return;
        }
        if (CommonUtil.isEmpty(gg.getPlaintiff())) {
            ToastUtil.shortToast(instance, "请输入原告");
            return;
        }
        if (CommonUtil.isEmpty(gg.getNoticeContent())) {
            ToastUtil.shortToast(instance, "请输入公告内容");
            return;
        }
        if (!cb_xieyi.isChecked()) {
            ToastUtil.shortToast(instance, "请阅读并同意公告服务协议");
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        // put drops null values, so a new notice omits NoticeID entirely and an unset Kind is left
        // out, while an empty string is still sent.
        put(params, "NoticeID", gg.getNoticeID());
        put(params, "NoticeTypeCode", gg.getNoticeTypeCode());
        put(params, "NoticeTypeName", gg.getNoticeTypeName());
        put(params, "Kind", gg.getKind());
        put(params, "Court", gg.getCourt());
        put(params, "CourtId", gg.getCourtId());
        put(params, "Plaintiff", gg.getPlaintiff());
        put(params, "LegalPerson", gg.getLegalPerson());
        put(params, "NoticeContent", gg.getNoticeContent());
        put(params, "userid", user.getUserID());
        put(params, "usertoken", user.getUsertoken());
        dp = DialogProgress.show(instance, "提交中...");
        CommonUtil.getRequestInterface("https://f-api.appservice.example/")
                .postDataList("https://app-api.appservice.example/Notice/V5/ApplyNotice", params).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                dp.dismiss();
                KLog.e("发布公告:" + response.body());
                CommonRootEntity cre = JsonPaser.getObjectDatas(CommonRootEntity.class, response.body());
                if (cre != null && "200".equals(cre.getStatus())) {
                    ToastUtil.shortToast(instance, "提交成功");
                    // When opened from the list, finishing returns to it; from anywhere else the
                    // list is started first so the user lands on it.
                    if (!"MyGGListActivity".equals(fromwhere)) {
                        startActivity(new Intent(instance, MyGGListActivity.class));
                    }
                    finish();
                } else {
                    ToastUtil.shortToast(instance, cre == null ? "提交失败，请稍后重试" : cre.getErrorMessage());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                dp.dismiss();
                ToastUtil.shortToast(instance, "提交失败，请稍后重试");
                KLog.e("发布公告fail:" + t.getMessage());
            }
        });
    }

    /**
     * Adds the pair only for a non-null value, keeping null-valued keys out of the form body.
     */
    private static void put(Map<String, String> params, String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ownHandler != null) {
            // Drops queued messages so none reach this form's views after destruction.
            ownHandler.removeCallbacksAndMessages(null);
        }
        // Clears the static field only if no newer instance has replaced it, so a newer form keeps
        // receiving messages.
        if (handler == ownHandler) {
            handler = null;
        }
    }

    @Override
    protected String getPageTag() {
        return "ApplyGGActivity1";
    }
}
