/*
 * Creates the output folder named by settings.outputDir when it does not exist yet.
 */
package org.belvavan.swftoolsuser;

import java.io.File;

import org.dorlerex.Logger;
import org.dorlerex.ads.AdUtils;

final class OutputDirCreator implements Runnable {

    private MainActivity activity;
    OutputDirCreator(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        if (!AdUtils.fileExists(this.activity.settings.outputDir)) {
            try {
                // mkdirs also creates any missing parent folders. Exceptions are logged and not
                // rethrown.
                new File(this.activity.settings.outputDir).mkdirs();
            }
            catch (Exception e) {
                Logger.logException(e);
            }
        }
    }
}
