/*
 * Callback receiving a wheel and the index of its clicked item.
 */
package com.fendatec.zhongpuchefang.views;

public interface OnWheelClickedListener {

    void onItemClicked(WheelView wheel, int itemIndex);
}
