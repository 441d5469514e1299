/*
 * Starts a file picker for a mode code that is also used as the activity request code, so
 * MainActivity.onActivityResult can tell the results apart. The mode decides the picker type and
 * which stored folder, "IN_DIR" or "OUT_DIR", the picker opens at.
 */
package org.belvavan.swftoolsuser;

import android.content.Intent;

import com.nononsenseapps.filepicker.o;

import org.dorlerex.ads.AdUtils;

final class FilePickerLauncher implements Runnable {

    private MainActivity activity;
    private int pickerMode;

    FilePickerLauncher(MainActivity mainActivity, int mode) {
        this.activity = mainActivity;
        this.pickerMode = mode;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(this.activity, o.class);
        String pathKey = "";
        // Mode 5 picks several files (picker mode 0). Modes 6 and 4 pick a folder (picker mode 1),
        // for input and for output respectively.
        if (this.pickerMode == 5) {
            intent = new Intent(this.activity, MainActivity.MySWFPickerActivity.class);
            intent.putExtra("nononsense.intent.MODE", 0);
            intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
            pathKey = "IN_DIR";
        } else if (this.pickerMode == 6 || this.pickerMode == 4) {
            intent = new Intent(this.activity, MainActivity.MySWFPickerActivity.class);
            intent.putExtra("nononsense.intent.MODE", 1);
            if (this.pickerMode == 4) {
                pathKey = "OUT_DIR";
            } else {
                pathKey = "IN_DIR";
            }
        }
        String startPath = (String)this.activity.settings.getValue(pathKey, "");
        // A stored path is used only when it is non-empty and exists on disk; otherwise the picker
        // opens at settings.path.
        if (startPath.length() > 0 && AdUtils.fileExists(startPath)) {
            intent.putExtra("nononsense.intent.START_PATH", startPath);
        }
        else {
            intent.putExtra("nononsense.intent.START_PATH", this.activity.settings.path);
        }
        intent.setAction("android.intent.action.GET_CONTENT");
        // The request code equals the mode; for example, mode 4 comes back to onActivityResult as
        // requestCode 4.
        this.activity.startActivityForResult(intent, this.pickerMode);
    }
}
