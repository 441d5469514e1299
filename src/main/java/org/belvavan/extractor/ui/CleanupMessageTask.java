/*
 * One-shot task that sets the progress dialog message to name the output folder being cleaned. It
 * does nothing once tab.progressDialog is null.
 */
package org.belvavan.extractor.ui;

import org.dorlerex.OnceTask;

final class CleanupMessageTask extends OnceTask {
	private ConvertTab tab;
	private String outputDir;
	
	CleanupMessageTask(ConvertTab tab, Object params, String outputDir) {
		super(params);
		this.tab = tab;
		this.outputDir = outputDir;
	}
	
	@Override
	public void onExecute(Object o) {
		if(tab.progressDialog != null) {
			tab.progressDialog.setMessage("Cleaning empty files of\n" + outputDir);
		}
	}
}
