package com.fendatec.zhongpuchefang.models;

/**
 * A store as GET store/{id} answers it; updated_at reads "yyyy-MM-dd HH:mm:ss", images is one URL.
 */
public class ServiceCompany {
    private String name;
    private String address;
    private String updated_at;
    private String images;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getImages() {
        return images;
    }
}
