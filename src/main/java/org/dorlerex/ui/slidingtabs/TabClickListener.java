package org.dorlerex.ui.slidingtabs;

import android.view.View;

/**
 * A tap on a tab shows its page.
 */
final class TabClickListener implements View.OnClickListener {
	private SlidingTabLayout layout;

	TabClickListener(SlidingTabLayout layout) {
		this.layout = layout;
	}

	@Override
	public final void onClick(View v) {
		int index = layout.tabStrip.indexOfChild(v);
		if (index >= 0) {
			layout.pager.setCurrentItem(index);
		}
	}
}
