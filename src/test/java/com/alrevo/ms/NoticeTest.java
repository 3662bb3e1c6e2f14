/*
 * Robolectric tests cover the notice form reached from the hub, and the file also holds the
 * helpers that other test classes import statically. signedIn stores a demo user as the login
 * stores it, starts the phone and closes the day's pop-up. until polls a condition at half-second
 * steps and gives up quietly after 30 seconds, leaving failure to the assertion that follows;
 * tapUntil and text build on these. The tests cover submitting and pricing a notice, the order of
 * form checks, filling the form from a photo's text through the crop screen, leaving a photo page
 * early, templates, and court search with its history.
 */
package com.alrevo.ms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.alrevo.ms.api.Configs;
import com.alrevo.ms.commontools.UserManager;
import com.alrevo.ms.host.Phone;
import com.alrevo.ms.model.userEntity.User;
import com.alrevo.ms.ui.ApplyGGActivity1;
import com.alrevo.ms.ui.ApplyGGPhotoReaderActivity2;
import com.alrevo.ms.ui.MyGGListActivity;
import com.alrevo.ms.utils.JsonPaser;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The notice form from the hub, recognised text, types and templates, courts. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {
    private Phone phone;

    /** A later start of the demo user, stored as the login stores it; the day's pop-up closed. */
    static Phone signedIn() {
        Phone.seenGuide();
        // the SDKs and version start as on a later start (consent given)
        EventBus.getDefault().post("agree protocol");
        Context c = RuntimeEnvironment.getApplication();
        // The token demotoken0001 recurs in request-log checks in other tests, and Gold 100
        // becomes the 100元 balance.
        User u = JsonPaser.getObjectDatas(User.class, "{\"userID\":\"1\",\"userName\":\"测试用户\",\"Telephone\":\"13800000000\","
                + "\"usertoken\":\"demotoken0001\",\"Gold\":\"100\",\"LoginType\":\"1\",\"UserType\":\"0\"}");
        UserManager.getUserManager(c).storeUser(c, u);
        Phone p = new Phone().start();
        // Waits for the day's pop-up close button before tapping it, so callers get the hub with
        // nothing over it.
        until(p, () -> p.find("iv_close") != null);
        p.step("tap iv_close");
        return p;
    }

    static void until(Phone p, BooleanSupplier done) {
        // The condition is checked before each wait, so one that is already true returns at once.
        // At most 60 waits of 0.5 s give 30 s, and a timeout throws nothing.
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) p.waitFor(0.5);
    }

    static void tapUntil(Phone p, String what, String shown) {
        p.step("tap " + what);
        // Taps once, then polls until the given text is among the phone's visible texts.
        until(p, () -> p.texts().contains(shown));
    }

    static String text(Phone p, String id) {
        // Casts to TextView, so an id that belongs to another kind of view throws
        // ClassCastException.
        return ((TextView) p.find(id)).getText().toString();
    }

    @Test
    public void submittedNoticeIsPricedAndListedUnderMyNotices() {
        phone = signedIn();
        // Reads the unpaid count before submitting so the hub's count can be compared afterwards.
        int unpaid = Integer.parseInt(text(phone, "tv_unpay_num"));
        phone.step("tap 发公告");
        tapUntil(phone, "tv_ggtype", "判决书");
        phone.step("tap 判决书");
        phone.step("tap tv_court");
        phone.step("type et_court 朝阳");
        tapUntil(phone, "btn_search", "北京市朝阳区人民法院");
        phone.step("tap 北京市朝阳区人民法院");
        assertTrue(phone.texts().containsAll(List.of("判决书", "北京市朝阳区人民法院")));
        phone.step("type et_plaintiff 王五");
        phone.step("type et_legalperson 赵六");
        phone.step("type et_content 赵六：本院受理原告王五诉你合同纠纷一案。");
        phone.step("tap cb_xieyi");
        // A successful submit lands on the my-notices list, which shows the plaintiff line.
        tapUntil(phone, "btn_submit", "送达人(原告): 王五");
        assertTrue(phone.top() instanceof MyGGListActivity);
        assertEquals("提交成功", phone.toast());
        // The submitted judgment notice is listed at 300元, with the defendant and court lines.
        assertTrue(phone.texts().containsAll(List.of("300元", "受送达人(被告): 赵六", "法    院: 北京市朝阳区人民法院")));
        phone.step("back");
        // Waits for the hub's count to change, then requires exactly one more unpaid notice.
        until(phone, () -> !text(phone, "tv_unpay_num").equals(String.valueOf(unpaid)));
        assertEquals(String.valueOf(unpaid + 1), text(phone, "tv_unpay_num"));
    }

    @Test
    public void formRefusesAMissingFieldOrAgreement() {
        phone = signedIn();
        phone.step("tap 发公告");
        phone.step("tap btn_submit");
        assertEquals("请选择公告类型", phone.toast());
        tapUntil(phone, "tv_ggtype", "裁定书");
        phone.step("tap 裁定书");
        phone.step("tap btn_submit");
        assertEquals("请选择法院", phone.toast());
        phone.step("tap tv_court");
        phone.step("type et_court 广州");
        tapUntil(phone, "btn_search", "广州市天河区人民法院");
        phone.step("tap 广州市天河区人民法院");
        phone.step("tap btn_submit");
        assertEquals("请输入原告", phone.toast());
        phone.step("type et_plaintiff 孙八");
        phone.step("tap btn_submit");
        assertEquals("请输入公告内容", phone.toast());
        phone.step("type et_content 周九：本院受理原告孙八诉你一案。");
        phone.step("tap btn_submit");
        assertEquals("请阅读并同意公告服务协议", phone.toast());
        phone.step("tap 《公告服务协议》");
        // The agreement link shows the text held in Configs.GGXY, and back returns to the form.
        assertEquals(Configs.GGXY, text(phone, "tv_content"));
        phone.step("back");
        assertTrue(phone.top() instanceof ApplyGGActivity1);
    }

    /**
     * Native graphics mode makes Bitmap.compress write a real JPEG for the crop screen to load.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void recognisedTextOfAPhotoFillsTheForm() throws Exception {
        phone = signedIn();
        phone.step("tap 发公告");
        phone.step("tap 智能识别");
        File pic = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notice.jpg");
        Bitmap b = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.WHITE);
        try (FileOutputStream o = new FileOutputStream(pic)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        // the gallery's picture has no text; the camera's shot has (the camera allowed earlier)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // There are two rounds, gallery and then camera. The second element goes to the phone's
        // result step, and the third is the text placed for recognition, or null for none.
        for (String[] round : new String[][]{{"从相册选择", "0", null}, {"拍照", "1", "周九:本院受理原告孙八诉你借款纠纷一案(2024)."}}) {
            String text = round[2];
            phone.step("tap 拍照识别");
            phone.step("tap " + round[0]);
            phone.step("result " + round[1] + " " + pic);
            assertTrue(phone.top() instanceof UCropActivity);
            Uri cropped = phone.top().getIntent().getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
            // Writes the text to a file named after the crop output with .txt in place of .jpg.
            // The camera round's text is what ends up recognised, and the gallery round writes
            // none.
            File beside = new File(cropped.getPath().replaceFirst("\\.jpg$", ".txt"));
            if (text != null) Files.writeString(beside.toPath(), text);
            phone.step("tap menu_crop");
            assertTrue(phone.top() instanceof ApplyGGPhotoReaderActivity2);
            // Recognition is over once txtTitleName is no longer found.
            until(phone, () -> phone.find("txtTitleName") == null);
            if (text == null) {
                // With no text, recognition fails with a toast, and back returns to the form for
                // the camera round.
                assertEquals("识别失败,请重新上传或手动输入", phone.toast());
                phone.step("back");
            }
        }
        // Recognised text has its ASCII punctuation made full-width: ':' becomes '：', '(' and ')'
        // become '（' and '）', and '.' becomes '。'.
        assertEquals("周九：本院受理原告孙八诉你借款纠纷一案（2024）。", text(phone, "et_identification"));
        phone.step("tap btn_confirm");
        assertTrue(phone.top() instanceof ApplyGGActivity1);
        assertEquals("周九：本院受理原告孙八诉你借款纠纷一案（2024）。", text(phone, "et_content"));
    }

    @Test
    public void aPhotoPageLeftBeforeItsPictureIsReadStaysClosed() throws Exception {
        // The file holds a single byte, so it is no readable picture. The page is created but
        // never resumed, closed by its back button and destroyed, and after idling the looper no
        // dialog may have appeared.
        File pic = new File(RuntimeEnvironment.getApplication().getCacheDir(), "data/notice.jpg");
        pic.getParentFile().mkdirs();
        Files.write(pic.toPath(), new byte[]{1});
        ActivityController<ApplyGGPhotoReaderActivity2> page = Robolectric.buildActivity(ApplyGGPhotoReaderActivity2.class,
                new Intent(RuntimeEnvironment.getApplication(), ApplyGGPhotoReaderActivity2.class).putExtra("picPath", pic.getPath())).create();
        page.get().findViewById(R.id.back).performClick();
        page.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void templateOfATypeFillsTheForm() {
        phone = signedIn();
        phone.step("tap 发公告");
        tapUntil(phone, "tv_ggtype", "执行文书");
        // The execution-document type shows that it has no template.
        assertTrue(phone.texts().contains("暂无模板"));
        tapUntil(phone, "查看模板", "民事起诉状副本及开庭传票");
        // Picking a template from the template list sets both the notice type and the content.
        phone.step("tap 离婚纠纷起诉状副本及开庭传票");
        assertTrue(phone.top() instanceof ApplyGGActivity1);
        assertEquals("起诉状副本及开庭传票", text(phone, "tv_ggtype"));
        assertTrue(text(phone, "et_content").contains("诉你离婚纠纷一案"));
    }

    @Test
    public void courtIsFoundByKeyAndKeptInHistory() {
        phone = signedIn();
        phone.step("tap 发公告");
        phone.step("tap tv_court");
        // Typing nothing empties the key, and searching then asks for a keyword.
        phone.step("type et_court");
        phone.step("tap btn_search");
        assertEquals("请输入关键字", phone.toast());
        phone.step("type et_court 上海");
        tapUntil(phone, "btn_search", "上海市浦东新区人民法院");
        // Only courts matching the key are listed.
        assertTrue(!phone.texts().contains("北京市朝阳区人民法院"));
        phone.step("tap 上海市浦东新区人民法院");
        assertEquals("上海市浦东新区人民法院", text(phone, "tv_court"));
        // Reopening the court picker lists the earlier choice as history, and tapping it returns
        // to the form.
        phone.step("tap tv_court");
        phone.step("tap 上海市浦东新区人民法院");
        assertTrue(phone.top() instanceof ApplyGGActivity1);
    }
}
