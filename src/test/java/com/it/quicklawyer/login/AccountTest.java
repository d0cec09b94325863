/*
 * Covers sign-up, sign-in and password reset against the test server. type and click act on views
 * by id, and registerScreenWithCode reaches the register screen and asks for the SMS code.
 * server.getSentCode reads the code the app never gets, so tests can enter it, and getLastQuery is
 * checked so passwords are not in the request's query. After login the tests check the current
 * user, the login broadcast and the start of MainActivity.
 */
package com.it.quicklawyer.login;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.it.quicklawyer.AppTestSupport;
import com.it.quicklawyer.MainActivity;
import com.it.quicklawyer.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTestSupport {

    /**
     * Casting to TextView covers EditText fields too, since EditText extends TextView.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** Types phone and password and taps 登录. */
    private static void logIn(LoginAcitivity login, String phone, String password) {
        type(login, R.id.activity_login_phone_et, phone);
        type(login, R.id.activity_login_password_et, password);
        click(login, R.id.activity_login_login_btn);
    }

    /** Opens the register screen from the login screen and asks the server for a code by SMS. */
    private static RegisterActivity registerScreenWithCode(String phone) {
        // The path starts at the login screen so the register button's navigation is tested too.
        // The toast confirms the code request succeeded before the caller reads the code.
        LoginAcitivity login = start(LoginAcitivity.class);
        click(login, R.id.activity_login_regist_btn);
        RegisterActivity register = next(login, RegisterActivity.class);
        type(register, R.id.activity_register_phone_et, phone);
        click(register, R.id.activity_register_code_btn);
        waitForToast("发送成功,请注意查收！");
        return register;
    }

    /** The server checks the code it sent by SMS, which the app never receives; the password goes in the body. */
    @Test
    public void registerChecksCodeAndPasswordAndRefusesAPhoneTwice() {
        RegisterActivity register = registerScreenWithCode("13912345678");
        String code = server.getSentCode("13912345678");
        type(register, R.id.activity_register_password_et, "abc12");
        type(register, R.id.activity_register_code_et, code);
        click(register, R.id.activity_register_regist_btn);
        // "abc12" has five characters, under the six the message asks for. The toast is read at
        // once without waitFor, so this check happens before any request.
        assertEquals("密码为6-12的数字或字母", ShadowToast.getTextOfLatestToast());
        type(register, R.id.activity_register_password_et, "abc123");
        // A wrong code is six digits that differ from the sent one: "000001" if the sent code is
        // "000000", otherwise "000000".
        type(register, R.id.activity_register_code_et, code.equals("000000") ? "000001" : "000000");
        click(register, R.id.activity_register_regist_btn);
        waitForToast("验证码不正确");
        type(register, R.id.activity_register_code_et, code);
        click(register, R.id.activity_register_regist_btn);
        waitForToast("注册成功");
        assertTrue(register.isFinishing());
        // The last request was the successful registration, and its query must not contain the
        // password.
        assertFalse(server.getLastQuery().contains("abc123"));

        // A second registration with the same phone gets a new code but is refused because the
        // phone is now registered.
        RegisterActivity again = registerScreenWithCode("13912345678");
        type(again, R.id.activity_register_password_et, "abc123");
        type(again, R.id.activity_register_code_et, server.getSentCode("13912345678"));
        click(again, R.id.activity_register_regist_btn);
        waitForToast("该手机号已注册");
    }

    @Test
    public void loginRefusesThenStoresTheUserAndOpensMain() {
        LoginAcitivity login = start(LoginAcitivity.class);
        // With empty fields the refusal is immediate, so the toast is read without waiting.
        click(login, R.id.activity_login_login_btn);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        logIn(login, "13800000000", "wrong1");
        waitForToast("用户名或密码错误");
        logIn(login, "13800000000", "123456");
        // A successful login finishes the login screen. The stored user, the
        // "action_login_success" broadcast and the MainActivity start are checked after it.
        waitFor(login::isFinishing);
        assertFalse(server.getLastQuery().contains("123456"));
        assertEquals("张三", LoginManager.getInstance().getCurrentUser().getNick_name());
        assertEquals("1", LoginManager.getInstance().getCurrentUser().getId());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(intent -> "action_login_success".equals(intent.getAction())));
        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void retrievedPasswordLogsIn() {
        LoginAcitivity login = start(LoginAcitivity.class);
        click(login, R.id.activity_login_forgetpwd_tv);
        RetrieveActivity retrieve = next(login, RetrieveActivity.class);
        type(retrieve, R.id.activity_retrieve_phone_et, "13800000000");
        click(retrieve, R.id.activity_retrieve_code_btn);
        waitForToast("发送成功,请注意查收！");
        String code = server.getSentCode("13800000000");
        type(retrieve, R.id.activity_retrieve_password_et, "newpw789");
        // The same wrong-code choice as in registration, so the reset is refused first.
        type(retrieve, R.id.activity_retrieve_code_et, code.equals("000000") ? "000001" : "000000");
        click(retrieve, R.id.activity_retrieve_change_btn);
        waitForToast("修改失败");
        type(retrieve, R.id.activity_retrieve_code_et, code);
        click(retrieve, R.id.activity_retrieve_change_btn);
        waitForToast("修改成功");
        assertTrue(retrieve.isFinishing());
        assertFalse(server.getLastQuery().contains("newpw789"));
        // The original login screen is reused because only the retrieve screen finished. Logging
        // in with the new password shows the server stored it.
        logIn(login, "13800000000", "newpw789");
        waitFor(login::isFinishing);
        assertEquals("1", LoginManager.getInstance().getCurrentUser().getId());
    }

    @Test
    public void agreementLinkLoadsTheAgreement() {
        RegisterActivity register = start(RegisterActivity.class);
        click(register, R.id.activity_register_userprotocol_tv);
        UserProtocolActivity protocol = next(register, UserProtocolActivity.class);
        WebView page = protocol.findViewById(R.id.activity_user_protocol_content_wb);
        // The agreement link must load the server's declaration page into the WebView. The shadow
        // records the last URL loaded.
        assertEquals("http://api.quicklawyer.example/index.php?r=apiUser/regDeclare", shadowOf(page).getLastLoadedUrl());
    }
}
