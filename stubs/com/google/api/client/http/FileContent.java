// Stand-in for the Google HTTP client's FileContent (google-http-client): a local file sent with its content type,
// as the Drive stand-in's create and update receive it.
package com.google.api.client.http;

import java.io.File;

public final class FileContent {
    private final String type;
    private final File file;

    public FileContent(String type, File file) {
        this.type = type;
        this.file = file;
    }

    public String getType() {
        return type;
    }

    public File getFile() {
        return file;
    }
}
