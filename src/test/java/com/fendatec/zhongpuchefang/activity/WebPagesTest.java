/*
 * Checks screens that are mostly web pages. The FAQ loads a fixed page. IntroduceWebActivity picks
 * its page and button from the "title" extra. Two layout-only screens just inflate. Loads are read
 * from the WebView shadow's last loaded URL. The intro button's post is caught by Receiver on the
 * default EventBus.
 */
package com.fendatec.zhongpuchefang.activity;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.fendatec.zhongpuchefang.R;
import com.fendatec.zhongpuchefang.models.HomeIntroEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

import static com.fendatec.zhongpuchefang.Screens.click;
import static com.fendatec.zhongpuchefang.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    /** Receives what the intro page posts, as the home tab does. */
    public static class Receiver {
        final List<String> titles = new ArrayList<>();

        public void onEvent(HomeIntroEvent event) {
            titles.add(event.getMsg());
        }
    }

    /**
     * The title extra alone decides which page and button the screen uses.
     */
    private IntroduceWebActivity intro(String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IntroduceWebActivity.class).putExtra("title", title);
        return Robolectric.buildActivity(IntroduceWebActivity.class, intent).setup().get();
    }

    /**
     * Returns null when the WebView has loaded nothing.
     */
    private String loaded(android.app.Activity activity, int id) {
        return shadowOf((WebView) activity.findViewById(id)).getLastLoadedUrl();
    }

    @Test
    public void faqLoadsItsPage() {
        QuestionsActivity activity = Robolectric.setupActivity(QuestionsActivity.class);
        assertEquals("http://www.carhouse-app.example/App/frequently-problem.html", loaded(activity, R.id.wv_questions));
        click(activity, R.id.rl_questions_back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aKnownIntroLoadsItsPageAndItsButtonPostsTheTitle() {
        IntroduceWebActivity activity = intro("加盟合作");
        assertEquals("加盟合作", text(activity, R.id.tv_introduce_web_title));
        assertEquals("http://www.carestate.example/App/join-us.html", loaded(activity, R.id.wv_intro));
        assertEquals("预约加盟", text(activity, R.id.btn_web_commit));
        Receiver receiver = new Receiver();
        // The receiver is registered only around the click. The finally block unregisters it even
        // when the click fails, so it does not stay on the shared default bus.
        EventBus.getDefault().register(receiver);
        try {
            click(activity, R.id.btn_web_commit);
        } finally {
            EventBus.getDefault().unregister(receiver);
        }
        // Exactly one event is posted, carrying the title, and the screen finishes after posting
        // it.
        assertEquals("[加盟合作]", receiver.titles.toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anOtherTitleIsOnlyShown() {
        // A title the screen does not know is only shown in the header: no page loads, and the
        // button does not finish the screen.
        IntroduceWebActivity activity = intro("购房指南");
        assertEquals("购房指南", text(activity, R.id.tv_introduce_web_title));
        assertNull(loaded(activity, R.id.wv_intro));
        click(activity, R.id.btn_web_commit);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void layoutOnlyScreensOpen() {
        // For each screen, the content root holds exactly one child, the inflated layout.
        for (Class<? extends android.app.Activity> screen : new Class[]{MyCustomServiceActivity.class, SpecialJoinActivity.class}) {
            ViewGroup content = Robolectric.setupActivity(screen).findViewById(android.R.id.content);
            assertEquals(1, content.getChildCount());
        }
    }
}
