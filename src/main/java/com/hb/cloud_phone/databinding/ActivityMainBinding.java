/*
 * Binds activity_main, the device list screen: the root LinearLayout, the RecyclerView of devices
 * and the two entry TextViews. Both inflate forms end in bind, which finds the three children by
 * id and fails on the first one that is absent, naming it.
 */
package com.hb.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hb.cloud_phone.R;

/**
 * Binds the views of activity_main. Every field is a required view.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvDevices;

  @NonNull
  public final TextView tvSecurityCode;

  @NonNull
  public final TextView tvSetting;

  public ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvDevices,
      @NonNull TextView tvSecurityCode, @NonNull TextView tvSetting) {
    this.rootView = rootView;
    this.rvDevices = rvDevices;
    this.tvSecurityCode = tvSecurityCode;
    this.tvSetting = tvSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and no attaching. MainActivity's
    // getViewBinding uses this form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching, so the root gets layout params from it.
    // Attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order rvDevices, tvSecurityCode, tvSetting. A null result breaks out with
    // id still set to that view's id.
    missingId: {
      id = R.id.rvDevices;
      RecyclerView rvDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvDevices == null) {
        break missingId;
      }

      id = R.id.tvSecurityCode;
      TextView tvSecurityCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSecurityCode == null) {
        break missingId;
      }

      id = R.id.tvSetting;
      TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      return new ActivityMainBinding((LinearLayout) rootView, rvDevices, tvSecurityCode, tvSetting);
    }
    // Reached only by a break, so id names the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
