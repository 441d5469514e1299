/*
 * Creates the EULA dialog, keeps it in the activity's eulaDialog field, and shows it with the app
 * name, the update text and the string "EULA.txt". Any failure is logged instead of thrown.
 */
package org.belvavan.swftoolsuser;

import org.belvavan.swfextractorx.R;
import org.dorlerex.EulaDialog;
import org.dorlerex.Logger;

final class EulaDialogTask implements Runnable {

    private MainActivity activity;

    EulaDialogTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        String title = "EULA.txt";

        try {
            // The activity serves both as the dialog's context and as the last argument to show.
            this.activity.eulaDialog = new EulaDialog(this.activity);
            this.activity.eulaDialog.show(this.activity.getString(R.string.app_name),
                    this.activity.getString(R.string.updates),
                    title,
                    this.activity);
        }
        catch (Exception exc) {
            Logger.logException(exc);
        }
    }
}
