/*
 * Handles taps on the navigation drawer by list position. It can show an About dialog built from
 * the app name, the version and an asset text, start the legal activity, or open the developer
 * page through the convert tab.
 */
package org.belvavan.swftoolsuser;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.AdapterView;

import java.io.InputStream;

import org.belvavan.activities.ActivityLegal;
import org.belvavan.swfextractorx.R;
import org.dorlerex.Logger;
import org.dorlerex.ads.AdUtils;
import org.dorlerex.ui.FilePicker;

final class DrawerItemClickListener implements AdapterView.OnItemClickListener {

    private MainActivity activity;

    DrawerItemClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int position, long id) {
        // Positions follow the order of MainActivity.drawerItems: 0 is About, 1 is Legal, 2 is
        // More Apps. Any other position does nothing.
        switch(position) {
            case 0:
                try {
                    PackageInfo version = FilePicker.getPackageInfo(this.activity);
                    // The " v" suffix is added only when versionName is set; for example,
                    // versionName "1.2" gives the app name followed by " v1.2".
                    String msg = this.activity.getString(R.string.app_name) + (version.versionName != null? " v" + version.versionName : "");
                    try {
                        InputStream in = this.activity.getAssets().open("about.txt");
                        // The about.txt text is appended straight after the version with no
                        // separator. A failing asset read is logged and no dialog appears.
                        FilePicker.showConfirm(this.activity, null, msg + new String(AdUtils.readStream(in)), "OK");
                    }
                    catch (Exception e) {
                        Logger.logException(e);
                    }
                }
                catch (Exception exceptionAbout) {
                    Logger.logException(exceptionAbout);
                }
                break;
            case 1:
                Intent legalIntent = new Intent(this.activity, ActivityLegal.class);
                // Request code 2 is not one of the 4, 5 and 6 codes that onActivityResult acts on.
                this.activity.startActivityForResult(legalIntent, 2);
                break;
            case 2:
                this.activity.contentFragment.convertTab.openDeveloperPage();
        }
    }
}
