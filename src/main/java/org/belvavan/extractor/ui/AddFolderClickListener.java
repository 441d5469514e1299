/*
 * Click handler for the add-folder button; it opens the activity's file picker, passing 6.
 */
package org.belvavan.extractor.ui;

import android.view.View;

final class AddFolderClickListener implements View.OnClickListener {

	private ConvertTab tab;
	
	AddFolderClickListener(ConvertTab tab) {
		this.tab = tab;
	}
	
	@Override
	public void onClick(View v) {
		tab.activityHolder.activity.openFilePicker(6);
	}
}
