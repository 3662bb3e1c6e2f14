/*
 * Lists the templates of one notice type, given by the ggTypeId extra, fetching them once in
 * onCreate and showing each row's title and text. A tapped template is sent as a what=1 message to
 * ApplyGGActivity1's static handler. Then both the type list screen, reached through its static
 * instance, and this screen finish, returning to the form. If no form is alive the pick is
 * dropped, but the screens still close.
 */
package com.alrevo.ms.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alrevo.ms.R;
import com.alrevo.ms.dialog.DialogProgress;
import com.alrevo.ms.model.CommonRootEntity;
import com.alrevo.ms.model.ggEntity.GGTypeTemplateEntity;
import com.alrevo.ms.ui.base.BaseActivity;
import com.alrevo.ms.utils.CommonUtil;
import com.alrevo.ms.utils.JsonPaser;
import com.alrevo.ms.utils.KLog;
import com.alrevo.ms.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 公告模板: the templates of one notice type; a pick goes to ApplyGGActivity1's handler (what=1).
 */
public class ApplyGGTypeTemplateActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Context for the callbacks and the adapter.
     */
    private ApplyGGTypeTemplateActivity instance;
    private TextView back, title;
    private ListView lv_template;
    private DialogProgress dp;
    /**
     * Starts empty and is replaced by the parsed list only on a "200" response; the adapter reads
     * this field on every call, so it always sees the current list.
     */
    private List<GGTypeTemplateEntity> templateList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ggtype_template);
        instance = this;
        back = (TextView) findViewById(R.id.back);
        back.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        title.setText("公告模板");
        lv_template = (ListView) findViewById(R.id.lv_template);
        // The click reads templateList at the row position, which matches the adapter because both
        // use the same field.
        lv_template.setOnItemClickListener((parent, view, position, id) -> {
            if (ApplyGGActivity1.handler != null) {
                Message msg = ApplyGGActivity1.handler.obtainMessage();
                msg.what = 1;
                msg.obj = templateList.get(position);
                ApplyGGActivity1.handler.sendMessage(msg);
            }
            // Also closes the type list underneath, so finishing here leads straight back to the
            // form rather than to that list.
            if (ApplyGGTypeListActivity.instance != null) {
                ApplyGGTypeListActivity.instance.finish();
            }
            finish();
        });
        getTemplates(getIntent().getStringExtra("ggTypeId"));
    }

    private void getTemplates(String typeId) {
        dp = DialogProgress.show(instance, "加载中...");
        String url = "https://app-api.example/Notice/V5/NoticeTemplateList?NoticeTypeID=" + typeId;
        CommonUtil.getRequestInterface("https://f-api.example/").getDataList(url).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                dp.dismiss();
                KLog.e("公告模板:" + response.body());
                CommonRootEntity cre = JsonPaser.getObjectDatas(CommonRootEntity.class, response.body());
                // On any other status the list stays as it was, empty on first load, so the "暂无模板"
                // (no templates) toast below appears.
                if (cre != null && "200".equals(cre.getStatus())) {
                    templateList = JsonPaser.getArrayDatas(GGTypeTemplateEntity.class, cre.getData());
                }
                if (templateList.size() == 0) {
                    ToastUtil.shortToast(instance, "暂无模板");
                }
                // The adapter is set only when a response arrives, after the list is in place; on
                // failure the list view gets no adapter and shows nothing.
                lv_template.setAdapter(new TemplateAdapter(instance));
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                dp.dismiss();
                KLog.e("公告模板fail:" + t.getMessage());
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == back) {
            finish();
        }
    }

    /**
     * Inner class so it reads the activity's current templateList directly instead of holding its
     * own copy.
     */
    class TemplateAdapter extends BaseAdapter {
        LayoutInflater inflater;

        TemplateAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return templateList.size();
        }

        @Override
        public Object getItem(int position) {
            return templateList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Position doubles as the id, since the list has no stable ids.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when one is offered and inflates only when none is given.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.activity_ggtype_template_item, null);
            }
            GGTypeTemplateEntity item = templateList.get(position);
            ((TextView) convertView.findViewById(R.id.tv_title)).setText(item.getTitle());
            ((TextView) convertView.findViewById(R.id.tv_content)).setText(item.getTemplateText());
            return convertView;
        }
    }

    @Override
    protected String getPageTag() {
        return "ApplyGGTypeTemplateActivity";
    }
}
