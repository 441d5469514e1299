/*
 * Java front end to native extraction code. It loads two native libraries, returns the data and
 * output folders from the activity's settings, and builds an argument list for the native convert
 * call. Construction makes sure the output folder exists.
 */
package org.belvavan.swftoolsuser;

import org.belvavan.extractor.ActivityHolder;
import org.dorlerex.Logger;

public class SWFToolsUser {
    private ActivityHolder m_activityHolder;

    public SWFToolsUser(ActivityHolder activityHolder) {
        m_activityHolder = activityHolder;
        m_activityHolder.activity.ensureOutputDir();
    }

    private boolean m_disposed = false;
    /**
     * Only sets the flag; a second call returns at once.
     */
    public void dispose() {
        if (m_disposed) {
            return;
        }

        m_disposed = true;
    }

    public boolean disposed() {
        return m_disposed;
    }

    public String get_data_directory() {
        return m_activityHolder.activity.settings.path;
    }

    public String get_output_directory() {
        return m_activityHolder.activity.settings.outputDir;
    }

    public native int convert(String[] args);

    public void run_convert(String file, String outpath) {
        // outpath is joined directly to the name pattern, so it needs a trailing separator. For
        // example, "/sdcard/out/" gives "/sdcard/out/extract_%06d.%s".
        String[] argv = new String[]{"swfXtract", "--outputformat", outpath + "extract_%06d.%s", "-a", "1-", file};
        String fullcommand = "";

        // The string is built only for the log.
        for (int i = 0; i < argv.length; ++i) {
            fullcommand += argv[i] + " ";
        }
        Logger.log(null, "fullcommand: " + fullcommand);
        try {
            // The native result code is only logged; it is not returned to the caller.
            int result = this.convert(argv);
            Logger.log(null, "Result: " + result);
        }
        catch (Exception exc) {
            Logger.logException(exc);
        }
    }

    static {
        // Runs once when the class loads, before any convert call. swfextract is loaded first, and
        // a missing library makes class initialization fail.
        System.loadLibrary("swfextract");
        System.loadLibrary("swftoolsuser");
    }
}
