package com.welvatec.safetec.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The browser screen's WebView: its page and chrome listeners, bound to the activity that shows it.
 */
public class BrowserView extends WebView {
    private Activity activity;

    public BrowserView(Context context) {
        this(context, null);
    }

    public BrowserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setPageListener(PageClient client) {
        setWebViewClient(client);
    }

    public void setChromeHandler(ChromeClient client) {
        setWebChromeClient(client);
    }

    /** Page events: started, finished, failed. */
    public static class PageClient extends WebViewClient {
        public PageClient() {
        }
    }

    /** Progress, title and icon of the page. */
    public static class ChromeClient extends WebChromeClient {
        private final BrowserView view;

        public ChromeClient(BrowserView view) {
            this.view = view;
        }
    }
}
