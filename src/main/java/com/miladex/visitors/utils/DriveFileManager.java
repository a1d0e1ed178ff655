/*
 * Wraps blocking Google Drive calls in Play services Tasks: creating a CSV or JPEG file inside a
 * given folder, creating a folder, replacing a file's name and content, and listing files. Each
 * public async method hands its private blocking counterpart to one shared single-thread executor,
 * so requests run off the caller's thread, one at a time, in the order they were submitted. Each
 * private helper builds a Drive File metadata object, executes the request, turns a null response
 * into an IOException and returns the server-assigned id. A thrown IOException completes the
 * returned Task as failed instead of propagating to the caller.
 */
package com.miladex.visitors.utils;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.api.client.http.FileContent;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class DriveFileManager {
    private final Drive drive;

    /**
     * Because there is a single worker thread, a long upload delays every request submitted after
     * it, and no two Drive calls from this manager ever overlap.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();

    public DriveFileManager(Drive drive, Context context) {
        this.drive = drive;
    }

    /**
     * Runs synchronously and blocks on the network, so it is only reached through the executor.
     * The new file gets exactly one parent, the given folder id, and the returned id is what
     * updateFileAsync later needs.
     */
    private String uploadCsv(String parentFolderId, String fileName, FileContent content) throws IOException {
        // Create a new File
        File driveFile = new File();
        // Setup parent folder
        driveFile.setParents(Collections.singletonList(parentFolderId));
        // Setup the MIME type
        driveFile.setMimeType("text/csv");
        // Setup file name
        driveFile.setName(fileName);

        // Send data to server
        File createdFile = drive.files()
                .create(driveFile, content).execute();

        // Converting a null result into an IOException makes the Task fail cleanly instead of
        // throwing a NullPointerException on getId.
        if (createdFile == null) { // Check if successfully saved
            throw new IOException("Null result when requesting file creation.");
        }
        Log.e("DriveService","fileid"+createdFile.getId());
        return createdFile.getId();
    }

    private String createFolder(String fileName) throws IOException {
        // Create a new File
        File driveFile = new File();
        // Setup file name
        driveFile.setName(fileName);
        // Setup the MIME type
        driveFile.setMimeType("application/vnd.google-apps.folder");

        // No parent is set, so Drive places the folder at the top of the user's My Drive.
        // setFields("id") limits the response to the id, which is all the caller receives.
        File createdFile = drive.files()
                .create(driveFile).setFields("id").execute();

        if (createdFile == null) { // Check if successfully saved
            throw new IOException("Null result when requesting file creation.");
        }


        Log.e("DriveService","fileid"+createdFile.getId());
        return createdFile.getId();
    }

    private String uploadJpeg(
            String parentFolderId, String fileName, FileContent content) throws IOException {
        // Create a new File
        File driveFile = new File();
        // Setup parent folder
        driveFile.setParents(Collections.singletonList(parentFolderId));
        // Setup the MIME type
        driveFile.setMimeType("image/jpeg");
        // Setup file name
        driveFile.setName(fileName);
        // Send fileBytes content to server
        File createdFile = drive.files()
                .create(driveFile, content)
                .execute();

        if (createdFile == null) { // Check if successfully saved
            throw new IOException("Null result when requesting file creation.");
        }
        Log.e("DriveService","fileid"+createdFile.getId());
        return createdFile.getId();
    }

    /**
     * Only the name is set on the metadata, so other fields keep their server values while the
     * content is replaced. The parameter order here (name, id) is the reverse of updateFileAsync
     * (id, name).
     */
    private String updateFile(String fileName, String fileid, FileContent content) throws IOException {
        // Create a new File
        File driveFile = new File();
        // Setup file name
        driveFile.setName(fileName);
        // Send fileBytes content to server
        File createdFile = drive.files()
                .update(fileid,driveFile, content)
                .execute();

        if (createdFile == null) { // Check if successfully saved
            throw new IOException("Null result when requesting file creation.");
        }
        Log.e("DriveService","fileid"+createdFile.getId());
        return createdFile.getId();
    }

    public Task<String> uploadCsvAsync(final String fileName, final FileContent content, final String parentFolderId) {
        // Tasks.call runs the lambda on the executor and completes the Task with its return value
        // or its exception.
        return Tasks.call(executor, () -> uploadCsv(parentFolderId, fileName, content));
    }

    public Task<String> createFolderAsync(final String fileName) {
        return Tasks.call(executor, () -> createFolder(fileName));
    }

    public Task<String> uploadJpegAsync(final String fileName, final FileContent content, final String parentFolderId) {
        return Tasks.call(executor, () -> uploadJpeg(parentFolderId, fileName, content));
    }

    public Task<FileList> listFiles() {
        return Tasks.call(executor, new Callable<FileList>() {
            @Override
            public FileList call() throws IOException {
                // Executes a single list request and returns that one page; nextPageToken is
                // included so a caller can request later pages.
                return drive.files().list().setFields("nextPageToken, files(modifiedTime,createdTime,id,name)").execute();


            }
        });
    }

    public Task<String> updateFileAsync(final String fileid, final String fileName, final FileContent content) {
        return Tasks.call(executor, () -> updateFile(fileName, fileid, content));
    }
}
