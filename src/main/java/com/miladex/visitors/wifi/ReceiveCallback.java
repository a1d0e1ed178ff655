package com.miladex.visitors.wifi;

import com.miladex.visitors.Pojo.Visitors_Details_Pojo;

import java.io.File;
import java.util.ArrayList;

/**
 * What ReceiveDataTask and ReceiveVisitorDataTask report while they receive an exhibition and its
 * visitors. The task threads call it, so implementations move UI work to the main thread.
 */
public interface ReceiveCallback {
    void onStart(String message);

    void onConnecting(String message);

    void onConnected(String message);

    /** file is the received exhibition image, or null when the exhibition came without one. */
    void onFileReceived(File file, FileMeta fileMeta);

    void onVisitorReceived(Visitors_Details_Pojo pojo, ArrayList<File> filesList);

    void onProgress(int progress);

    void onError(String message);

    void onFinished(String message);

    void onCancelled(String message);
}
