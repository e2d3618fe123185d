package com.fendatec.zhongpuchefang.models;

import java.util.List;

/**
 * The house usages (GET house/type) or layouts (GET house/layout): ids and names.
 */
public class HouseType {
    private List<Type> message;

    public List<Type> getMessage() {
        return message;
    }

    public static class Type {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
