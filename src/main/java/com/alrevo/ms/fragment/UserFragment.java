/*
 * Shows the signed-in user from UserManager (name, phone, portrait) and sends taps on its five
 * entries to their screens. showUser reads the user again and caches it in mUser. It runs when the
 * view is created, on every onResume, and from lazyLoad once the views exist and the fragment is
 * visible. onClick uses that cached mUser to decide whether a personal page opens or the password
 * login screen opens instead.
 */
package com.alrevo.ms.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrevo.ms.AlreVoApplication;
import com.alrevo.ms.R;
import com.alrevo.ms.commontools.UserManager;
import com.alrevo.ms.model.userEntity.User;
import com.alrevo.ms.ui.MsgListActivity;
import com.alrevo.ms.ui.MyCollectNewActivity;
import com.alrevo.ms.ui.MyGGListActivity;
import com.alrevo.ms.ui.SettingActivity;
import com.alrevo.ms.ui.UserCenterActivity;
import com.alrevo.ms.ui.UserPwdLoginActivity;
import com.alrevo.ms.ui.base.BaseFragment;
import com.alrevo.ms.utils.CommonUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 我的: the stored user and the links to the user's screens.
 */
public class UserFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = "UserFragment";
    private ImageView iv_face;
    private TextView tv_uname, tv_uphone;
    private View ll_user, tv_collect, tv_msg, tv_mygg, tv_setting;
    /**
     * Last user read by showUser. Null means nobody is signed in, and onClick relies on it to gate
     * the personal pages.
     */
    private User mUser;
    /**
     * Set at the end of onCreateView so lazyLoad never reaches showUser while the views are still
     * null.
     */
    private boolean isPrepared;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user, container, false);
        iv_face = (ImageView) view.findViewById(R.id.iv_face);
        tv_uname = (TextView) view.findViewById(R.id.tv_uname);
        tv_uphone = (TextView) view.findViewById(R.id.tv_uphone);
        ll_user = view.findViewById(R.id.ll_user);
        tv_collect = view.findViewById(R.id.tv_collect);
        tv_msg = view.findViewById(R.id.tv_msg);
        tv_mygg = view.findViewById(R.id.tv_mygg);
        tv_setting = view.findViewById(R.id.tv_setting);
        // All five entries share this fragment as listener. onClick tells them apart by comparing
        // identity with the fields.
        for (View v : new View[]{ll_user, tv_collect, tv_msg, tv_mygg, tv_setting}) {
            v.setOnClickListener(this);
        }
        isPrepared = true;
        // Fills the header at once, so it is correct before the first onResume.
        showUser();
        return view;
    }

    /** Login, logout and certification set settingWantsRefresh; the user is re-read on each return anyway. */
    @Override
    public void onResume() {
        super.onResume();
        // Cleared because the showUser call below already covers whatever the flag asked for.
        AlreVoApplication.settingWantsRefresh = false;
        showUser();
    }

    private void showUser() {
        mUser = UserManager.getUserManager(mActivity).getUser();
        if (mUser == null) {
            tv_uname.setText("点击登录");
            tv_uphone.setText("");
            iv_face.setImageResource(R.drawable.right_nav_default_portrait);
            return;
        }
        // Falls back to the telephone when the user name is empty, so a user without a name shows
        // the telephone on both lines.
        tv_uname.setText(CommonUtil.isEmpty(mUser.getUserName()) ? mUser.getTelephone() : mUser.getUserName());
        tv_uphone.setText(mUser.getTelephone());
        // An empty face address skips the image loader and shows the default portrait directly.
        if (CommonUtil.isEmpty(mUser.getFace())) {
            iv_face.setImageResource(R.drawable.right_nav_default_portrait);
        } else {
            ImageLoader.getInstance().displayImage(mUser.getFace(), iv_face, CommonUtil.getDisplayOptions(R.drawable.right_nav_default_portrait));
        }
    }

    @Override
    public void onClick(View v) {
        // Collect and settings are tested before the null-user check, so they open even when
        // signed out.
        if (v == tv_collect) {
            startActivity(new Intent(mActivity, MyCollectNewActivity.class));
        } else if (v == tv_setting) {
            startActivity(new Intent(mActivity, SettingActivity.class));
        } else if (mUser == null) {
            // The user's own pages need a signed-in user.
            startActivity(new Intent(mActivity, UserPwdLoginActivity.class));
        } else if (v == ll_user) {
            startActivity(new Intent(mActivity, UserCenterActivity.class));
        } else if (v == tv_msg) {
            startActivity(new Intent(mActivity, MsgListActivity.class));
        } else if (v == tv_mygg) {
            startActivity(new Intent(mActivity, MyGGListActivity.class));
        }
    }

    @Override
    protected void lazyLoad() {
        // The inherited isVisible flag alone is not enough, because lazyLoad may run before
        // onCreateView has found the views.
        if (isPrepared && isVisible) {
            showUser();
        }
    }

    /**
     * Nothing plays on this page, so there is nothing to stop.
     */
    @Override
    protected void stopPlay() {
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }
}
