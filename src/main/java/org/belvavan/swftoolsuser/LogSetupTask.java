/*
 * Makes sure the output folder exists, then starts a FileLogger that writes to main.log inside
 * settings.path.
 */
package org.belvavan.swftoolsuser;

import java.io.File;

import org.dorlerex.FileLogger;

final class LogSetupTask implements Runnable {

    private MainActivity activity;

    LogSetupTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        this.activity.ensureOutputDir();
        // The file name is appended without a separator, so settings.path needs to end with one.
        activity.logger = new FileLogger(new File(activity.settings.path + "main.log"));
        activity.logger.start();
    }
}
