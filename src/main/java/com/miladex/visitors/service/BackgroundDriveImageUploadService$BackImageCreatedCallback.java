package com.miladex.visitors.service;

import d.c.a.b.i.g_2;
import d.c.a.b.i.h_2;
import d.c.b.a.c.f_2;

import java.io.File;

// Callback run once the folder for the back image has been created
class BackgroundDriveImageUploadService$BackImageCreatedCallback implements h_2<String> {

    /**
     * No folder name is kept, since the folder already exists when this runs.
     */
    final BackgroundDriveImageUploadService service;
    final f_2 fileContent;
    final long recordId;
    final File backFile;

    BackgroundDriveImageUploadService$BackImageCreatedCallback(BackgroundDriveImageUploadService service, File backFile, f_2 fileContent, long recordId) {
        this.service = service;
        this.backFile = backFile;
        this.fileContent = fileContent;
        this.recordId = recordId;
    }

    @Override
    public void a(String parentFolderId) {
        // Uploads the back image into the folder just created; BackImageUploadListener handles the
        // result.
        service.driveHelper.uploadJpegAsync(backFile.getName(), fileContent, parentFolderId)
                .b(new BackgroundDriveImageUploadService$BackImageUploadListener(this))
                .d(new g_2() {
                    @Override
                    public void c(Exception exception) {}
                });
    }
}
