/*
 * Drives the login screen under Robolectric against the rule's server. After the agreement is
 * ticked and a known user is entered with a wrong password, pressing login must show the server's
 * refusal as a toast. It must also leave no stored login and start no other screen.
 */
package com.hb.cloud_phone;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.UiKt.awaitToast;

import com.hb.cloud_phone.login.ui.LoginActivity;
import com.hb.cloud_phone.utils.UserInfoHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.ApiServerRule;

/** The API replacement refuses, through the login screen, a wrong password. */
@RunWith(RobolectricTestRunner.class)
public class ApiRefusalTest {
    @Rule
    public ApiServerRule server = new ApiServerRule();

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        ApiServerRule.useKnownDevice();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.mBinding.ivAgree.performClick();
        login.mBinding.editUserName.setText("zhangsan");
        login.mBinding.editPwd.setText("not-the-password");
        login.mBinding.tvLogin.performClick();

        // The toast comes from a background request posted back to the main thread, so it is
        // awaited rather than checked at once.
        awaitToast("账号或密码错误");
        assertFalse(UserInfoHelper.getInstance().isLogin());
        assertNull(shadowOf(login).peekNextStartedActivity());
    }
}
