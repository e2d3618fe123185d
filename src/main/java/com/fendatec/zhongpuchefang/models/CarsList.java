package com.fendatec.zhongpuchefang.models;

import java.util.List;

/**
 * A page of cars as GET new_car or used_car answers it. A used car has no price; it has prices
 * (its whole price) and foregift (its deposit) instead.
 */
public class CarsList {
    private List<Cars> data;

    public List<Cars> getData() {
        return data;
    }

    public static class Cars extends HomeList.NewCar {
        private String prices;
        private String foregift;

        public String getPrices() {
            return prices;
        }

        public String getForegift() {
            return foregift;
        }
    }
}
