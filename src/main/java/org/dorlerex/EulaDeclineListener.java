/*
 * Closes the app when the EULA is declined: the dialog is dismissed, then the owning activity is
 * finished.
 */
package org.dorlerex;

import android.content.DialogInterface;

/**
 * Declining the EULA closes the app.
 */
final class EulaDeclineListener implements DialogInterface.OnClickListener {
	private EulaDialog eulaDialog;

	EulaDeclineListener(EulaDialog eulaDialog) {
		this.eulaDialog = eulaDialog;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		eulaDialog.activity.finish();
	}
}
