/*
 * Contract for a channel cache store: rows are added one ChannelItem at a time. Updates, reads,
 * lists and deletes pick rows by a where clause with its argument values, and one call empties the
 * whole table.
 */
package com.alrevo.ms.titlebar;

import android.content.ContentValues;

import java.util.List;
import java.util.Map;

/**
 * 频道栏
 */
public interface ChannelDaoInface {
    boolean addCache(ChannelItem channelItem);
    boolean updateCache(ContentValues value, String where, String[] whereValue);
    Map<String, String> viewCache(String Id, String[] whereValue);
    List<Map<String, String>> listCache(String where, String[] whereValue);
    boolean deleteCache(String where, String[] whereValue);
    public void clearFeedTable();
}
