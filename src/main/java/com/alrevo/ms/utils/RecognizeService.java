package com.alrevo.ms.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;

/**
 * Stand-in for the OCR web service (no served package does it here): the recognised text is the
 * .txt file of the same base name beside the picture; without one the result is empty.
 */
public class RecognizeService {

    public interface ServiceListener {
        void onResult(String result);
    }

    public static void recGeneralBasic(String filePath, final ServiceListener listener) {
        String text = "";
        File txt = new File(filePath.replaceFirst("\\.[^./]*$", "") + ".txt");
        try {
            if (txt.isFile()) {
                byte[] b = new byte[(int) txt.length()];
                FileInputStream in = new FileInputStream(txt);
                int n = in.read(b);
                in.close();
                text = new String(b, 0, Math.max(n, 0), "UTF-8").trim();
            }
        } catch (Exception e) {
            KLog.e("文字识别:" + e.getMessage());
        }
        final String result = text;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(result);
            }
        });
    }
}
