/*
 * Robolectric tests of the password reset screen against a stub server started for each test
 * instance. A code is requested for a phone, the server keeps the code it sent in codes, and
 * commit sends the phone, the code and the new password; on success the screen toasts, finishes
 * and the stored user's password changes. Other tests cover an unknown phone, a wrong code and an
 * error page from the reset route, plus the local checks commit makes before any request.
 */
package com.fendatec.zhongpuchefang.activity;

import com.fendatec.zhongpuchefang.Backend;
import com.fendatec.zhongpuchefang.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static com.fendatec.zhongpuchefang.Screens.awaitToast;
import static com.fendatec.zhongpuchefang.Screens.click;
import static com.fendatec.zhongpuchefang.Screens.text;
import static com.fendatec.zhongpuchefang.Screens.toast;
import static com.fendatec.zhongpuchefang.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest {
    /**
     * Field initialisers run in order, so the server is up before the activity is created.
     */
    private final StubServer server = Backend.start();
    private final ForgetPasswordActivity activity = Robolectric.setupActivity(ForgetPasswordActivity.class);

    private void fill(String phone, String code, String password, String again) {
        type(activity, R.id.et_forget_password_username, phone);
        type(activity, R.id.et_forget_password_checknumber, code);
        type(activity, R.id.et_forget_password_password, password);
        type(activity, R.id.et_forget_password_password_check, again);
    }

    @Test
    public void resetsThePasswordWithTheSentCode() {
        // The user goes into the server's users list as this object, so after commit the new
        // password can be read back from it.
        JsonObject user = JsonParser.parseString("{\"id\": \"90\", \"username\": \"13900000090\", \"password\": \"old12345\","
                + " \"updated_at\": \"2026-01-01 08:00:00\", \"avatar\": \"\"}").getAsJsonObject();
        server.list("users").add(user);
        assertFalse(activity.findViewById(R.id.btn_forget_commit).isEnabled());
        type(activity, R.id.et_forget_password_username, "13900000090");
        assertTrue(activity.findViewById(R.id.btn_forget_commit).isEnabled());
        click(activity, R.id.btn_checknumber);
        awaitToast("验证码已发送");
        // After the code is sent, the code button shows a countdown ending in 秒后可重发.
        assertTrue(text(activity, R.id.btn_checknumber).endsWith("秒后可重发"));
        // The code is the one the server recorded as sent to this phone.
        fill("13900000090", server.codes.get("13900000090"), "new12345", "new12345");
        click(activity, R.id.btn_forget_commit);
        Backend.await(activity::isFinishing);
        assertEquals("密码修改成功", toast());
        assertEquals("new12345", user.get("password").getAsString());
    }

    @Test
    public void refusesAnUnknownPhoneAndAWrongCode() throws Exception {
        type(activity, R.id.et_forget_password_username, "13900000091");
        click(activity, R.id.btn_checknumber);
        awaitToast("该手机号未注册");
        // 12345 is not a code the server sent, so the reset is refused.
        fill("13800000001", "12345", "new12345", "new12345");
        click(activity, R.id.btn_forget_commit);
        awaitToast("验证码错误");
        // Inside withOwn the reset route answers with an error page, and the screen shows its
        // data-transfer error toast.
        Backend.withOwn(own -> {
            own.route("PUT", "user/rest", request -> Backend.errorPage());
            click(activity, R.id.btn_forget_commit);
            awaitToast("数据传输错误,请稍后重试");
        });
        assertFalse(activity.isFinishing());
    }

    @Test
    public void commitChecksInOrder() {
        // Each case trips one check while the fields before it are valid; a single space counts as
        // empty, and five characters is below the six-character minimum.
        String[][] cases = {{" ", "1", "new12345", "new12345", "手机号码不能为空"},
                {"13800000001", " ", "new12345", "new12345", "验证码不能为空"},
                {"13800000001", "1", " ", "new12345", "密码不能为空"},
                {"1380000000", "1", "new12345", "new12345", "手机号码格式有误"},
                {"13800000001", "1", "new12345", "new54321", "两次输入的密码不一致"},
                {"13800000001", "1", "new12", "new12", "密码长度不能少于6位"}};
        for (String[] c : cases) {
            fill(c[0], c[1], c[2], c[3]);
            click(activity, R.id.btn_forget_commit);
            assertEquals(c[4], toast());
        }
        // The back row finishes the screen.
        click(activity, R.id.rl_forget_password_back);
        assertTrue(activity.isFinishing());
    }
}
