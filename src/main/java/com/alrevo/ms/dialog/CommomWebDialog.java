/*
 * Shows a themed dialog in one of two modes chosen by isFirst: a WebView with quit and submit
 * buttons, or plain HTML text in a TextView. Callers pass the content, listener and mode to the
 * constructor and may chain setTitle, setPositiveButton and setNegativeButton before the dialog is
 * shown, because onCreate reads those fields once when it builds the view. Links in the HTML
 * content call back into this object through a JavaScript bridge, which opens CommonWebActivity
 * with a fixed title and page address. Button presses reach the OnCloseListener with a confirm
 * flag.
 */
package com.alrevo.ms.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.TextView;

import com.alrevo.ms.R;
import com.alrevo.ms.ui.CommonWebActivity;

public class CommomWebDialog extends Dialog implements android.view.View.OnClickListener {

    private TextView contentTxt, quit, titleTxt, submitTxt;
    private WebView contentWb;
    private View protocolLine, submitLine;
    private Context mContext;
    private String content;
    private OnCloseListener listener;
    private String negativeName;
    private String positiveName;
    private String title;
    /**
     * Selects the mode: true shows the WebView and both buttons and blocks closing by an outside
     * touch, while false shows only the TextView and lets an outside touch close the dialog.
     */
    private boolean isFirst;

    public CommomWebDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public CommomWebDialog(Context context, int theme, String content) {
        super(context, theme);
        this.mContext = context;
        this.content = content;
    }

    /**
     * Only this constructor sets listener and isFirst; with the others, isFirst stays false and
     * button presses reach no listener.
     */
    public CommomWebDialog(Context context, int theme, String content, OnCloseListener listener, boolean isFirst) {
        super(context, theme);
        this.mContext = context;
        this.content = content;
        this.listener = listener;
        this.isFirst = isFirst;
    }

    protected CommomWebDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    /**
     * The three setters only store values, which initView reads during onCreate, so they take
     * effect only if called before the first show; a null or empty value keeps the layout's own
     * text.
     */
    public CommomWebDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CommomWebDialog setPositiveButton(String positiveName) {
        this.positiveName = positiveName;
        return this;
    }

    public CommomWebDialog setNegativeButton(String negativeName) {
        this.negativeName = negativeName;
        return this;
    }

    /**
     * confirm is true for the submit button and false for quit.
     */
    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_web_layout);
        if (isFirst) {
            setCanceledOnTouchOutside(false);
        }else {
            setCanceledOnTouchOutside(true);
        }
        initView();
    }

    /**
     * The WebView is filled with the page even in the plain-text mode, where it stays hidden.
     */
    private void initView() {

        contentTxt = (TextView) findViewById(R.id.content);
        titleTxt = (TextView) findViewById(R.id.title);
        submitTxt = (TextView) findViewById(R.id.submit);
        protocolLine = findViewById(R.id.protocolLine);
        contentWb = (WebView) findViewById(R.id.contentWb);
        quit = (TextView) findViewById(R.id.quit);
        submitLine = findViewById(R.id.submitLine);
        submitTxt.setOnClickListener(this);
        quit.setOnClickListener(this);
        if (isFirst) {
            protocolLine.setVisibility(View.VISIBLE);
            contentWb.setVisibility(View.VISIBLE);
            quit.setVisibility(View.VISIBLE);
            submitLine.setVisibility(View.VISIBLE);
            contentTxt.setVisibility(View.GONE);
        }else {
            protocolLine.setVisibility(View.GONE);
            contentWb.setVisibility(View.GONE);
            quit.setVisibility(View.GONE);
            submitLine.setVisibility(View.GONE);
            contentTxt.setVisibility(View.VISIBLE);
            // Html.fromHtml parses content, so its tags are rendered as styled text rather than
            // shown literally.
            contentTxt.setText(Html.fromHtml(content));
        }

        // The WebView is visible only in the isFirst mode.
        if (isFirst) {
            contentWb.setVisibility(View.VISIBLE);
        }
        /*** 设置WebView* */
        contentWb.getSettings().setJavaScriptEnabled(true);
        // Registers this dialog as window.OnClick in the page, so the script functions defined
        // below can reach userProtocolClick and policyProtocolClick.
        contentWb.addJavascriptInterface(this, "OnClick");
        // Turns each occurrence of these words into a call, for example javascript:userProtocol
        // becomes javascript:userProtocol(), which runs the matching page function. Every
        // occurrence is replaced, including any in visible text.
        content = content.replace("userProtocol", "userProtocol()");
        content = content.replace("policyProtocol", "policyProtocol()");
        // Wraps content in a page whose style stretches images to the view width and whose script
        // defines the two functions that forward to the bridge.
        String css = "<!DOCTYPE HTML html>\n" +
                "<head><meta charset=\"utf-8\"/>\n" +
                "<meta catalogName=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=1.0, user-scalable=no\"/>\n" +
                "</head>\n" +
                "<body>\n<style> \n" +
                "img{width:100%!important;height:auto!important}\n " +
                "</style>\n" +
                "<script>\n" +
                "function userProtocol(){\n" +
                "window.OnClick.userProtocolClick();\n" +
                " }\n" +
                "function policyProtocol(){\n" +
                "window.OnClick.policyProtocolClick();\n " +
                "}" +
                "\n</script>" +
                content + "" +
                "</body></html>";
        contentWb.loadDataWithBaseURL(null, css, "text/html", "UTF-8", null);

        if (!TextUtils.isEmpty(positiveName)) {
            submitTxt.setText(positiveName);
        }
        if (!TextUtils.isEmpty(negativeName)) {
            quit.setText(negativeName);
        }
        if (!TextUtils.isEmpty(title)) {
            titleTxt.setText(title);
        }
    }

    /**
     * Quit reports false and then closes the dialog; submit reports true but leaves the dialog
     * open, so the listener decides whether to dismiss it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.quit:
                if (listener != null) {
                    listener.onClick(this, false);
                }
                dismiss();
                break;
            case R.id.submit:
                if (listener != null) {
                    listener.onClick(this, true);
                }
                break;
        }
    }

    /**
     * Runs when the page calls window.OnClick.userProtocolClick(); methods marked
     * JavascriptInterface are called on a WebView thread rather than the UI thread.
     */
    @JavascriptInterface
    public void userProtocolClick() {
        Intent intent = new Intent(mContext, CommonWebActivity.class);
        intent.putExtra("title", "用户协议");
        intent.putExtra("url", "https://app.legal-portal.example/v1/h5/agreement.html");
        mContext.startActivity(intent);
    }

    /**
     * Works like userProtocolClick, with the privacy title and page address.
     */
    @JavascriptInterface
    public void policyProtocolClick() {
        Intent intent = new Intent(mContext, CommonWebActivity.class);
        intent.putExtra("title", "隐私政策");
        intent.putExtra("url", "https://app.legal-portal.example/v1/h5/privacy.html");
        mContext.startActivity(intent);
    }
}
