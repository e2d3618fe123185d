/*
 * Callback for a wheel's current item moving from oldValue to newValue.
 */
package com.fendatec.zhongpuchefang.views;

public interface OnWheelChangedListener {
    
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
