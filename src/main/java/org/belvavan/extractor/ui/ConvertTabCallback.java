/*
 * Keeps nothing from its ConvertTab, and running it has no effect.
 */
package org.belvavan.extractor.ui;

final class ConvertTabCallback implements Runnable {

	ConvertTabCallback(ConvertTab tab) {
	}

	@Override
	public final void run() {
	}
}
