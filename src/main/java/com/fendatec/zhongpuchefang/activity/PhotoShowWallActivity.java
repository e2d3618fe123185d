/*
 * Fills a list screen with fixed sample image data. One map holds a type label under "type" and
 * eight image address strings under "list". That map is added five times to imagesDatas, and the
 * whole list is handed to PhotoShowListAdapter, which renders the rows on listView. Nothing is
 * fetched at run time; all data is built in onCreate.
 */
package com.fendatec.zhongpuchefang.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.fendatec.zhongpuchefang.R;
import com.fendatec.zhongpuchefang.adapter.PhotoShowListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhotoShowWallActivity extends Activity {
    private ListView listView;
    /**
     * Rows for the adapter; each entry carries the keys "type" and "list" that onCreate puts into
     * it.
     */
    private List<Map<String, Object>> imagesDatas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_show_wall_activity);
        listView = (ListView) findViewById(R.id.photo_show_grid_list_view);
        // The last two addresses repeat the fourth and fifth, so the list holds eight entries but
        // only six distinct images.
        List<String> urls = new ArrayList<>();
        urls.add("http://img3.duitang.com/uploads/item/201412/15/20141215151259_dwwzx.jpeg");
        urls.add("http://img4.duitang.com/uploads/item/201412/15/20141215151206_3PtXj.jpeg");
        urls.add("http://cdn.duitang.com/uploads/item/201412/15/20141215151225_kQSkZ.thumb.700_0.jpeg");
        urls.add("http://cdn.duitang.com/uploads/item/201412/15/20141215151132_nNTaa.jpeg");
        urls.add("http://img5.duitang.com/uploads/item/201412/13/20141213211957_ekEKY.jpeg");
        urls.add("http://imgsrc.baidu.com/forum/w%3D580/sign=0ad7e58cb0de9c82a665f9875c8080d2/cbd69a3df8dcd100222ef994718b4710b8122fe2.jpg");
        urls.add("http://cdn.duitang.com/uploads/item/201412/15/20141215151132_nNTaa.jpeg");
        urls.add("http://img5.duitang.com/uploads/item/201412/13/20141213211957_ekEKY.jpeg");
        Map<String, Object> map = new HashMap<>();
        map.put("type", "分类1");
        map.put("list", urls);
        // The same map instance is added five times, so all five rows share one label and one URL
        // list, and changing that map changes every row.
        imagesDatas.add(map);
        imagesDatas.add(map);
        imagesDatas.add(map);
        imagesDatas.add(map);
        imagesDatas.add(map);
        listView.setAdapter(new PhotoShowListAdapter(this, imagesDatas));
    }
}
