package org.dorlerex.ui;

import android.app.Activity;
import android.widget.Toast;

final class ToastRunnable implements Runnable {
	private Activity context;
	private String value;
	private boolean shortToast;

	ToastRunnable(Activity source, String value, boolean shortToast) {
		this.context = source;
		this.value = value;
		this.shortToast = shortToast;
	}

	@Override
	public final void run() {
		// If shortToast is true the toast is short; if false it is long.
		Toast.makeText(context, value, shortToast ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
	}
}
