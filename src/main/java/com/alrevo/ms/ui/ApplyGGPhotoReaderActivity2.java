/*
 * Shows the image whose path arrives in the "picPath" extra and runs OCR on it through
 * RecognizeService.recGeneralBasic. The recognized text, with ASCII punctuation turned into
 * full-width forms, goes into an editable field. A path containing "data" is first compressed with
 * Luban into the ggCache folder, and the compressed copy is displayed and recognized. Confirming
 * closes ApplyGGPhotoReaderActivity1, sends the trimmed text to ApplyGGActivity1's static handler
 * as a message with what 0, and finishes this page.
 */
package com.alrevo.ms.ui;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alrevo.ms.R;
import com.alrevo.ms.dialog.DialogProgress;
import com.alrevo.ms.ui.base.BaseActivity;
import com.alrevo.ms.utils.CommonUtil;
import com.alrevo.ms.utils.KLog;
import com.alrevo.ms.utils.RecognizeService;
import com.alrevo.ms.utils.ToastUtil;

import java.io.File;
import java.util.Objects;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import top.zibin.luban.OnRenameListener;

/**
 * 公告发布拍照或选择图片识别
 */
public class ApplyGGPhotoReaderActivity2 extends BaseActivity implements View.OnClickListener{

    public static final String TAG = "ApplyGGPhotoReaderActivity2";
    /**
     * Set in onCreate. It serves as the Context for Luban, Glide, the progress dialog and toasts
     * inside the asynchronous callbacks.
     */
    public static ApplyGGPhotoReaderActivity2 instance = null;

    private TextView tv_title;
    private TextView back;

    // 控件初始化
    private ScrollView scrollView;
    private ImageView iv_crop;
    private EditText et_identification; //新增内容
    private Button btn_confirm;

    private String picPath;
    /**
     * Receives the compressed file's path after Luban succeeds. OCR then runs on that file instead
     * of picPath.
     */
    String picCachePath = "";

    /**
     * Shown by alertOcr and dismissed either in onResult or when the call throws.
     */
    private DialogProgress dp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gg_photo_reader2);

        instance = this;

        // If the extra is missing this is null, and init then skips loading and OCR entirely.
        picPath = getIntent().getStringExtra("picPath");
        KLog.e("文字识别图片路径 : " + picPath);

        init();

    }

    private void init() {
        tv_title = findViewById(R.id.title);
        tv_title.setText("公告内容");
        back = findViewById(R.id.back);
        back.setOnClickListener(this);

        scrollView = findViewById(R.id.scrollView);

        iv_crop = findViewById(R.id.iv_crop);

        et_identification = findViewById(R.id.et_identification);
        // Stops the ScrollView from taking touches, so the EditText can scroll its own text.
        // Permission is handed back on ACTION_UP. Returning false lets the EditText still handle
        // the event normally.
        et_identification.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // Masking removes the pointer-index bits, so ACTION_UP is matched whatever pointer
                // is involved.
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });

        btn_confirm = findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(this);

        if (!CommonUtil.isEmpty(picPath)) {
            // requireNonNull throws if the app's external files directory is not available.
            String picCacheFolderPath = Objects.requireNonNull(instance.getExternalFilesDir(null)).getAbsolutePath()+"/ggCache/";
            String picCacheFolderNomediaPath = picCacheFolderPath+".nomedia";
            // This is a plain substring test. For example, "/a/data/b.jpg" goes through
            // compression, while "/a/temp.jpg" is shown and recognized directly.
            if (picPath.contains("data")){ //这张图片刚才是拍照或者选择产生的缓存图,做压缩
                //在新建的文件夹中生成.nomedia文件，不让系统扫描里面的图片，这样就不会影响到媒体库了。
                File nomedia = new File(picCacheFolderNomediaPath);
                if (!nomedia.exists()) {
                    // mkdirs on this path creates a .nomedia entry inside ggCache, which also
                    // makes ggCache exist before Luban writes its output there.
                    nomedia.mkdirs();
                }

                // Files of 500 KB or less are left as they are. The filter skips GIFs and empty
                // paths. Output goes to ggCache under a timestamp name ending in ".png", and
                // launch runs the work asynchronously.
                Luban.with(instance).load(picPath).ignoreBy(500).setTargetDir(picCacheFolderPath).filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !TextUtils.isEmpty(path) && !(path.toLowerCase().endsWith(".gif"));
                    }
                }).setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        KLog.e( "压缩成功后====" + file.getAbsolutePath());
                        // Compression finishes on a callback, possibly after the page has closed,
                        // so views are only touched while the page is still alive.
                        if (isFinishing() || isDestroyed()) return;
                        Glide.with(instance).load("file://" + picCacheFolderPath + file.getName()).into(iv_crop);
                        picCachePath = picCacheFolderPath+file.getName();
                        alertOcr(picCachePath);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the stack trace is printed here. The image is not shown and OCR
                        // never starts.
                        e.printStackTrace();
                    }
                }).setRenameListener(new OnRenameListener() {
                    @Override
                    public String rename(String filePath) {
                        return CommonUtil.getTimeStamp()+".png";
                    }
                }).launch();


            }else {
                Glide.with(instance).load(picPath).into(iv_crop);

                alertOcr(picPath);
            }
        }



    }

    /**
     * 调用OCR识别接口
     * @param picPath
     */
    private void alertOcr(String picPath) {

        // The dialog is dismissed either in onResult or when recGeneralBasic throws. A page destroyed
        // meanwhile takes its dialog with it.
        dp = DialogProgress.show(instance, "文字识别中...");

        // The try only covers exceptions thrown synchronously by recGeneralBasic. In that case the
        // dialog is closed here, because onResult will not run.
        try {

            RecognizeService.recGeneralBasic(picPath, new RecognizeService.ServiceListener(){

                @Override
                public void onResult(String result) {

                    KLog.e("----->>"+result);

                    if (isDestroyed()) return;
                    dp.dismiss();
                    if(CommonUtil.isEmpty(result)){

                        ToastUtil.longToast(instance, "识别失败,请重新上传或手动输入");
                    }else {
                        //中文转好换中文进行存储和显示
                        String resultChangeChinese = result.replace("(","（");
                        resultChangeChinese = resultChangeChinese.replace(")","）");
                        resultChangeChinese = resultChangeChinese.replace(",","，");
                        resultChangeChinese = resultChangeChinese.replace(".","。");
                        resultChangeChinese = resultChangeChinese.replace(":","：");
                        resultChangeChinese = resultChangeChinese.replace("[","【");
                        resultChangeChinese = resultChangeChinese.replace("]","】");

                        et_identification.setText(resultChangeChinese);
                    }
                    // Runs whether or not recognition failed, and scrolls the page to the bottom
                    // so the text field is in view.
                    scrollView.fullScroll(View.FOCUS_DOWN);

                }

            });

        } catch (Exception e) {
            e.printStackTrace();
            dp.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == back) {
            finish();

        }else if (v == btn_confirm) {

            // Closing the first recognition screen means that finishing this page returns straight
            // to the screen underneath it.
            if (ApplyGGPhotoReaderActivity1.instance != null){
                ApplyGGPhotoReaderActivity1.instance.finish();//结束智能识别第一个页面,直接到达编辑公告界面
            }
            // If the handler is null the recognized text is dropped, but the page still finishes.
            if (ApplyGGActivity1.handler != null) {
                Message msg = ApplyGGActivity1.handler.obtainMessage();
                msg.what = 0;
                msg.obj = et_identification.getText().toString().trim();
                ApplyGGActivity1.handler.sendMessage(msg);
            }

            finish();//结束该界面

        }

    }

    @Override
    protected String getPageTag() {
        return null;
    }

}
