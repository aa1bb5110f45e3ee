// Stand-in for the multiviewadapter v1 library (com.ahamed.multiviewadapter), which no registry here
// serves: only the members this project calls, written from its callers.
package com.ahamed.multiviewadapter;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of a {@link RecyclerAdapter}, which keeps the expanded state of the row's item.
 */
public class ItemViewHolder<M> extends RecyclerView.ViewHolder {

    RecyclerAdapter adapter;

    public ItemViewHolder(View itemView) {
        super(itemView);
    }

    public boolean isItemExpanded() {
        return adapter != null && adapter.isExpanded(getAdapterPosition());
    }

    public void toggleItemExpansion() {
        if (adapter != null) {
            adapter.toggleExpansion(getAdapterPosition());
        }
    }
}
