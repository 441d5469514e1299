/*
 * One-shot task that shows "Processing" plus the given path as the progress dialog message. It is
 * skipped once the dialog is null.
 */
package org.belvavan.extractor.ui;

import org.dorlerex.OnceTask;

final class ProgressMessageTask extends OnceTask {
	private ConvertTab tab;
	
	ProgressMessageTask(ConvertTab tab, Object params) {
		super(params);
		this.tab = tab;
	}
	
	@Override
	public void onExecute(Object o) {
		String file = (String)o;
		if(tab.progressDialog != null) {
			tab.progressDialog.setMessage("Processing " + file);
		}
	}
}
