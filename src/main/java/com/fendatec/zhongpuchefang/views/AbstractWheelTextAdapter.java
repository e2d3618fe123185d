package com.fendatec.zhongpuchefang.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel adapter whose items are texts in an inflated item layout. The item at currentItem gets
 * maxsize and selColor, the others minsize and unSelColor; every item TextView made is kept, so a
 * dialog can restyle them as the wheel turns.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

	private final LayoutInflater inflater;
	private final int itemResource;
	private int itemTextResource;
	private final int currentItem;
	private final int maxsize;
	private final int minsize;
	private final int selColor;
	private final int unSelColor;
	private final ArrayList<View> textViews = new ArrayList<View>();
	private final List<DataSetObserver> observers = new ArrayList<DataSetObserver>();

	/**
	 * An itemTextResource of 0 means the item layout itself is the TextView.
	 */
	protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource,
			int currentItem, int maxsize, int minsize, int selColor, int unSelColor) {
		inflater = LayoutInflater.from(context);
		this.itemResource = itemResource;
		this.itemTextResource = itemTextResource;
		this.currentItem = currentItem;
		this.maxsize = maxsize;
		this.minsize = minsize;
		this.selColor = selColor;
		this.unSelColor = unSelColor;
	}

	public void setItemTextResource(int itemTextResource) {
		this.itemTextResource = itemTextResource;
	}

	protected abstract CharSequence getItemText(int index);

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(itemResource, parent, false);
			textViews.add(textView(convertView));
		}
		TextView text = textView(convertView);
		text.setText(getItemText(index));
		text.setTextSize(index == currentItem ? maxsize : minsize);
		text.setTextColor(index == currentItem ? selColor : unSelColor);
		return convertView;
	}

	/**
	 * The item layout with no text, so that a blank place above the first or below the last item
	 * is as high as an item.
	 */
	@Override
	public View getEmptyItem(View convertView, ViewGroup parent) {
		return convertView != null ? convertView : inflater.inflate(itemResource, parent, false);
	}

	public ArrayList<View> getTestViews() {
		return textViews;
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		observers.add(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		observers.remove(observer);
	}

	/**
	 * Tells the wheels showing this adapter that its items changed.
	 */
	protected void notifyDataChangedEvent() {
		for (DataSetObserver observer : new ArrayList<DataSetObserver>(observers)) {
			observer.onChanged();
		}
	}

	private TextView textView(View item) {
		return (TextView) (itemTextResource == 0 ? item : item.findViewById(itemTextResource));
	}
}
