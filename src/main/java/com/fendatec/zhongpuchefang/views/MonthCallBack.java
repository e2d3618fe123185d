package com.fendatec.zhongpuchefang.views;

public interface MonthCallBack {
	/**
	 * Receives the chosen month, e.g. "12".
	 */
	void onWhellFinish(String month);
}
