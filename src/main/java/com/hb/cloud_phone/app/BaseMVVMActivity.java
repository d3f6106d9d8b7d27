/*
 * Abstract base activity that applies a stored theme choice before the superclass onCreate runs
 * and, in initParam, builds the subclass's view model with an AndroidViewModel factory tied to the
 * application and then calls initView. Subclasses supply createViewModel and initView.
 */
package com.hb.cloud_phone.app;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.hb.cloud_phone.R;
import com.hb.common.base.BaseActivity;
import com.hb.common.util.MMKVUtil;
import com.hb.common.viewmodel.BaseViewModel;

public abstract class BaseMVVMActivity<VB extends ViewBinding, VM extends BaseViewModel<?>>
        extends BaseActivity<VB> {

    public VM viewModel;

    public BaseMVVMActivity() {
    }

    public abstract VM createViewModel(ViewModelProvider viewModelProvider);

    @Override
    public void initParam() {
        // The view model is created first, so viewModel is already set when a subclass's initView
        // runs.
        initViewModel();
        initView();
    }

    private void initViewModel() {
        viewModel= createViewModel(
                new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()))
        );
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        String theme =
                MMKVUtil.getString("app_theme", "yellow");
        // An unset preference defaults to yellow; a value other than yellow or blue leaves the
        // theme unchanged.
        if (theme.equals("yellow")) {
            setTheme(R.style.Theme_CloudPhone_yellow);
        } else if (theme.equals("blue")) {
            setTheme(R.style.Theme_CloudPhone_blue);
        }
        super.onCreate(savedInstanceState);
    }

    public abstract void initView();

}
