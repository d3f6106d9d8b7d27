package com.hb.cloud_phone.login.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.hb.cloud_phone.utils.CryptoHelper;
import com.hb.cloud_phone.utils.UserInfoHelper;
import com.hb.common.bean.PassLoginBean;
import com.hb.common.bean.UserDetailBean;
import com.hb.common.net.ApiClient;
import com.hb.common.viewmodel.BaseViewModel;

/**
 * Login, register and forget-password requests. Each login stores its answer (with the token)
 * through UserInfoHelper; a login from a device the server does not know is answered with
 * CODE_LOGIN_BY_VERIFY_CODE, which goes to needLoginByVerifyCodeLiveData instead of a toast.
 */
public class LoginViewModel extends BaseViewModel<ApiClient> {
    public static final int CODE_LOGIN_BY_VERIFY_CODE = 1003;

    private final MutableLiveData<PassLoginBean> loginByAccountLiveData = new MutableLiveData<>();
    private final MutableLiveData<PassLoginBean> passLoginLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> needLoginByVerifyCodeLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> smsForUserLoginLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> cloudShiftWhiteLiveData = new MutableLiveData<>();
    private final MutableLiveData<UserDetailBean> userDetailLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> smsLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> accountLiveData = new MutableLiveData<>();

    public LoginViewModel(@NonNull Application application) {
        super(application, new ApiClient());
    }

    /** Password login; password is already encrypted with CryptoHelper. */
    public void loginByAccount(String username, String password) {
        request("user/login/password",
                params("username", username, "password", password, "deviceId", UserInfoHelper.getInstance().getDeviceId()),
                PassLoginBean.class, (PassLoginBean login) -> {
                    UserInfoHelper.getInstance().setUserInfo(login);
                    loginByAccountLiveData.postValue(login);
                });
    }

    /** Code login; the user's details are loaded and stored before passLoginLiveData is posted. */
    public void loginByVerifyCode(String phone, String code) {
        request("user/login/code",
                params("phone", phone, "code", code, "deviceId", UserInfoHelper.getInstance().getDeviceId()),
                PassLoginBean.class, (PassLoginBean login) -> {
                    UserInfoHelper.getInstance().setUserInfo(login);
                    loadUserDetail(detail -> passLoginLiveData.postValue(login));
                });
    }

    /** Sends the login SMS code; the answer is the phone it went to. */
    public void smsForUserLogin(String phone) {
        request("sms/send", params("phone", phone, "type", "login"), String.class,
                smsForUserLoginLiveData::postValue);
    }

    /** Whether the phone is on the cloud-shift whitelist: "true" or "false". */
    public void cloudShiftWhite(String phone) {
        request("user/white/cloud-shift", params("phone", phone), String.class,
                cloudShiftWhiteLiveData::postValue);
    }

    public void userDetail() {
        loadUserDetail(userDetailLiveData::postValue);
    }

    /** Sends the register (or, when forget, the forget-password) SMS code; the answer is the phone. */
    public void sendSms(String phone, boolean forget) {
        request("sms/send", params("phone", phone, "type", forget ? "forget" : "register"), String.class,
                smsLiveData::postValue);
    }

    /** Registers phone (or, when forget, sets its new password) with its SMS code; password is plain. */
    public void submitAccount(boolean forget, String phone, String code, String password) {
        request(forget ? "user/password/forget" : "user/register",
                params("phone", phone, "code", code, "password", CryptoHelper.encrypt(password)),
                String.class, accountLiveData::postValue);
    }

    @Override
    protected void onRefused(int code, String msg) {
        if (code == CODE_LOGIN_BY_VERIFY_CODE) {
            needLoginByVerifyCodeLiveData.postValue(msg);
        } else {
            super.onRefused(code, msg);
        }
    }

    public LiveData<PassLoginBean> getLoginByAccountLiveData() {
        return loginByAccountLiveData;
    }

    public LiveData<PassLoginBean> getPassLoginLiveData() {
        return passLoginLiveData;
    }

    public LiveData<String> getNeedLoginByVerifyCodeLiveData() {
        return needLoginByVerifyCodeLiveData;
    }

    public LiveData<String> getSmsForUserLoginLiveData() {
        return smsForUserLoginLiveData;
    }

    public LiveData<String> getCloudShiftWhiteLiveData() {
        return cloudShiftWhiteLiveData;
    }

    public LiveData<UserDetailBean> getUserDetailLiveData() {
        return userDetailLiveData;
    }

    public LiveData<String> getSmsLiveData() {
        return smsLiveData;
    }

    public LiveData<String> getAccountLiveData() {
        return accountLiveData;
    }
}
