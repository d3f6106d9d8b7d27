package com.hb.cloud_phone.home.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.reflect.TypeToken;
import com.hb.cloud_phone.R;
import com.hb.common.bean.ConnectConfigBean;
import com.hb.common.bean.ContainerResultBean;
import com.hb.common.bean.GroupItem;
import com.hb.common.bean.HomeListItem;
import com.hb.common.bean.PageBean;
import com.hb.common.bean.RechargeBean;
import com.hb.common.net.ApiClient;
import com.hb.common.viewmodel.BaseViewModel;

import java.lang.reflect.Type;
import java.util.List;

/**
 * The cloud phones' requests: the paged device list, groups, the expiry lookup, connect config,
 * restart, reset, shake, rename, the renewal goods SPUs, authorize, transfer and
 * replace.
 */
public class HomeViewModel extends BaseViewModel<ApiClient> {
    private static final Type RESULT_LIST = new TypeToken<List<ContainerResultBean>>() { }.getType();
    private static final Type CODE_LIST = new TypeToken<List<String>>() { }.getType();

    private final MutableLiveData<PageBean> pageListLiveData = new MutableLiveData<>();
    private final MutableLiveData<PageBean> pageLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<GroupItem>> allGroupAndProductLiveData = new MutableLiveData<>();
    private final MutableLiveData<ConnectConfigBean> getConnectConfigLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<ContainerResultBean>> restartContainerData = new MutableLiveData<>();
    private final MutableLiveData<List<ContainerResultBean>> resetContainerLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> updateNameLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<RechargeBean>> renewSpuListLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<String>> authorizeLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<String>> transferLiveData = new MutableLiveData<>();
    private final MutableLiveData<HomeListItem> replaceDeviceLiveData = new MutableLiveData<>();

    public HomeViewModel(@NonNull Application application) {
        super(application, new ApiClient());
    }

    /** One page (from 1) of the user's devices; groupId and code narrow it down when not null. */
    public void pageList(int page, int size, String groupId, String code) {
        request("device/page", params("page", page, "size", size, "groupId", groupId, "code", code),
                PageBean.class, pageListLiveData::postValue);
    }

    /** Looks up the device with this code, with its remaining duration, into pageLiveData. */
    public void getExpired(int page, int size, String code) {
        request("device/page", params("page", page, "size", size, "code", code),
                PageBean.class, pageLiveData::postValue);
    }

    /** The user's device groups. */
    public void allGroupAndProduct() {
        request("device/group/list", params(), new TypeToken<List<GroupItem>>() { }.getType(),
                allGroupAndProductLiveData::postValue);
    }

    /** How to reach the device with this code over the given ISP (CM, CT, CU or AUTO). */
    public void getConnectConfig(String code, String isp) {
        request("device/connect-config", params("code", code, "isp", isp), ConnectConfigBean.class,
                getConnectConfigLiveData::postValue);
    }

    public void restartContainer(List<String> codes) {
        request("device/restart", params("codes", codes), RESULT_LIST, restartContainerData::postValue);
    }

    public void resetContainer(List<String> codes) {
        request("device/reset", params("codes", codes), RESULT_LIST, resetContainerLiveData::postValue);
    }

    /** Shakes the devices; a device that could not be shaken is reported as failed. */
    public void shake(List<String> codes) {
        request("device/shake", params("codes", codes), RESULT_LIST, (List<ContainerResultBean> results) -> {
            for (ContainerResultBean result : results) {
                if (!result.getSuccess()) {
                    show(getApplication().getString(R.string.str_operate_fail));
                    return;
                }
            }
        });
    }

    /** Renames the device; the answer is the name it now has. */
    public void updateName(String code, String name) {
        request("device/rename", params("code", code, "name", name), String.class, updateNameLiveData::postValue);
    }

    /** The goods SPUs of the given type (3: renewal) with their categories. */
    public void goodsSpuList(int type) {
        request("goods/spu/list", params("type", type), new TypeToken<List<RechargeBean>>() { }.getType(),
                renewSpuListLiveData::postValue);
    }

    /** Authorizes the devices to the account (phone or username); the answer is their codes. */
    public void authorize(List<String> codes, String account) {
        request("device/authorize", params("codes", codes, "account", account), CODE_LIST,
                authorizeLiveData::postValue);
    }

    /** Transfers the devices to the account (phone or username); the answer is their codes. */
    public void transfer(List<String> codes, String account) {
        request("device/transfer", params("codes", codes, "account", account), CODE_LIST,
                transferLiveData::postValue);
    }

    /** Moves the device with this id onto the machine of the device with newCode; answers it. */
    public void replaceDevice(String phoneId, String newCode) {
        request("device/replace", params("id", phoneId, "code", newCode), HomeListItem.class,
                replaceDeviceLiveData::postValue);
    }

    public LiveData<PageBean> getPageListLiveData() {
        return pageListLiveData;
    }

    public LiveData<PageBean> getPageLiveData() {
        return pageLiveData;
    }

    public LiveData<List<GroupItem>> getAllGroupAndProductLiveData() {
        return allGroupAndProductLiveData;
    }

    public LiveData<ConnectConfigBean> getGetConnectConfigLiveData() {
        return getConnectConfigLiveData;
    }

    public LiveData<List<ContainerResultBean>> getRestartContainerData() {
        return restartContainerData;
    }

    public LiveData<List<ContainerResultBean>> getResetContainerLiveData() {
        return resetContainerLiveData;
    }

    public LiveData<String> getUpdateNameLiveData() {
        return updateNameLiveData;
    }

    public LiveData<List<RechargeBean>> getRenewSpuListLiveData() {
        return renewSpuListLiveData;
    }

    public LiveData<List<String>> getAuthorizeLiveData() {
        return authorizeLiveData;
    }

    public LiveData<List<String>> getTransferLiveData() {
        return transferLiveData;
    }

    public LiveData<HomeListItem> getReplaceDeviceLiveData() {
        return replaceDeviceLiveData;
    }
}
