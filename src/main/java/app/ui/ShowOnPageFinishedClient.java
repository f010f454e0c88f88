/*
 * Makes the WebView visible whenever a page finishes loading, whatever its URL.
 */
package app.ui;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class ShowOnPageFinishedClient extends WebViewClient
{
    @Override
    public final void onPageFinished(final WebView webView, final String s) {
        webView.setVisibility(View.VISIBLE);
    }
}
