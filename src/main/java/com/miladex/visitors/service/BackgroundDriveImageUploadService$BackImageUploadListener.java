package com.miladex.visitors.service;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

// Listener for the back image upload into a newly created folder
class BackgroundDriveImageUploadService$BackImageUploadListener implements OnCompleteListener<String> {
    /**
     * Back-image success path for a newly created folder. It matches the one inside
     * startBackUpload, so keep the two in step.
     */
    final BackgroundDriveImageUploadService$BackImageCreatedCallback backCallback;

    BackgroundDriveImageUploadService$BackImageUploadListener(BackgroundDriveImageUploadService$BackImageCreatedCallback callback) {
        this.backCallback = callback;
    }

    @Override
    public void onComplete(Task<String> task) {
        if (task.isSuccessful()) {
            backCallback.service.backLink = "https://docs.google.com/uc?id=" + task.getResult();
            Log.e("BackgroundDriveImageUploadService", "Database File Saved in link Back" + backCallback.service.backLink);
            // Saves the back link with "done" and only then advances to the next record.
            backCallback.service.database.visitorDao().updateVehicle(backCallback.service.backLink, backCallback.recordId, "done");
            backCallback.service.uploadAt(++backCallback.service.uploadIndex);
        }
    }
}
