package com.fendatec.zhongpuchefang.models;

import java.util.List;

/**
 * A page of houses as GET house answers it; each row has the fields of a home page house.
 */
public class HouseList {
    private List<House> data;

    public List<House> getData() {
        return data;
    }

    public static class House extends HomeList.House {
    }
}
