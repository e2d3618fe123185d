package com.fendatec.zhongpuchefang.models;

import java.io.Serializable;
import java.util.List;

/**
 * The brands as GET car/brand answers them: {"message": [{"id", "name", "imageUrl"}, ...]}.
 */
public class CarBrand {
    private List<MessageBean> message;

    public List<MessageBean> getMessage() {
        return message;
    }

    /**
     * One brand. The picker also makes entries of its own from a name, and the hot brands from a
     * name and a logo of the app's.
     */
    public static class MessageBean implements Serializable {
        private int id;
        private String name;
        private String imageUrl;
        private int localImageRes;

        public MessageBean() {
        }

        public MessageBean(String name) {
            this.name = name;
        }

        public MessageBean(String name, int localImageRes) {
            this.name = name;
            this.localImageRes = localImageRes;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
