/*
 * Text-based wheel data: item count, string at an index, and maximum length.
 */
package com.fendatec.zhongpuchefang.views;

public interface WheelAdapter {

	int getItemsCount();

	String getItem(int index);

	int getMaximumLength();

}
