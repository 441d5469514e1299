/*
 * Lays out the tab views in a row and paints an indicator bar along its bottom edge under the
 * selected tab. onViewPagerPageChanged stores the position and the scroll fraction and asks for a
 * redraw; onDraw then slides the bar from the current tab toward the next by that fraction.
 */
package org.dorlerex.ui.slidingtabs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The row of tab views under a SlidingTabLayout. It draws a bar under the selected tab, moved
 * along as the pager scrolls.
 */
final class TabStrip extends LinearLayout {
	private final Paint indicatorPaint = new Paint();
	private final int indicatorHeight;
	private int selectedPosition;
	private float selectionOffset;

	TabStrip(Context context) {
		super(context);
		// LinearLayout skips onDraw by default; without this the bar is never drawn.
		setWillNotDraw(false);
		indicatorPaint.setColor(-16733696);
		// Converts 3 dp to pixels, so at density 2 the bar is 6 px tall.
		indicatorHeight = (int) (3 * getResources().getDisplayMetrics().density);
	}

	final void onViewPagerPageChanged(int position, float positionOffset) {
		selectedPosition = position;
		selectionOffset = positionOffset;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// A position past the last tab, as with no tabs added yet, draws nothing.
		if (selectedPosition >= getChildCount()) {
			return;
		}
		View selected = getChildAt(selectedPosition);
		float left = selected.getLeft();
		float right = selected.getRight();
		// Between pages both edges move toward the next tab: with the current tab at 0 to 100, the
		// next at 100 to 220 and an offset of 0.5, the bar spans 50 to 160. The last tab has no
		// next, so its bar stays put.
		if (selectionOffset > 0f && selectedPosition < getChildCount() - 1) {
			View next = getChildAt(selectedPosition + 1);
			left += selectionOffset * (next.getLeft() - left);
			right += selectionOffset * (next.getRight() - right);
		}
		canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
	}
}
