package com.fendatec.zhongpuchefang.views;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fendatec.zhongpuchefang.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The home page's banner: a pager of images loaded by Universal Image Loader, with a dot per page
 * that marks the page shown.
 */
public class SlideShowView extends FrameLayout {
    private ViewPager pager;
    private LinearLayout dots;

    public SlideShowView(Context context) {
        this(context, null);
    }

    public SlideShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.slide_show, this);
        pager = (ViewPager) findViewById(R.id.vp_slide_show);
        dots = (LinearLayout) findViewById(R.id.ll_slide_dots);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markDot(position);
            }
        });
    }

    public void notifyAdapter(Context context, ArrayList<String> imageUrls) {
        final List<ImageView> images = new ArrayList<>();
        dots.removeAllViews();
        for (String url : imageUrls) {
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.getInstance().displayImage(url, image);
            images.add(image);
            View dot = new View(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(16, 16);
            params.setMargins(6, 0, 6, 0);
            dots.addView(dot, params);
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(images.get(position));
                return images.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        markDot(0);
    }

    private void markDot(int position) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            dots.getChildAt(i).setBackgroundColor(ContextCompat.getColor(getContext(),
                    i == position ? R.color.title_color : R.color.white));
        }
    }
}
