/*
 * Manages a bar that lets the user add up to three images, from a camera capture or a gallery
 * pick, shows them as thumbnails, and lets each be previewed, rotated or removed. The camera and
 * file buttons store a target Uri in fileUri and start an activity through the owning Activity.
 * Results arrive at that Activity, so it has to hand them to getBitmapFile, which decodes the
 * image and places it in the first empty slot through setPreview. The three slots are
 * mPreviewBitmap, mPreviewBitmap1 and mPreviewBitmap2; the getters read them, and PhotoViewDialog
 * changes them in place through setPreviewTrun and setPreviewClear.
 */
package com.alrevo.ms.ui.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrevo.ms.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class InputToolBar {
    /**
     * The two request codes tell getBitmapFile which flow a result came from. Both are sent
     * through the owner's startActivityForResult, so the owner's own request codes must not reuse
     * 100 or 101.
     */
    private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 100;
    private static final int CAPTURE_IMAGE_FILES_REQUEST_CODE = 101;

    /**
     * html5Bar must contain the five child views looked up below. num becomes mNum, the limit the
     * camera and file buttons check before starting a request.
     */
    public InputToolBar(Activity owner, View html5Bar, int num) {
        mOwner = owner;
        mTool = html5Bar;
        mNum = num;

        mFromCamera = (ImageView) mTool.findViewById(R.id.public_pic_bar_select_camera);
        mFromFile = (ImageView) mTool.findViewById(R.id.public_pic_bar_select_file);
        mPhoto = (ImageView) mTool.findViewById(R.id.public_pic_bar_current_file1);
        mPhoto1 = (ImageView) mTool.findViewById(R.id.public_pic_bar_current_file2);
        mPhoto2 = (ImageView) mTool.findViewById(R.id.public_pic_bar_current_file3);

        // Each thumbnail opens a preview of its own slot, index 0, 1 or 2 in field order. The
        // dialog reads the slot when it is created, so an empty slot shows an empty view.
        mPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhotoViewDialog preView = new PhotoViewDialog(mOwner, 0);
                preView.show();

            }
        });
        mPhoto1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhotoViewDialog preView = new PhotoViewDialog(mOwner, 1);
                preView.show();

            }
        });
        mPhoto2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhotoViewDialog preView = new PhotoViewDialog(mOwner, 2);
                preView.show();
            }
        });
        mFromFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a limit of one, the button refuses once slot 0 holds a bitmap. The alert
                // has only a dismiss button.
                if (mNum == 1) {
                    if (mPreviewBitmap != null) {
                        AlertDialog.Builder builder =
                                new AlertDialog.Builder(mOwner);
                        builder.setTitle("确定");
                        builder.setIcon(android.R.drawable.ic_dialog_alert);
                        builder.setMessage("最多只能上传三张图片");
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                    } else {
                        fromFile();
                    }
                }
                // With a limit of three or more, the button refuses only when all three slots are
                // filled. Any gap, including one left by removing a middle image, allows another
                // pick.
                if (mNum >= 3) {
                    if (mPreviewBitmap != null && mPreviewBitmap1 != null && mPreviewBitmap2 != null) {
                        AlertDialog.Builder builder =
                                new AlertDialog.Builder(mOwner);
                        builder.setTitle("确定");
                        builder.setIcon(android.R.drawable.ic_dialog_alert);
                        builder.setMessage("最多只能上传三张图片");
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                    } else {
                        fromFile();
                    }
                }

            }
        });
        mFromCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same limit checks as the file button, leading to the camera flow instead of
                // the gallery.
                if (mNum == 1) {
                    if (mPreviewBitmap != null) {
                        AlertDialog.Builder builder =
                                new AlertDialog.Builder(mOwner);
                        builder.setTitle("确定");
                        builder.setIcon(android.R.drawable.ic_dialog_alert);
                        builder.setMessage("最多只能上传三张图片");
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                    } else {
                        fromCamera();
                    }
                }
                if (mNum >= 3) {
                    if (mPreviewBitmap != null && mPreviewBitmap1 != null && mPreviewBitmap2 != null) {
                        AlertDialog.Builder builder =
                                new AlertDialog.Builder(mOwner);
                        builder.setTitle("确定");
                        builder.setIcon(android.R.drawable.ic_dialog_alert);
                        builder.setMessage("最多只能上传三张图片");
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                    } else {
                        fromCamera();
                    }
                }
            }
        });
    }

    /**
     * Decodes the result of either flow and always ends in setPreview, even when resultCode is not
     * RESULT_OK or decoding fails. In that case bm stays null, the chosen slot's thumbnail is
     * hidden, and the slot still counts as empty.
     */
    public void getBitmapFile(int requestCode, int resultCode, Intent data) {
        Bitmap bm = null;
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE) {
                // fileUri is null when getOutputMediaFile could not create the Pictures folder,
                // and then nothing is decoded.
                if (fileUri != null) {
                    String filename = fileUri.getPath();

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Subsampling first keeps the decode small, and decodeGetBigImg then brings
                    // the width down to at most 640. For a 3264x2448 photo, computeSize returns 3,
                    // and the subsampled result is then scaled to 640 wide.
                    options.inSampleSize = computeSize(filename);
                    bm = BitmapFactory.decodeFile(filename, options);
                    if (bm != null) {
                        bm = decodeGetBigImg(bm, 640);
                    }
                }

            } else if (requestCode == CAPTURE_IMAGE_FILES_REQUEST_CODE) {
                ContentResolver cr = mOwner.getContentResolver();
                Uri source = fileUri;
                if ((source == null || !new File(source.getPath()).exists())
                        && data != null && data.getData() != null) {
                    source = data.getData();
                }

                // No sample size or rescale is applied on this path, so gallery images are decoded
                // at their full resolution.
                if (source != null) {
                    try {
                        mBitmapFilename = source.toString();
                        // Reads the image from fileUri, the Uri handed out as EXTRA_OUTPUT, when the
                        // picker wrote it, and otherwise from the Uri in data. mBitmapFilename is set
                        // only on this path, and it holds the Uri string.
                        bm = BitmapFactory.decodeStream(cr.openInputStream(source));
                    } catch (FileNotFoundException e) {
                        // On a missing file bm stays null, and setPreview still runs below.
                        e.printStackTrace();
                    }
                }
            }
        }
        setPreview(bm);
    }

    /**
     * Decodes only the bounds, then picks a sample size from the longer side: up to 640 gives 1,
     * 641 to 1280 gives 2, and anything larger gives 3. For example, 1024x768 has a longer side of
     * 1024 and gets 2. If the file can't be decoded, both bounds stay at -1 and the result is 1.
     */
    private int computeSize(String filepath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filepath, options);
        int file_Size = (options.outWidth > options.outHeight) ? options.outWidth : options.outHeight;

        if (file_Size > 640) {
            if (file_Size <= 1280) {
                return 2;
            } else {
                return 3;
            }
        } else {
            return 1;
        }
    }

    /**
     * Target of the last started camera or gallery request, read when its result comes back. Each
     * new request overwrites it, so only the most recent pending request is matched to a path.
     */
    private Uri fileUri = null;

    /**
     * Builds a file Uri under the external Pictures folder, creating the folder if needed and
     * returning null if that fails. Only the Uri is built; the file is not created here. The name
     * carries a timestamp at one-second resolution, so two requests in the same second share one
     * path.
     */
    private Uri getOutputMediaFile() {
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "Pictures/");

        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");

        return Uri.fromFile(mediaFile);

    }

    /**
     * Empties one slot, so setPreview can refill it and the button limit checks count it as free.
     * Slot 0 is hidden, while the other slots stay visible with no image. Any num other than 0 or
     * 1 clears slot 2.
     */
    private void setPreviewClear(int num) {
        if (num == 0) {
            mPhoto.setVisibility(View.INVISIBLE);
            mPhoto.setImageBitmap(null);
            mPreviewBitmap = null;

        } else if (num == 1) {
            mPhoto1.setVisibility(View.VISIBLE);
            mPhoto1.setImageBitmap(null);
            mPreviewBitmap1 = null;
        } else {
            mPhoto2.setVisibility(View.VISIBLE);
            mPhoto2.setImageBitmap(null);
            mPreviewBitmap2 = null;
        }
    }

    /**
     * Puts the bitmap in the first empty slot, checked in the order 0, 1, 2. When all three are
     * filled, the third slot is written and its bitmap replaced. A null bitmap hides the chosen
     * thumbnail and leaves that slot empty. For example, after slot 1 is removed while 0 and 2 are
     * set, the next image goes into slot 1.
     */
    private void setPreview(Bitmap bitmap) {
        if (mPreviewBitmap == null) {
            if (bitmap == null) {
                mPhoto.setVisibility(View.INVISIBLE);
            } else {
                mPhoto.setVisibility(View.VISIBLE);
            }
            mPhoto.setImageBitmap(bitmap);
            mPreviewBitmap = bitmap;
        } else if (mPreviewBitmap1 == null && mPreviewBitmap != null) {
            if (bitmap == null) {
                mPhoto1.setVisibility(View.INVISIBLE);
            } else {
                mPhoto1.setVisibility(View.VISIBLE);
            }
            mPhoto1.setImageBitmap(bitmap);
            mPreviewBitmap1 = bitmap;
        } else {
            if (bitmap == null) {
                mPhoto2.setVisibility(View.INVISIBLE);
            } else {
                mPhoto2.setVisibility(View.VISIBLE);
            }
            mPhoto2.setImageBitmap(bitmap);
            mPreviewBitmap2 = bitmap;
        }
    }

    /**
     * GONE removes the bar from layout, not just from view. The checks skip setting a visibility
     * the bar already has.
     */
    public void setActive(boolean active) {
        if (active && mTool.getVisibility() != View.VISIBLE) mTool.setVisibility(View.VISIBLE);
        if (!active && mTool.getVisibility() != View.GONE) mTool.setVisibility(View.GONE);
    }

    /**
     * Holds the Uri string of the last gallery result only. Camera results and removals leave it
     * unchanged, so it can name an image that is no longer shown.
     */
    public String getBitmapFilename() {
        return mBitmapFilename;
    }

    /**
     * The slot getters return the bitmaps as stored, including any rotation applied in the
     * preview, and null for an empty slot.
     */
    public Bitmap getPhotoBitmap() {
        return mPreviewBitmap;
    }

    public Bitmap getPhoto1Bitmap() {
        return mPreviewBitmap1;
    }

    public Bitmap getPhoto2Bitmap() {
        return mPreviewBitmap2;
    }


    /**
     * Rotates one slot's bitmap a quarter turn, counterclockwise for type 1 and clockwise
     * otherwise, and writes the result to the open preview, the thumbnail and the slot. A 640x480
     * bitmap becomes 480x640. It relies on showimage, which PhotoViewDialog.onCreate sets; the
     * dialog's rotate buttons are its only callers.
     */
    private void setPreviewTrun(int type, int num) {
        if (num == 0) {
            if (mPreviewBitmap != null) {
                Matrix matrix = new Matrix();
                matrix.postScale(1, 1); //长和宽放大缩小的比例

                if (type == 1) {
                    // setRotate replaces the whole matrix, so the postScale above does not carry
                    // over.
                    matrix.setRotate(-90);
                } else {
                    matrix.setRotate(90);
                }


                Bitmap bitmap = null;
                try {
                    // If createBitmap throws, bitmap stays null, and that null is still written to
                    // the preview, the thumbnail and the slot, which then counts as empty.
                    bitmap = Bitmap.createBitmap(mPreviewBitmap, 0, 0, mPreviewBitmap.getWidth(), mPreviewBitmap.getHeight(), matrix, true);
                } catch (Exception e) {
                }

                showimage.setImageBitmap(bitmap);

                mPhoto.setImageBitmap(bitmap);
                mPreviewBitmap = bitmap;
            }

        } else if (num == 1) {
            // Slot 1 follows the same steps as slot 0, on mPhoto1 and mPreviewBitmap1.
            if (mPreviewBitmap1 != null) {
                Matrix matrix = new Matrix();


                matrix.postScale(1, 1); //长和宽放大缩小的比例
                if (type == 1) {
                    matrix.setRotate(-90);
                } else {
                    matrix.setRotate(90);
                }


                Bitmap bitmap = null;
                try {
                    bitmap = Bitmap.createBitmap(mPreviewBitmap1, 0, 0, mPreviewBitmap1.getWidth(), mPreviewBitmap1.getHeight(), matrix, true);
                } catch (Exception e) {
                }

                showimage.setImageBitmap(bitmap);

                mPhoto1.setImageBitmap(bitmap);
                mPreviewBitmap1 = bitmap;
            }

        } else {
            // Any num other than 0 or 1 rotates slot 2.
            if (mPreviewBitmap2 != null) {
                Matrix matrix = new Matrix();

                matrix.postScale(1, 1); //长和宽放大缩小的比例
                if (type == 1) {
                    matrix.setRotate(-90);
                } else {
                    matrix.setRotate(90);
                }
                Bitmap bitmap = null;
                try {
                    bitmap = Bitmap.createBitmap(mPreviewBitmap2, 0, 0, mPreviewBitmap2.getWidth(), mPreviewBitmap2.getHeight(), matrix, true);
                } catch (Exception e) {
                }

                showimage.setImageBitmap(bitmap);

                mPhoto2.setImageBitmap(bitmap);
                mPreviewBitmap2 = bitmap;

            }
        }


    }

    /**
     * Scales the width down to newWidth and leaves narrower images as they are. With newWidth 640,
     * a 1280x960 image gives scaleWidth 0.5 and sH 480, so scaleHeight becomes 0.5 and the
     * result is 640x480. A 1000x2000 image gives 0.64 on both axes and ends at 640x1280. The 640
     * in the height test is a literal; the only caller passes 640, so the two agree.
     */
    private Bitmap decodeGetBigImg(Bitmap pic, int newWidth) {
        int width = pic.getWidth();
        int height = pic.getHeight();

        float scaleWidth = 1;
        float scaleHeight = 1;
        if (width > newWidth) {
            scaleWidth = ((float) newWidth) / width;
            float sH = scaleWidth * height;
            if (sH > 640) {
                scaleHeight = (sH) / height;
            } else {
                scaleHeight = scaleWidth;
            }
        }

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight); //长和宽放大缩小的比例
        Bitmap bitmap = null;
        try {
            // For images no wider than newWidth, both scales stay 1. If createBitmap throws, null
            // is returned, and getBitmapFile passes it on to setPreview.
            bitmap = Bitmap.createBitmap(pic, 0, 0, width, height, matrix, true);
        } catch (Exception e) {
        }
        return bitmap;
    }

    /**
     * Asks a camera app to write its image to the new fileUri. The result returns to the owner
     * under CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE, and getBitmapFile decodes it from that file path.
     * A null fileUri still starts the camera, but nothing is decoded afterwards.
     */
    private void fromCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        fileUri = getOutputMediaFile();
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        cameraIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        cameraIntent.putExtra("noFaceDetection", true);
        mOwner.startActivityForResult(cameraIntent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
    }

    /**
     * Starts a gallery pick limited to image types, with cropping turned off. The result returns
     * under CAPTURE_IMAGE_FILES_REQUEST_CODE.
     */
    private void fromFile() {
        Intent intentFromGallery = new Intent(Intent.ACTION_PICK, null);
        intentFromGallery.setType("image/*"); // 设置文件类型
        intentFromGallery.putExtra("crop", "false");
        intentFromGallery.putExtra("return-data", false);
        // getBitmapFile opens this Uri through the ContentResolver when the picker writes the image
        // here, and otherwise the Uri in the result.
        fileUri = getOutputMediaFile();
        intentFromGallery.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        intentFromGallery.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intentFromGallery.putExtra("noFaceDetection", true);
        mOwner.startActivityForResult(intentFromGallery, CAPTURE_IMAGE_FILES_REQUEST_CODE);
    }


    /**
     * Dialog offering the same two sources as the toolbar buttons, without their slot-limit
     * checks. Its gallery choice asks the picker to crop at a 3:2 aspect to 670x450. Both choices
     * share fileUri and the request codes, so their results go through getBitmapFile the same way.
     */
    public class SelectCIDialog extends Dialog {
        private TextView mCameraBtn = null;
        private TextView mImageBtn = null;

        public SelectCIDialog(Context context, int theme) {
            super(context, theme);
            setContentView(R.layout.dialog_input_tool);
            mCameraBtn = (TextView) findViewById(R.id.inputCameraImageview);
            mImageBtn = (TextView) findViewById(R.id.inputImageImageview);
            mCameraBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismisses itself before starting the request, so the dialog is gone when the
                    // user returns.
                    SelectCIDialog.this.dismiss();
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                    fileUri = getOutputMediaFile();


                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                    cameraIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                    cameraIntent.putExtra("noFaceDetection", true);
                    mOwner.startActivityForResult(cameraIntent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
                }
            });

            mImageBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SelectCIDialog.this.dismiss();

                    Intent intentFromGallery = new Intent(Intent.ACTION_PICK, null);
                    intentFromGallery.setType("image/*"); // 设置文件类型

                    intentFromGallery.putExtra("crop", "true");
                    intentFromGallery.putExtra("aspectX", 3);
                    intentFromGallery.putExtra("aspectY", 2);
                    intentFromGallery.putExtra("outputX", 670);
                    intentFromGallery.putExtra("outputY", 450);
                    intentFromGallery.putExtra("scale", true);
                    intentFromGallery.putExtra("return-data", false);

                    //给一个个输出路径
                    fileUri = getOutputMediaFile();
                    intentFromGallery.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                    intentFromGallery.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                    intentFromGallery.putExtra("noFaceDetection", true);

                    mOwner.startActivityForResult(intentFromGallery, CAPTURE_IMAGE_FILES_REQUEST_CODE); // 用户点击了从相册获取


                }
            });

        }

    }

    /**
     * Shows one slot at full size, with close, remove and two rotate buttons. showNum selects the
     * slot: 0 and 1 as named, any other value slot 2.
     */
    public class PhotoViewDialog extends Dialog {

        private int showNum = 0;

        public PhotoViewDialog(Context context, int num) {
            super(context);
            this.showNum = num;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.ui_photo_preview);
            setTitle("图片预览");
            // The view is stored in the outer showimage field so setPreviewTrun can update it.
            // With several dialogs created, it points to the last one.
            showimage = (ImageView) findViewById(R.id.photoEditView);
            if (showNum == 0) {
                showimage.setImageBitmap(mPreviewBitmap);
            } else if (showNum == 1) {
                showimage.setImageBitmap(mPreviewBitmap1);
            } else {
                showimage.setImageBitmap(mPreviewBitmap2);
            }

            Button btn = (Button) findViewById(R.id.photoLeftButton);
            btn.setHeight(5);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PhotoViewDialog.this.dismiss();
                }
            });
            // The right button removes the slot's image as well as closing the dialog.
            btn = (Button) findViewById(R.id.photoRightButton);
            btn.setSingleLine(true);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PhotoViewDialog.this.dismiss();
                    // With fileUri null, a result that arrives before a new request starts decodes
                    // nothing for the camera code and uses only the returned Intent's Uri for the
                    // files code.
                    fileUri=null;
                    setPreviewClear(showNum);


                }
            });
            btn = (Button) findViewById(R.id.photoToleftButton);
            btn.setSingleLine(true);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Type 1 rotates counterclockwise; the other rotate button passes 2, which
                    // rotates clockwise.
                    setPreviewTrun(1, showNum);
                }
            });
            btn = (Button) findViewById(R.id.photoToRightButton);
            btn.setSingleLine(true);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setPreviewTrun(2, showNum);
                }
            });


        }
    }

    private String 		mBitmapFilename = null;
    private Activity 	mOwner = null;
    private ImageView 	mFromCamera = null;
    private ImageView 	mFromFile 	= null;
    private ImageView   mPhoto      = null;
    private ImageView   mPhoto1      = null;
    private ImageView   mPhoto2      = null;
    /**
     * The bar passed to the constructor, searched for its child views and shown or hidden by
     * setActive.
     */
    private View 		mTool 		= null;

    /**
     * The three image slots, filled in order by setPreview and emptied by setPreviewClear. null
     * means empty, and the button limit checks test these fields.
     */
    private Bitmap mPreviewBitmap = null;
    private Bitmap mPreviewBitmap1 = null;
    private Bitmap mPreviewBitmap2 = null;

    /**
     * Image view of the most recently created preview dialog, null until one has been shown.
     */
    private ImageView showimage = null;

    /**
     * Set from the constructor's num; the button handlers test it for 1 and for 3 and above.
     */
    private int mNum = 3;//最多可上传多少张图片
}
