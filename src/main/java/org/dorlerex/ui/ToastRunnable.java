package org.dorlerex.ui;

import android.app.Activity;
import android.widget.Toast;

final class ToastRunnable implements Runnable {
	private Activity context;
	private String value;
	private boolean three;

	ToastRunnable(Activity source, String value, boolean three) {
		this.context = source;
		this.value = value;
		this.three = three;
	}

	@Override
	public final void run() {
		// If three is true the toast is short; if false it is long.
		Toast.makeText(context, value, three ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
	}
}
