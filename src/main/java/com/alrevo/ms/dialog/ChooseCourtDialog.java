/*
 * Shows a three-level picker of province, city and court in a dialog. Provinces and cities are
 * parsed from raw JSON resources, while courts are fetched over HTTP using the chosen city name. A
 * breadcrumb RecyclerView shows the path picked so far, ending in a "请选择" placeholder, and a
 * single ListView shows one level at a time. Each list row carries its level as text, which the
 * click listener reads back to decide which level to advance. The three level lists, the shared
 * lvAdapter and a request counter are the state these callbacks share.
 */
package com.alrevo.ms.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrevo.ms.R;
import com.alrevo.ms.model.CommonRootEntity;
import com.alrevo.ms.model.areaEntity.DialogLvCommonEntity;
import com.alrevo.ms.model.areaEntity.ProviceEntity;
import com.alrevo.ms.model.ggEntity.CourtListEntity;
import com.alrevo.ms.utils.CommonUtil;
import com.alrevo.ms.utils.JSONUtils;
import com.alrevo.ms.utils.JsonPaser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChooseCourtDialog extends Dialog {
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.lv_data)
    ListView lvData;
    private Context context;
    private List<String> rvList = new ArrayList<>();
    private LvAdapter lvAdapter;
    /**
     * One list per level (province, city, court); tapping a breadcrumb item shows the matching
     * list again with its marked row kept.
     */
    private List<DialogLvCommonEntity> lvDataList0 = new ArrayList<>();
    private List<DialogLvCommonEntity> lvDataList1 = new ArrayList<>();
    private List<DialogLvCommonEntity> lvDataList2 = new ArrayList<>();
    private int rvClickPosition = 0;
    private RvAdapter rvAdapter;
    /**
     * Bumped for every court request and on every province pick, so a court response is accepted
     * only if nothing newer happened after it was sent.
     */
    private int courtRequestId = 0;


    public ChooseCourtDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public ChooseCourtDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected ChooseCourtDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_court_dialog);
        // Binding must follow setContentView because the generated binder looks the views up in
        // the window's decor view.
        ButterKnife.bind(this);

        rvList.add("请选择");

        rvData.setLayoutManager(new LinearLayoutManager(context));
        rvAdapter = new RvAdapter(context);
        rvData.setAdapter(rvAdapter);


        lvData.setOnItemClickListener((parent, view, position, id) -> {
            TextView tv_name = view.findViewById(R.id.tv_name);
            TextView tv_level = view.findViewById(R.id.tv_level);

            String name = tv_name.getText().toString();
            // The level is the text LvAdapter wrote into tv_level from the entity ("0", "1" or
            // "2"); text that is not a number would throw here.
            int level = Integer.valueOf(tv_level.getText().toString());
            switch (level) {
                // A province pick restarts the path as [province, placeholder] and bumps
                // courtRequestId so a court response still in flight for the old path is dropped.
                case 0:
                    rvList.clear();
                    rvList.add(name);
                    rvList.add("请选择");
                    setSelPos(lvDataList0, position);
                    courtRequestId++;

                    try {
                        // getCity takes no argument, so the city list is loaded from its raw
                        // resource without reference to the chosen province.
                        getCity();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    // From [P, C, court], picking city C2 sets index 1, removes index 2 and
                    // appends the placeholder, giving [P, C2, 请选择]. Index 1 exists because the
                    // city list is shown only after a province pick, which leaves two entries.
                    rvList.set(1, name);
                    for (int i = 0; i < rvList.size(); i++) {
                        if (i > 1) {
                            rvList.remove(i);
                        }
                    }
                    rvList.add("请选择");
                    setSelPos(lvDataList1, position);
                    getCourt(name);
                    break;
                case 2:
                    // A court pick overwrites the placeholder that the preceding city pick
                    // appended at index 2; the path does not grow past three items.
                    rvList.set(2, name);
                    break;
            }
            // Rebinding every breadcrumb item also refreshes their click listeners, which capture
            // positions at bind time.
            rvAdapter.notifyDataSetChanged();
        });

        getProvince();
    }

    /**
     * Marks the chosen row by storing its own index in its currentPosition and -1 in all others.
     * For example, picking row 3 gives entry 3 the value 3, which LvAdapter compares with the row
     * index to highlight it.
     */
    private void setSelPos(List<DialogLvCommonEntity> lvList, int position) {
        for (int i = 0; i < lvList.size(); i++) {
            lvList.get(i).setCurrentPosition(-1);
        }
        lvList.get(position).setCurrentPosition(position);
    }


    private void getProvince() {
        lvDataList0.clear();
        // Entries keep their region id and get level "0"; if the status is not "200", no adapter
        // is set and the list keeps what it showed before.
        String provinceJson = CommonUtil.getRawData(context, R.raw.province);
        CommonRootEntity commonRootEntity = JsonPaser.getObjectDatas(CommonRootEntity.class, provinceJson);
        if ("200".equals(commonRootEntity.getStatus())) {
            List<ProviceEntity> datalist = JsonPaser.getArrayDatas(ProviceEntity.class, commonRootEntity.getData());
            for (int i = 0; i < datalist.size(); i++) {
                datalist.get(i).setLevel("0");

                DialogLvCommonEntity dialogEntity = new DialogLvCommonEntity();
                dialogEntity.setItemId(datalist.get(i).getRegionid());
                dialogEntity.setItemName(datalist.get(i).getRegionname());
                dialogEntity.setLevel(datalist.get(i).getLevel());
                lvDataList0.add(dialogEntity);
            }
            lvAdapter = new LvAdapter(context, lvDataList0);
            lvData.setAdapter(lvAdapter);
        }
    }


    private void getCity() throws JSONException {
        lvDataList1.clear();
        String cityJson = CommonUtil.getRawData(context, R.raw.province_city);
        CommonRootEntity commonRootEntity = JsonPaser.getObjectDatas(CommonRootEntity.class, cityJson);
        // The JSON is parsed twice: once for the status check, then as a raw "Data" array from
        // which only each cityname is taken, so city entries carry no item id.
        if ("200".equals(commonRootEntity.getStatus())) {
            JSONArray jsonArray = JSONUtils.getJSONArray(cityJson, "Data", null);
            for (int i = 0; i < jsonArray.length(); i++) {
                DialogLvCommonEntity dialogEntity = new DialogLvCommonEntity();
                dialogEntity.setLevel("1");
                String itemJson = jsonArray.getString(i);
                dialogEntity.setItemName(JSONUtils.getString(itemJson, "cityname", ""));
                lvDataList1.add(dialogEntity);
            }
            lvAdapter = new LvAdapter(context, lvDataList1);
            lvData.setAdapter(lvAdapter);
        }
    }

    /**
     * Requests only page 1, keyed by the city name. Retrofit delivers the callback on the main
     * thread. When the answer to the latest pick arrives it replaces the list shown, whichever
     * level is visible then.
     * Failures are ignored and the court list stays empty.
     */
    private void getCourt(String name) {
        // Clearing at request time means tapping the court breadcrumb before the response arrives
        // shows an empty list.
        lvDataList2.clear();
        final int requestId = ++courtRequestId;
        String url = "https://app-api.legal-portal.example/Notice/V5/CourtList" + "?pageindex=1&key=" + name;
        CommonUtil.getRequestInterface("https://app-api.legal-portal.example/").getDataList(url).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // For example, picking city A sends request 1 and then picking city B sends
                // request 2; when A's answer arrives, 1 != 2, so it cannot overwrite B's courts.
                if (requestId != courtRequestId) {
                    return;
                }
                CommonRootEntity commonRootEntity = JsonPaser.getObjectDatas(CommonRootEntity.class, response.body());
                if ("200".equals(commonRootEntity.getStatus())) {
                    List<CourtListEntity> datalist = JsonPaser.getArrayDatas(CourtListEntity.class, commonRootEntity.getData());
                    for (int i = 0; i < datalist.size(); i++) {
                        // Court entries take courtid as item id and level "2", which the click
                        // listener maps to the last breadcrumb slot.
                        DialogLvCommonEntity dialogEntity = new DialogLvCommonEntity();
                        dialogEntity.setItemId(datalist.get(i).getCourtid());
                        dialogEntity.setItemName(datalist.get(i).getCourtname());
                        dialogEntity.setLevel("2");
                        lvDataList2.add(dialogEntity);
                    }
                    lvAdapter = new LvAdapter(context, lvDataList2);
                    lvData.setAdapter(lvAdapter);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }


    class RvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        LayoutInflater inflater;

        RvAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.choose_court_dialog_rv_item, parent, false);
            return new ItemViewHolder(view);
        }


        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The first item hides view1 and the last hides view2, so neither view shows at the
            // outer ends of the path.
            if (position == 0) {
                ((ItemViewHolder) holder).view1.setVisibility(View.GONE);
            } else {
                ((ItemViewHolder) holder).view1.setVisibility(View.VISIBLE);
            }
            if (position == rvList.size() - 1) {
                ((ItemViewHolder) holder).view2.setVisibility(View.GONE);
            } else {
                ((ItemViewHolder) holder).view2.setVisibility(View.VISIBLE);
            }
            ItemViewHolder itemViewHolder = ((ItemViewHolder) holder);
            itemViewHolder.tv_name.setText(rvList.get(position));

            // Tapping a breadcrumb item re-shows that level's list; the captured position stays
            // correct because every breadcrumb change rebinds all items.
            itemViewHolder.tv_name.setOnClickListener(view -> {
                rvClickPosition = position;
                switch (position) {
                    case 0:
                        refreshLv(lvDataList0);
                        break;
                    case 1:
                        refreshLv(lvDataList1);
                        break;
                    case 2:
                        refreshLv(lvDataList2);
                        break;
                }
            });

            // The placeholder text contains "选择" and gets the gray dot; a chosen name without it
            // gets the red one.
            if (itemViewHolder.tv_name.getText().toString().contains("选择")) {
                itemViewHolder.iv_point.setImageResource(R.drawable.round_corner_bg_gray);
            } else {
                itemViewHolder.iv_point.setImageResource(R.drawable.round_corner_bg_red);
            }

        }

        /**
         * Scrolls to the first entry whose currentPosition is not -1, which is the row setSelPos
         * marked, falling back to row 0 when none is found. A new adapter is built because one
         * ListView serves all three levels.
         */
        private void refreshLv(List<DialogLvCommonEntity> lvDataList02) {
            int pos = 0;
            for (int i = 0; i < lvDataList02.size(); i++) {
                if (lvDataList02.get(i).getCurrentPosition() != -1) {
                    pos = i;
                    break;
                }
            }
            lvAdapter = new LvAdapter(context, lvDataList02);
            lvData.setAdapter(lvAdapter);
            lvData.setSelection(pos);
        }

        @Override
        public int getItemCount() {
            return rvList.size();
        }


        class ItemViewHolder extends RecyclerView.ViewHolder {
            View view1, view2;
            ImageView iv_point;
            TextView tv_name;

            ItemViewHolder(@NonNull View itemView) {
                super(itemView);
                view1 = itemView.findViewById(R.id.view1);
                view2 = itemView.findViewById(R.id.view2);
                iv_point = itemView.findViewById(R.id.iv_point);
                tv_name = itemView.findViewById(R.id.tv_name);
            }
        }
    }


    class LvAdapter extends BaseAdapter {

        LayoutInflater inflater;
        List<DialogLvCommonEntity> dataList;

        LvAdapter(Context context, List<DialogLvCommonEntity> dataList) {
            inflater = LayoutInflater.from(context);
            this.dataList = dataList;
        }

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int i) {
            return dataList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A recycled row is reused when given; inflating with a null parent means the layout's
            // own root layout params are not applied.
            if (view == null) {
                view = inflater.inflate(R.layout.choose_court_dialog_lv_item, null);
            }
            TextView tv_name = view.findViewById(R.id.tv_name);
            TextView tv_level = view.findViewById(R.id.tv_level);
            tv_name.setText(dataList.get(i).getItemName());
            // This level string is what the dialog's item click listener parses to choose its
            // branch.
            tv_level.setText(dataList.get(i).getLevel());

            // Only the row marked by setSelPos matches its own index and is drawn in "#f54343";
            // all other rows use "#454545".
            if (dataList.get(i).getCurrentPosition() == i) {
                tv_name.setTextColor(Color.parseColor("#f54343"));
            } else {
                tv_name.setTextColor(Color.parseColor("#454545"));
            }


            return view;
        }
    }
}
