// Stand-in for the Google HTTP client's HttpTransport (com.google.http-client:google-http-client). The Drive
// stand-in talks to no server: its transport is the local directory that holds the Drive folders and files,
// named by the system property "visitors.drive.dir" (default: the folder "drive" in java.io.tmpdir).
package com.google.api.client.http;

import java.io.File;

public class HttpTransport {
    private final File root;

    public HttpTransport() {
        root = new File(System.getProperty("visitors.drive.dir",
                new File(System.getProperty("java.io.tmpdir"), "drive").getPath()));
    }

    public File getRoot() {
        return root;
    }
}
