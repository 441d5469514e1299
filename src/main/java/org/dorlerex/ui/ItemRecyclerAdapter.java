package org.dorlerex.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * A RecyclerView adapter whose rows are made by an ItemViewFactory. Each row is built whole by the
 * factory, so binding has nothing to do.
 */
public final class ItemRecyclerAdapter extends RecyclerView.Adapter<ItemViewHolder> {
	private ItemViewFactory factory;

	public ItemRecyclerAdapter(Context context, ItemViewFactory factory) {
		this.factory = factory;
	}

	@Override
	public int getItemCount() {
		return factory.getItemCount();
	}

	@Override
	public int getItemViewType(int position) {
		return factory.getItemViewType(position);
	}

	@Override
	public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return factory.createViewHolder(viewType, parent);
	}

	@Override
	public void onBindViewHolder(ItemViewHolder holder, int position) {
	}
}
