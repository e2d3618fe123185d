package com.fendatec.zhongpuchefang.models;

/**
 * A used car as GET used_car/{id} answers it: the fields of a new car, with the foregift, the
 * monthly rent and the whole price (prices, a whole number of yuan) in place of the new-car
 * prices.
 */
public class UseCarsDetail extends CarsDetail {
    private String foregift;
    private String month_price;
    private String prices;

    public String getForegift() {
        return foregift;
    }

    public String getMonth_price() {
        return month_price;
    }

    public String getPrices() {
        return prices;
    }
}
