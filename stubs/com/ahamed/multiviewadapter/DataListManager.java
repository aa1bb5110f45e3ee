// Stand-in for the multiviewadapter v1 library (com.ahamed.multiviewadapter), which no registry here
// serves: only the members this project calls, written from its callers.
package com.ahamed.multiviewadapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A list of items shown by a {@link RecyclerAdapter}; every change refreshes the adapter.
 */
public class DataListManager<M> {

    private final RecyclerAdapter adapter;
    final List<M> items = new ArrayList<>();

    public DataListManager(RecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    public void clear() {
        items.clear();
        adapter.onDataChanged();
    }

    public void addAll(Collection<? extends M> newItems) {
        items.addAll(newItems);
        adapter.onDataChanged();
    }
}
