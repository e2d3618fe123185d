/*
 * Groups the city records loaded in onCreate by province into provinceCities, keeping first-seen
 * order. It then shows the provinces on one wheel and the chosen province's cities on the other.
 * The wheels share the cities list: the province listener refills it in place and notifies
 * cityAdapter, which reads that same list. province and city track the current choice and go to
 * the host on every dismiss. setAddress must be called before the dialog is first shown, because
 * onCreate reads the preset values.
 */
package com.fendatec.zhongpuchefang.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fendatec.zhongpuchefang.R;
import com.fendatec.zhongpuchefang.models.City;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Picks a province on one wheel and one of its cities on the other; turning the province refills
 * the cities. On dismiss the host, a ProvinceCallBack, gets both, as MonthPickerDialog does for
 * the month.
 */
public class ProvincePickerDialog extends Dialog {

	private Context mContext;

	private WheelView mWvProvince;
	private WheelView mWvCity;

	/**
	 * Text sizes of the current item and the others, used both by the adapters and by markCurrent.
	 */
	private int maxsize = 20;
	private int minsize = 18;

	private int selColor;
	private int unSelColor;

	/**
	 * Empty until setAddress or onCreate fills them.
	 */
	private String province = "";
	private String city = "";

	/** Each province's cities, in the data's order. */
	private Map<String, List<String>> provinceCities = new LinkedHashMap<String, List<String>>();
	private List<String> provinces = new ArrayList<String>();
	/**
	 * Cities of the current province; cityAdapter holds this same list, so it is cleared and
	 * refilled rather than replaced.
	 */
	private List<String> cities = new ArrayList<String>();

	private ProvinceCallBack mListener;

	private TextAdapter provinceAdapter;
	private TextAdapter cityAdapter;

	public ProvincePickerDialog(Context context, int theme) {
		super(context, theme);
		mContext = context;
		// The host Context must implement ProvinceCallBack.
		mListener = (ProvinceCallBack) context;
	}

	/**
	 * The province and city the wheels open on; one the data lacks opens on the first.
	 */
	public void setAddress(String province, String city) {
		if (!TextUtils.isEmpty(province)) {
			this.province = province;
		}
		if (!TextUtils.isEmpty(city)) {
			this.city = city;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_province);
		mWvProvince = (WheelView) findViewById(R.id.wv_province);
		mWvCity = (WheelView) findViewById(R.id.wv_city);
		// Colors are read before the adapters are built, because the adapters copy them at
		// construction.
		selColor = mContext.getResources().getColor(R.color.gray);
		unSelColor = mContext.getResources().getColor(R.color.middle_gray);

		for (City.MessageBean bean : City.load(mContext).getMessage()) {
			// A province seen again gets its city appended to the existing list, so one province's
			// cities need not be adjacent in the data.
			if (!provinceCities.containsKey(bean.getProvince())) {
				provinceCities.put(bean.getProvince(), new ArrayList<String>());
			}
			provinceCities.get(bean.getProvince()).add(bean.getName());
		}
		provinces.addAll(provinceCities.keySet());
		// indexOf gives -1 for an unknown or empty preset, and max turns that into 0, the first
		// province; the city data must not be empty.
		int provinceItem = Math.max(0, provinces.indexOf(province));
		province = provinces.get(provinceItem);
		// Every province key was created with a city added, so this list has at least one entry.
		cities.addAll(provinceCities.get(province));
		int cityItem = Math.max(0, cities.indexOf(city));
		city = cities.get(cityItem);

		provinceAdapter = new TextAdapter(provinces, provinceItem);
		cityAdapter = new TextAdapter(cities, cityItem);
		showWheel(mWvProvince, provinceAdapter, provinceItem);
		showWheel(mWvCity, cityAdapter, cityItem);

		mWvProvince.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				province = provinces.get(newValue);
				cities.clear();
				cities.addAll(provinceCities.get(province));
				// The city wheel reloads from the refilled list; it is then reset to the first
				// city, which becomes the new choice.
				cityAdapter.notifyDataChangedEvent();
				mWvCity.setCurrentItem(0);
				city = cities.get(0);
				// Restyles the kept item views by their text, since each adapter's currentItem
				// stays the one given at construction.
				markCurrent(provinceAdapter, province);
				markCurrent(cityAdapter, city);
			}
		});
		mWvCity.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				city = cities.get(newValue);
				markCurrent(cityAdapter, city);
			}
		});
		setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				// Runs on every dismiss, including back or outside taps, so the host always
				// receives the current pair.
				mListener.onWhellFinish(province, city);
			}
		});
	}

	private void showWheel(WheelView wheel, TextAdapter adapter, int item) {
		wheel.setVisibleItems(5);
		wheel.setViewAdapter(adapter);
		wheel.setCurrentItem(item);
		wheel.setShadowColor(0, 0, 0);
		wheel.setWheelBackground(R.color.white);
		wheel.setWheelForeground(R.color.transparent);
	}

	/**
	 * The item showing text gets the big size and selColor, the others the small size and
	 * unSelColor.
	 */
	private void markCurrent(TextAdapter adapter, String text) {
		// getTestViews holds every item view made, including ones now showing other rows, so
		// matching is by text, not by position.
		for (View view : adapter.getTestViews()) {
			TextView item = (TextView) view;
			boolean current = text.equals(item.getText().toString());
			item.setTextSize(current ? maxsize : minsize);
			item.setTextColor(current ? selColor : unSelColor);
		}
	}

	private class TextAdapter extends AbstractWheelTextAdapter {
		private List<String> list;

		TextAdapter(List<String> list, int currentItem) {
			// R.id.tempValue inside wheel_view_item_view is the text view; the sizes and colors
			// are this dialog's values at that moment.
			super(mContext, R.layout.wheel_view_item_view, R.id.tempValue, currentItem, maxsize, minsize,
					selColor, unSelColor);
			this.list = list;
		}

		@Override
		public int getItemsCount() {
			// Reads the list live, so refilling cities changes the count the wheel sees.
			return list.size();
		}

		@Override
		protected CharSequence getItemText(int index) {
			return list.get(index);
		}
	}
}
