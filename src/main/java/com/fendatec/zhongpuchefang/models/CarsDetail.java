package com.fendatec.zhongpuchefang.models;

import java.util.List;

/**
 * A new car as GET new_car/{id} answers it: its fields, its store, three photo groups and the
 * cars offered beside it ("like"). Prices are strings of yuan; price is a whole number.
 */
public class CarsDetail {
    private String id;
    private String name;
    private List<HomeList.Store> store_name;
    private String guide_price;
    private String price;
    private String click_view;
    private String created_at;
    private String box;
    private String displacement;
    private String number;
    private String brand;
    private String type;
    private List<Photo> photos1;
    private List<Photo> photos2;
    private List<Photo> photos3;
    private List<Like> like;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<HomeList.Store> getStore_name() {
        return store_name;
    }

    public String getGuide_price() {
        return guide_price;
    }

    public String getPrice() {
        return price;
    }

    public String getClick_view() {
        return click_view;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getBox() {
        return box;
    }

    public String getDisplacement() {
        return displacement;
    }

    public String getNumber() {
        return number;
    }

    public String getBrand() {
        return brand;
    }

    public String getType() {
        return type;
    }

    public List<Photo> getPhotos1() {
        return photos1;
    }

    public List<Photo> getPhotos2() {
        return photos2;
    }

    public List<Photo> getPhotos3() {
        return photos3;
    }

    public List<Like> getLike() {
        return like;
    }

    public static class Photo {
        private String images;

        public String getImages() {
            return images;
        }
    }

    /**
     * A car shown under "guess you like": the fields of a home page car row.
     */
    public static class Like extends HomeList.NewCar {
    }
}
