package com.miladex.visitors.backup;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** The signed-in account's files in the Drive stand-in's directory, by name, once the app's uploads have run. */
final class DriveContents {
    private DriveContents() {
    }

    /** Lets the Drive tasks run and their callbacks on the main thread until done says so. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    /** By name; empty while the stand-in is writing a file. */
    static Map<String, File> list(Context context) {
        Drive drive = new Drive.Builder(AndroidHttp.newCompatibleTransport(), new GsonFactory(),
                GoogleAccountCredential.usingOAuth2(context, Collections.emptySet())
                        .setSelectedAccount(GoogleSignIn.getLastSignedInAccount(context).getAccount())).build();
        Map<String, File> files = new HashMap<>();
        try {
            for (File file : drive.files().list().execute().getFiles()) {
                files.put(file.getName(), file);
            }
        } catch (Exception whileWritten) {
            files.clear();
        }
        return files;
    }

    static String read(Context context, File file) throws Exception {
        java.io.File home = new java.io.File(System.getProperty("visitors.drive.dir"),
                GoogleSignIn.getLastSignedInAccount(context).getEmail());
        return new String(Files.readAllBytes(new java.io.File(home, file.getId()).toPath()), StandardCharsets.UTF_8);
    }
}
