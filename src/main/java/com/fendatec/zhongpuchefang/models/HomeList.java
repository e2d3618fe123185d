/*
 * Gson maps the index answer onto these classes by field name, so new_car and house keep the JSON
 * keys' spelling. Item holds what every row has, and NewCar and House add their prices. Other
 * models reuse NewCar and House by extending them.
 */
package com.fendatec.zhongpuchefang.models;

import java.util.List;

/**
 * The home page as GET index answers it: the newest cars and houses. Prices are strings of yuan.
 */
public class HomeList {
    private List<NewCar> new_car;
    private List<House> house;

    public List<NewCar> getNew_car() {
        return new_car;
    }

    public List<House> getHouse() {
        return house;
    }

    /**
     * Only the store's name is read. CarsDetail holds a list of these under store_name, while an
     * Item holds one.
     */
    public static class Store {
        private String name;

        public String getName() {
            return name;
        }
    }

    /** What a car row and a house row share. */
    public static class Item {
        private String id;
        private String images;
        private String name;
        /**
         * A nested JSON object, so a row without a store leaves this null, and
         * getStore().getName() needs a null check first.
         */
        private Store store;

        public String getId() {
            return id;
        }

        public String getImages() {
            return images;
        }

        public String getName() {
            return name;
        }

        public Store getStore() {
            return store;
        }
    }

    public static class NewCar extends Item {
        private String year;
        private String price;
        private String guide_price;

        public String getYear() {
            return year;
        }

        public String getPrice() {
            return price;
        }

        public String getGuide_price() {
            return guide_price;
        }
    }

    public static class House extends Item {
        private String average_price;

        public String getAverage_price() {
            return average_price;
        }
    }
}
