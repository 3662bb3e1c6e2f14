/*
 * Tests the rules the app rests on. It parses nested replies into models, and it sends a signed
 * request to the Backend and a copy whose URL was changed after signing. It also checks where
 * SharedPreferencesHelper and SerializeUtil keep values.
 */
package com.alrevo.ms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.alrevo.ms.api.ApiConfig;
import com.alrevo.ms.host.Backend;
import com.alrevo.ms.model.CommonRootEntity;
import com.alrevo.ms.model.RootEntity;
import com.alrevo.ms.model.areaEntity.ProviceEntity;
import com.alrevo.ms.utils.CommonUtil;
import com.alrevo.ms.utils.JsonPaser;
import com.alrevo.ms.utils.SerializeUtil;
import com.alrevo.ms.utils.SharedPreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules the app rests on: JSON into models, the request signature, what the app stores. */
@RunWith(RobolectricTestRunner.class)
public class FoundationTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void nestedReplyBecomesModels() {
        // The province resource parses into a root whose data field is itself JSON text, parsed
        // again into a list.
        CommonRootEntity root = JsonPaser.getObjectDatas(CommonRootEntity.class, CommonUtil.getRawData(ctx, R.raw.province));
        assertEquals("200", root.getStatus());
        List<ProviceEntity> provinces = JsonPaser.getArrayDatas(ProviceEntity.class, root.getData());
        assertTrue(provinces.size() > 1);
        assertFalse(provinces.get(0).getRegionname().isEmpty());
        // Text that is not JSON yields an empty list, not an exception.
        assertTrue(JsonPaser.getArrayDatas(ProviceEntity.class, "not json").isEmpty());
    }

    @Test
    public void signedRequestIsAcceptedAndATamperedOneRefused() throws Exception {
        Backend.start();
        // Each parameter is its name joined to its value, so limit 10 becomes limit10. getPreUrl
        // builds the signed prefix from these values.
        List<String> params = new ArrayList<>(Arrays.asList("signTime" + CommonUtil.getTimeStamp(), "versionNumberapp-v1", "limit10", "page1"));
        String url = ApiConfig.GET_AD + CommonUtil.getPreUrl(params) + "&limit=10&page=1";
        // The signed URL gets code 40000. Changing page to 2 after signing gets 40001, because the
        // signature was built with page1.
        assertEquals("40000", code(url));
        assertEquals("40001", code(url.replace("&page=1", "&page=2")));
    }

    private static String code(String url) throws Exception {
        // Sends the URL through the app's request interface and returns the code field of the
        // reply.
        String body = CommonUtil.getRequestInterface("https://api.newsportal.example/").getDataList(url).execute().body();
        return JsonPaser.getObjectDatas(RootEntity.class, body).getCode();
    }

    @Test
    public void storedValuesSurviveANewStart() {
        SharedPreferencesHelper.getInstance(ctx).putStringValue("appThemeType", "1");
        SerializeUtil.put(ctx, new ArrayList<>(Arrays.asList("a", "b")), "cache");
        // The helper writes to the alrevo_prefs preferences file, so a plain read of that file
        // finds the value.
        assertEquals("1", ctx.getSharedPreferences("alrevo_prefs", Context.MODE_PRIVATE).getString("appThemeType", null));
        assertEquals(Arrays.asList("a", "b"), SerializeUtil.get(ctx, "cache"));
    }
}
