/*
 * Takes title and text at construction, fills them into the layout on the first show, and reports
 * the chosen button to an optional ClickHandler.
 */
package com.alrevo.ms.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.alrevo.ms.R;

/** Question with OK and cancel buttons (layout dialog_confirm); each closes it and tells the ClickHandler. */
public class DialogConfirm extends Dialog {

    public interface ClickHandler {
        void onOkClick();

        void onCancelClick();
    }

    private final String title;
    private final String text;
    /**
     * May stay null, and a click then only closes the dialog. It can be set any time before the
     * click.
     */
    private ClickHandler clickHandler;

    public DialogConfirm(Activity activity, String title, String text) {
        super(activity);
        this.title = title;
        this.text = text;
    }

    public void setClickListener(ClickHandler handler) {
        clickHandler = handler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or the window feature request throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm);
        ((TextView) findViewById(R.id.title)).setText(title);
        ((TextView) findViewById(R.id.text)).setText(text);
        ((Button) findViewById(R.id.button_ok)).setOnClickListener(v -> {
            // Dismissing before the callback lets the handler open another dialog or finish the
            // activity with this one already gone. Both buttons use dismiss rather than cancel, so
            // an OnCancelListener does not fire for either.
            dismiss();
            if (clickHandler != null) clickHandler.onOkClick();
        });
        ((Button) findViewById(R.id.button_cancel)).setOnClickListener(v -> {
            dismiss();
            if (clickHandler != null) clickHandler.onCancelClick();
        });
    }
}
