/*
 * Dialog button listener that runs the wrapped Runnable on click; a null Runnable makes the click
 * do nothing more.
 */
package org.dorlerex.ui;

import android.content.DialogInterface;

final class RunnableClickListener implements DialogInterface.OnClickListener {
	private Runnable runnable;

	RunnableClickListener(Runnable runnable) {
		this.runnable = runnable;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (runnable != null) {
			runnable.run();
		}
	}
}
