/*
 * Shows an OK dialog naming the output folder that could not be created; ConvertTask posts it to
 * the UI thread.
 */
package org.belvavan.extractor.ui;

import org.dorlerex.ui.FilePicker;

final class OutputDirErrorRunnable implements Runnable {
	private ConvertTab tab;
	private String outputDir;
	
	OutputDirErrorRunnable(ConvertTab tab, String outputDir) {
		this.tab = tab;
		this.outputDir = outputDir;
	}
	
	@Override
	public void run() {
		FilePicker.showConfirm(tab.activityHolder.activity, null, "Failed to create output directory " + outputDir, "OK");
	}

}
