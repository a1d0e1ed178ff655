package com.miladex.visitors.service;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.api.client.http.FileContent;

import java.io.File;

// Callback run once the folder for the back image has been created
class BackgroundDriveImageUploadService$BackImageCreatedCallback implements OnSuccessListener<String> {

    /**
     * No folder name is kept, since the folder already exists when this runs.
     */
    final BackgroundDriveImageUploadService service;
    final FileContent fileContent;
    final long recordId;
    final File backFile;

    BackgroundDriveImageUploadService$BackImageCreatedCallback(BackgroundDriveImageUploadService service, File backFile, FileContent fileContent, long recordId) {
        this.service = service;
        this.backFile = backFile;
        this.fileContent = fileContent;
        this.recordId = recordId;
    }

    @Override
    public void onSuccess(String parentFolderId) {
        // Uploads the back image into the folder just created; BackImageUploadListener handles the
        // result.
        service.driveHelper.uploadJpegAsync(backFile.getName(), fileContent, parentFolderId)
                .addOnCompleteListener(new BackgroundDriveImageUploadService$BackImageUploadListener(this))
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception exception) {
                        service.stopUpload();
                    }
                });
    }
}
