/*
 * Tests sign-up against the StubServer returned by Backend.start(). JUnit makes a new instance for
 * each test, so the server field and a new SignUpActivity are set up again every time. The flow
 * is: type a phone, request a code, fill the form, then commit. The server keeps the codes it sent
 * in server.codes and the created accounts in its "users" list. password() reads that list back to
 * confirm what was saved. Further tests cover a taken phone, a wrong code, server errors, the
 * order of the local checks and the agreement link.
 */
package com.fendatec.zhongpuchefang.activity;

import android.view.View;

import com.fendatec.zhongpuchefang.Backend;
import com.fendatec.zhongpuchefang.R;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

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
public class SignUpActivityTest {
    /**
     * The server starts before the activity field is set up, so the screen's requests reach it.
     */
    private final StubServer server = Backend.start();
    private final SignUpActivity activity = Robolectric.setupActivity(SignUpActivity.class);

    private void fill(String phone, String code, String password, String again) {
        type(activity, R.id.et_sign_up_username, phone);
        type(activity, R.id.et_checknumber, code);
        type(activity, R.id.et_sign_up_password, password);
        type(activity, R.id.et_sign_up_check_password, again);
    }

    /**
     * Scans the users list for a matching username and returns its password. It returns null when
     * no account exists, which the refusal test uses to show that nothing was created.
     */
    private String password(String phone) {
        for (JsonElement user : server.list("users")) {
            if (user.getAsJsonObject().get("username").getAsString().equals(phone)) {
                return user.getAsJsonObject().get("password").getAsString();
            }
        }
        return null;
    }

    @Test
    public void signsUpWithTheSentCode() {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_sign_agree).getVisibility());
        type(activity, R.id.et_sign_up_username, "13900000001");
        click(activity, R.id.btn_checknumber);
        awaitToast("验证码已发送");
        // After a code is sent, the button counts down with text ending in "秒后可重发" and stays
        // disabled.
        assertTrue(text(activity, R.id.btn_checknumber).endsWith("秒后可重发"));
        assertFalse(activity.findViewById(R.id.btn_checknumber).isEnabled());
        // The code is taken from server.codes, so sign-up uses the exact code the server sent for
        // this phone.
        fill("13900000001", server.codes.get("13900000001"), "pass1234", "pass1234");
        assertTrue(activity.findViewById(R.id.btn_sign_up_commit).isEnabled());
        // Toggling the agreement hides its check mark and disables commit. Retyping a field does
        // not enable commit again; only toggling the agreement back does.
        click(activity, R.id.rl_agree);
        assertEquals(View.GONE, activity.findViewById(R.id.iv_sign_agree).getVisibility());
        assertFalse(activity.findViewById(R.id.btn_sign_up_commit).isEnabled());
        type(activity, R.id.et_sign_up_password, "pass1234");
        assertFalse(activity.findViewById(R.id.btn_sign_up_commit).isEnabled());
        click(activity, R.id.rl_agree);
        assertTrue(activity.findViewById(R.id.btn_sign_up_commit).isEnabled());
        click(activity, R.id.btn_sign_up_commit);
        // Commit is asynchronous, so the test waits for the screen to finish before reading the
        // toast and the stored account.
        Backend.await(activity::isFinishing);
        assertEquals("注册成功", toast());
        assertEquals("pass1234", password("13900000001"));
    }

    @Test
    public void refusesATakenPhoneAndAWrongCode() {
        type(activity, R.id.et_sign_up_username, "13800000001");
        click(activity, R.id.btn_checknumber);
        // The server refuses this phone as already registered, so no countdown starts and the
        // button stays enabled.
        awaitToast("该手机号已注册");
        assertTrue(activity.findViewById(R.id.btn_checknumber).isEnabled());
        // A code that was never sent for this phone is rejected, and the screen stays open with no
        // account made.
        fill("13900000002", "123456", "pass1234", "pass1234");
        click(activity, R.id.btn_sign_up_commit);
        awaitToast("验证码错误");
        assertFalse(activity.isFinishing());
        assertEquals(null, password("13900000002"));
    }

    @Test
    public void aServerErrorOnTheCodeRequestIsToldPlainly() throws Exception {
        // A separate server answers the code request with status 500, and "api.base" points the
        // app at it. The finally block stops that server and runs Backend.start() again for the
        // tests that follow.
        StubServer failing = StubServer.start();
        failing.route("POST", "message/register", request -> failing.error(500, "boom"));
        System.setProperty("api.base", failing.base());
        try {
            type(activity, R.id.et_sign_up_username, "13900000003");
            click(activity, R.id.btn_checknumber);
            awaitToast("数据传输错误,请稍后重试");
            assertTrue(activity.findViewById(R.id.btn_checknumber).isEnabled());
            // The register route now returns the error page, so commit fails the same way the code
            // request did.
            failing.route("POST", "register", request -> Backend.errorPage());
            fill("13900000003", "1234", "pass1234", "pass1234");
            // Clearing the toasts is needed because the expected text is the same as the earlier
            // one, and awaitToast could otherwise match the old toast.
            ShadowToast.reset();
            click(activity, R.id.btn_sign_up_commit);
            awaitToast("数据传输错误,请稍后重试");
            assertFalse(activity.isFinishing());
        } finally {
            failing.stop();
            Backend.start();
        }
    }

    @Test
    public void commitChecksInOrder() {
        // Each case is valid in every field checked before the one it breaks. The first phone has
        // 10 digits. The second case has a valid phone with different 8-character passwords. The
        // third has matching 4-character passwords, under the minimum of 6. Each toast is read
        // right after the click, without waiting for a request.
        String[][] cases = {{"1390000000", "pass1234", "pass1234", "手机号码格式有误"},
                {"13900000004", "pass1234", "pass4321", "两次输入的密码不一致"},
                {"13900000004", "pass", "pass", "密码长度不能少于6位"}};
        for (String[] c : cases) {
            fill(c[0], "123456", c[1], c[2]);
            click(activity, R.id.btn_sign_up_commit);
            assertEquals(c[3], toast());
        }
        // The form still holds the third case, with its 4-character password, yet the toast is the
        // network one. So the connectivity check comes before the length check.
        offline(activity);
        click(activity, R.id.btn_sign_up_commit);
        assertEquals("网络连接失败，请检查网络", toast());
    }

    @Test
    public void agreementOpensAndGoesBack() {
        // The agreement screen is checked from its intent and then built separately, because
        // Robolectric does not launch it.
        click(activity, R.id.tv_sign_agreement);
        assertEquals(AgreementActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        AgreementActivity agreement = Robolectric.setupActivity(AgreementActivity.class);
        click(agreement, R.id.rl_agreement_back);
        assertTrue(agreement.isFinishing());
        click(activity, R.id.rl_signup_back);
        assertTrue(activity.isFinishing());
    }
}
