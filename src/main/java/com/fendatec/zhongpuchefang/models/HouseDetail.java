package com.fendatec.zhongpuchefang.models;

import java.util.List;

/**
 * A house as GET house/{id} answers it: its fields, its store and type by name, its photos and the
 * houses offered beside it ("like"). created_at reads "yyyy-MM-dd HH:mm:ss".
 */
public class HouseDetail {
    private String id;
    private String name;
    private String address;
    private String number;
    private Named store;
    private String average_price;
    private String click_view;
    private String created_at;
    private Named type;
    private List<Like> like;
    private List<Photo> photos;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getNumber() {
        return number;
    }

    public Named getStore() {
        return store;
    }

    public String getAverage_price() {
        return average_price;
    }

    public String getClick_view() {
        return click_view;
    }

    public String getCreated_at() {
        return created_at;
    }

    public Named getType() {
        return type;
    }

    public List<Like> getLike() {
        return like;
    }

    public List<Photo> getPhotos() {
        return photos;
    }

    public static class Named {
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class Photo {
        private String address;

        public String getAddress() {
            return address;
        }
    }

    /**
     * A house shown under "guess you like": the fields of a home page house row.
     */
    public static class Like extends HomeList.House {
    }
}
