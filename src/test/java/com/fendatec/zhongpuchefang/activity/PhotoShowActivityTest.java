/*
 * Drives the photo viewer and the photo wall under Robolectric, one activity per test. The first
 * test starts the viewer with an intent carrying a title resource, a start index and four image
 * URLs. It then reads the title, the counter and the thumbnail strip, clicks a thumbnail and the
 * current page, and checks that the "all" button starts the wall screen. The second test opens the
 * wall screen directly and checks its list of categories, each with a grid of photos.
 */
package com.fendatec.zhongpuchefang.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fendatec.zhongpuchefang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotoShowActivityTest {

    @Test
    public void viewerOpensAtThePhotoAndFollowsTheThumbnails() {
        // photoLocation is zero-based: index 2 selects the third of the four URLs, which is why
        // the counter reads "3/4".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoShowActivity.class)
                .putExtra("title", R.string.car_feature_title).putExtra("photoLocation", 2)
                .putExtra("imageUrls", new ArrayList<>(Arrays.asList("http://img.example/a.jpg",
                        "http://img.example/b.jpg", "http://img.example/c.jpg", "http://img.example/d.jpg")));
        PhotoShowActivity activity = Robolectric.buildActivity(PhotoShowActivity.class, intent).setup().get();
        TextView number = activity.findViewById(R.id.photo_show_tv_no);
        LinearLayout strip = activity.findViewById(R.id.photo_show_inner_linearLayout);
        assertEquals("车辆图片", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("3/4", number.getText().toString());
        // Each thumbnail sits inside its own container, so the image is the container's first
        // child. The selected thumbnail is drawn at full alpha (255) and every other one at 207.
        assertEquals(255, ((ImageView) ((ViewGroup) strip.getChildAt(2)).getChildAt(0)).getImageAlpha());
        assertEquals(207, ((ImageView) ((ViewGroup) strip.getChildAt(0)).getChildAt(0)).getImageAlpha());

        ((ViewGroup) strip.getChildAt(0)).getChildAt(0).performClick();
        // Clicking thumbnail 0 moves the selection: the counter becomes "1/4" and the two alpha
        // values swap between thumbnails 0 and 2.
        assertEquals("1/4", number.getText().toString());
        assertEquals(255, ((ImageView) ((ViewGroup) strip.getChildAt(0)).getChildAt(0)).getImageAlpha());
        assertEquals(207, ((ImageView) ((ViewGroup) strip.getChildAt(2)).getChildAt(0)).getImageAlpha());

        ViewGroup pager = activity.findViewById(R.id.photo_show_viewPager);
        View bar = activity.findViewById(R.id.rl_title_bar);
        // A tap on the shown page hides both the title bar and the thumbnail strip. The second tap
        // brings the bar back.
        pager.getChildAt(0).performClick();
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.photo_show_horizontal_scroll_view).getVisibility());
        pager.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, bar.getVisibility());

        activity.findViewById(R.id.photo_show_all_btn).performClick();
        // Running the main looper lets any posted click work finish before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent wall = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoShowWallActivity.class.getName(), wall.getComponent().getClassName());
    }

    @Test
    public void wallShowsEachCategoryWithItsPhotos() {
        PhotoShowWallActivity wall = Robolectric.setupActivity(PhotoShowWallActivity.class);
        ListView list = wall.findViewById(R.id.photo_show_grid_list_view);
        // The adapter holds five category rows.
        assertEquals(5, list.getAdapter().getCount());
        // Idling lets the list lay out its rows, so getChildAt(0) returns a real row.
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getChildAt(0);
        assertEquals("分类1", ((TextView) row.findViewById(R.id.photo_show_type_text_view)).getText().toString());
        // The first category's grid has eight child views, one per photo.
        assertEquals(8, ((GridView) row.findViewById(R.id.photo_show_grid_view)).getChildCount());
    }
}
