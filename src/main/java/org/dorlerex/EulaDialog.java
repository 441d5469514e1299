/*
 * Shows a license dialog once per app version, keyed by the prefix plus the package versionCode in
 * the default shared preferences. If that key is unset, the title gets the versionName appended
 * and the body gets the text of an asset file. The OK button is wired to EulaAcceptListener, which
 * sets the key, so later calls with the same versionCode show nothing.
 */
package org.dorlerex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.preference.PreferenceManager;

import java.io.InputStream;

import org.dorlerex.ads.AdUtils;
import org.dorlerex.ui.FilePicker;

/**
 * A dialog that shows a EULA once per app version.
 * Errors are passed to Logger.
 */
public final class EulaDialog {
	Activity activity;
	private String eulaKeyPrefix = "eula_";

	public EulaDialog(Activity activity) {
		this.activity = activity;
	}

	public final void show(String title, String bodyText, String fileName, Activity source) {
		//Stop if the user has already accepted the EULA for this version
		PackageInfo versionInfo = FilePicker.getPackageInfo(source);
		// e.g. versionCode 12 gives key "eula_12"; a new versionCode gives a new key, so the
		// dialog appears again.
		String eulaKey = eulaKeyPrefix + versionInfo.versionCode;
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		boolean hasBeenShown = prefs.getBoolean(eulaKey, false);
		if (!hasBeenShown) {
			String newTitle = title + (versionInfo.versionName == null ? "" : " v" + versionInfo.versionName);
			String body = bodyText + "\n\n";
			try {
				InputStream in = activity.getAssets().open(fileName);
				body += new String(AdUtils.readStream(in));
			} catch (Exception e) {
				Logger.logException(e);
			}

			AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(newTitle).setMessage(body).setPositiveButton(android.R.string.ok, new EulaAcceptListener(this, prefs, eulaKey)).setNegativeButton(android.R.string.cancel, new EulaDeclineListener(this));
			AlertDialog dialog = builder.create();
			// A stray tap outside cannot close the dialog.
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		}
	}
}
