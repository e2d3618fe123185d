/*
 * View-based wheel data source that builds item and empty views, may reuse a convertView, and
 * registers observers for data-set changes.
 */
package com.fendatec.zhongpuchefang.views;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {

	View getEmptyItem(View convertView, ViewGroup parent);

	View getItem(int index, View convertView, ViewGroup parent);

	int getItemsCount();

	void registerDataSetObserver(DataSetObserver observer);

	void unregisterDataSetObserver(DataSetObserver observer);
}
