package org.dorlerex.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import org.dorlerex.ui.FilePicker;

/**
 * Helper class for checking and requesting API >=23 permissions
 */
public final class PermissionHelper {
	/**
	 * Returns true when the permission is granted or the device is below API 23. False means a
	 * request has been started, and its result arrives later through the activity's callback.
	 */
	public final boolean requestPermission(Activity context, String permission, String message, int code) {
		boolean granted = true;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			granted = (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED);

			if (!granted) {
				//If this is the second time to ask for explanation, display the message
				if (ActivityCompat.shouldShowRequestPermissionRationale(context, permission)) {
					Runnable runnable = new PermissionRequestRunnable(this, context, permission, code);
					FilePicker.showConfirm(context, runnable, message, "Permission required");
				} else {
					// Requests go out with the caller's code, so results must be matched against it.
					ActivityCompat.requestPermissions(context, new String[]{permission}, code);
				}
			}
		}

		return granted;
	}
}
