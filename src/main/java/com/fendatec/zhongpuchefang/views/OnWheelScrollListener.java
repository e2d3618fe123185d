/*
 * Pair of callbacks marking when wheel scrolling starts and finishes.
 */
package com.fendatec.zhongpuchefang.views;

public interface OnWheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
