/*
 * Runnable base whose first run calls onExecute with the constructor's params; later runs do
 * nothing. extras carries data supplied by callers.
 */
package org.dorlerex;

import java.util.Map;

public abstract class OnceTask implements Runnable {
	public Map extras;
	private Object params;
	private boolean started = false;

	public OnceTask(Object params) {
		this.params = params;
	}

	public abstract void onExecute(Object params);

	@Override
	public final void run() {
		if (!started) {
			started = true;
			onExecute(params);
		}
	}
}
