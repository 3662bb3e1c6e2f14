/*
 * Edits the news channel selection with two grids, backed by the user and other lists loaded from
 * ChannelManage. A tap appends the item to the opposite list. moved then marks the change, clears
 * the highlight and refreshes both grids. On back, if anything moved, the stored channels are
 * deleted, both lists are written back and CHANNELRESULT is returned.
 */
package com.alrevo.ms.titlebar;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrevo.ms.R;
import com.alrevo.ms.fragment.NewsRootFragment;
import com.alrevo.ms.ui.base.BaseActivity;
import com.alrevo.ms.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道管理: tap a channel to move it between my channels and the others; the order is saved on leaving.
 */
public class ChannelActivity extends BaseActivity {
    @BindView(R.id.my_category_tip_text)
    TextView myCategoryTipText;

    private List<ChannelItem> userChannelList = new ArrayList<>();
    private List<ChannelItem> otherChannelList = new ArrayList<>();
    private ChannelAdapter userAdapter, otherAdapter;
    /**
     * Position in the user list of the channel open in the news tab, passed by the caller and 0 if
     * absent. It becomes -1 after any move because positions shift.
     */
    private int columnSelectIndex;
    /** Set once a channel has moved; only then are the lists saved and NewsRootFragment rebuilds. */
    private boolean isMove = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel);
        ButterKnife.bind(this);
        columnSelectIndex = getIntent().getIntExtra("columnSelectIndex", 0);
        ((TextView) findViewById(R.id.title)).setText("频道管理");
        // The title-bar back goes through onBackPressed, so it saves the same way as the system
        // back.
        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());
        myCategoryTipText.setText("点击移出频道");
        ChannelManage manage = ChannelManage.getManage(AppApplication.getApp().getSQLHelper());
        // getUserChannel must run first: it decides what getOtherChannel returns.
        userChannelList.addAll(manage.getUserChannel());
        otherChannelList.addAll(manage.getOtherChannel());
        GridView userGridView = (GridView) findViewById(R.id.gv_user_channel);
        GridView otherGridView = (GridView) findViewById(R.id.gv_other_channel);
        userAdapter = new ChannelAdapter(this, userChannelList, true);
        otherAdapter = new ChannelAdapter(this, otherChannelList, false);
        userGridView.setAdapter(userAdapter);
        otherGridView.setAdapter(otherAdapter);
        userGridView.setOnItemClickListener((parent, view, position, id) -> {
            // At least one channel must stay; with only one left, the tap just shows a toast.
            if (userChannelList.size() <= 1) {
                ToastUtil.shortToast(this, "至少保留一个频道");
                return;
            }
            // The removed item is appended to the other list. Removing position 2 of [A,B,C,D]
            // leaves [A,B,D] and adds C at the end.
            otherChannelList.add(userChannelList.remove(position));
            moved();
        });
        otherGridView.setOnItemClickListener((parent, view, position, id) -> {
            // This direction has no limit, so any other channel may join.
            userChannelList.add(otherChannelList.remove(position));
            moved();
        });
    }

    private void moved() {
        isMove = true;
        // Dropping the highlight avoids marking whatever channel slid into the old position.
        columnSelectIndex = -1;
        userAdapter.notifyDataSetChanged();
        otherAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        if (isMove) {
            ChannelManage manage = ChannelManage.getManage(AppApplication.getApp().getSQLHelper());
            // Everything is deleted first so the store then holds only the two lists in their
            // current order.
            manage.deleteAllChannel();
            manage.saveUserChannel(userChannelList);
            manage.saveOtherChannel(otherChannelList);
            // Set only when something moved; otherwise the caller gets the default result.
            setResult(NewsRootFragment.CHANNELRESULT);
        }
        // The save above finishes before super closes the activity.
        super.onBackPressed();
    }

    /**
     * One adapter class serves both grids, and isUser decides whether the highlight can apply.
     */
    class ChannelAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private List<ChannelItem> list;
        private boolean isUser;

        ChannelAdapter(Context context, List<ChannelItem> list, boolean isUser) {
            inflater = LayoutInflater.from(context);
            this.list = list;
            this.isUser = isUser;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Position doubles as the id, so ids do not follow a channel across moves.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled view when given. The cast requires channel_item's root view to
            // be a TextView.
            TextView tv = (TextView) (convertView != null ? convertView : inflater.inflate(R.layout.channel_item, parent, false));
            tv.setText(list.get(position).getName());
            // The channel open in the news tab is marked until the lists change.
            tv.setSelected(isUser && position == columnSelectIndex);
            return tv;
        }
    }

    @Override
    protected String getPageTag() {
        return "ChannelActivity";
    }
}
