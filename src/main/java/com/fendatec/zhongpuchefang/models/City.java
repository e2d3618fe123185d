/*
 * Gson parses the bundled resource as UTF-8 straight into this class, so the JSON keys must match
 * the field names message, name and province.
 */
package com.fendatec.zhongpuchefang.models;

import android.content.Context;

import com.fendatec.zhongpuchefang.R;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.List;

/**
 * The cities the app knows, from res/raw/city.json: {"message": [{"name": "沈阳", "province": "辽宁"}, …]},
 * short names, grouped by province.
 */
public class City {

    private List<MessageBean> message;

    public List<MessageBean> getMessage() {
        return message;
    }

    /**
     * The charset is named, so the Chinese names decode the same whatever the device's default is.
     * Each call opens and parses the file anew, so a caller that keeps the result avoids rereading
     * it.
     */
    public static City load(Context context) {
        return new Gson().fromJson(new InputStreamReader(
                context.getResources().openRawResource(R.raw.city), Charset.forName("UTF-8")), City.class);
    }

    public static class MessageBean {
        private String name;
        private String province;

        public String getName() {
            return name;
        }

        public String getProvince() {
            return province;
        }
    }
}
