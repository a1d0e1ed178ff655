/*
 * Shows a fixed PDF in a WebView by loading it through an online document viewer with JavaScript
 * enabled. A progress dialog covers loading, and every link stays inside the same view. The back
 * image closes the activity.
 */
package com.miladex.visitors.activities;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.miladex.visitors.R;
import com.miladex.visitors.databinding.WebViewBaseBinding;

public class WebViewActivity extends AppCompatActivity {

    private WebViewBaseBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_web_view);
        getSupportActionBar().hide();
        binding.backImage.setOnClickListener(view -> finish());

        // The PDF address is passed as the viewer's url parameter, so the WebView loads the viewer
        // page rather than the PDF itself.
        String pdf = "https://drive.google.com/viewerng/viewer?embedded=true&url=" +
                "https://docs.example/visitor/VistiorBookMobileApp_Features.pdf";

        loadUrlInWebView(binding.webView, pdf);
    }

    private void loadUrlInWebView(WebView webView, String url) {
        webView.setWebViewClient(new WebViewClient() {
            // One dialog per load. It is created on the first resource load, dismissed once the
            // page is visible, and cleared when the next load starts so that load creates a new one.
            ProgressDialog progressDialog;
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // A dialog still open from the previous load is dismissed before the field is
                // cleared.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                progressDialog = null;
            }

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
                try {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                // Many resources load per page; the null check keeps it to one dialog per load.
                if(progressDialog == null){
                    progressDialog = new ProgressDialog(WebViewActivity.this);
                    progressDialog.setMessage("Loading...");
                    progressDialog.show();
                }
            }

            // Returning true after loading the url here keeps navigation in this WebView instead
            // of handing it to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
    }
}
