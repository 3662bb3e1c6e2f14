/*
 * Prepares photos for use. compressImg shrinks files of 200 KiB or more: it decodes them with
 * subsampling and re-encodes them as JPEG at quality 50 into a new file in the public Pictures
 * directory, made by createImageFile. On any failure it falls back to the original file.
 * readPictureDegree reads the EXIF rotation, and rotaingImageView applies a rotation to a bitmap.
 */
package com.alrevo.ms.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ImageUtil {
	public static File compressImg(String fileName) {
		Uri uri = null;
		File inFile = new File(fileName);
		File outputFile = inFile;
		long fileSize = inFile.length();
		// Files below 200 KiB skip all processing and come back unchanged.
		final long fileMaxSize = 200 * 1024;
		if (fileSize >= fileMaxSize) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// A bounds-only decode reads the width and height without allocating pixel memory.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(fileName, options);
			int height = options.outHeight;
			int width = options.outWidth;
			// The scale is the square root of the size ratio, since the pixel count grows with
			// area. Example: an 800 KiB file gives ratio 4, scale 2, inSampleSize (int)2.5 = 2. A
			// 300 KiB file gives scale about 1.22 and inSampleSize 1, so that file is only
			// re-encoded.
			double scale = Math.sqrt((float) fileSize / fileMaxSize);
			options.outHeight = (int) (height / scale);
			options.outWidth = (int) (width / scale);
			options.inSampleSize = (int) (scale + 0.5);
			options.inJustDecodeBounds = false;
			Bitmap bitmap = BitmapFactory.decodeFile(fileName, options);
			// If the bitmap cannot be decoded, the original file is used.
			if (bitmap == null) {
				return inFile;
			}
			uri = createImageFile();
			if (uri == null) {
				bitmap.recycle();
				return inFile;
			}
			outputFile = new File(uri.getPath());
			FileOutputStream out = null;
			try {
				out = new FileOutputStream(outputFile);
				// A false result becomes an exception, so the catch block deletes the partial
				// output and falls back to the input file.
				if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out)) {
					throw new IOException("compress failed");
				}
				out.close();
				out = null;
			} catch (Exception e) {
				e.printStackTrace();
				if (out != null) {
					try {
						out.close();
					} catch (IOException ce) {
						ce.printStackTrace();
					}
				}
				outputFile.delete();
				outputFile = inFile;
			}
			if (!bitmap.isRecycled()) {
				bitmap.recycle();
			} else {
				uri = createImageFile();
				File oldFile = outputFile;
				outputFile = new File(uri.getPath());
				ImageUtil.copyFileUsingFileChannels(oldFile, outputFile);
			}

		}
		Log.e("ImageUtil", "outputFile==" + outputFile.toString());
		return outputFile;
	}

	public static Uri createImageFile() {
		// Create an image file name
		File imageFile = null;
		// The timestamp has one-second resolution; createTempFile adds its own unique part between
		// the prefix and ".jpg". Any failure returns null.
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
				.format(new Date());
		String imageFileName = "JPG_" + timeStamp + "_";
		File storageDir = Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		try {
			imageFile = File.createTempFile(imageFileName, /* prefix */
			".jpg", /* suffix */
			storageDir /* directory */
			);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return imageFile == null ? null : Uri.fromFile(imageFile);
	}

	/**
	 * Copies the whole source into dest in one transferFrom call. Errors are only printed.
	 */
	public static void copyFileUsingFileChannels(File source, File dest) {
		FileChannel inputChannel = null;
		FileChannel outputChannel = null;
		try {
			inputChannel = new FileInputStream(source).getChannel();
			outputChannel = new FileOutputStream(dest).getChannel();
			outputChannel.transferFrom(inputChannel, 0, inputChannel.size());
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				inputChannel.close();
				outputChannel.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static int readPictureDegree(String path) {
		// Stays 0 for normal, missing or unreadable orientation, and for flip orientations, which
		// the switch does not handle.
		int degree = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(path);
			// 读取图片中相机方向信息
			int ori = exifInterface
					.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
			switch (ori) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}
		} catch (IOException e) {
			// 无法读取时按 0 度处理
		}
		return degree;
	}

	/**
	 * Returns a new rotated bitmap, filtered because the last argument is true; the caller keeps
	 * ownership of the source bitmap.
	 */
	public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
		// 旋转图片 动作
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		Log.e("ImageUtil", "angle=" + angle);
		// 创建新的图片
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
				bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		return resizedBitmap;
	}

}
