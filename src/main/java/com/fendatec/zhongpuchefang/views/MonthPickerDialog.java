/*
 * Shows a dialog holding a three-row wheel with the choices "6", "12" and "24", and passes the
 * chosen value as a string to the hosting context through MonthCallBack. The month field carries
 * the selection throughout. setMonth seeds it before the dialog is built, the change listener
 * updates it as the wheel turns, and either okClick or the dismiss listener hands it to
 * onWhellFinish. setTextViewSize restyles the adapter's item views so the row whose text matches
 * the current item is larger and differently coloured.
 */
package com.fendatec.zhongpuchefang.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendatec.zhongpuchefang.R;

import java.util.ArrayList;
import java.util.List;

public class MonthPickerDialog extends Dialog {

	private Context mContext;

	WheelView mWvMonth;

	/**
	 * Text sizes for the matching row (maxsize) and every other row (minsize), used both by the
	 * adapter and by setTextViewSize.
	 */
	private int maxsize = 20;
	private int minsize = 18;

	private int selColor;
	private int unSelColor;

	/**
	 * Selection that onCreate turns into the wheel's starting index, and that is reported on OK or
	 * dismissal.
	 */
	private String month = "6";

	private List<String> monthLists = new ArrayList<String>();

	private MonthCallBack mListener;

	private MonthTextAdapter monthAdapter;

	public MonthPickerDialog(Context context, int theme) {
		super(context, theme);
		mContext = context;
		// The cast throws ClassCastException unless the context implements MonthCallBack.
		mListener = (MonthCallBack) context;
	}

	public void okClick(View v) {
		month = monthAdapter.getItemText(mWvMonth.getCurrentItem()).toString();
		mListener.onWhellFinish(month);
		// Already reported: the dismissal must not report it again.
		setOnDismissListener(null);
		dismiss();
	}

	private void initData() {
		monthLists.add("6");
		monthLists.add("12");
		monthLists.add("24");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_month);
		mWvMonth = (WheelView) this.findViewById(R.id.wv_month);
		selColor = mContext.getResources().getColor(
				R.color.gray);
		unSelColor = mContext.getResources().getColor(
				R.color.middle_gray);
		// Must run before the adapter and setCurrentItem, since getMonthItem searches
		// monthLists; a second onCreate would append the three entries again.
		initData();
		monthAdapter = new MonthTextAdapter(mContext, monthLists,
				getMonthItem(month), maxsize, minsize);

		mWvMonth.setVisibleItems(3);
		mWvMonth.setViewAdapter(monthAdapter);
		mWvMonth.setCurrentItem(getMonthItem(month));
		mWvMonth.setShadowColor(0, 0, 0);
		mWvMonth.setWheelBackground(R.color.white);
		mWvMonth.setWheelForeground(R.color.transparent);

		// Posted so the first restyle runs on a later pass of the UI thread, after the wheel has
		// had a chance to build its item views.
		mWvMonth.post(new Runnable() {
			@Override
			public void run() {
				String curriteItemText = (String) monthAdapter
						.getItemText(mWvMonth.getCurrentItem());
				setTextViewSize(curriteItemText, monthAdapter);
			}
		});

		mWvMonth.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				String currentText = (String) monthAdapter.getItemText(wheel
						.getCurrentItem());
				// Keeping month current means a dismissal without OK still reports the last wheel
				// position.
				month = currentText;
				setTextViewSize(currentText, monthAdapter);

			}
		});
		mWvMonth.addScrollingListener(new OnWheelScrollListener() {

			public void onScrollingStarted(WheelView wheel) {

			}

			public void onScrollingFinished(WheelView wheel) {
				String currentText = (String) monthAdapter.getItemText(wheel
						.getCurrentItem());
				setTextViewSize(currentText, monthAdapter);
			}
		});
		// Reports month when the dialog is dismissed other than by okClick, which reports it
		// itself.
		setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				mListener.onWhellFinish(month);
			}
		});

	}

	/**
	 * Every view whose text equals curriteItemText gets the selected style; the list entries are
	 * distinct, so normally one row matches.
	 */
	public void setTextViewSize(String curriteItemText, MonthTextAdapter adapter) {
		ArrayList<View> arrayList = adapter.getTestViews();
		int size = arrayList.size();
		for (int i = 0; i < size; i++) {
			// Assumes each view from getTestViews is a TextView; any other view type throws
			// ClassCastException.
			TextView textvew = (TextView) arrayList.get(i);
			String currentText = textvew.getText().toString();
			if (curriteItemText.equals(currentText)) {
				textvew.setTextSize(maxsize);
				textvew.setTextColor(selColor);

			} else {
				textvew.setTextSize(minsize);
				textvew.setTextColor(unSelColor);
			}
		}
	}
	
	/**
	 * Null or empty input is ignored and the previous value kept. Only a call before onCreate
	 * moves the wheel's starting position.
	 */
	public void setMonth(String month){
		if(!TextUtils.isEmpty(month)){
			this.month = month;
		}
	}

	/**
	 * Linear search returning the first matching index, e.g. "12" gives 1. A name not in the list
	 * returns monthLists.size(), which is 3 once initData has run.
	 */
	public int getMonthItem(String name) {
		int index = 0;
		int size = monthLists.size();
		for (int i = 0; i < size; i++) {
			if (name.equals(monthLists.get(i))) {
				break;
			} else {
				index++;
			}
		}
		return index;
	}

	private class MonthTextAdapter extends AbstractWheelTextAdapter {
		List<String> list;

		protected MonthTextAdapter(Context context, List<String> list,
				int currentItem, int maxsize, int minsize) {
			// Hands the layout, starting index, text sizes and both colours to the base adapter,
			// then names tempValue as the TextView that receives item text.
			super(context, R.layout.wheel_view_item_view, 0,
					currentItem, maxsize, minsize, selColor, unSelColor);
			this.list = list;
			setItemTextResource(R.id.tempValue);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			return super.getItem(index, cachedView, parent);
		}

		@Override
		public int getItemsCount() {
			return list.size();
		}

		@Override
		protected CharSequence getItemText(int index) {
			// Concatenating "" turns a null entry into the text "null" rather than failing.
			return list.get(index) + "";
		}
	}

}
