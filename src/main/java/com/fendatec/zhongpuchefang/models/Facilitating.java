package com.fendatec.zhongpuchefang.models;

import java.util.List;

/**
 * One page of stores as GET store answers it: how many there are in all, and the page.
 */
public class Facilitating {
    private int count;
    private List<Data> data;

    public int getCount() {
        return count;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * A store's cell: its picture and name.
     */
    public static class Data {
        private String id;
        private String name;
        private String images;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImages() {
            return images;
        }
    }
}
