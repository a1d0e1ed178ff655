package com.miladex.visitors.api;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the ApiService for the app's server. The server's address is a setting, the system
 * property "visitors.server.url"; the client is built again when the setting changes. Replies are
 * handed to the main thread, as Retrofit does on a device.
 */
public class ApiClient {
    private static Retrofit retrofit;

    public static String getBaseUrl() {
        return System.getProperty("visitors.server.url", "http://localhost:8080/");
    }

    public static synchronized ApiService getApiService() {
        String baseUrl = getBaseUrl();
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .build();
        }
        return retrofit.create(ApiService.class);
    }
}
