// Stand-in for the multiviewadapter v1 library (com.ahamed.multiviewadapter), which no registry here
// serves: only the members this project calls, written from its callers.
package com.ahamed.multiviewadapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Creates and binds the rows of one kind of item; the adapter asks {@link #canBindData} which
 * binder an item belongs to.
 */
public abstract class ItemBinder<M, VH extends ItemViewHolder<M>> {

    public abstract VH create(LayoutInflater layoutInflater, ViewGroup parent);

    public abstract void bind(VH holder, M item);

    public abstract boolean canBindData(Object item);
}
