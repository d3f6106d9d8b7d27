package com.hb.common.viewmodel;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.google.gson.JsonParseException;
import com.hb.cloud_phone.R;
import com.hb.cloud_phone.utils.UserInfoHelper;
import com.hb.common.bean.BaseResponse;
import com.hb.common.bean.UserDetailBean;
import com.hb.common.net.ApiClient;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

import toast.ToastUtil;

/**
 * View-model base: sends the requests of its model (M, the client the requests go through) off
 * the main thread. An accepted answer's data goes to the caller, which posts it to its LiveData;
 * a refused answer is shown to the user and a refused token also ends the stored login.
 */
public abstract class BaseViewModel<M extends ApiClient> extends AndroidViewModel {
    public static final int CODE_OK = 200;
    public static final int CODE_TOKEN_REFUSED = 401;

    private static final ExecutorService IO = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "api-request");
        thread.setDaemon(true);
        return thread;
    });

    protected final M model;

    protected BaseViewModel(@NonNull Application application, M model) {
        super(application);
        this.model = model;
    }

    /** Posts body to path; the data of an accepted answer (of dataType) goes to onAccepted. */
    protected <T> void request(String path, Map<String, Object> body, Type dataType, Consumer<T> onAccepted) {
        IO.execute(() -> {
            BaseResponse<T> answer;
            try {
                answer = model.post(path, body, dataType);
            } catch (IOException | JsonParseException e) {
                show(getApplication().getString(R.string.network_error));
                return;
            }
            if (answer.getCode() == CODE_OK) {
                onAccepted.accept(answer.getData());
            } else {
                onRefused(answer.getCode(), answer.getMsg());
            }
        });
    }

    /** Loads the logged-in user's details, stores them, then hands them to onLoaded. */
    protected void loadUserDetail(Consumer<UserDetailBean> onLoaded) {
        request("user/detail", params(), UserDetailBean.class, (UserDetailBean detail) -> {
            UserInfoHelper.getInstance().setUserDetail(detail);
            onLoaded.accept(detail);
        });
    }

    /** A refused answer: its message is shown; a refused token also ends the stored login. */
    protected void onRefused(int code, String msg) {
        if (code == CODE_TOKEN_REFUSED) {
            UserInfoHelper.getInstance().clear();
        }
        show(msg);
    }

    /** Shows msg as a toast on the main thread. */
    protected void show(String msg) {
        new Handler(Looper.getMainLooper()).post(() -> ToastUtil.show(msg));
    }

    /** A request body from alternating keys and values. */
    protected static Map<String, Object> params(Object... keysAndValues) {
        Map<String, Object> body = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            body.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return body;
    }
}
