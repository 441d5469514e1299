/*
 * UI-thread first stage of runWithProgress: run shows an indeterminate progress dialog and starts
 * a new thread running ProgressThread. ProgressThread reads task, onComplete, activity and
 * attachProgress from this object.
 */
package org.dorlerex.ui;

import android.app.Activity;
import android.app.ProgressDialog;

import org.dorlerex.OnceTask;

final class ProgressTask implements Runnable {
	final OnceTask onComplete;
	final OnceTask task;
	final Activity activity;
	private String title, message;
	final boolean attachProgress;

	ProgressTask(Activity activity, String title, String message, OnceTask task, boolean attachProgress, OnceTask onComplete) {
		this.activity = activity;
		this.title = title;
		this.message = message;
		this.task = task;
		this.attachProgress = attachProgress;
		this.onComplete = onComplete;
	}

	@Override
	public final void run() {
		// The final true makes the dialog indeterminate, since no progress values are ever set.
		ProgressDialog progress = ProgressDialog.show(activity, title, message, true);
		Runnable r = new ProgressThread(this, progress);
		new Thread(r).start();
	}
}
