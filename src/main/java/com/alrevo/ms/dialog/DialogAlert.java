/*
 * Keeps title and text until onCreate, which runs on the first show and fills the layout from
 * them.
 */
package com.alrevo.ms.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.alrevo.ms.R;

/** Message with one OK button (layout dialog_alert); OK cancels, so an OnCancelListener sees it. */
public class DialogAlert extends Dialog {
    private final String title;
    private final String text;

    public DialogAlert(Activity activity, String title, String text) {
        super(activity);
        this.title = title;
        this.text = text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must precede setContentView, because requesting a window feature after content is
        // set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_alert);
        ((TextView) findViewById(R.id.title)).setText(title);
        ((TextView) findViewById(R.id.text)).setText(text);
        Button ok = (Button) findViewById(R.id.button_ok);
        // Cancelling also dismisses, so dismiss listeners run as well as a cancel listener.
        ok.setOnClickListener(v -> cancel());
    }
}
