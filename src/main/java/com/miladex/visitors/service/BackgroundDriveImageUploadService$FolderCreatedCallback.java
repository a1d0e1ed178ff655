package com.miladex.visitors.service;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.api.client.http.FileContent;

import java.io.File;

// Callback run once the folder for the front image has been created
class BackgroundDriveImageUploadService$FolderCreatedCallback implements OnSuccessListener<String> {

    /**
     * Captures everything needed to upload the front image later, because the folder id is known
     * only once creation completes.
     */
    final BackgroundDriveImageUploadService service;
    final File frontFile;
    final FileContent fileContent;
    final File backFile;
    final long recordId;
    final String fileName;

    BackgroundDriveImageUploadService$FolderCreatedCallback(BackgroundDriveImageUploadService service, File frontFile, FileContent fileContent, File backFile, long recordId, String fileName) {
        this.service = service;
        this.frontFile = frontFile;
        this.fileContent = fileContent;
        this.backFile = backFile;
        this.recordId = recordId;
        this.fileName = fileName;
    }

    @Override
    public void onSuccess(String parentFolderId) {
        // parentFolderId is the folder just created. The front image goes into it, and
        // FileUploadListener handles the result.
        service.driveHelper.uploadJpegAsync(frontFile.getName(), fileContent, parentFolderId)
                .addOnCompleteListener(new BackgroundDriveImageUploadService$FolderCreatedCallback$FileUploadListener(this))
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception exception) {
                        service.stopUpload();
                    }
                });
    }
}
