/*
 * Fetches the list of notice types with a Retrofit call and shows each type's name in a ListView.
 * Each row has a button that opens ApplyGGTypeTemplateActivity only if the type's template count
 * is non-empty and not "0". Tapping a row returns its name, id and kind to the caller with result
 * code 3 and closes the screen. The list field is replaced only when the response status is "200";
 * the adapter reads it directly.
 */
package com.alrevo.ms.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alrevo.ms.R;
import com.alrevo.ms.dialog.DialogProgress;
import com.alrevo.ms.model.CommonRootEntity;
import com.alrevo.ms.model.ggEntity.GGTypeEntity;
import com.alrevo.ms.ui.base.BaseActivity;
import com.alrevo.ms.utils.CommonUtil;
import com.alrevo.ms.utils.JsonPaser;
import com.alrevo.ms.utils.KLog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApplyGGTypeListActivity extends BaseActivity implements View.OnClickListener {

	private static final String TAG = "ApplyGGTypeListActivity";
    /**
     * Set in onCreate and used as the Context inside the network callback and the adapter.
     */
    public static ApplyGGTypeListActivity instance = null;
    
    private TextView title;
    private TextView back;

    private DialogProgress dp;
    /**
     * Starts empty and is replaced as a whole by the parsed list on a "200" response. MyAdapter
     * and the row click handler both index into it.
     */
    private List<GGTypeEntity> ggtypelist=new ArrayList<>();
    private ListView lv_ggtype;

    @Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_ggtype_list);
        instance=this;
        init();
        getGGType();
	}

	private void init() {
        
        title = findViewById(R.id.title);
        title.setText("公告类型");

        back = findViewById(R.id.back);
        back.setOnClickListener(this);

        lv_ggtype = findViewById(R.id.lv_ggtype);
        lv_ggtype.setOnItemClickListener((parent, view, position, id) -> {
            // The list position indexes ggtypelist directly. The result code is 3, not RESULT_OK,
            // so the caller has to check for 3.
            Intent intent = new Intent();
            intent.putExtra("TypeName", ggtypelist.get(position).getNoticeTypeName());
            intent.putExtra("TypeId", ggtypelist.get(position).getNoticeTypeID());
            intent.putExtra("TypeKind", ggtypelist.get(position).getKind());
            setResult(3, intent);

            finish();

        });
         
    }

    private void getGGType() {

        // The dialog is dismissed first thing in both onResponse and onFailure.
        dp = DialogProgress.show(instance, "加载中...");

        String url= "https://app-api.example/Notice/V5/NoticeTypeList";

        KLog.e("公告类型url:"+url);

        Call<String> call= CommonUtil.getRequestInterface("https://f-api.example/").getDataList(url);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                dp.dismiss();
                // Any exception while parsing is caught and printed. The adapter is then never
                // set, so the list stays blank.
                try {
                    String result = response.body();
                    KLog.e("公告类型:"+result);

                    CommonRootEntity entity = JsonPaser.getObjectDatas(CommonRootEntity.class, result);



                    // The status is compared as a string. Any other value keeps the earlier list,
                    // empty at first, and the adapter below still shows it.
                    if("200".equals(entity.getStatus())){

                        ggtypelist=JsonPaser.getArrayDatas(GGTypeEntity.class,entity.getData());

                    }


                    lv_ggtype.setAdapter(new MyAdapter(instance));

                }catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // On failure the error is only logged. No adapter is set and the user sees an
                // empty list.
                dp.dismiss();
                try {
                    KLog.e("公告类型fail:"+t.getMessage());
                }catch (Exception e){
                    e.printStackTrace();
                }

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
     * Reads the outer ggtypelist directly and uses the position as the item id.
     */
    class MyAdapter extends BaseAdapter {

        LayoutInflater inflater;

        public MyAdapter(Context mcontext) {
            inflater = LayoutInflater.from(mcontext);
        }

        @Override
        public int getCount() {

            return ggtypelist.size();
        }

        @Override
        public Object getItem(int position) {

            return ggtypelist.get(position);
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            final GGTypeEntity item = ggtypelist.get(position);
            // convertView is ignored and a fresh row is inflated on every call, so a row never
            // carries over a click listener from an earlier item.
            View view = inflater.inflate(R.layout.activity_ggtype_list_item, null);

            TextView tv_typename = (TextView) view.findViewById(R.id.tv_typename);
            tv_typename.setText(item.getNoticeTypeName());

            final Button btn_detail = (Button) view.findViewById(R.id.btn_detail);


            // The template count is a string. For example, "3" enables the button and opens the
            // templates for that type, while "0" or an empty value shows the gray label with no
            // listener.
            if(!CommonUtil.isEmpty(item.getTemplateCount())&&!"0".equals(item.getTemplateCount())){
                btn_detail.setText("查看模板");
                btn_detail.setTextColor(instance.getResources().getColor(R.color.basic));
                btn_detail.setBackgroundResource(R.drawable.common_radius2_redline_bq);
                btn_detail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(instance, ApplyGGTypeTemplateActivity.class);
                        intent.putExtra("ggTypeId", item.getNoticeTypeID());
                        instance.startActivity(intent);
                    }
                });
            }else{
                btn_detail.setText("暂无模板");
                btn_detail.setTextColor(instance.getResources().getColor(R.color.gray));
                btn_detail.setBackgroundResource(R.drawable.common_radius3_white_bq);

            }

            return view;
        }
    }

    @Override
    protected String getPageTag() {
        return null;
    }

}
