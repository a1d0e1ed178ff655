/*
 * Exposes a back button and a WebView for a web page screen as public fields. The toolbar and
 * title TextView also come into the constructor but are not kept.
 */
package com.miladex.visitors.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class WebViewBinding extends ViewDataBinding {

    public final android.widget.ImageView imgBack;
    public final android.webkit.WebView webview;

    protected WebViewBinding(Object component, View root, int bindingFieldCount
            , android.widget.ImageView imgBack
            , android.widget.RelativeLayout toolBar
            , TextView tvTitle
            , android.webkit.WebView webview
    ) {
        super(component, root, bindingFieldCount);
        this.imgBack = imgBack;
        this.webview = webview;
    }

}
