package com.miladex.visitors.service;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

// Listener for the front image upload into a newly created folder
class BackgroundDriveImageUploadService$FolderCreatedCallback$FileUploadListener implements OnCompleteListener<String> {
    /**
     * Front-image success path used when the folder had to be created first. It mirrors the one in
     * handleFrontFiles, so a change to one must be made in both.
     */
    final BackgroundDriveImageUploadService$FolderCreatedCallback folderCallback;

    BackgroundDriveImageUploadService$FolderCreatedCallback$FileUploadListener(BackgroundDriveImageUploadService$FolderCreatedCallback callback) {
        this.folderCallback = callback;
    }

    @Override
    public void onComplete(Task<String> task) {
        if (task.isSuccessful()) {
            folderCallback.service.frontLink = "https://docs.google.com/uc?id=" + task.getResult();
            Log.e("BackgroundDriveImageUploadService", "Database File Saved in link " + folderCallback.service.frontLink);
            // With a back image, the record stays open until startBackUpload saves the back link.
            // Otherwise it is marked "done" and the next record starts.
            if (folderCallback.backFile != null) {
                folderCallback.service.database.visitorDao().updateStatus(folderCallback.service.frontLink, folderCallback.recordId);
                folderCallback.service.startBackUpload(folderCallback.backFile, folderCallback.fileName, folderCallback.recordId);
            } else {
                folderCallback.service.database.visitorDao().updateEmail(folderCallback.service.frontLink, folderCallback.recordId, "done");
                folderCallback.service.uploadAt(++folderCallback.service.uploadIndex);
            }
        }
    }
}
