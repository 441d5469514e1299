/*
 * Deferred permission request: run asks for the stored permission with the stored request code.
 * PermissionHelper passes it as the confirm action of its rationale dialog.
 */
package org.dorlerex.permission;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;

final class PermissionRequestRunnable implements Runnable {
	private Activity context;
	private String permission;
	private int code;

	PermissionRequestRunnable(PermissionHelper permissionHelper, Activity context, String permission, int code) {
		this.context = context;
		this.permission = permission;
		this.code = code;
	}

	@Override
	public final void run() {
		ActivityCompat.requestPermissions(context, new String[]{permission}, code);
	}
}
