package com.miladex.visitors.service;

import d.c.a.b.i.g_2;
import d.c.a.b.i.h_2;
import d.c.b.a.c.f_2;

import java.io.File;

// Callback run once the folder for the front image has been created
class BackgroundDriveImageUploadService$FolderCreatedCallback implements h_2<String> {

    /**
     * Captures everything needed to upload the front image later, because the folder id is known
     * only once creation completes.
     */
    final BackgroundDriveImageUploadService service;
    final File frontFile;
    final f_2 fileContent;
    final File backFile;
    final long recordId;
    final String fileName;

    BackgroundDriveImageUploadService$FolderCreatedCallback(BackgroundDriveImageUploadService service, File frontFile, f_2 fileContent, File backFile, long recordId, String fileName) {
        this.service = service;
        this.frontFile = frontFile;
        this.fileContent = fileContent;
        this.backFile = backFile;
        this.recordId = recordId;
        this.fileName = fileName;
    }

    @Override
    public void a(String parentFolderId) {
        // parentFolderId is the folder just created. The front image goes into it, and
        // FileUploadListener handles the result.
        service.driveHelper.uploadJpegAsync(frontFile.getName(), fileContent, parentFolderId)
                .b(new BackgroundDriveImageUploadService$FolderCreatedCallback$FileUploadListener(this))
                .d(new g_2() {
                    @Override
                    public void c(Exception exception) {}
                });
    }
}
