/*
 * Wraps a WebView with a click listener, an enabled toggle and a clear step.
 */
package com.yandex.passport.sloth.ui.webview;

import android.view.View;
import android.webkit.WebView;

public interface WebViewHolder {
    WebView getWebView();

    void setOnClickListener(View.OnClickListener listener);
    void setEnabled(boolean enabled);

    void clear();
}
