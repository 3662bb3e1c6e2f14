/*
 * Builds a tabbed screen for one legal-service group. onCreate reads requestType, adds one
 * Category per tab through addCate, and hands the list and type to ViewPagerServiceAdapter, whose
 * pager is tied to a TabPageIndicator. The title bar offers search for the same type. On 大法官留言 it
 * also shows a 我的 entry, which opens this same activity as 我的留言, or the login screen when nobody
 * is signed in.
 */
package com.alrevo.ms.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alrevo.ms.R;
import com.alrevo.ms.adapter.ViewPagerServiceAdapter;
import com.alrevo.ms.api.Constants;
import com.alrevo.ms.commontools.UserManager;
import com.alrevo.ms.ui.base.BaseFragmentActivity;
import com.alrevo.ms.utils.Category;
import com.alrevo.ms.utils.CategorySwitchType;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

/** Tabs of one legal-service group (requestType 10-13, 14 = 我的留言), one LegalServiceListFragment per category. */
public class LegalServiceFragmentActivity extends BaseFragmentActivity implements View.OnClickListener {
    private TextView back;
    private LinearLayout llTitleR;
    private TextView tvMy;
    private int requestType;
    /**
     * Tab categories in display order; filled once in onCreate before the adapter receives the
     * list.
     */
    private List<Category> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.legal_service_fragment_activity);
        // Without the extra, the screen falls back to the 诉讼指南 group.
        requestType = getIntent().getIntExtra("requestType", Constants.LS_SSZY);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("showTitle"));
        back = (TextView) findViewById(R.id.back);
        llTitleR = (LinearLayout) findViewById(R.id.ll_title_r);
        tvMy = (TextView) findViewById(R.id.tv_my);
        back.setOnClickListener(this);
        llTitleR.setOnClickListener(this);
        tvMy.setOnClickListener(this);
        // 我的留言 has no search; the entry to it shows only on 大法官留言
        llTitleR.setVisibility(requestType == Constants.LS_DFGLY_MY ? View.GONE : View.VISIBLE);
        tvMy.setVisibility(requestType == Constants.LS_DFGLY ? View.VISIBLE : View.GONE);

        // Each known group adds its tabs; a requestType outside these cases adds none and leaves
        // the pager empty.
        switch (requestType) {
            case Constants.LS_SSZY:
                addCate(CategorySwitchType.type_sszn, "诉讼指南");
                addCate(CategorySwitchType.type_cjwt, "常见问答");
                break;
            case Constants.LS_SFJS:
                addCate(CategorySwitchType.type_localCourt, "本地法院");
                addCate(CategorySwitchType.type_supremeCourt, "最高人民法院");
                break;
            case Constants.LS_FLFG:
                addCate(CategorySwitchType.type_lfzz, "立法政治");
                addCate(CategorySwitchType.type_gjflfg, "国家立法法规");
                addCate(CategorySwitchType.type_dffg, "地方法规");
                addCate(CategorySwitchType.type_sfjs, "司法解释");
                addCate(CategorySwitchType.type_zdal, "指导案例");
                break;
            case Constants.LS_DFGLY:
                addCate(CategorySwitchType.type_consult, "在线咨询");
                addCate(CategorySwitchType.type_expostulation, "在线劝诫");
                addCate(CategorySwitchType.type_complaint, "在线投诉");
                addCate(CategorySwitchType.type_seekhelp, "在线求助");
                addCate(CategorySwitchType.type_thanks, "在线感谢");
                break;
            case Constants.LS_DFGLY_MY:
                addCate(CategorySwitchType.type_ly_all, "所有留言");
                addCate(CategorySwitchType.type_ly_reply, "已回复");
                addCate(CategorySwitchType.type_ly_unreply, "未回复");
                break;
        }
        ViewPagerServiceAdapter adapter = new ViewPagerServiceAdapter(getSupportFragmentManager());
        // mList is complete at this point and is not changed afterwards.
        adapter.setMlistCategories(mList, requestType);
        ViewPager viewPager = (ViewPager) findViewById(R.id.base_viewpager);
        viewPager.setAdapter(adapter);
        ((TabPageIndicator) findViewById(R.id.base_tabpageindicator)).setViewPager(viewPager);
    }

    /**
     * The id is one of the CategorySwitchType values and the title is the tab label; the order of
     * the calls gives the tab order.
     */
    private void addCate(int id, String title) {
        Category category = new Category();
        category.setId(id);
        category.setTitle(title);
        mList.add(category);
    }

    @Override
    public void onClick(View v) {
        if (v == back) {
            finish();
        } else if (v == llTitleR) {
            // Search opens with the same requestType as this screen.
            Intent intent = new Intent(this, LegalServiceSearchListActivity.class);
            intent.putExtra("requestType", requestType);
            startActivity(intent);
        } else if (v == tvMy) {
            // the message tabs read the signed-in user
            if (UserManager.getUserManager(this).getUser() == null) {
                startActivity(new Intent(this, UserPwdLoginActivity.class));
            } else {
                // Reopening this activity with LS_DFGLY_MY hides both the search button and the 我的
                // entry on the new screen, through the visibility rules above.
                Intent intent = new Intent(this, LegalServiceFragmentActivity.class);
                intent.putExtra("requestType", Constants.LS_DFGLY_MY);
                intent.putExtra("showTitle", "我的留言");
                startActivity(intent);
            }
        }
    }

    @Override
    protected String getPageTag() {
        return null;
    }
}
