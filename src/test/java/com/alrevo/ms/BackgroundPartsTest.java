/*
 * Checks two background parts. First, a package named com.tencent.mm is installed with the
 * signature constant read from the WeChat SDK. The refresh broadcast is sent and the main looper
 * is idled, and the app must answer with a register broadcast carrying app id wxstub. Second, two
 * photo files are written and read back through the app's FileProvider authority.
 */
package com.alrevo.ms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import androidx.core.content.FileProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;

/** The WeChat app id registered on WeChat's broadcast (WeChat itself a plain stand-in), the photo files the provider serves. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundPartsTest {
    @Test
    public void weChatIdIsRegisteredAndPhotoFilesAreServed() throws Exception {
        // The SDK keeps the signature in a private static field, read here by reflection so the
        // installed package carries the signature the SDK looks for.
        Field sig = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        sig.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) sig.get(null))};
        shadowOf(Steps.app().getPackageManager()).installPackage(weChat);
        Steps.app().sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        // Idling the main looper delivers the broadcast, so the app's reply is sent before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(Steps.app()).getBroadcastIntents().stream().anyMatch(i -> "com.tencent.mm.plugin.openapi.Intent.ACTION_HANDLE_APP_REGISTER"
                .equals(i.getAction()) && "weixin://registerapp?appid=wxstub".equals(i.getStringExtra("_mmessage_content"))));

        File idCard = new File(Environment.getExternalStorageDirectory(), "ZJImage.jpg");
        File notice = new File(Steps.app().getExternalFilesDir(null).getAbsolutePath() + "/ggCache/", "idenImage.jpg");
        for (File f : new File[]{idCard, notice}) {
            f.getParentFile().mkdirs();
            // Each file holds its own name as content, so reading ZJImage.jpg back through its URI
            // proves the provider served that exact file.
            Files.write(f.toPath(), f.getName().getBytes());
            Uri uri = FileProvider.getUriForFile(Steps.app(), "com.alrevo.ms.fileprovider", f);
            try (InputStream in = Steps.app().getContentResolver().openInputStream(uri)) {
                assertEquals(f.getName(), new String(in.readAllBytes()));
            }
        }
    }
}
