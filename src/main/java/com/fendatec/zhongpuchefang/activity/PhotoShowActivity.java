/*
 * Shows a list of image URLs full-screen in a swipeable pager, with a strip of thumbnails beneath
 * it that follows the current page. onCreate reads a title resource, the URL list and a start
 * index from the intent and fills urls. Only after that does it set the adapter and build the
 * thumbnails, since both size themselves from urls. linearLayouts and imageViews hold one frame
 * and one thumbnail per URL at the same index, and each thumbnail's id is its index plus 20000 so
 * a click maps back to a page. Tapping a photo shows or hides the title bar and the thumbnail
 * strip together.
 */
package com.fendatec.zhongpuchefang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bm.library.PhotoView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.fendatec.zhongpuchefang.R;
import com.fendatec.zhongpuchefang.utils.WindowUtils;
import com.fendatec.zhongpuchefang.views.PhotoShowHackyViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 证照展示ac
 */
public class PhotoShowActivity extends BaseActivity {

	private static final String TAG = "PhotoShowActivity";
	/**
	 * Thumbnail frames, filled in URL order by initHorizonScrollView; entry i is the frame for
	 * page i.
	 */
	private List<LinearLayout> linearLayouts = new ArrayList<>();
	private List<ImageView> imageViews = new ArrayList<>();
	private List<String> urls = new ArrayList<>();
	private boolean needScroll = true;
	/**
	 * Values for ImageView.setAlpha(int) on a 0–255 scale: 255 is fully opaque for the current
	 * thumbnail, and 207 dims the others.
	 */
	private int IMAGE_FOCUS_ALPHA = 255;
	private int IMAGE_UN_FOCUS_ALPHA = 207;

	@BindView(R.id.back)
	ImageView back;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.refresh)
	ImageView refresh;
	@BindView(R.id.rl_title_bar)
	RelativeLayout rlTitleBar;


	@BindView(R.id.photo_show_all_btn)
	TextView photoShowAllBtn;
	@BindView(R.id.photo_show_viewPager)
	PhotoShowHackyViewPager photoShowViewPager;
	@BindView(R.id.photo_show_inner_linearLayout)
	LinearLayout photoShowInnerLinearLayout;
	@BindView(R.id.photo_show_tv_no)
	TextView photoShowTvNo;
	/**
	 * Not annotated, so ButterKnife leaves it alone; onCreate looks it up by hand after binding.
	 */
	HorizontalScrollView photoShowHorizontalScrollView;

	@OnClick({R.id.photo_show_all_btn,R.id.back})
	public void onClick(View view) {
		// Both the show-all button and the back icon arrive here; the id decides whether to open
		// the photo wall or close this screen.
		switch (view.getId()) {
			case R.id.photo_show_all_btn:
				Intent intent = new Intent(this, PhotoShowWallActivity.class);
				startActivity(intent);
				break;
			case R.id.back:
				finish();
				break;
		}
	}

	private int SCREEN_WIDTH = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_show_activity);
		ButterKnife.bind(this);
		setImmerseLayout(findViewById(R.id.rl_title_bar));
		photoShowHorizontalScrollView = (HorizontalScrollView) findViewById(R.id.photo_show_horizontal_scroll_view);

		SCREEN_WIDTH = WindowUtils.getWindowWidth(this);

		// The title extra is a string resource id, not text; when it is absent, the car-feature
		// title is used.
		tvTitle.setText(getString(getIntent().getIntExtra("title", R.string.car_feature_title)));
		refresh.setVisibility(View.GONE);
		// The URL list arrives as a serializable extra. When it is missing or empty, urls stays
		// empty and the pager and the strip show nothing.
		List<String> urlLists = (List<String>) getIntent().getSerializableExtra("imageUrls");
		if (urlLists != null && urlLists.size() > 0) {
			urls.addAll(urlLists);
		}



		photoShowViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {

				// This only reaches pages the pager currently holds as children. Each PhotoView
				// among them gets the same show/hide toggle that instantiateItem installs.
				int count = photoShowViewPager.getChildCount();
				for (int i = 0; i < count; i++) {
					View v = photoShowViewPager.getChildAt(i);
					if (v != null) {
						try {
							if (v instanceof PhotoView) {
								PhotoView photoView = (PhotoView)v;
								photoView.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										if (photoShowHorizontalScrollView.getVisibility() == View.VISIBLE) {
											photoShowHorizontalScrollView.setVisibility(View.GONE);
											rlTitleBar.setVisibility(View.GONE);
										} else {
											photoShowHorizontalScrollView.setVisibility(View.VISIBLE);
											rlTitleBar.setVisibility(View.VISIBLE);
										}
									}
								});
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

					}

				}

				updateGallery(position);
				// The counter is one-based: page index 2 out of 6 URLs reads 3/6.
				photoShowTvNo.setText((position + 1) + "/" + urls.size());
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		// Set after the listener and after urls is filled, because getCount reads urls.size().
		photoShowViewPager.setAdapter(new MyAdapter());
		initHorizonScrollView();

		// Start page from the intent, zero when absent. The counter is also set directly here, so
		// it is correct even when no page change is reported, as with the default index 0.
		final int posi = getIntent().getIntExtra("photoLocation", 0);
		photoShowViewPager.setCurrentItem(posi);
		photoShowTvNo.setText((posi + 1) + "/" + urls.size());

		// Posted so the scroll runs after layout, when the inner row has a real width. With a
		// width of 1200 and 6 URLs, start index 4 scrolls to 1200*4/6 = 800 pixels.
		photoShowHorizontalScrollView.post(new Runnable() {
			@Override
			public void run() {
				// Guards the division when no URLs were passed.
				if (urls.size() > 0) {
					photoShowHorizontalScrollView.scrollTo(photoShowInnerLinearLayout.getWidth() * (posi) / urls.size(), 0);
				}
			}
		});


	}

	public class MyAdapter extends PagerAdapter {
		private Map<Integer, PhotoView> map = new HashMap<>();
		/**
		 * One options object shared by all pages, caching each page's image in memory and on disk.
		 */
		private DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).build();


		@Override
		public int getCount() {
			return urls.size();
		}

		@Override
		public View instantiateItem(final ViewGroup container, final int position) {
			// A new PhotoView for each page the pager asks for; destroyItem removes pages the
			// pager drops.
			PhotoView imageView = new PhotoView(container.getContext());

			container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			ImageLoader.getInstance().displayImage(urls.get(position), imageView, options);
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					if (photoShowHorizontalScrollView.getVisibility() == View.VISIBLE) {
						photoShowHorizontalScrollView.setVisibility(View.GONE);
						rlTitleBar.setVisibility(View.GONE);
					} else {
						photoShowHorizontalScrollView.setVisibility(View.VISIBLE);
						rlTitleBar.setVisibility(View.VISIBLE);
					}
				}
			});
			imageView.enable();
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the view that instantiateItem returned, since that view is itself the page
			// key.
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// An identity match works because instantiateItem returns the page view as its own
			// key.
			return view == object;
		}
	}

	/**
	 * Highlights the thumbnail for page i and dims the rest, then scrolls the strip so thumbnail i
	 * stays in view.
	 */
	private void updateGallery(int i) {
		for (int j = 0; j < imageViews.size(); j++) {
			if (imageViews.get(i).getId() - 20000 == j) {
				imageViews.get(i).setAlpha(IMAGE_FOCUS_ALPHA);
				linearLayouts.get(i).setBackgroundResource(R.drawable.image_frame);
			} else {
				imageViews.get(j).setAlpha(IMAGE_UN_FOCUS_ALPHA);
				linearLayouts.get(j).setBackgroundResource(R.color.transparent);
			}
		}
		// Each thumbnail takes width/count of the row, so width*i/count is the left edge of
		// thumbnail i; with 1200 and 6 URLs that is 200 per cell. If the strip is scrolled past
		// that edge, it moves back to it. If it sits left of the edge of thumbnail i-2, it moves
		// so i becomes the third of three visible cells; for example, i=4 scrolls to 400.
		if (photoShowHorizontalScrollView.getScrollX() > photoShowInnerLinearLayout.getWidth() * (i) / urls.size()) {
			photoShowHorizontalScrollView.scrollTo(photoShowInnerLinearLayout.getWidth() * (i) / urls.size(), 0);
		} else if (photoShowHorizontalScrollView.getScrollX() < photoShowInnerLinearLayout.getWidth() * (i - 2) / urls.size()) {
			photoShowHorizontalScrollView.scrollTo(photoShowInnerLinearLayout.getWidth() * (i - 2) / urls.size(), 0);
		}
	}


	/**
	 * Builds one framed thumbnail per URL, in order, and adds each to the inner row.
	 */
	private void initHorizonScrollView() {

		for (int i = 0; i < urls.size(); i++) {
			// Three cells span the screen: each is (W-30)/3 wide plus a 5 px margin on both sides,
			// so for W=1080 a cell takes 350+10 = 360, and three take 1080.
			LinearLayout.LayoutParams pLinear = new LinearLayout.LayoutParams((WindowUtils.getWindowWidth(this) - 30) / 3, WindowUtils.dip2px(this, 80));
			pLinear.gravity = Gravity.CENTER;
			int cellMargin = 5;
			pLinear.setMargins(cellMargin, cellMargin, cellMargin, cellMargin);
			LinearLayout linearLayout = new LinearLayout(this);
			linearLayout.setOrientation(LinearLayout.VERTICAL);
			linearLayout.setLayoutParams(pLinear);

			ImageView imageView = new ImageView(this);
			// The id offset lets the click handler and updateGallery recover the index; thumbnail
			// 3 gets id 20003.
			imageView.setId(i + 20000);
			imageView.setAdjustViewBounds(true);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// The image width W/3-10-2dp plus a 1dp margin on each side comes to about W/3-10, the
			// cell's width, so the image fills its frame.
			LinearLayout.LayoutParams params_right = new LinearLayout.LayoutParams(WindowUtils.getWindowWidth(this) / 3 - 10 - WindowUtils.dip2px(this, 2), WindowUtils.dip2px(this, 78));
			params_right.gravity = Gravity.CENTER;
			int imageMargin = WindowUtils.dip2px(this, 1);
			params_right.setMargins(imageMargin, imageMargin, imageMargin, imageMargin);
			imageView.setLayoutParams(params_right);
			ImageLoader.getInstance().displayImage(urls.get(i), imageView);

			// Only the first thumbnail starts highlighted; any other start page is highlighted
			// when the pager reports that selection.
			if (i == 0) {
				imageView.setAlpha(IMAGE_FOCUS_ALPHA);
				linearLayout.setBackgroundResource(R.drawable.image_frame);
			} else {
				imageView.setAlpha(IMAGE_UN_FOCUS_ALPHA);
				linearLayout.setBackgroundResource(R.color.transparent);
			}

			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// Selecting the page this way lets the page-change listener update the
					// highlight, the strip scroll and the counter.
					photoShowViewPager.setCurrentItem(v.getId() - 20000);

				}
			});
			linearLayout.addView(imageView);
			// Both lists are appended together, so the frame and the thumbnail for one URL share
			// an index.
			linearLayouts.add(linearLayout);
			imageViews.add(imageView);
			photoShowInnerLinearLayout.addView(linearLayout);
		}


	}
}
