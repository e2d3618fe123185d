/*
 * Serializable holder of a list of CarsList.Cars, kept in the field named data, with a plain
 * getter and setter.
 */
package com.fendatec.zhongpuchefang.models;

import java.io.Serializable;
import java.util.List;

public class UseCarsList implements Serializable {
    private List<CarsList.Cars> data;

    public List<CarsList.Cars> getData() {
        return data;
    }

    public void setData(List<CarsList.Cars> data) {
        this.data = data;
    }
}
