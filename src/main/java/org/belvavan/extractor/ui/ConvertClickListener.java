/*
 * Handles the convert button. With an empty file list it shows an "Add some files to convert"
 * dialog. Otherwise it runs a ConvertTask over the activity's file list behind a progress dialog.
 */
package org.belvavan.extractor.ui;

import android.view.View;
import android.widget.ArrayAdapter;

import org.belvavan.extractor.ActivityHolder;
import org.dorlerex.ui.FilePicker;

final class ConvertClickListener implements View.OnClickListener {
	
	private ConfigItemFactory parent;
	
	ConvertClickListener(ConfigItemFactory parent) {
		this.parent = parent;
	}
	
	@Override
	public void onClick(View v) {
		ConvertTab tab = parent.tab;
		ActivityHolder activityHolder = tab.activityHolder;
		ArrayAdapter adapter = activityHolder.activity.fileList;
		// An empty list stops here, so ConvertTask is never started with zero items.
		if(adapter.getCount() <= 0) {
			FilePicker.showConfirm(activityHolder.activity, null, "Add some files to convert", "OK");
		}
		else FilePicker.runWithProgress(activityHolder.activity, "Please wait...", "Converting file(s)", null, new ConvertTask(tab, tab, adapter, 0), true);
	}
	
}
