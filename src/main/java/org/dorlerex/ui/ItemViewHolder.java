/*
 * A bare RecyclerView holder that only wraps the row view an ItemViewFactory builds.
 */
package org.dorlerex.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ItemViewHolder extends RecyclerView.ViewHolder {
	public ItemViewHolder(View view) {
		super(view);
	}
}
