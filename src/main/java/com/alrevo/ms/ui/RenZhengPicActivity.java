/*
 * Lets the user choose an ID photo from the camera or the gallery, previews a downsampled copy,
 * and on submit returns the photo's file path to the calling screen. Tapping the preview opens an
 * UpdateUserAvatar popup that is given this activity as its click listener, so the popup's camera,
 * gallery and close buttons come back into onClick and are told apart by view id. Each picker
 * result arrives in onActivityResult, which sets mPhotoPath and calls getImage to refresh the
 * preview. mPhotoPath is the shared state: it is seeded from the "picPath" extra, replaced by
 * every successful pick, and read by the submit button. Showing the popup dims the window to alpha
 * 0.4, and onDismiss restores it.
 */
package com.alrevo.ms.ui;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.alrevo.ms.R;
import com.alrevo.ms.ui.base.BaseActivity;
import com.alrevo.ms.utils.CommonUtil;
import com.alrevo.ms.utils.ToastUtil;
import com.alrevo.ms.widget.UpdateUserAvatar;

import java.io.File;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class RenZhengPicActivity extends BaseActivity implements View.OnClickListener,EasyPermissions.PermissionCallbacks {
    private static final String TAG = "RenZhengPicActivity";

    private TextView title;
    private TextView back;
    private ImageView iv_yg;
    private ImageView iv_uploadpic;
    private Button btn_choosepic;


    /**
     * User type code from the launching intent; only "1" and "6" change the sample image, and any
     * other value leaves the layout's default.
     */
    private String usertype;
    /**
     * Path of the chosen photo; while it is null or empty, submit is refused with a toast.
     */
    private String mPhotoPath;
    /**
     * Preview bitmap owned here; it is recycled before being replaced and again in onDestroy, so
     * at most one decoded preview is held.
     */
    private Bitmap zjBitmap;
    private UpdateUserAvatar mUpdateUserAvatar;

    /**
     * Fixed name under the external storage root, so each capture overwrites the previous one, and
     * onActivityResult reads back this same file.
     */
    private static final String IMAGE_FILE_NAME = "ZJImage.jpg";
    private static final int IMAGE_REQUEST_CODE = 0;
    private static final int CAMERA_REQUEST_CODE = 1;

    private Uri uri;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renzheng_pic);
        usertype=getIntent().getStringExtra("usertype");//获取用户类型
        // A path passed back in lets a reopened screen show the earlier choice, because initView
        // previews it.
        mPhotoPath = getIntent().getStringExtra("picPath");
        initView();
    }

    private void initView() {
        title = (TextView) findViewById(R.id.title);
        title.setText("证件照片上传");
        back = (TextView) findViewById(R.id.back);
        back.setOnClickListener(this);
        iv_yg = (ImageView) findViewById(R.id.iv_yg);
        if("1".equals(usertype)){//律师用户
            iv_yg.setImageResource(R.drawable.lsyg);
        }else if("6".equals(usertype)){//法官用户
            iv_yg.setImageResource(R.drawable.fgyg);

        }
        iv_uploadpic = (ImageView) findViewById(R.id.iv_uploadpic);
        iv_uploadpic.setOnClickListener(this);

        if(!TextUtils.isEmpty(mPhotoPath)){
            getImage(mPhotoPath);
        }
        btn_choosepic = (Button) findViewById(R.id.btn_choosepic);
        btn_choosepic.setOnClickListener(this);
    }



    @Override
    public void onClick(View v) {
        // The first chain compares view references for this screen's own views; the later checks
        // compare ids, because the popup's buttons are separate views created inside
        // UpdateUserAvatar.
        if(v==back){
            finish();
        }else if(v==iv_uploadpic){
            //弹出相册和相机对话框选择
            mUpdateUserAvatar = new UpdateUserAvatar(this,this);
            ColorDrawable dw = new ColorDrawable(0x00000000);
            mUpdateUserAvatar.setBackgroundDrawable(dw);
            // Dims the whole activity behind the popup; every path that dismisses the popup calls
            // onDismiss to set alpha back to 1.
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 0.4f;
            getWindow().setAttributes(lp);
            mUpdateUserAvatar.showAtLocation((View) findViewById(R.id.ll_rzpic), Gravity.BOTTOM, 0, 0);

        }else if(v==btn_choosepic){//提交按钮
            if(TextUtils.isEmpty(mPhotoPath)){
                ToastUtil.shortToast(this,"请选择正确的证件照片");
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("picPath",mPhotoPath);
            // The caller reads result code 3 and the "picPath" extra.
            setResult(3,intent);
            finish();

        }

        //启动相机
        if (v.getId() == R.id.capture_pic_bt) {
            //有权限则直接调用
            if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (CommonUtil.sdCardIsAvailable()) {//判断SD卡是否可用
                    // With storage available the camera writes the full-size image through the
                    // FileProvider authority; without storage no output Uri is set.
                    uri = FileProvider.getUriForFile(this, "com.alrevo.ms.fileprovider", new File(Environment.getExternalStorageDirectory(), IMAGE_FILE_NAME));
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
                }
                this.startActivityForResult(intent, CAMERA_REQUEST_CODE);//跳转到相机取照片

                // Dismissed after launching the camera, with onDismiss called explicitly to undo
                // the 0.4 dim.
                if (mUpdateUserAvatar != null && mUpdateUserAvatar.isShowing()) {
                    mUpdateUserAvatar.dismiss();
                    onDismiss();
                }
            } else {
                //没有权限则申请权限
                EasyPermissions.requestPermissions(this, "请给予相机权限，才能正常上传照片", 100, Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

        }
        //从相册选择
        if (v.getId() == R.id.select_pic_bt) {
           Intent intent = new Intent();
            /* Type设定为image */
            intent.setType("image/*");
            /* 使用Intent.ACTION_PICK这个Action */
            intent.setAction(Intent.ACTION_PICK);
            /* 取得相片后返回本画面 */
            this.startActivityForResult(intent, IMAGE_REQUEST_CODE);

            if (mUpdateUserAvatar != null && mUpdateUserAvatar.isShowing()) {
                mUpdateUserAvatar.dismiss();
                onDismiss();
            }


        }

        // The close button only hides the popup and restores window opacity.
        if (v.getId() == R.id.close_update_avatar) {
            if (mUpdateUserAvatar != null && mUpdateUserAvatar.isShowing()) {
                mUpdateUserAvatar.dismiss();
                onDismiss();

            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // EasyPermissions turns the raw result into calls to onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Nothing is launched on grant, so the user must tap the camera button again.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only when a permission is permanently denied is the user sent to the app settings
        // dialog, using request code 10000.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            //跳转到应用设置界面
            new AppSettingsDialog.Builder(this).setRequestCode(10000).build().show();
        }
    }


    public void onDismiss() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves mPhotoPath and the preview as they were.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        // 拍照
        if (requestCode == CAMERA_REQUEST_CODE) {
            // Reads the file the camera was asked to write; storage is checked again here.
            if (CommonUtil.sdCardIsAvailable()) {
                // Built from the same directory and file name that was passed to the camera, so
                // the newly written capture is decoded.
                mPhotoPath = new File(Environment.getExternalStorageDirectory(), IMAGE_FILE_NAME).getAbsolutePath();
                Log.e(TAG, "拍照上传:" + mPhotoPath);
                getImage(mPhotoPath);

            } else {
                ToastUtil.shortToast(this, "未找到存储卡，无法存储照片！");
            }
        } else if (requestCode == IMAGE_REQUEST_CODE) {
            // 从相册选择
            String[] proj = {MediaStore.Images.Media.DATA};
            // The gallery returns a content Uri; its MediaStore DATA column is queried to get a
            // filesystem path that BitmapFactory.decodeFile can open.
            Uri uri = data.getData();
            Cursor cursor = managedQuery(uri, proj, null, null, null);
            if (cursor != null) {
                int colume_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                // Only the first row is read, since the Uri names a single image.
                cursor.moveToFirst();
                mPhotoPath = cursor.getString(colume_index);
                Log.e(TAG,"相册选择："+mPhotoPath);
                if(!TextUtils.isEmpty(mPhotoPath)){
                    getImage(mPhotoPath);
                }else{
                    ToastUtil.shortToast(this,"图片路径错误,请重新选择");
                }
            }

        }
    }


    /**
     * Decodes at reduced size to limit memory: RGB_565 uses 2 bytes per pixel, and BitmapFactory
     * rounds inSampleSize 7 down to 4. A 4000x3000 photo therefore becomes 1000x750, about 1.5 MB.
     * decodeFile returns null for an unreadable file, which clears the preview.
     */
    private void getImage(String phothPath) {
        try {
            //释放bitmap的内存空间
            if (zjBitmap != null) {
                zjBitmap.recycle();
                zjBitmap = null;
            }

            BitmapFactory.Options op = new BitmapFactory.Options();
            op.inPreferredConfig = Bitmap.Config.RGB_565;
            op.inSampleSize = 7;
            Bitmap image = BitmapFactory.decodeFile(phothPath, op);
            zjBitmap = image;
            iv_uploadpic.setImageBitmap(zjBitmap);
        } catch (Exception e) {
            // On any decode failure the current bitmap is recycled if it is still alive.
            if (zjBitmap != null && !zjBitmap.isRecycled()) {
                zjBitmap.recycle();
                System.gc();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the preview's pixel memory when the screen goes away.
        if (zjBitmap != null && !zjBitmap.isRecycled()) {
            zjBitmap.recycle();
            System.gc();
        }
    }

    @Override
    protected String getPageTag() {
        // Gives the base activity this screen's tag.
        return TAG;
    }
}
