/*
 * Keeps the rows in an editable List and calls notifyDataSetChanged after each change, except
 * clearData, which empties the list without notifying. An item's position doubles as its id, and
 * subclasses still supply getView.
 */
package com.sydefen.framework.adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter基础类
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

	protected List<T> items = new ArrayList<>(0);

	public void clear() {
		if (items != null) {
			items.clear();
			notifyDataSetChanged();
		}
	}

	public void add(T item, int index) {
		if (items == null) {
			items = new ArrayList<>();
		}
		items.add(index, item);
		notifyDataSetChanged();
	}

	/**
	 * Empties the list without redrawing, so a following addAll can refill it and trigger one
	 * redraw.
	 */
	public void clearData() {
		if (items != null) {
			items.clear();
		}
	}

	public void addAll(List<T> items) {
		if (this.items == null) {
			this.items = new ArrayList<>();
		}
		this.items.addAll(items);
		notifyDataSetChanged();
	}

	public List<T> getItems() {
		return items;
	}

	public void removeAt(int index) {
		if (items != null) {
			items.remove(index);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

}
