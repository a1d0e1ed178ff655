/*
 * Exposes the web view screen's back button and WebView as public final fields. Of the four views
 * it receives, the constructor keeps two.
 */
package com.miladex.visitors.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class WebViewBaseBinding extends ViewDataBinding {
    public final android.widget.ImageView backImage;
    public final android.webkit.WebView webView;

    protected WebViewBaseBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView backImage, android.widget.RelativeLayout toolBar,
                                 android.widget.TextView tvTitle, android.webkit.WebView webview) {
        super(bindingComponent, root, localFieldCount);
        this.backImage = backImage;
        this.webView = webview;
    }
}
