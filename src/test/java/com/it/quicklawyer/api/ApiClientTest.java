/*
 * Checks that a login attempt against a stopped server shows the progress dialog, then ends in a
 * network-failure toast, closes the dialog and leaves the login screen open.
 */
package com.it.quicklawyer.api;

import android.widget.TextView;

import com.it.quicklawyer.AppTestSupport;
import com.it.quicklawyer.R;
import com.it.quicklawyer.login.LoginAcitivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ApiClientTest extends AppTestSupport {

    @Test
    public void unreachableServerEndsInAFailureToastAndClosesTheDialog() {
        // Stopping the server before the activity starts makes the login request fail to connect.
        server.stop();
        LoginAcitivity login = start(LoginAcitivity.class);
        ((TextView) login.findViewById(R.id.activity_login_phone_et)).setText("13800000000");
        ((TextView) login.findViewById(R.id.activity_login_password_et)).setText("123456");
        login.findViewById(R.id.activity_login_login_btn).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitForToast("网络连接失败");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(login.isFinishing());
    }
}
