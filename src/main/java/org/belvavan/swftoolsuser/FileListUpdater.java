/*
 * Adds file paths to the activity's list adapter, or keeps them in pendingFiles while that adapter
 * is still null.
 */
package org.belvavan.swftoolsuser;

import java.util.ArrayList;

final class FileListUpdater implements Runnable {

    private MainActivity activity;
    private String[] files;

    FileListUpdater(MainActivity mainActivity, String[] items) {
        this.activity = mainActivity;
        this.files = items;
    }

    @Override
    public final void run() {
        if (activity.fileList == null) {
            if (activity.pendingFiles == null) {
                // The buffer is created on first use and later calls append to it, so duplicate
                // paths are kept.
                activity.pendingFiles = new ArrayList<>();
            }
            for (String item : this.files) {
                activity.pendingFiles.add(item);
            }
        }
        else {
            for (String item : this.files) {
                activity.fileList.add(item);
            }
        }
    }
}
