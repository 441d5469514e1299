package org.belvavan.swftoolsuser;

import android.content.Intent;

import com.nononsenseapps.filepicker.o;

import org.dorlerex.ads.AdUtils;

/**
 * The mode also serves as the request code: 5 picks several files, 6 picks a folder of inputs and
 * 4 picks the output folder.
 */
final class FilePickerLauncher implements Runnable {

    private MainActivity activity;
    private int pickerMode;

    FilePickerLauncher(MainActivity mainActivity, int mode) {
        this.activity = mainActivity;
        this.pickerMode = mode;
    }

    @Override
    public final void run() {
        Intent fpicker2 = new Intent(this.activity, o.class);
        String startpath = "";
        // Mode 5 uses picker mode 0 with ALLOW_MULTIPLE. Modes 6 and 4 use picker mode 1, and the
        // result is read back as a single File.
        if (this.pickerMode == 5) {
            fpicker2 = new Intent(this.activity, MainActivity.MySWFPickerActivity.class);
            fpicker2.putExtra("nononsense.intent.MODE", 0);
            fpicker2.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
            startpath = "IN_DIR";
        } else if (this.pickerMode == 6 || this.pickerMode == 4) {
            fpicker2 = new Intent(this.activity, MainActivity.MySWFPickerActivity.class);
            fpicker2.putExtra("nononsense.intent.MODE", 1);
            if (this.pickerMode == 4) {
                startpath = "OUT_DIR";
            } else {
                startpath = "IN_DIR";
            }
        }
        // A stored path is used only if it is non-empty and still exists. Otherwise the picker
        // opens at settings.path.
        String spath = (String)this.activity.settings.getValue(startpath, "");
        if (spath.length() > 0 && AdUtils.fileExists(spath)) {
            fpicker2.putExtra("nononsense.intent.START_PATH", spath);
        }
        else {
            fpicker2.putExtra("nononsense.intent.START_PATH", this.activity.settings.path);
        }
        fpicker2.setAction("android.intent.action.GET_CONTENT");
        this.activity.startActivityForResult(fpicker2, this.pickerMode);
    }
}
