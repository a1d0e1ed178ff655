// Stand-in for the Google HTTP client's GsonFactory (google-http-client-gson): turns the Drive stand-in's
// metadata to and from JSON with Gson, which is served.
package com.google.api.client.json.gson;

import com.google.gson.Gson;

public class GsonFactory {
    private final Gson gson = new Gson();

    public final String toString(Object item) {
        return gson.toJson(item);
    }

    public final <T> T fromString(String value, Class<T> dataClass) {
        return gson.fromJson(value, dataClass);
    }
}
