/*
 * Records acceptance of one EULA version: on the dialog's positive button, the stored key is set
 * true in the given preferences and the dialog is dismissed.
 */
package org.dorlerex;

import android.content.DialogInterface;
import android.content.SharedPreferences;

final class EulaAcceptListener implements DialogInterface.OnClickListener {
	private SharedPreferences prefs;
	private String key;

	EulaAcceptListener(EulaDialog eulaDialog, SharedPreferences prefs, String key) {
		this.prefs = prefs;
		this.key = key;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		SharedPreferences.Editor prefsEditor = prefs.edit();
		prefsEditor.putBoolean(key, true);
		// commit writes synchronously, so the flag is stored before a later show call reads it.
		prefsEditor.commit();

		dialog.dismiss();
	}
}
