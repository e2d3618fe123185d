package com.fendatec.zhongpuchefang.models;

import java.util.List;

/**
 * The districts of a city as GET area answers it.
 */
public class Area {
    private List<Name> message;

    public List<Name> getMessage() {
        return message;
    }

    public static class Name {
        private String name;

        public String getName() {
            return name;
        }
    }
}
