/*
 * Click handler for the output folder row's button. It reaches the activity through the factory's
 * tab and opens the file picker, passing 4.
 */
package org.belvavan.extractor.ui;

import android.view.View;

final class ChooseOutputDirClickListener implements View.OnClickListener {

	private ConfigItemFactory parent;
	
	ChooseOutputDirClickListener(ConfigItemFactory parent) {
		this.parent = parent;
	}
	
	@Override
	public void onClick(View v) {
		parent.tab.activityHolder.activity.openFilePicker(4);
	}
}
