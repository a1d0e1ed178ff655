// Stand-in for the Google HTTP client's AndroidHttp (google-http-client-android): gives the Drive stand-in's
// transport, the local Drive directory (see HttpTransport).
package com.google.api.client.extensions.android.http;

import com.google.api.client.http.HttpTransport;

public final class AndroidHttp {
    private AndroidHttp() {
    }

    public static HttpTransport newCompatibleTransport() {
        return new HttpTransport();
    }
}
