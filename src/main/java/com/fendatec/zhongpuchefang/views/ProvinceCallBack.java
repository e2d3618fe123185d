/*
 * Callback receiving a chosen province and city as two strings.
 */
package com.fendatec.zhongpuchefang.views;

public interface ProvinceCallBack {
	void onWhellFinish(String province, String city);
}
