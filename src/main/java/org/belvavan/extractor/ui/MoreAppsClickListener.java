/*
 * Click handler for the more-apps button; it opens the developer page through the tab.
 */
package org.belvavan.extractor.ui;

import android.view.View;

final class MoreAppsClickListener implements View.OnClickListener {

	private ConvertTab tab;
	
	MoreAppsClickListener(ConvertTab tab) {
		this.tab = tab;
	}
	
	@Override
	public void onClick(View v) {
		tab.openDeveloperPage();
	}
}
