package org.belvavan.swftoolsuser;

/**
 * Runs once, on the first start: stores the starting output folder under OUT_DIR.
 */
final class FirstRunTask implements Runnable {

    private AppSettings settings;

    FirstRunTask(AppSettings appSettings) {
        this.settings = appSettings;
    }

    @Override
    public final void run() {
        this.settings.putValue("OUT_DIR", this.settings.outputDir);
    }
}
