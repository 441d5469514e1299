/*
 * Loads the input and output folders stored under "IN_DIR" and "OUT_DIR". An empty input value
 * falls back to external storage, and an empty output value falls back to the storage path. The
 * first construction also runs a FirstRunTask once, controlled by the stored "Int_first_run" flag.
 */
package org.belvavan.swftoolsuser;

import android.os.Environment;

import org.dorlerex.ui.storage.AppStorage;

public final class AppSettings extends AppStorage {
    private String inputDir;
    public String outputDir;

    public AppSettings(final MainActivity act) {
        super(act, "SwfExtractor/");
        this.inputDir = (String)this.getValue("IN_DIR", "");
        this.outputDir = (String)this.getValue("OUT_DIR", "");
        if (this.inputDir.length() == 0) {
            this.inputDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        if (this.outputDir.length() == 0) {
            this.outputDir = this.path;
        }
        if (this.inputDir.length() == 0) {
            this.inputDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        final Runnable r = new FirstRunTask(this);
        // The flag reads as 1 when it has never been stored, and it is written as 0 before the
        // task runs.
        if ((int)this.getValue("Int_first_run", 1) != 0) {
            this.putValue("Int_first_run", 0);
            r.run();
        }
    }

    public final void setInputDir(final String dir) {
        this.inputDir = dir;
        this.putValue("IN_DIR", dir);
    }
}
