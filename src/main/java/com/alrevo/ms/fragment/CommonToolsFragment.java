/*
 * Shows a grid of legal-service entries and a search box, each of which opens another screen when
 * tapped. ButterKnife binds the views in onCreateView and unbinds them in onDestroyView. One
 * onViewClicked handler routes each tap by view ID. A tap opens one of four things: a list screen
 * with a numeric requestType, a tabbed service screen with a type and title, a web page, or a
 * login-checked announcement screen. Users without a login are sent to the password login screen.
 */
package com.alrevo.ms.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alrevo.ms.R;
import com.alrevo.ms.commontools.ActivityJumpControl;
import com.alrevo.ms.commontools.UserManager;
import com.alrevo.ms.ui.ApplyGGActivity0;
import com.alrevo.ms.ui.LegalServiceFragmentActivity;
import com.alrevo.ms.ui.LegalServiceListActivity;
import com.alrevo.ms.ui.SearchGGActivity1;
import com.alrevo.ms.ui.UserPwdLoginActivity;
import com.alrevo.ms.ui.base.BaseFragment;

public class CommonToolsFragment extends BaseFragment {


    private static final String TAG = "CommonToolsFragment";

    /**
     * Set in onCreateView and used as the Context for most intents.
     */
    private Activity mActivity;

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_sszn)
    TextView tvSszn;
    @BindView(R.id.tv_sx)
    TextView tvSx;
    @BindView(R.id.tv_fgdq)
    TextView tvFgdq;
    @BindView(R.id.tv_hytg)
    TextView tvHytg;
    @BindView(R.id.tv_llcx)
    TextView tvLlcx;
    @BindView(R.id.tv_fyml)
    TextView tvFyml;
    @BindView(R.id.tv_hdr)
    TextView tvHdr;
    @BindView(R.id.tv_flfg)
    TextView tvFlfg;
    @BindView(R.id.tv_sfjs)
    TextView tvSfjs;
    @BindView(R.id.tv_sszy)
    TextView tvSszy;
    @BindView(R.id.tv_dfgly)
    TextView tvDfgly;
    @BindView(R.id.tv_fbgg)
    TextView tvFbgg;
    @BindView(R.id.tv_ggcx)
    TextView tvGgcx;
    @BindView(R.id.tv_zdal)
    TextView tvZdal;
    @BindView(R.id.tv_jdal)
    TextView tvJdal;
    @BindView(R.id.tv_ajjd)
    TextView tvAjjd;
    @BindView(R.id.tv_ssfjs)
    TextView tvSsfjs;
    @BindView(R.id.tv_wsmb)
    TextView tvWsmb;
    /**
     * Returned by bind; released in onDestroyView so the fields stop pointing at the destroyed
     * view.
     */
    Unbinder unbinder;


    /**
     * Stored by setOnFuwuClickedListener.
     */
    private OnFuwuClicked listenter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        View view = inflater.inflate(R.layout.activity_commontools_new, container, false);
        mActivity = getActivity();
        // Binding must follow inflation so the annotated fields and click handlers resolve against
        // this view.
        unbinder = ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Each of the 19 IDs listed has a case below; an ID added to the list without a case would be
     * ignored by the switch.
     */
    @OnClick({R.id.et_search, R.id.tv_ajjd, R.id.tv_dfgly, R.id.tv_fbgg, R.id.tv_fgdq, R.id.tv_flfg, R.id.tv_fyml, R.id.tv_ggcx, R.id.tv_hdr, R.id.tv_hytg, R.id.tv_jdal, R.id.tv_llcx, R.id.tv_sfjs, R.id.tv_ssfjs, R.id.tv_sszn, R.id.tv_sszy, R.id.tv_sx, R.id.tv_wsmb, R.id.tv_zdal})
    public void onViewClicked(View view) {
        Intent intent = null;
        // requestType 1 to 8 and 100 go to the list screen; 10 to 13 go to the fragment screen
        // together with a title.
        switch (view.getId()) {
            case R.id.tv_sszn:
                go2ServiceActivity(1);
                break;
            case R.id.et_search:
                // Tapping the search box opens the list screen with type 2 instead of searching
                // here.
                go2ServiceActivity(2);
                break;
            case R.id.tv_fgdq:
                go2ServiceActivity(3);
                break;
            case R.id.tv_sx:
                go2ServiceActivity(4);
                break;
            case R.id.tv_zdal:
                go2ServiceActivity(5);
                break;
            case R.id.tv_ajjd:
                go2ServiceActivity(7);
                break;
            case R.id.tv_llcx:
                go2ServiceActivity(8);
                break;
            case R.id.tv_jdal:
                go2ServiceActivity(6);
                break;
            case R.id.tv_wsmb:
                go2ServiceActivity(100);
                break;
            case R.id.tv_sfjs:
                go2ServiceFragmentActivity(mActivity, 11, "司法解释");
                break;
            case R.id.tv_sszy:
                go2ServiceFragmentActivity(mActivity, 10, "诉讼指南");
                break;
            case R.id.tv_dfgly:
                go2ServiceFragmentActivity(mActivity, 13, "大法官留言");
                break;
            case R.id.tv_ggcx:
                //一个用户登录判断
                if (UserManager.getUserManager(getActivity()).getUser() != null) {
                    intent = new Intent(mActivity, SearchGGActivity1.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(mActivity, UserPwdLoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_fbgg:
                //一个用户登录判断
                if (UserManager.getUserManager(getActivity()).getUser() != null) {
                    intent = new Intent(mActivity, ApplyGGActivity0.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(mActivity, UserPwdLoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_hdr:
                jump2Web("活动日报名", "http://m.lawportal.example/Services/DaysSign", false);
                break;
            case R.id.tv_ssfjs:
                // Only the calculator page passes true for showTitle.
                jump2Web("计算工具", "https://app.newsdesk.example/v1/h5/Tools.html", true);
                break;
            case R.id.tv_flfg:
                go2ServiceFragmentActivity(mActivity, 12, "法律法规");
                break;
            case R.id.tv_hytg:
                jump2Web("投稿说明", "http://m.lawportal.example/Services/Contribute", false);
                break;
            case R.id.tv_fyml:
                jump2Web("全国法院名录", "http://m.lawportal.example/services/courtlist", false);
                break;

        }
    }

    private void go2ServiceActivity(int requestType) {
        Intent intent = new Intent(mActivity, LegalServiceListActivity.class);
        // The list screen receives the type under the "requestType" extra key.
        intent.putExtra("requestType", requestType);
        startActivity(intent);
    }

    /**
     * Static and Context-based, so other classes can open the service screen with a type and
     * title.
     */
    public static void go2ServiceFragmentActivity(Context context, int requestType, String showTitle) {
        Intent intent = new Intent(context, LegalServiceFragmentActivity.class);
        intent.putExtra("requestType", requestType);
        intent.putExtra("showTitle", showTitle);
        context.startActivity(intent);
    }


    /**
     * WebView跳转到H5页面
     *
     * @param title
     * @param url
     */
    private void jump2Web(String title, String url, boolean showTitle) {
        // ActivityJumpControl takes url before title, the reverse of this method's parameter
        // order.
        ActivityJumpControl.getInstance(getActivity()).gotoCommonWebActivity(url, title, showTitle);
    }

    public void setOnFuwuClickedListener(OnFuwuClicked listenter){
        this.listenter=listenter;
    }

    /**
     * 服务首页点击事件处理
     */
    public interface OnFuwuClicked{
        void onFalvzixunClicked();
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void stopPlay() {

    }
}
