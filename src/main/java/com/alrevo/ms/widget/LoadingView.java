/*
 * A LinearLayout that inflates the loading-dialog layout into itself and shows a message in its
 * title text when given a non-empty one; otherwise the layout's own text stays. Each constructor
 * stores the context before initView, which needs it to get the inflater.
 */
package com.alrevo.ms.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrevo.ms.R;

public class LoadingView extends LinearLayout {
    private Context mContext;
    private TextView mTitleName;
    /**
     * An empty string, like null, means the layout's own text is kept.
     */
    private String msg = "";

    public LoadingView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public LoadingView(Context context, String msg) {
        super(context);
        mContext = context;
        // msg is set before initView because initValue reads it only once, during construction.
        this.msg = msg;
        initView();
    }

    private void initValue() {
        if (mTitleName != null) {
            if (msg != null && !("").equals(msg)) {
                mTitleName.setText(msg);
            }
        }
    }

    private void initView() {
        LayoutInflater mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot set to true, the content becomes this view's children and the returned
        // view is this layout itself.
        View view = mInflater.inflate(R.layout.dialog_loading, this, true);
        mTitleName = (TextView) view.findViewById(R.id.txtTitleName);
        initValue();
    }

    /**
     * Lets callers change the title text after construction.
     */
    public TextView getmTitleName() {
        return mTitleName;
    }
}
