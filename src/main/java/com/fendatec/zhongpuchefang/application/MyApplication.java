package com.fendatec.zhongpuchefang.application;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Holds the state the screens share: screen size, the logged-in user id, the location, and the
 * choices the home tab hands to the cars and house tabs.
 */
public class MyApplication extends Application {
    public int width;
    public int height;
    public String userId = "";
    public String locationStation = "";
    public String selectCar = "";
    public String homeSelectHouse = "";

    @Override
    public void onCreate() {
        super.onCreate();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}
