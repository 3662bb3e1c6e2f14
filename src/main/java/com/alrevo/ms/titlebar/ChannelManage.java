/*
 * Serves the title bar's channel lists from a ChannelDao table whose rows hold id, name, orderId
 * and selected as strings. Rows are split into user channels (selected 1) and other channels
 * (selected 0). getManage lazily creates one shared instance. When no selected rows exist,
 * getUserChannel rewrites the table from the static defaults. userExist, set only when
 * getUserChannel finds selected rows, decides whether later empty reads return empty lists or the
 * defaults. Saving stores each item's list position as its orderId.
 */
package com.alrevo.ms.titlebar;

import android.database.SQLException;

import com.alrevo.ms.api.Constants;
import com.alrevo.ms.AlreVoApplication;
import com.alrevo.ms.utils.KLog;
import com.alrevo.ms.utils.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 *频道管理，负责对频道的数据进行获取和更新
 */

public class ChannelManage {
    /**
     * 默认的用户选择频道列表
     **/
    public static List<ChannelItem> defaultUserChannels = new ArrayList<ChannelItem>();
    /**
     * 默认的用户未选择的频道列表
     **/
    public static List<ChannelItem> defaultOtherChannels = new ArrayList<ChannelItem>();
    /**
     * 判断数据库是否存在用户选择频道表
     **/
    private boolean userExist = false;
    /**
     * Created by the first getManage call and reused after that.
     */
    public static ChannelManage channelManage;
    /**
     * 数据库操作类
     **/
    private ChannelDao channelDao;
    static {
        // 添加推荐栏目
        defaultUserChannels.add(new ChannelItem("00100x001000000000000000000000000000000000000", "高层", 1, 1));
        defaultUserChannels.add(new ChannelItem("00100x006000000000000000000000000000000000000", "要闻", 2, 1));
        // The third default takes its name from the stored channelCity preference, read with 北京 as
        // the default value. It is read once, when the class initializes, so later changes to the
        // preference don't reach this list.
        String channelCity =
                SharedPreferencesHelper.getInstance(AlreVoApplication.getInstance()).getString("channelCity", "北京");
        defaultUserChannels.add(new ChannelItem(Constants.CHANNEL_AREA, channelCity, 3, 1));
        defaultUserChannels.add(new ChannelItem(Constants.CHANNEL_TUJI, "图片", 4, 1));
        defaultUserChannels.add(new ChannelItem(Constants.CHANNEL_VIDEO, "视频", 5, 1));
    }

    /**
     * Only the helper's context is used, to build the DAO; the helper itself is not kept.
     */
    private ChannelManage(SQLHelper paramSQLHelper) throws SQLException {
        if (channelDao == null) {
            channelDao = new ChannelDao(paramSQLHelper.getContext());
        }
        return;
    }

    /**
     * The SQLHelper passed to any call after the first is ignored.
     */
    public static ChannelManage getManage(SQLHelper paramSQLHelper) throws SQLException {
        if (channelManage == null) {
            channelManage = new ChannelManage(paramSQLHelper);
        }
        return channelManage;
    }

    /**
     * 清除所有的频道
     */
    void deleteAllChannel() {
        // Removes every channel row, selected or not; initDefaultChannel calls this before
        // reseeding.
        channelDao.clearFeedTable();
        return;
    }

    /**
     * 删除不选中的
     */
    public void deleteNotSeleted() {
        channelDao.deleteCache("selected=?", new String[]{"0"});
        return;
    }

    /**
     * 获取已选中的栏目数据
     */
    public List<ChannelItem> getUserChannel() {
        // Each row is a map from column name to string. orderId and selected go through
        // Integer.valueOf, so a missing or non-numeric value throws NumberFormatException.
        Object cacheList = channelDao.listCache("selected= ?", new String[]{"1"});
        if (!((List<Map<String, String>>) cacheList).isEmpty()) {
            // Once set, empty reads in getOtherChannel and getAllChannelInDB return empty lists
            // instead of the static defaults.
            userExist = true;
            int cacheSize = ((List<Map<String, String>>) cacheList).size();
            List<ChannelItem> localList = new ArrayList<ChannelItem>();
            for (int i = 0; i < cacheSize; i++) {
                ChannelItem channelItem = new ChannelItem();
                channelItem.setId(((List<Map<String, String>>) cacheList).get(i).get("id"));
                channelItem.setName(((List<Map<String, String>>) cacheList).get(i).get("name"));
                channelItem.setOrderId(Integer.valueOf(((List<Map<String, String>>) cacheList).get(i).get("orderId")));
                channelItem.setSelected(Integer.valueOf(((List<Map<String, String>>) cacheList).get(i).get("selected"))
                );
                localList.add(channelItem);
            }
            return localList;
        }
        // With no selected rows, the whole table is wiped and reseeded with the default user
        // channels and the other channels known so far.
        initDefaultChannel();
        // This is the static list itself, not a copy. saveUserChannel has just overwritten its
        // orderIds, so 高层 goes from 1 to 0 and 视频 from 5 to 4.
        return defaultUserChannels;
    }

    /**
     * 获取其他的频道
     */
    public List<ChannelItem> getOtherChannel() {
        Object cacheList = channelDao.listCache("selected= ?", new String[]{"0"});
        KLog.e("=========getOtherChannel==========");
        List<ChannelItem> channelList = new ArrayList<ChannelItem>();
        if (cacheList != null && !((List<Map<String, String>>) cacheList).isEmpty()) {
            int cacheSize = ((List<Map<String, String>>) cacheList).size();
            for (int i = 0; i < cacheSize; i++) {
                ChannelItem otherChannel = new ChannelItem();
                otherChannel.setId(((List<Map<String, String>>) cacheList).get(i).get("id"));
                otherChannel.setName(((List<Map<String, String>>) cacheList).get(i).get("name"));
                otherChannel.setOrderId(Integer.valueOf(((List<Map<String, String>>) cacheList).get(i)
                        .get("orderId")));
                otherChannel.setSelected(Integer.valueOf(((List<Map<String, String>>) cacheList).get(i)
                        .get("selected")));
                channelList.add(otherChannel);
            }
            return channelList;
        }
        // With no unselected rows, the result depends on call order. If getUserChannel has already
        // found selected rows, an empty list comes back; on a fresh run that hasn't seen them, the
        // static other defaults do.
        if (userExist) {
            return channelList;
        }
        return defaultOtherChannels;
    }

    public List<ChannelItem> getAllChannelInDB() {
        // The empty where clause and empty argument array put no selected condition on the query.
        Object cacheList = channelDao.listCache("", new String[]{});
        List<ChannelItem> dbChannelList = new ArrayList<ChannelItem>();
        if (cacheList != null && !((List<Map<String, String>>) cacheList).isEmpty()) {
            int cacheSize = ((List<Map<String, String>>) cacheList).size();
            for (int i = 0; i < cacheSize; i++) {
                ChannelItem dbChannel = new ChannelItem();
                dbChannel.setId(((List<Map<String, String>>) cacheList).get(i).get("id"));
                dbChannel.setName(((List<Map<String, String>>) cacheList).get(i).get("name"));
                dbChannel.setOrderId(Integer.valueOf(((List<Map<String, String>>) cacheList).get(i).get("orderId"
                )));
                dbChannel.setSelected(Integer.valueOf(((List<Map<String, String>>) cacheList).get(i).get("selected"
                )));
                dbChannelList.add(dbChannel);
            }
            return dbChannelList;
        }
        if (userExist) {
            return dbChannelList;
        }
        // With an empty table and no selected rows seen yet, only the default user channels come
        // back, not the other defaults.
        return defaultUserChannels;
    }

    /**
     * 保存用户频道到数据库
     */
    public void saveUserChannel(List<ChannelItem> userList) {
        // Position becomes orderId, so [A, B, C] is stored as orderIds 0, 1, 2, all with selected
        // 1. The passed items are changed in place. This method deletes nothing and ignores
        // addCache's result.
        for (int i = 0; i < userList.size(); i++) {
            ChannelItem channelItem = userList.get(i);
            channelItem.setOrderId(Integer.valueOf(i));
            channelItem.setSelected(Integer.valueOf(1));
            channelDao.addCache(channelItem);
        }
        return;
    }

    /**
     * 保存其他频道到数据库
     */
    public void saveOtherChannel(List<ChannelItem> otherList) {
        // Same as saveUserChannel but with selected 0. OrderIds restart at 0, so user rows and
        // other rows share order values and only the selected flag tells them apart.
        for (int i = 0; i < otherList.size(); i++) {
            ChannelItem channelItem = otherList.get(i);
            channelItem.setOrderId(Integer.valueOf(i));
            channelItem.setSelected(Integer.valueOf(0));
            channelDao.addCache(channelItem);
        }
        return;
    }

    /**
     * 初始化数据库数据
     */
    private void initDefaultChannel() {
        KLog.e("deleteAll");
        // The table is cleared first so the defaults are not mixed with earlier rows. User
        // channels are then written before other channels.
        deleteAllChannel();
        saveUserChannel(defaultUserChannels);
        saveOtherChannel(defaultOtherChannels);
        return;
    }

}
