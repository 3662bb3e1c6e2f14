/*
 * Sets up a map screen. onCreate inflates the layout, binds views through ButterKnife, which also
 * routes clicks on the annotated ids to onViewClicked, sets the title, and requests
 * external-storage write permission when it is not yet granted. In onViewClicked, back finishes
 * the activity, search opens LaolaiMapSearchActivity, and the list entry hands personList to
 * LaolaiMapPersonListActivity as an intent extra.
 */
package com.alrevo.ms.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrevo.ms.R;
import com.alrevo.ms.model.legalService.LegalServiceListEntity;
import com.alrevo.ms.ui.base.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class LaolaiMapActivity extends BaseActivity {
    @BindView(R.id.rl_titleBar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_laolaiNum)
    TextView tvLaolaiNum;
    @BindView(R.id.ll_2list)
    LinearLayout ll2list;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.iv_myLocation)
    ImageView ivMyLocation;

    /**
     * Used as the Intent context inside onViewClicked.
     */
    private LaolaiMapActivity instance;
    private int zoomLevel = 15;
    /**
     * Starts empty; it is an ArrayList so that the Serializable cast in onViewClicked succeeds.
     */
    private List<LegalServiceListEntity> personList=new ArrayList<>();

    @Override
    protected String getPageTag() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.amap_activity);
        // Binding must follow setContentView, because the binding looks up views in the window's
        // decor view.
        ButterKnife.bind(this);
        instance=this;

        title.setText("失信人地图");




        // Request code 100 identifies this request in the permission result; the rationale text is
        // shown if the user has declined before.
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            EasyPermissions.requestPermissions(this, "请给予权限，才能正常显示地图", 100, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * ButterKnife calls this for the four listed ids through the generated binding's click
     * listeners.
     */
    @OnClick({R.id.back, R.id.ll_2list, R.id.iv_search, R.id.iv_myLocation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_search:
                startActivity(new Intent(instance,LaolaiMapSearchActivity.class));
                break;
            case R.id.ll_2list: //人员列表

                Intent intent=new Intent(instance,LaolaiMapPersonListActivity.class);
                // List itself is not Serializable, so the cast is what lets putExtra accept the
                // ArrayList.
                intent.putExtra("personList", (Serializable) personList);
                startActivity(intent);
                break;
        }
    }
}
