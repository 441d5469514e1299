/*
 * Worker-thread stage: it optionally puts the dialog under "progress" in the task's extras, runs
 * the task, then posts ProgressDismisser to the UI thread.
 */
package org.dorlerex.ui;

import android.app.ProgressDialog;

import java.util.HashMap;

import org.dorlerex.Logger;

final class ProgressThread implements Runnable {
	final ProgressDialog dialog;
	final ProgressTask owner;

	ProgressThread(ProgressTask owner, ProgressDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public final void run() {
		try {
			if (owner.task != null) {
				if (owner.attachProgress) {
					if (owner.task.extras == null) {
						owner.task.extras = new HashMap();
					}
					owner.task.extras.put("progress", dialog);
				}
				owner.task.run();
			}

			Runnable task = new ProgressDismisser(this);
			owner.activity.runOnUiThread(task);

		} catch (Exception e) {
			Logger.logException(e);
			dialog.dismiss();
		}
	}
}
