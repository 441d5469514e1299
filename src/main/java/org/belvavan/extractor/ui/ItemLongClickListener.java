/*
 * A long press on a file row opens a dialog with "Remove this" and "Remove all". Its
 * RemoveDialogListener carries the pressed position, and returning true marks the press as
 * handled.
 */
package org.belvavan.extractor.ui;

import android.view.View;
import android.widget.AdapterView;

import org.dorlerex.ui.FilePicker;

final class ItemLongClickListener implements android.widget.AdapterView.OnItemLongClickListener {
	final ConvertTab tab;
	
	ItemLongClickListener(ConvertTab tab) {
		this.tab = tab;
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		final String[] items = {"Remove this", "Remove all"};
		FilePicker.showListDialog(tab.activityHolder.activity, items, "", new RemoveDialogListener(this, position));
		return true;
	}
	
}
