/*
 * Click handler for the add-file button; it opens the activity's file picker, passing 5.
 */
package org.belvavan.extractor.ui;

import android.view.View;

final class AddFileClickListener implements View.OnClickListener {

	private ConvertTab tab;
	
	AddFileClickListener(ConvertTab tab) {
		this.tab = tab;
	}
	
	@Override
	public void onClick(View v) {
		tab.activityHolder.activity.openFilePicker(5);
	}
}
