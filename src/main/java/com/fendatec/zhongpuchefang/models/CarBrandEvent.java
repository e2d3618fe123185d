/*
 * Mutable event filled through setters and read through getters. The id fields are ints, so a
 * level that was never set reads as 0, and the name fields stay null until set.
 */
package com.fendatec.zhongpuchefang.models;

/**
 * The brand picker's answer: the brand, series (company) and model picked, each 0 when not
 * restricted, and the caller's tag telling whose pick it is.
 */
public class CarBrandEvent {
    private int eventTag;
    private int brandId;
    private String brandName;
    private int companyId;
    private int companyBid;
    private String companyName;
    private int carId;
    private int carCid;
    private String carName;

    public int getEventTag() {
        return eventTag;
    }

    /**
     * This is the only setter that returns the event, so a new event can be tagged in the
     * expression that creates it, as in new CarBrandEvent().setEventTag(tag). The other setters
     * return nothing and cannot be chained.
     */
    public CarBrandEvent setEventTag(int eventTag) {
        this.eventTag = eventTag;
        return this;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public void setCompanyBid(int companyBid) {
        this.companyBid = companyBid;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public int getCarId() {
        return carId;
    }

    public void setCarId(int carId) {
        this.carId = carId;
    }

    public void setCarCid(int carCid) {
        this.carCid = carCid;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }
}
