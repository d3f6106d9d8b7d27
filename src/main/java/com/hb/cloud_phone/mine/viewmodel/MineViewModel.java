package com.hb.cloud_phone.mine.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.hb.cloud_phone.R;
import com.hb.cloud_phone.utils.CryptoHelper;
import com.hb.cloud_phone.utils.UserInfoHelper;
import com.hb.common.bean.UserDetailBean;
import com.hb.common.net.ApiClient;
import com.hb.common.viewmodel.BaseViewModel;

/**
 * The account's requests: details, logout and the security code. A refused token, on any of
 * them, is posted to authLogoutLiveData after the stored login has been ended.
 */
public class MineViewModel extends BaseViewModel<ApiClient> {
    private final MutableLiveData<UserDetailBean> userDetailLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> logoutLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> authLogoutLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> setSecurityCodeLiveData = new MutableLiveData<>();

    public MineViewModel(@NonNull Application application) {
        super(application, new ApiClient());
    }

    public void userDetail() {
        loadUserDetail(userDetailLiveData::postValue);
    }

    /** Ends the session at the server and the stored login; the answer is the account's name. */
    public void logout() {
        request("user/logout", params(), String.class, (String username) -> {
            UserInfoHelper.getInstance().clear();
            logoutLiveData.postValue(username);
        });
    }

    /** Sends the security-code SMS code to the bound phone. */
    public void smsForSetSecurityCode(String phone) {
        request("sms/send", params("phone", phone, "type", "security"), String.class,
                (String sentTo) -> show(getApplication().getString(R.string.code_sent)));
    }

    /** Sets the security code after its SMS code; password is plain and encrypted here. */
    public void setSecurityCode(String code, String password, String phone) {
        request("user/security-code", params("phone", phone, "code", code, "password", CryptoHelper.encrypt(password)),
                String.class, setSecurityCodeLiveData::postValue);
    }

    @Override
    protected void onRefused(int code, String msg) {
        super.onRefused(code, msg);
        if (code == CODE_TOKEN_REFUSED) {
            authLogoutLiveData.postValue(msg);
        }
    }

    public LiveData<UserDetailBean> getUserDetailLiveData() {
        return userDetailLiveData;
    }

    public LiveData<String> getLogoutLiveData() {
        return logoutLiveData;
    }

    public LiveData<String> getAuthLogoutLiveData() {
        return authLogoutLiveData;
    }

    public LiveData<String> getSetSecurityCodeLiveData() {
        return setSecurityCodeLiveData;
    }
}
