package com.hb.cloud_phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hb.cloud_phone.app.MainActivity;
import com.hb.cloud_phone.login.ui.LoginActivity;
import com.hb.cloud_phone.mine.ui.AppSettingActivity;
import com.hb.cloud_phone.utils.UserInfoHelper;
import com.hb.common.bean.PassLoginBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.ApiServerRule;

/** The API replacement refuses, through the screens: a wrong password, a wrong or reused SMS code and an unknown token. */
@RunWith(RobolectricTestRunner.class)
public class ApiRefusalTest {
    private static final String PHONE = "13800000001";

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

        awaitToast("账号或密码错误");
        assertFalse(UserInfoHelper.getInstance().isLogin());
        assertNull(shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void wrongSmsCodeIsRefused() throws Exception {
        LoginActivity login = codeLoginWithNewCode();
        int sent = Integer.parseInt(ApiServerRule.lastSmsCode(PHONE));
        login.mBinding.editCode.setText(String.format("%06d", (sent + 1) % 1_000_000));
        login.mBinding.tvLogin.performClick();

        awaitToast("验证码错误或已失效");
        assertNull(shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void reusedSmsCodeIsRefused() throws Exception {
        LoginActivity first = codeLoginWithNewCode();
        String code = ApiServerRule.lastSmsCode(PHONE);
        first.mBinding.editCode.setText(code);
        first.mBinding.tvLogin.performClick();
        ApiServerRule.await(() -> shadowOf(first).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(),
                shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        LoginActivity second = Robolectric.buildActivity(LoginActivity.class).setup().get();
        second.mBinding.ivAgree.performClick();
        second.mBinding.tvLoginCode.performClick();
        second.mBinding.editPhone.setText(PHONE);
        second.mBinding.editCode.setText(code);
        second.mBinding.tvLogin.performClick();

        awaitToast("验证码错误或已失效");
        assertNull(shadowOf(second).peekNextStartedActivity());
    }

    @Test
    public void unknownTokenIsRefused() throws Exception {
        PassLoginBean stale = new PassLoginBean();
        stale.setToken("token-the-server-never-gave");
        UserInfoHelper.getInstance().setUserInfo(stale);
        AppSettingActivity settings = Robolectric.buildActivity(AppSettingActivity.class).setup().get();
        settings.mBinding.logout.performClick();
        String confirm = settings.getString(R.string.confirm);
        View decor = settings.getWindow().getDecorView();
        ApiServerRule.await(() -> findText(decor, confirm) != null);
        findText(decor, confirm).performClick();

        awaitToast("登录已失效，请重新登录");
        assertFalse(UserInfoHelper.getInstance().isLogin());
        assertEquals("登录已失效，请重新登录", settings.viewModel.getAuthLogoutLiveData().getValue());
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The login screen on its code tab, after a new login code was sent to PHONE. */
    private LoginActivity codeLoginWithNewCode() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.mBinding.ivAgree.performClick();
        login.mBinding.tvLoginCode.performClick();
        login.mBinding.editPhone.setText(PHONE);
        login.mBinding.tvGetCode.performClick();
        // The countdown starts once the code has been sent.
        ApiServerRule.await(() -> !login.mBinding.tvGetCode.isEnabled());
        assertNotNull(ApiServerRule.lastSmsCode(PHONE));
        return login;
    }

    private static void awaitToast(String text) throws InterruptedException {
        ApiServerRule.await(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }
}
