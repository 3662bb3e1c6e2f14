/*
 * A popup along the bottom with take-photo, choose-from-album and cancel buttons. All three share
 * the caller's listener, which tells them apart by view id. On dismiss it sets the activity
 * window's alpha back to 1, lifting any dimming set on it.
 */
package com.alrevo.ms.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.alrevo.ms.R;

/**
 * 底部弹出的选图窗口：拍照、从相册选择、取消，点击交给调用者的OnClickListener
 */
public class UpdateUserAvatar extends PopupWindow {

    public UpdateUserAvatar(final Activity context, View.OnClickListener listener) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_update_avatar, null);
        view.findViewById(R.id.capture_pic_bt).setOnClickListener(listener);
        view.findViewById(R.id.select_pic_bt).setOnClickListener(listener);
        view.findViewById(R.id.close_update_avatar).setOnClickListener(listener);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable lets the back key dismiss the popup.
        setFocusable(true);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = context.getWindow().getAttributes();
                lp.alpha = 1f;
                context.getWindow().setAttributes(lp);
            }
        });
    }
}
