/*
 * Collects a lawyer's or judge's certification details and submits them with an ID photo, the role
 * chosen by the "usertype" extra. onCreate adapts the title, the number hint and the court row to
 * that role. onClick opens the city, court and photo pickers with startActivityForResult, and
 * onActivityResult writes their answers into the views and picPath. submit checks the fields,
 * needs a logged-in user and a decodable photo, and sends the photo as Base64 JPEG. On code "200"
 * it stores the pending certification through UserManager and closes; picBitmap holds the preview
 * and is recycled when replaced or on destroy.
 */
package com.alrevo.ms.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrevo.ms.R;
import com.alrevo.ms.citylist.CityActivity;
import com.alrevo.ms.citylist.CourtActivity;
import com.alrevo.ms.commontools.UserManager;
import com.alrevo.ms.dialog.DialogProgress;
import com.alrevo.ms.model.RootEntity;
import com.alrevo.ms.model.userEntity.User;
import com.alrevo.ms.ui.base.BaseActivity;
import com.alrevo.ms.utils.CommonUtil;
import com.alrevo.ms.utils.JSONUtils;
import com.alrevo.ms.utils.JsonPaser;
import com.alrevo.ms.utils.KLog;
import com.alrevo.ms.utils.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 律师/法官认证: extra "usertype" "1" (lawyer) or "6" (judge). Name, licence number, city, court (judges),
 * ID photo from RenZhengPicActivity, then the certification request.
 */
public class RenZhengActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes that route onActivityResult; each answer is accepted only when the matching
     * picker's result code also matches.
     */
    private static final int REQUEST_CITY = 1;
    private static final int REQUEST_COURT = 2;
    private static final int REQUEST_PIC = 3;

    /**
     * Kept so the anonymous Retrofit callbacks can reach the activity, where this would mean the
     * Callback.
     */
    private RenZhengActivity instance;
    private TextView back, title, tv_area, tv_court;
    private EditText et_realname, et_zjnum;
    private RelativeLayout rl_court;
    private ImageView iv_zjpic;
    private Button btn_submit;
    private DialogProgress dp;

    /**
     * "6" selects the judge form; any other value, including a missing extra, gets the lawyer
     * form.
     */
    private String usertype;
    /**
     * File path of the last photo that decoded; submit decodes from this path again, so it must
     * still point to a readable file.
     */
    private String picPath;
    /**
     * Preview bitmap shown in iv_zjpic, owned by this activity and recycled when replaced or on
     * destroy.
     */
    private Bitmap picBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renzheng);
        instance = this;
        usertype = getIntent().getStringExtra("usertype");
        boolean judge = "6".equals(usertype);
        back = (TextView) findViewById(R.id.back);
        back.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        title.setText(judge ? "法官认证" : "律师认证");
        et_realname = (EditText) findViewById(R.id.et_realname);
        et_zjnum = (EditText) findViewById(R.id.et_zjnum);
        et_zjnum.setHint(judge ? "请输入法官证编号" : "请输入律师执业证编号");
        tv_area = (TextView) findViewById(R.id.tv_area);
        tv_area.setOnClickListener(this);
        rl_court = (RelativeLayout) findViewById(R.id.rl_court);
        // The court row is shown only to judges, and submit requires a court only when usertype is
        // "6".
        rl_court.setVisibility(judge ? View.VISIBLE : View.GONE);
        tv_court = (TextView) findViewById(R.id.tv_court);
        tv_court.setOnClickListener(this);
        iv_zjpic = (ImageView) findViewById(R.id.iv_zjpic);
        iv_zjpic.setOnClickListener(this);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == back) {
            finish();
        } else if (v == tv_area) {
            Intent intent = new Intent(this, CityActivity.class);
            intent.putExtra("fromWhere", "RenZhengActivity");
            startActivityForResult(intent, REQUEST_CITY);
        } else if (v == tv_court) {
            startActivityForResult(new Intent(this, CourtActivity.class), REQUEST_COURT);
        } else if (v == iv_zjpic) {
            Intent intent = new Intent(this, RenZhengPicActivity.class);
            intent.putExtra("usertype", usertype);
            // The current photo path goes back to the picture screen; it is null until a photo has
            // been accepted.
            intent.putExtra("picPath", picPath);
            startActivityForResult(intent, REQUEST_PIC);
        } else if (v == btn_submit) {
            submit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker that is backed out of returns no Intent, so nothing is changed.
        if (data == null) return;
        // CityActivity and CourtActivity both answer 2, RenZhengPicActivity answers 3.
        if (requestCode == REQUEST_CITY && resultCode == 2) {
            tv_area.setText(data.getStringExtra("CityName"));
        } else if (requestCode == REQUEST_COURT && resultCode == 2) {
            tv_court.setText(data.getStringExtra("CourtName"));
        } else if (requestCode == REQUEST_PIC && resultCode == 3) {
            String path = data.getStringExtra("picPath");
            // The preview is decoded with a sample size of 7, so each side is reduced by that
            // factor before the bitmap is kept.
            Bitmap bmp = decode(path, 7);
            // A path that does not decode is ignored, leaving the earlier photo and path in place.
            if (bmp != null) {
                picPath = path;
                iv_zjpic.setImageBitmap(bmp);
                // The old preview is recycled only after the new one is set, so the ImageView
                // never draws a recycled bitmap.
                if (picBitmap != null) picBitmap.recycle();
                picBitmap = bmp;
            }
        }
    }

    /**
     * RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888. BitmapFactory.decodeFile
     * returns null when the file cannot be decoded.
     */
    private static Bitmap decode(String path, int sampleSize) {
        BitmapFactory.Options op = new BitmapFactory.Options();
        op.inPreferredConfig = Bitmap.Config.RGB_565;
        op.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, op);
    }

    private void submit() {
        // Checks run in order: name, number, area, then court for judges. The first empty field
        // shows its toast and stops the submit.
        final String name = et_realname.getText().toString().trim();
        final String num = et_zjnum.getText().toString().trim();
        final String area = tv_area.getText().toString();
        final String court = tv_court.getText().toString();
        if (CommonUtil.isEmpty(name)) {
            ToastUtil.shortToast(this, "请输入真实姓名");
            return;
        }
        if (CommonUtil.isEmpty(num)) {
            ToastUtil.shortToast(this, "请输入证件编号");
            return;
        }
        if (CommonUtil.isEmpty(area)) {
            ToastUtil.shortToast(this, "请选择所在地区");
            return;
        }
        if ("6".equals(usertype) && CommonUtil.isEmpty(court)) {
            ToastUtil.shortToast(this, "请选择所在法院");
            return;
        }
        // Without a stored user the login screen opens and the form is left as it is.
        User user = UserManager.getUserManager(this).getUser();
        if (user == null) {
            startActivity(new Intent(this, UserPwdLoginActivity.class));
            return;
        }
        // The upload copy is decoded again from the file rather than reusing picBitmap, so
        // recycling it after compression leaves the preview intact.
        Bitmap pic = CommonUtil.isEmpty(picPath) ? null : decode(picPath, 4);
        if (pic == null) {
            ToastUtil.shortToast(this, "请上传证件照片");
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG quality 80 into memory; only the bytes are needed afterwards, so the bitmap is
        // freed at once.
        pic.compress(Bitmap.CompressFormat.JPEG, 80, out);
        pic.recycle();
        Map<String, String> params = new HashMap<String, String>();
        params.put("userID", user.getUserID());
        params.put("usertoken", user.getUsertoken());
        params.put("UserType", usertype);
        params.put("realName", name);
        params.put("ExecuteBusNum", num);
        params.put("AreaName", area);
        // Sent for lawyers too, holding whatever text tv_court shows.
        params.put("CourtName", court);
        // NO_WRAP keeps the Base64 text on one line with no newline characters.
        params.put("pic", Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
        // Both callbacks dismiss this dialog, so it must be assigned before enqueue.
        dp = DialogProgress.show(this, "提交中...");
        CommonUtil.getRequestInterface("https://app-api.alrevo.org/").certification(params).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                dp.dismiss();
                KLog.e("认证：" + response.body());
                RootEntity root = JsonPaser.getObjectDatas(RootEntity.class, response.body());
                if (root != null && "200".equals(root.getCode())) {
                    User rz = new User();
                    rz.setAdutingUserType(usertype);
                    // The state comes from the reply's data; it falls back to "2" when that key is
                    // absent.
                    rz.setAdutingState(JSONUtils.getString(root.getData(), "AdutingState", "2"));
                    rz.setRealName(name);
                    rz.setExecuteBusNum(num);
                    rz.setAreaName(area);
                    rz.setCourtName(court);
                    // The submitted details are saved locally, and the toast describes the state
                    // through UserActivity.rzState.
                    UserManager.getUserManager(instance).storeRzInfo(rz);
                    ToastUtil.shortToast(instance, "认证信息已提交，" + UserActivity.rzState(rz.getAdutingState()));
                    finish();
                } else {
                    // A reply that does not parse gets a generic retry message; otherwise the
                    // server's own message is shown.
                    ToastUtil.shortToast(instance, root == null ? "提交失败，请稍后重试" : root.getMessage());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                dp.dismiss();
                ToastUtil.shortToast(instance, "网络异常，请稍后重试");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the preview when the screen goes away.
        if (picBitmap != null) picBitmap.recycle();
    }

    @Override
    protected String getPageTag() {
        return "RenZhengActivity";
    }
}
