package com.miladex.visitors.utils;

import android.content.Context;
import android.util.Log;

import d.c.a.b.i.l_2;
import d.c.a.b.i.o;
import d.c.b.a.c.f_2;
import d.c.b.b.a.a;
import d.c.b.b.a.c.b_2;
import d.c.b.b.a.c.c_2;

import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class DriveFileManager {
    private final a drive;

    private final Executor executor = Executors.newSingleThreadExecutor();

    public DriveFileManager(a drive, Context context) {
        this.drive = drive;
    }

    private String uploadCsv(String parentFolderId, String fileName, f_2 content) throws IOException {
        // Create a new File
        d.c.b.b.a.c.a driveFile = new d.c.b.b.a.c.a();
        // Setup parent folder
        driveFile.t(Collections.singletonList(parentFolderId));
        // Setup the MIME type
        driveFile.r("text/csv");
        // Setup file name
        driveFile.s(fileName);

        // Send data to server
        d.c.b.b.a.c.a createdFile = drive.m()
                .b(driveFile, content).m();

        if (createdFile == null) { // Check if successfully saved
            throw new IOException("Null result when requesting file creation.");
        }
        try {
            a.c_2 permissions = drive.n();
            String fileId = createdFile.o();
            c_2 permission = new c_2();
            permission.s("anyone");
            permission.r("reader");
            permissions.a(fileId, permission).m();
            Log.e("DriveService","permission granted");
        } catch (IOException e) {
            Log.e("DriveService","permission granted e"+e.getMessage());
            e.printStackTrace();
        }
        Log.e("DriveService","fileid"+createdFile.o());
        return createdFile.o();
    }

    private String createFolder(String fileName) throws IOException {
        // Create a new File
        d.c.b.b.a.c.a driveFile = new d.c.b.b.a.c.a();
        // Setup file name
        driveFile.s(fileName);
        // Setup the MIME type
        driveFile.r("application/vnd.google-apps.folder");

        d.c.b.b.a.c.a createdFile = drive.m()
                .a(driveFile).B("id").m();

        if (createdFile == null) { // Check if successfully saved
            throw new IOException("Null result when requesting file creation.");
        }


        Log.e("DriveService","fileid"+createdFile.o());
        return createdFile.o();
    }

    private String uploadJpeg(
            String parentFolderId, String fileName, f_2 content) throws IOException {
        // Create a new File
        d.c.b.b.a.c.a driveFile = new d.c.b.b.a.c.a();
        // Setup parent folder
        driveFile.t(Collections.singletonList(parentFolderId));
        // Setup the MIME type
        driveFile.r("image/jpeg");
        // Setup file name
        driveFile.s(fileName);
        // Send fileBytes content to server
        d.c.b.b.a.c.a createdFile = drive.m()
                .b(driveFile, content)
                .m();

        if (createdFile == null) { // Check if successfully saved
            throw new IOException("Null result when requesting file creation.");
        }
        try {
            a.c_2 permissions = drive.n();
            String fileId = createdFile.o();
            c_2 permission = new c_2();
            permission.s("anyone");
            permission.r("reader");
            permissions.a(fileId, permission).m();
            Log.e("DriveService","permission granted");
        } catch (IOException e) {
            Log.e("DriveService","permission granted e"+e.getMessage());
            e.printStackTrace();
        }
        Log.e("DriveService","fileid"+createdFile.o());
        return createdFile.o();
    }

    private String updateFile(String fileName, String fileid, f_2 content) throws IOException {
        // Create a new File
        d.c.b.b.a.c.a driveFile = new d.c.b.b.a.c.a();
        // Setup file name
        driveFile.s(fileName);
        // Send fileBytes content to server
        d.c.b.b.a.c.a createdFile = drive.m()
                .d(fileid,driveFile, content)
                .m();

        if (createdFile == null) { // Check if successfully saved
            throw new IOException("Null result when requesting file creation.");
        }
        Log.e("DriveService","fileid"+createdFile.o());
        return createdFile.o();
    }

    public l_2<String> uploadCsvAsync(final String fileName, final f_2 content, final String parentFolderId) {
        return o.d(executor, () -> uploadCsv(parentFolderId, fileName, content));
    }

    public l_2<String> createFolderAsync(final String fileName) {
        return o.d(executor, () -> createFolder(fileName));
    }

    public l_2<String> uploadJpegAsync(final String fileName, final f_2 content, final String parentFolderId) {
        return o.d(executor, () -> uploadJpeg(parentFolderId, fileName, content));
    }

    public l_2<b_2> listFiles() {
        return o.d(executor, new Callable<b_2>() {
            @Override
            public b_2 call() throws IOException {
                return drive.m().c().B("nextPageToken, files(modifiedTime,createdTime,id,name)").m();


            }
        });
    }

    public l_2<String> updateFileAsync(final String fileid, final String fileName, final f_2 content) {
        return o.d(executor, () -> updateFile(fileName, fileid, content));
    }
}
