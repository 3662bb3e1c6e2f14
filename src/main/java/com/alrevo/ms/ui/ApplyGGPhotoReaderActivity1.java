/*
 * Lets the user take a photo or pick one from the gallery, crop it with UCrop, and pass the
 * cropped file's path to ApplyGGPhotoReaderActivity2 for text recognition. Tapping the
 * identification button dims the window and shows an UpdateUserAvatar popup, which is given this
 * activity as its second argument. The capture, select and close ids handled in onClick are not
 * registered by this activity's own init. Camera and gallery results both go to UCrop with the
 * same fixed output Uri, and the crop result starts the next screen. The static instance lets the
 * next screen finish this one.
 */
package com.alrevo.ms.ui;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.alrevo.ms.R;
import com.alrevo.ms.ui.base.BaseActivity;
import com.alrevo.ms.utils.CommonUtil;
import com.alrevo.ms.utils.KLog;
import com.alrevo.ms.utils.ToastUtil;
import com.alrevo.ms.widget.UpdateUserAvatar;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 公告发布拍照或选择图片识别
 */
public class ApplyGGPhotoReaderActivity1 extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    public static final String TAG = "ApplyGGPhotoReaderActivity1";
    /**
     * Set in onCreate and cleared in onDestroy. ApplyGGPhotoReaderActivity2 reads it to close this
     * screen when the user confirms.
     */
    public static ApplyGGPhotoReaderActivity1 instance = null;

    private TextView tv_title;
    private TextView back;

    private Button btn_identification; //智能识别新增按钮

    private UpdateUserAvatar mUpdateUserAvatar;      // 扩展菜单

    /**
     * Both are set before the camera starts and rebuilt from the same fixed path when the camera
     * result arrives.
     */
    private Uri uri;
    private File camaraFile;
    private static final int CAMERA_REQUEST_CODE = 1;
    private static final String IMAGE_FILE_NAME = "idenImage.jpg";
    /**
     * Built once when the class loads, from the external storage root. Every crop, whether from
     * the camera or the gallery, writes to the same temp.jpg and replaces the previous one.
     */
    private static final String CROP_IMAGE_LOCATION = "file:///" + Environment.getExternalStorageDirectory().getPath() + "/temp.jpg";
    private static final int IMAGE_REQUEST_CODE = 0;
    private Uri imageUri = Uri.parse(CROP_IMAGE_LOCATION);
    /**
     * Ends up holding the crop output path that is handed to the next screen. It falls back to the
     * camera or gallery path if UCrop gives no output.
     */
    private String picpath = "";

    /**
     * onCreate turns on free-style cropping, so the user can drag the crop frame to any aspect
     * ratio.
     */
    UCrop.Options options = new UCrop.Options();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gg_photo_reader1);

        instance = this;

        options.setFreeStyleCropEnabled(true);

        init();

    }

    private void init() {
        tv_title = findViewById(R.id.title);
        tv_title.setText("智能识别");
        back = findViewById(R.id.back);
        back.setOnClickListener(this);

        btn_identification = findViewById(R.id.btn_identification);
        btn_identification.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if (v == back) {
            finish();

        }else if(v == btn_identification) {
            // A new popup is built on every tap. Its background is fully transparent, and the
            // window alpha drops to 0.4 to dim the page. onDismiss puts it back to 1.
            mUpdateUserAvatar = new UpdateUserAvatar(ApplyGGPhotoReaderActivity1.this, ApplyGGPhotoReaderActivity1.this);
            ColorDrawable dw = new ColorDrawable(0x00000000);
            mUpdateUserAvatar.setBackgroundDrawable(dw);
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.alpha = 0.4f;
            getWindow().setAttributes(params);
            mUpdateUserAvatar.showAtLocation((View) ApplyGGPhotoReaderActivity1.this.findViewById(R.id.rl_identification), Gravity.BOTTOM, 0, 0);
        }
        // Both camera and storage permission are needed. Without them, request code 100 is used,
        // and because onPermissionsGranted is empty the user has to tap again after granting.
        if (v.getId() == R.id.capture_pic_bt) {
            //如果有授权了就执行此方法，如果没有则去动态申请
            if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                // Without a storage card the camera starts with no EXTRA_OUTPUT. The result branch
                // then checks the card again and only shows a toast.
                if (CommonUtil.sdCardIsAvailable()){
                    // The file always has the same name, so each photo overwrites the last one.
                    // mkdirs makes sure the ggCache folder exists before the camera writes into
                    // it.
                    camaraFile = new File(instance.getExternalFilesDir(null).getAbsolutePath() + "/ggCache/", IMAGE_FILE_NAME);
                    camaraFile.getParentFile().mkdirs();

                    //FileProvider.getUriForFile(),传入的参数就是创建的file,主要就是拿到uri
                    uri = FileProvider.getUriForFile(instance, "com.alrevo.ms.fileprovider", camaraFile);

                    KLog.e(camaraFile.getAbsolutePath()+"==============" +uri.getPath());

                    //指定图片应该保存到指定路径
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    intent.putExtra("android.intent.extra.videoQuality", 0);
                }

                startActivityForResult(intent, CAMERA_REQUEST_CODE);

                // Calling dismiss in code does not reset the dimming here, so onDismiss is called
                // right after it to restore the alpha.
                if (mUpdateUserAvatar != null && mUpdateUserAvatar.isShowing()) {
                    mUpdateUserAvatar.dismiss();
                    onDismiss();
                }
            }
            else {
                //如果没有权限，就去动态申请
                EasyPermissions.requestPermissions(ApplyGGPhotoReaderActivity1.this, "请给予相机权限，才能正常上传照片", 100, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }

        // The gallery picker returns with IMAGE_REQUEST_CODE (0). That result is handled in
        // onActivityResult.
        if (v.getId() == R.id.select_pic_bt){

            Intent intent = new Intent();
            /* 开启Pictures画面Type设定为image */
            intent.setType("image/*");
            /* 使用Intent.ACTION_PICK这个Action */
            intent.setAction(Intent.ACTION_PICK);
            /* 取得相片后返回本画面 */
            startActivityForResult(intent, IMAGE_REQUEST_CODE);

            if (mUpdateUserAvatar != null && mUpdateUserAvatar.isShowing()) {
                mUpdateUserAvatar.dismiss();
                onDismiss();
            }
        }

        if (v.getId() == R.id.close_update_avatar){

            if (mUpdateUserAvatar != null && mUpdateUserAvatar.isShowing()) {
                mUpdateUserAvatar.dismiss();
                onDismiss();
            }

        }



    }


    @Override
    protected String getPageTag() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only clears the field if it still points to this object, so a newer instance created
        // before this one is destroyed keeps its reference.
        if (instance == this) {
            instance = null;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // EasyPermissions sends the outcome on to onPermissionsGranted or onPermissionsDenied
        // below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, ApplyGGPhotoReaderActivity1.this);
    }

    /**
     * 开启和授权后执行此方法
     *
     * @param requestCode 请求码
     * @param perms       拿到的数组
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        /*
          @1:拒绝授权后执行的方法
          @2:perms 拒绝后的权限数组
           */
        //如果勾选了不再提示，那么在设置返回后执行对应的操作
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // Shown only when a permission was denied with "don't ask again". Request code 10000
            // has no case in onActivityResult's switch.
            new AppSettingsDialog.Builder(this)
                    .setRequestCode(10000).build().show();
        }
    }

    /**
     * dismiss()调用后执行的方法
     */
    public void onDismiss() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 1f;
        getWindow().setAttributes(params);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // A cancel of any request, including a cancelled crop, returns here. Because of that, the
        // next screen only opens after a crop that was not cancelled.
        if (resultCode == android.app.Activity.RESULT_CANCELED) {
            return;
        }

        switch (requestCode) {
            case CAMERA_REQUEST_CODE:
                boolean isExist = CommonUtil.sdCardIsAvailable();
                if (isExist){
                    // Rebuilt here, since the fields are empty when the screen was recreated
                    // while the camera was in front.
                    camaraFile = new File(getExternalFilesDir(null).getAbsolutePath() + "/ggCache/", IMAGE_FILE_NAME);
                    uri = FileProvider.getUriForFile(this, "com.alrevo.ms.fileprovider", camaraFile);
                    picpath = camaraFile.getAbsolutePath();
                    KLog.e("拍照上传:"+picpath);

                    // The FileProvider content Uri is the crop source, and the crop is written to
                    // imageUri. The crop result comes back as UCrop.REQUEST_CROP.
                    UCrop.of(uri, imageUri)
                            .withOptions(options)
                            .start(instance);

                }else{
                    ToastUtil.shortToast(ApplyGGPhotoReaderActivity1.this, "未找到存储卡，无法存储照片！");
                }
                break;

            case IMAGE_REQUEST_CODE:
                String[] proj = {MediaStore.Images.Media.DATA};
                // Reads the DATA column of the picked item. The resulting path is only checked for
                // emptiness; the crop uses the picked content Uri itself. A null cursor leaves the
                // result ignored.
                Cursor cursor = managedQuery(data.getData(), proj, null, null, null);
                if(cursor!=null){
                    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    cursor.moveToFirst();
                    picpath = cursor.getString(column_index);

                    KLog.e("相册选择："+picpath);
                    if (TextUtils.isEmpty(picpath)){
                        ToastUtil.shortToast(ApplyGGPhotoReaderActivity1.this, "图片路径错误,请重新选择");
                    }else{
                        if (null != data.getData()) {
                            UCrop.of(data.getData(), imageUri)
                                    .withOptions(options)
                                    .start(instance);
                        }
                    }
                }


                break;
            case UCrop.REQUEST_CROP:
                // On success picpath becomes the path of temp.jpg under the external storage root.
                // If getOutput returns null, the earlier camera or gallery path is sent on
                // instead.
                final Uri resultUri = UCrop.getOutput(data);

                if (resultUri != null) {
                    picpath= resultUri.getPath();

                }


                KLog.e("图片裁剪:"+picpath);

                Intent intent  = new Intent(ApplyGGPhotoReaderActivity1.instance,ApplyGGPhotoReaderActivity2.class);
                intent.putExtra("picPath",picpath);
                startActivity(intent);

                break;
        }
    }

}
