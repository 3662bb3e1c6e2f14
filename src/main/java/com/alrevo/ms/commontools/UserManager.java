/*
 * Keeps the signed-in user's profile as string entries in SharedPreferencesHelper and rebuilds a
 * User from them on demand. One shared instance comes from getUserManager, which swaps in the
 * newest Context, so every later read and write goes through that context. storeUser and
 * storeRzInfo write the profile in two groups, getUser reads both groups back and returns null
 * unless a token and user id are stored, and cancelUser removes the stored entries. A fingerprint
 * flag and a logout flag together can hide the stored user without deleting it, and a few display
 * settings sit alongside under fixed keys.
 */
package com.alrevo.ms.commontools;

import android.content.Context;

import com.alrevo.ms.model.ggEntity.ApplyGGEntity;
import com.alrevo.ms.model.userEntity.User;
import com.alrevo.ms.utils.CommonUtil;
import com.alrevo.ms.utils.SharedPreferencesHelper;

public class UserManager {
    /**
     * Created lazily by getUserManager and never reset to null in this class.
     */
    private static UserManager mInstance;
    /**
     * Preference keys for the stored profile; the store methods write under them, getUser reads
     * them and cancelUser removes most of them, so renaming one changes which stored entry is
     * found.
     */
    public static final String UNAME = "user_name";
    public static final String UTOKEN = "user_token";
    public static final String UPHONE = "user_phone";
    public static final String UEMAIL = "user_email";
    public static final String UHEAD = "user_head";
    public static final String UID = "user_id";
    public static final String PWD = "user_pwd";
    public static final String GOLD = "user_gold";
    public static final String USERTYPE = "user_type";
    /**
     * Keys written by storeRzInfo rather than storeUser, so after storeUser alone getUser sees
     * empty strings for these fields.
     */
    public static final String ADUTINGUSERTYPE = "adutingUsertype";
    public static final String ADUTINGSTATE = "adutingState";
    public static final String REALNAME = "realName";
    public static final String RZNUM = "rzNum";
    public static final String RZPLACE = "rzPlace";
    public static final String RZAREA = "rzArea";
    public static final String LOGINTPE = "LoginType";


    public static final String UUID = "uuid";

    public static final String ADKEY = "adkey";
    public static final String APPURL = "appUrl";
    public static final String HOMEBACKGROUND = "HomeBackground";
    public static final String WORKING="Working";
    public static final String ACCOUNTSGRADE="AccountsGrade";

    public static final String V_CODE = "versionCode";
    //执行局信息
    public static final String COURT = "court";
    public static final String JUDGENAME = "judgeName";
    public static final String JUDGEPHONE = "judgePhone";

    public static final String IMEI = "user_imei";
    /**
     * These two values match the literal keys used by getIsFingerPrint and getIsLogout, which is
     * why removing them in cancelUser returns those flags to their defaults.
     */
    public static final String ISFINGERPRINT = "isFingerPrint";
    public static final String ISLOGOUT = "isLogout";
    /**
     * Replaced on every getUser call that gets past the flag check, so it holds the result of the
     * last rebuild rather than acting as a cache.
     */
    protected User mUser = null;
    /**
     * Context used for every preference lookup except in storeGGInfo; overwritten by each
     * getUserManager call.
     */
    protected Context mOwner = null;

    private UserManager(Context context) {
        mOwner = context;
    }

    public static UserManager getUserManager(Context context) {
        if (mInstance == null) {
            mInstance = new UserManager(context);
        } else {
            // Each later call swaps in its own context, so any holder of the instance works
            // through whichever context was passed most recently.
            mInstance.mOwner = context;
        }

        return mInstance;
    }


    /**
     * Returns null in two cases: both the fingerprint and logout flags are true, or the token or
     * user id is empty. For example, fingerprint true with no logout entry stored reads the logout
     * default of true and returns null; after storeUser writes false for it, the same check
     * passes.
     */
    public User getUser() {
        // The early return leaves mUser unchanged and keeps every stored entry, so the user is
        // found again once the logout flag is set to false.
        if (this.getIsFingerPrint() && this.getIsLogout()) {
            return null;
        }
        String name = SharedPreferencesHelper.getInstance(mOwner)
                .getString(UNAME, "");
        String token = SharedPreferencesHelper.getInstance(mOwner)
                .getString(UTOKEN, "");
        String phone = SharedPreferencesHelper.getInstance(mOwner)
                .getString(UPHONE, "");
        String email = SharedPreferencesHelper.getInstance(mOwner)
                .getString(UEMAIL, "");
        String uid = SharedPreferencesHelper.getInstance(mOwner)
                .getString(UID, "");
        String head = SharedPreferencesHelper.getInstance(mOwner)
                .getString(UHEAD, "");
        SharedPreferencesHelper.getInstance(mOwner)
                .getString(PWD, "");
        String usertype=SharedPreferencesHelper.getInstance(mOwner).getString(USERTYPE,"");
        String adUserType=SharedPreferencesHelper.getInstance(mOwner).getString(ADUTINGUSERTYPE,"");
        String adState=SharedPreferencesHelper.getInstance(mOwner).getString(ADUTINGSTATE,"");
        String realName=SharedPreferencesHelper.getInstance(mOwner).getString(REALNAME,"");
        String rzNum=SharedPreferencesHelper.getInstance(mOwner).getString(RZNUM,"");
        String rzPlace=SharedPreferencesHelper.getInstance(mOwner).getString(RZPLACE,"");
        String rzArea=SharedPreferencesHelper.getInstance(mOwner).getString(RZAREA,"");
        String gold=SharedPreferencesHelper.getInstance(mOwner).getString(GOLD,"");
        String loginType=SharedPreferencesHelper.getInstance(mOwner).getString(LOGINTPE,"");
        SharedPreferencesHelper.getInstance(mOwner).getString(HOMEBACKGROUND,"");
        SharedPreferencesHelper.getInstance(mOwner).getString(WORKING,"");
        SharedPreferencesHelper.getInstance(mOwner).getString(ACCOUNTSGRADE,"");
        // Both token and uid must be non-empty; a stored token with no stored user id yields null
        // even when the other fields are present.
        if (!CommonUtil.isEmpty(token) && !CommonUtil.isEmpty(uid)) {
            mUser = new User();
            mUser.setUserName(name);
            mUser.setUsertoken(token);
            mUser.setTelephone(phone);
            mUser.setEmail(email);
            mUser.setUserID(uid);
            mUser.setFace(head);
            mUser.setUserType(usertype);
            mUser.setAdutingUserType(adUserType);
            mUser.setAdutingState(adState);
            mUser.setRealName(realName);
            mUser.setExecuteBusNum(rzNum);
            mUser.setCourtName(rzPlace);
            mUser.setAreaName(rzArea);
            mUser.setGold(gold);
            mUser.setLoginType(loginType);
        } else {
            mUser = null;
        }
        return mUser;
    }

    /**
     * Clears the in-memory user, the stored profile, the court details and both flags; removing
     * ISLOGOUT makes getIsLogout fall back to true and removing ISFINGERPRINT makes
     * getIsFingerPrint fall back to false. Word size, image and night settings are left in place.
     */
    public void cancelUser() {
        mUser = null;
        SharedPreferencesHelper.getInstance(mOwner).remove(UNAME);
        SharedPreferencesHelper.getInstance(mOwner).remove(UTOKEN);
        SharedPreferencesHelper.getInstance(mOwner).remove(UPHONE);
        SharedPreferencesHelper.getInstance(mOwner).remove(UEMAIL);
        SharedPreferencesHelper.getInstance(mOwner).remove(UID);
        SharedPreferencesHelper.getInstance(mOwner).remove(UHEAD);
        SharedPreferencesHelper.getInstance(mOwner).remove(PWD);
        SharedPreferencesHelper.getInstance(mOwner).remove(GOLD);
        SharedPreferencesHelper.getInstance(mOwner).remove(USERTYPE);
        SharedPreferencesHelper.getInstance(mOwner).remove(ADUTINGSTATE);
        SharedPreferencesHelper.getInstance(mOwner).remove(ADUTINGUSERTYPE);
        SharedPreferencesHelper.getInstance(mOwner).remove(REALNAME);
        SharedPreferencesHelper.getInstance(mOwner).remove(RZAREA);
        SharedPreferencesHelper.getInstance(mOwner).remove(RZNUM);
        SharedPreferencesHelper.getInstance(mOwner).remove(RZPLACE);
        SharedPreferencesHelper.getInstance(mOwner).remove(LOGINTPE);
        SharedPreferencesHelper.getInstance(mOwner).remove(COURT);
        SharedPreferencesHelper.getInstance(mOwner).remove(JUDGENAME);
        SharedPreferencesHelper.getInstance(mOwner).remove(JUDGEPHONE);

        SharedPreferencesHelper.getInstance(mOwner).remove(ISFINGERPRINT);
        SharedPreferencesHelper.getInstance(mOwner).remove(ISLOGOUT);
        SharedPreferencesHelper.getInstance(mOwner).remove(UUID);
    }

    /**
     * Writes the basic profile through mOwner; the context argument is only handed to
     * CommonUtil.getUuid. Writing false for the logout flag lets getUser pass its fingerprint
     * check. The fields covered by storeRzInfo are not written here.
     */
    public void storeUser(Context context, User user) {
        SharedPreferencesHelper.getInstance(mOwner).putStringValue(UNAME,
                user.getUserName());
        SharedPreferencesHelper.getInstance(mOwner).putStringValue(UTOKEN,
                user.getUsertoken());
        SharedPreferencesHelper.getInstance(mOwner).putStringValue(UPHONE,
                user.getTelephone());
        SharedPreferencesHelper.getInstance(mOwner).putStringValue(UEMAIL,
                user.getEmail());
        SharedPreferencesHelper.getInstance(mOwner).putStringValue(UID,
                user.getUserID());
        SharedPreferencesHelper.getInstance(mOwner).putStringValue(UHEAD,
                user.getFace());
        SharedPreferencesHelper.getInstance(mOwner).putStringValue(GOLD, user.getGold());
        //存储用户类型
        SharedPreferencesHelper.getInstance(mOwner).putStringValue(USERTYPE, user.getUserType());
        //存储用户登录类型
        SharedPreferencesHelper.getInstance(mOwner).putStringValue(LOGINTPE, user.getLoginType());

        SharedPreferencesHelper.getInstance(mOwner).putBooleanValue(ISLOGOUT, false);

        CommonUtil.getUuid(context, user);
    }
    /**
     * Writes the second group of profile fields, which getUser maps onto the auditing, real-name,
     * number, court and area setters; without this call those fields come back empty.
     */
    public  void storeRzInfo(User user){
        SharedPreferencesHelper.getInstance(mOwner).putStringValue(ADUTINGUSERTYPE, user.getAdutingUserType());
        SharedPreferencesHelper.getInstance(mOwner).putStringValue(ADUTINGSTATE, user.getAdutingState());
        SharedPreferencesHelper.getInstance(mOwner).putStringValue(REALNAME, user.getRealName());
        SharedPreferencesHelper.getInstance(mOwner).putStringValue(RZNUM, user.getExecuteBusNum());
        SharedPreferencesHelper.getInstance(mOwner).putStringValue(RZPLACE, user.getCourtName());
        SharedPreferencesHelper.getInstance(mOwner).putStringValue(RZAREA, user.getAreaName());
    }
    //保存执行局信息
    public static void storeGGInfo(Context context,ApplyGGEntity entity){
        // Static and tied to the given context, so it works without an instance; getUser does not
        // read these keys back, and cancelUser removes them.
        SharedPreferencesHelper.getInstance(context).putStringValue(COURT,entity.getCourt());
        SharedPreferencesHelper.getInstance(context).putStringValue(JUDGENAME,entity.getGudge());
        SharedPreferencesHelper.getInstance(context).putStringValue(JUDGEPHONE,entity.getGudgeTelephone());
    }
    public int getUserSettingWordSize() {
        // Falls back to 2 when no size has been saved.
        return SharedPreferencesHelper.getInstance(mOwner).getInt("wordsizeshow", 2);
    }

    public void setUserSettingWordSize(int size) {
        SharedPreferencesHelper.getInstance(mOwner).putIntValue("wordsizeshow", size);
    }

    public boolean getIsFingerPrint() {
        return SharedPreferencesHelper.getInstance(mOwner).getBoolean("isFingerPrint", false);
    }

    public void setIsFingerPrint(boolean is) {
        SharedPreferencesHelper.getInstance(mOwner).putBooleanValue("isFingerPrint", is);
    }

    public boolean getIsLogout() {
        // Falls back to true, so a device that never stored this flag counts as logged out for the
        // check in getUser.
        return SharedPreferencesHelper.getInstance(mOwner).getBoolean("isLogout", true);
    }

    public void setIslogout(boolean is) {
        SharedPreferencesHelper.getInstance(mOwner).putBooleanValue("isLogout", is);
    }

    public boolean getUserSettingImage() {
        // The image and night flags fall back to false until set.
        return SharedPreferencesHelper.getInstance(mOwner).getBoolean("imageshow", false);
    }

    public void setUserSettingImage(boolean enable) {
        SharedPreferencesHelper.getInstance(mOwner).putBooleanValue("imageshow", enable);
    }

    public boolean getUserSettingNight() {
        return SharedPreferencesHelper.getInstance(mOwner).getBoolean("night", false);
    }

    public void setUserSettingNight(boolean enable) {
        SharedPreferencesHelper.getInstance(mOwner).putBooleanValue("night", enable);
    }


}
