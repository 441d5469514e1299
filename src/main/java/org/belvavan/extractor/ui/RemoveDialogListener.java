/*
 * Applies the long-press dialog choice: choice 0 removes one item, and any other choice clears the
 * list.
 */
package org.belvavan.extractor.ui;

import android.content.DialogInterface;

import org.belvavan.swftoolsuser.MainActivity;

final class RemoveDialogListener implements DialogInterface.OnClickListener {
	private ItemLongClickListener parent;
	private int position;
	
	RemoveDialogListener(ItemLongClickListener parent, int position) {
		this.parent = parent;
		this.position = position;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int item) {
		if(item == 0) {
			MainActivity activity = parent.tab.activityHolder.activity;
			int pos = position;
			// Removal is by the item's value, so with duplicate paths the first equal entry is
			// removed.
			if(activity.fileList != null) activity.fileList.remove(activity.fileList.getItem(pos));
		}
		else parent.tab.activityHolder.activity.fileList.clear();
	}
	
}
