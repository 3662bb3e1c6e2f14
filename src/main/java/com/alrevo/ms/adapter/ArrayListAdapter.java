/*
 * Supplies a BaseAdapter that reads its rows from mList and leaves getView to subclasses. A null
 * list reads as empty, and both forms of setList store a new list and then notify the view.
 */
package com.alrevo.ms.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Base for ListView adapters backed by a list.
 */
public abstract class ArrayListAdapter<T> extends BaseAdapter {
    protected Activity mContext;
    protected List<T> mList;
    protected ListView mListView;

    ArrayListAdapter(Activity context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        // With no list set yet, the adapter reports zero rows, so a ListView can attach before
        // data arrives.
        if (mList != null) {
            return mList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (mList == null) {
            return null;
        }
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an item's id changes when rows before it are inserted or
        // removed.
        return position;
    }

    @Override
    public abstract View getView(int i, View view, ViewGroup viewgroup);

    public void setList(List<T> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public List<T> getList() {
        return mList;
    }

    /**
     * Copies the array into a new ArrayList sized to it, then goes through setList(List) so the
     * view is notified.
     */
    public void setList(T[] ts) {
        List<T> list = new ArrayList<T>(ts.length);
        Collections.addAll(list, ts);
        setList(list);
    }

    public ListView getListView() {
        return mListView;
    }

    public void setListView(ListView listview) {
        mListView = listview;
    }
}
