/*
 * Decodes the frame bitmap that QRCodeView hands over, using ZXing: the ARGB pixels are copied
 * into an int array, wrapped as an RGB luminance source, binarized with HybridBinarizer and tried
 * against every format MultiFormatReader supports.
 */
package com.alrevo.ms.zxing;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

/**
 * 用zxing识别二维码的扫描控件
 */
public class ZXingView extends QRCodeView {

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String processBitmapData(Bitmap bitmap) {
        try {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            int[] px = new int[w * h];
            bitmap.getPixels(px, 0, w, 0, 0, w, h);
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px)))).getText();
        } catch (Exception e) {
            // Any failure, including a frame with no readable code, gives null, which is the only
            // no-result signal this method returns.
            return null;
        }
    }
}
