package org.belvavan.extractor;

import org.belvavan.swftoolsuser.MainActivity;

/**
 * Hands the main activity to the tabs and the converter.
 */
public final class ActivityHolder {
	public MainActivity activity;

	public ActivityHolder(MainActivity activity) {
		this.activity = activity;
	}
}
