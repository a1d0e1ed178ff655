package com.miladex.visitors.image_utils;

import java.util.ArrayList;

/**
 * One shared helper that holds the screen waiting for a picked background image or for a
 * finished upload. The screen registers itself with setCallback and is released again once the
 * picker is dismissed or the upload has finished, so the helper never keeps a closed screen.
 */
public class ImageHelper {

    private static ImageHelper instance;
    private ImageCallback callback;

    public static synchronized ImageHelper getInstance() {
        if (instance == null) {
            instance = new ImageHelper();
        }
        return instance;
    }

    public void setCallback(ImageCallback callback) {
        this.callback = callback;
    }

    /**
     * The picker is done with its screen.
     */
    public void dismiss() {
        callback = null;
    }

    /**
     * The upload the screen waited for is done.
     */
    public void onUploadFinished() {
        dismiss();
    }

    public interface ImageCallback {
        void onBackgroundImageSelected(String path);

        void onUploadComplete(ArrayList<String> fileIds);
    }
}
