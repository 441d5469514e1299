package org.dorlerex.ui;

import android.view.ViewGroup;

/**
 * Makes the rows of an ItemRecyclerAdapter: one view type for each position.
 */
public interface ItemViewFactory {
	int getItemCount();

	int getItemViewType(int position);

	ItemViewHolder createViewHolder(int viewType, ViewGroup parent);
}
