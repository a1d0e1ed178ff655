// Stand-in for the folder chooser StorageChooser (com.github.codekidX:storage-chooser, not served here), a small
// working replacement: a dialog lists the folders of the current folder, starting at the external storage
// root; tapping one opens it, "Select" returns the folder shown to the OnSelectListener.
package com.codekidlabs.storagechooser;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.os.Environment;

import java.io.File;
import java.util.Arrays;

public class StorageChooser {
    public static final String DIRECTORY_CHOOSER = "dir";

    private final Activity activity;
    private final String dialogTitle;
    private OnSelectListener onSelectListener;

    private StorageChooser(Builder builder) {
        activity = builder.activity;
        dialogTitle = builder.dialogTitle;
    }

    public void show() {
        show(Environment.getExternalStorageDirectory());
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    private void show(File folder) {
        File[] found = folder.listFiles(File::isDirectory);
        File[] folders = found == null ? new File[0] : found;
        Arrays.sort(folders);
        String[] names = new String[folders.length];
        for (int i = 0; i < folders.length; i++) {
            names[i] = folders[i].getName();
        }
        new AlertDialog.Builder(activity)
                .setTitle(dialogTitle + "\n" + folder.getAbsolutePath())
                .setItems(names, (dialog, which) -> show(folders[which]))
                .setPositiveButton("Select", (dialog, which) -> {
                    if (onSelectListener != null) {
                        onSelectListener.onSelect(folder.getAbsolutePath());
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    public interface OnSelectListener {
        void onSelect(String path);
    }

    /**
     * Only folders are chosen, one at a time, straight from the storage root with no memory bar, so of the
     * options the app sets only the activity and the title change what is shown.
     */
    public static class Builder {
        private Activity activity;
        private String dialogTitle = "";

        public Builder withActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder withFragmentManager(FragmentManager fragmentManager) {
            return this;
        }

        public Builder withMemoryBar(boolean memoryBar) {
            return this;
        }

        public Builder setType(String type) {
            return this;
        }

        public Builder disableMultiSelect() {
            return this;
        }

        public Builder setDialogTitle(String title) {
            dialogTitle = title;
            return this;
        }

        public Builder skipOverview(boolean skip) {
            return this;
        }

        public Builder allowCustomPath(boolean allowCustomPath) {
            return this;
        }

        public StorageChooser build() {
            return new StorageChooser(this);
        }
    }
}
