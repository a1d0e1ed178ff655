// Stand-in for the Drive client's DriveScopes (com.google.apis:google-api-services-drive): the scope the app asks
// for at sign-in.
package com.google.api.services.drive;

public final class DriveScopes {
    public static final String DRIVE = "https://www.googleapis.com/auth/drive";

    private DriveScopes() {
    }
}
