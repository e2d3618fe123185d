/*
 * Checks the login screen against the stub backend, with SMS-code login as the first tab and
 * password login as the second. JUnit makes a new instance for each test, so the field
 * initializers start a server and set up a fresh activity every time. A successful login stores
 * the id, username and expiry in "login_pref", sets the application's userId and finishes the
 * screen. Failures show a toast and leave the screen open. The tests cover both tabs, the order of
 * the input checks, server refusals and error pages, and a recreated screen.
 */
package com.fendatec.zhongpuchefang.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.fendatec.zhongpuchefang.Backend;
import com.fendatec.zhongpuchefang.R;
import com.fendatec.zhongpuchefang.application.MyApplication;
import com.fendatec.zhongpuchefang.fragments.EasyLoginFragment;
import com.fendatec.zhongpuchefang.fragments.OrdinaryLoginFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import stubserver.StubServer;

import static com.fendatec.zhongpuchefang.Screens.awaitToast;
import static com.fendatec.zhongpuchefang.Screens.click;
import static com.fendatec.zhongpuchefang.Screens.offline;
import static com.fendatec.zhongpuchefang.Screens.text;
import static com.fendatec.zhongpuchefang.Screens.toast;
import static com.fendatec.zhongpuchefang.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Initializers run top to bottom, so the server is started before the activity is built.
     */
    private final StubServer server = Backend.start();
    private final LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);

    private SharedPreferences prefs() {
        return activity.getSharedPreferences("login_pref", Context.MODE_PRIVATE);
    }

    private int color(int id) {
        return ContextCompat.getColor(activity, id);
    }

    /**
     * Reads back the four values a successful login for the known user leaves behind: three in the
     * preferences and one on the application.
     */
    private void assertLoggedIn() {
        assertEquals("1", prefs().getString("id", null));
        assertEquals("13800000001", prefs().getString("username", null));
        assertEquals("7200", prefs().getString("expires_in", null));
        assertEquals("1", ((MyApplication) activity.getApplication()).userId);
    }

    @Test
    public void passwordLoginKeepsTheUserAndCloses() {
        // Switching to the password tab swaps in its fragment and recolors the two tab labels.
        click(activity, R.id.ll_ordinary_login);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.login_fragments) instanceof OrdinaryLoginFragment);
        assertEquals(color(R.color.title_color), ((TextView) activity.findViewById(R.id.tv_ordinary_login)).getCurrentTextColor());
        assertEquals(color(R.color.middle_gray), ((TextView) activity.findViewById(R.id.tv_easy_login)).getCurrentTextColor());
        // The login button stays disabled until a username is typed, and a password is not needed
        // to enable it.
        assertFalse(activity.findViewById(R.id.btn_login).isEnabled());
        type(activity, R.id.et_ordinary_login_username, "13800000001");
        assertTrue(activity.findViewById(R.id.btn_login).isEnabled());
        type(activity, R.id.et_ordinary_login_password, "abc12345");
        click(activity, R.id.btn_login);
        // The screen finishing is the sign that the login went through.
        Backend.await(activity::isFinishing);
        assertLoggedIn();
    }

    @Test
    public void wrongPasswordIsToldAndKeepsTheScreen() throws Exception {
        click(activity, R.id.ll_ordinary_login);
        type(activity, R.id.et_ordinary_login_username, "13800000001");
        type(activity, R.id.et_ordinary_login_password, "abc123456");
        click(activity, R.id.btn_login);
        // The server's refusal text for a wrong password is shown as a toast.
        awaitToast("用户名或密码错误");
        Backend.withOwn(own -> {
            // When the login route returns an error page instead of data, the screen falls back to
            // a generic transfer error toast.
            own.route("PUT", "login", request -> Backend.errorPage());
            click(activity, R.id.btn_login);
            awaitToast("数据传输错误,请稍后重试");
        });
        assertFalse(activity.isFinishing());
        // Neither failure stored a user id.
        assertFalse(prefs().contains("id"));
        click(activity, R.id.rl_login_back);
        assertTrue(activity.isFinishing());
    }

    /** A screen recreated, on a rotation say, shows its login once. */
    @Test
    public void recreatedScreenShowsOneLogin() {
        // recreate() destroys the activity and rebuilds it from its saved state. A single fragment
        // afterwards shows that the restored login fragment was not joined by a second one.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        controller.recreate();
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void passwordLoginChecksInOrder() {
        click(activity, R.id.ll_ordinary_login);
        // The checks run in this order: a blank phone, a blank password, the phone's format, then
        // a password shorter than 6 characters.
        String[][] cases = {{" ", "abc12345", "手机号码不能为空"}, {"13800000001", " ", "密码不能为空"},
                {"1380000000", "abc12345", "手机号码格式有误"}, {"13800000001", "abc12", "密码长度不能少于6位"}};
        for (String[] c : cases) {
            type(activity, R.id.et_ordinary_login_username, c[0]);
            type(activity, R.id.et_ordinary_login_password, c[1]);
            click(activity, R.id.btn_login);
            assertEquals(c[2], toast());
        }
        // The fields still hold the too-short password from the last row, yet with the network
        // gone the network message is shown instead.
        offline(activity);
        click(activity, R.id.btn_login);
        assertEquals("网络连接失败，请检查网络", toast());
    }

    @Test
    public void smsCodeLoginIsTheFirstTabAndKeepsTheUser() {
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.login_fragments) instanceof EasyLoginFragment);
        assertFalse(activity.findViewById(R.id.btn_easy_login).isEnabled());
        type(activity, R.id.et_easy_login_username, "13800000001");
        click(activity, R.id.btn_easy_login_code);
        awaitToast("验证码已发送");
        assertFalse(activity.findViewById(R.id.btn_easy_login_code).isEnabled());
        // Either 60 or 59 is accepted, since the countdown may already have ticked once.
        assertTrue(text(activity, R.id.btn_easy_login_code).matches("(60|59)秒后可重发"));
        // Advancing the main looper's clock by 60 seconds runs the whole countdown, which resets
        // the label and re-enables the button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", text(activity, R.id.btn_easy_login_code));
        assertTrue(activity.findViewById(R.id.btn_easy_login_code).isEnabled());
        // server.codes holds the code the server issued for each phone.
        type(activity, R.id.et_easy_login_code, server.codes.get("13800000001"));
        click(activity, R.id.btn_easy_login);
        Backend.await(activity::isFinishing);
        assertLoggedIn();
    }

    @Test
    public void smsCodeLoginRefusesAnUnknownPhoneAndAWrongCode() {
        // For a phone the server does not know, the unregistered toast appears and the code button
        // stays enabled, with no countdown.
        type(activity, R.id.et_easy_login_username, "13900000404");
        click(activity, R.id.btn_easy_login_code);
        awaitToast("该手机号未注册");
        assertTrue(activity.findViewById(R.id.btn_easy_login_code).isEnabled());
        type(activity, R.id.et_easy_login_username, "13800000001");
        click(activity, R.id.btn_easy_login_code);
        awaitToast("验证码已发送");
        // Appending a digit turns the issued code into a wrong one.
        type(activity, R.id.et_easy_login_code, server.codes.get("13800000001") + "0");
        click(activity, R.id.btn_easy_login);
        awaitToast("验证码错误");
        assertFalse(activity.isFinishing());
    }
}
