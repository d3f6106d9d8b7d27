package com.hb.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.hb.common.event.BaseEventBus;
import com.hb.common.util.MMKVUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity base: the binding from getViewBinding() is the content view, then the BaseView steps
 * and the view-model hooks run once. While eventBusEnable() is true the screen receives every
 * BaseEventBus through postEvent. With the "screenshot" setting on, the window forbids screenshots.
 */
public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity implements BaseView {

    public VB mBinding;

    public abstract VB getViewBinding();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (MMKVUtil.getBoolean("screenshot", false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        mBinding = getViewBinding();
        setContentView(mBinding.getRoot());
        if (eventBusEnable()) {
            EventBus.getDefault().register(this);
        }
        initParam();
        initData();
        initListener();
        initObservers();
        observeLiveData();
        observeViewModel();
    }

    public void initObservers() {
    }

    public void observeLiveData() {
    }

    public void observeViewModel() {
    }

    public boolean eventBusEnable() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEventBus event) {
        postEvent(event);
    }

    /** Receives each BaseEventBus while eventBusEnable() is true. */
    public void postEvent(BaseEventBus event) {
    }

    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        if (eventBusEnable()) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
