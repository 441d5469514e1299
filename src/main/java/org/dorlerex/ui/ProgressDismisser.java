/*
 * Runs on the UI thread after the background task finishes. If attachProgress is set, it first
 * puts the dialog in the callback's extras; it then runs the callback and dismisses the dialog.
 */
package org.dorlerex.ui;

import java.util.HashMap;

final class ProgressDismisser implements Runnable {
	private ProgressThread owner;

	ProgressDismisser(ProgressThread owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		if (owner.owner.onComplete != null) {
			if (owner.owner.attachProgress) {
				if (owner.owner.onComplete.extras == null) {
					owner.owner.onComplete.extras = new HashMap();
				}
				owner.owner.onComplete.extras.put("progress", owner.dialog);
			}
			owner.owner.onComplete.run();
		}

		owner.dialog.dismiss();
	}
}
