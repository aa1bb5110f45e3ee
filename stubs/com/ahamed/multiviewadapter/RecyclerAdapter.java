// Stand-in for the multiviewadapter v1 library (com.ahamed.multiviewadapter), which no registry here
// serves: only the members this project calls, written from its callers.
package com.ahamed.multiviewadapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

/**
 * Shows the items of its data managers, each through the first registered binder whose
 * canBindData accepts it, and keeps which items are expanded.
 */
public class RecyclerAdapter extends RecyclerView.Adapter<ItemViewHolder> {

    /** No item expands. */
    public static final int EXPANDABLE_MODE_NONE = 0;
    /** One item at a time is expanded. */
    public static final int EXPANDABLE_MODE_SINGLE = 1;
    /** Any number of items are expanded. */
    public static final int EXPANDABLE_MODE_MULTIPLE = 2;

    private final List<DataListManager<?>> dataManagers = new ArrayList<>();
    private final List<ItemBinder> binders = new ArrayList<>();
    private final Set<Object> expandedItems = Collections.newSetFromMap(new IdentityHashMap<>());
    private int expandableMode = EXPANDABLE_MODE_NONE;

    public void addDataManager(DataListManager<?> dataManager) {
        dataManagers.add(dataManager);
        notifyDataSetChanged();
    }

    public void registerBinder(ItemBinder<?, ?> binder) {
        binders.add(binder);
    }

    public void setExpandableMode(int expandableMode) {
        this.expandableMode = expandableMode;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (DataListManager<?> manager : dataManagers) {
            count += manager.items.size();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getItem(position);
        for (int i = 0; i < binders.size(); i++) {
            if (binders.get(i).canBindData(item)) {
                return i;
            }
        }
        throw new IllegalStateException("No binder for " + item.getClass().getName());
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemViewHolder holder = binders.get(viewType).create(LayoutInflater.from(parent.getContext()), parent);
        holder.adapter = this;
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        binders.get(holder.getItemViewType()).bind(holder, getItem(position));
    }

    boolean isExpanded(int position) {
        return position != RecyclerView.NO_POSITION && expandedItems.contains(getItem(position));
    }

    void toggleExpansion(int position) {
        if (position == RecyclerView.NO_POSITION || expandableMode == EXPANDABLE_MODE_NONE) {
            return;
        }
        Object item = getItem(position);
        if (!expandedItems.remove(item)) {
            if (expandableMode == EXPANDABLE_MODE_SINGLE) {
                expandedItems.clear();
                notifyDataSetChanged();
            }
            expandedItems.add(item);
        }
        notifyItemChanged(position);
    }

    void onDataChanged() {
        expandedItems.clear();
        notifyDataSetChanged();
    }

    private Object getItem(int position) {
        for (DataListManager<?> manager : dataManagers) {
            if (position < manager.items.size()) {
                return manager.items.get(position);
            }
            position -= manager.items.size();
        }
        throw new IndexOutOfBoundsException("No item at " + position);
    }
}
