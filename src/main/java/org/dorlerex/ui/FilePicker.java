/*
 * Static UI helpers plus a holder for file-picker results. The static methods build confirm
 * dialogs, list dialogs and toasts. runWithProgress hands off to ProgressTask, which shows a
 * spinner and starts the task on a new thread; ProgressThread and ProgressDismisser then run the
 * callback and close the spinner. handleIntent is the instance side: it fills path, file, paths
 * and dir from a result intent, and callers read those fields afterwards.
 */
package org.dorlerex.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import java.io.File;
import java.util.ArrayList;

import org.dorlerex.Logger;
import org.dorlerex.OnceTask;

public class FilePicker {
	/**
	 * path and dir start empty and file starts null until handleIntent sets them; paths is set
	 * only for multiple-selection results.
	 */
	public String path = "";
	public String dir = "";
	public File file = null;
	public ArrayList<String> paths = null;

	/**
	 * Returns null, after logging, when the package manager does not know this package name.
	 */
	public static PackageInfo getPackageInfo(Activity context) {
		PackageInfo value = null;
		try {
			value = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
		} catch (android.content.pm.PackageManager.NameNotFoundException e) {
			Logger.logException(e);
		}
		return value;
	}


	/**
	 * Get a path based on external storage
	 */
	public static String getExternalPath(Context context, String path) {
		File externalDir = context.getExternalFilesDir(null);
		if (externalDir != null) {
			try {
				path = withSeparator(externalDir.getAbsolutePath());
			} catch (Exception e) {
				Logger.logException(e);
			}
		}

		return path;
	}

	public static String withSeparator(String path) {
		// e.g. "/sdcard" becomes "/sdcard/", while "/sdcard/" is returned as is, so callers can
		// append names directly.
		if (!path.endsWith(File.separator)) {
			path += File.separator;
		}
		return path;
	}

	public static void showConfirm(Activity context, Runnable runnable, String bodyText, String buttonText) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// With setCancelable(false), the back key does not close the dialog, so it ends through
		// the button, which runs the runnable via RunnableClickListener. Nothing is posted here,
		// so callers must already be on the UI thread.
		builder.setMessage(bodyText).setCancelable(false).setPositiveButton(buttonText, new RunnableClickListener(runnable));
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Shows an indeterminate progress dialog on the UI thread, then runs task on a new thread, then
	 * callback on the UI thread if task did not throw. With attachProgress, the dialog is put in
	 * their extras under "progress".
	 */
	public static void runWithProgress(Activity source, String title, String body, OnceTask callback, OnceTask task, boolean attachProgress) {
		Runnable r1 = new ProgressTask(source, title, body, task, attachProgress, callback);
		// The dialog has to be created on the UI thread, so ProgressTask is posted there and
		// starts the worker thread itself.
		source.runOnUiThread(r1);
	}

	public static void showListDialog(Activity context, String[] items, String label, DialogInterface.OnClickListener listener) {
		Runnable runnable = new AlertListRunnable(context, label, items, listener);
		context.runOnUiThread(runnable);
	}

	public static void showToast(String message, Activity source, boolean shortToast, boolean forever) {
		Runnable r = new ToastRunnable(source, message, false);
		source.runOnUiThread(r);
	}

	/**
	 * Reads the picked path(s) from a file picker result intent
	 */
	public void handleIntent(Intent data) {
		// The multiple-selection flag in the result decides between reading a list of results and
		// reading the single data URI.
		if (data.getBooleanExtra("android.intent.extra.ALLOW_MULTIPLE", false)) {
			//MULTIPLE
			paths = new ArrayList<>();
			// From JELLY_BEAN on, URIs come from ClipData, and each item's path component is added
			// to paths.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				ClipData clipData = data.getClipData();
				if (clipData != null) {
					for (int i = 0; i < clipData.getItemCount(); ++i) {
						Uri uri = clipData.getItemAt(i).getUri();
						String pickedPath = uri.getPath();
						paths.add(pickedPath);

						// The test reads the field, so only the first item sets path and file. A
						// file left over from an earlier call on this object is kept.
						if (file == null) {
							path = pickedPath;
							file = new File(pickedPath);
							file.getName();
						}
					}
				}
			} else {
				// Older releases carry plain path strings in a string-list extra; if that extra is
				// missing, paths stays null.
				paths = data.getStringArrayListExtra("nononsense.intent.PATHS");
				if (paths != null) {
					for (int i = 0; i < paths.size(); ++i) {
						String pickedPath = paths.get(i);
						if (file == null) {
							path = pickedPath;
							file = new File(pickedPath);
							file.getName();
						}
					}
				}
			}
		} else {
			//SINGLE
			Uri uri = data.getData();
			// A result without a data URI throws a NullPointerException here to the caller.
			String pickedPath = uri.getPath();
			path = pickedPath;
			file = new File(path);
			file.getName();
		}

		//Remember the directory of the first picked file
		if (file != null) {
			// getParent returns null for a bare name without a separator, so dir can become null.
			dir = file.getParent();
		}
	}
}
