/*
 * Shows a dialog holding one image, which Glide loads from picUrl, and a close icon that dismisses
 * it. The URL is fixed at construction. The image loads in onCreate, when the dialog's content is
 * first built.
 */
package com.alrevo.ms.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.alrevo.ms.R;

public class TipDialog extends Dialog {
    /**
     * Kept as the context for the Glide request.
     */
    private Context context;
    private ImageView ivCover, ivClose;
    private String picUrl;

    public TipDialog(Context context, String picUrl) {
        super(context);
        this.context = context;
        this.picUrl = picUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.tip_dialog);

        ivCover = (ImageView) this.findViewById(R.id.ivCover);
        ivClose = (ImageView) this.findViewById(R.id.iv_close);

        //加载网络图片
        Glide.with(context).load(picUrl).into(ivCover);
        //关闭弹窗
        ivClose.setOnClickListener((view) -> {
                this.dismiss();
        });
    }
}
