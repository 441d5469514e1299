/*
 * Preference store that also builds a storage path and caches the package versionCode at
 * construction. The path is the external storage root plus "app_data/" and appDir, ending in a
 * separator.
 */
package org.dorlerex.ui.storage;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import org.dorlerex.Logger;
import org.dorlerex.ui.FilePicker;

public class AppStorage extends PreferenceStore {
	private String subdir;
	private String root;
	public String path;

	private int cachedVersion = -1;

	public AppStorage(Context context, String appDir) {
		super(context);

		subdir = "app_data/" + appDir;
		root = FilePicker.withSeparator(Environment.getExternalStorageDirectory().getAbsolutePath());
		// e.g. root "/storage/emulated/0/" and appDir "game" give
		// "/storage/emulated/0/app_data/game/".
		path = root + subdir;
		path = FilePicker.withSeparator(path);
		FilePicker.getExternalPath(context, path);

		getVersionCode(context);
	}

	private int getVersionCode(Context context) {
		// -1 marks the version as not yet read. It stays -1 when the lookup fails, so each later
		// call retries the package manager.
		if (cachedVersion == -1) {
			try {
				PackageInfo pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
				cachedVersion = pinfo.versionCode;
			} catch (android.content.pm.PackageManager.NameNotFoundException e) {
				Logger.logException(e);
			}
		}
		return cachedVersion;
	}
}
