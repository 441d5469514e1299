/*
 * Builds and shows a titled list dialog when run. FilePicker.showListDialog posts it to the UI
 * thread, and the listener receives the tapped item's index as which.
 */
package org.dorlerex.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

final class AlertListRunnable implements Runnable {
	private Activity context;
	private String label;
	private String[] items;
	private DialogInterface.OnClickListener listener;

	AlertListRunnable(Activity context, String label, String[] items, DialogInterface.OnClickListener listener) {
		this.context = context;
		this.label = label;
		this.items = items;
		this.listener = listener;
	}

	@Override
	public final void run() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(label).setItems(items, listener);
		AlertDialog alert = builder.create();
		alert.show();
	}
}
