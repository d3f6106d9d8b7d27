/*
 * Holds the replace-device screen's RecyclerView, TitleBar and TextView along with its
 * LinearLayout root, each looked up once by bind. inflate creates the tree from
 * activity_select_replace_device and passes it straight to bind, which either returns a complete
 * binding or throws.
 */
package com.hb.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hb.cloud_phone.R;
import com.hjq.bar.TitleBar;

/**
 * Binds the views of activity_select_replace_device. Every field is a required view.
 */
public final class ActivitySelectReplaceDeviceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final RecyclerView rvDevice;
  @NonNull
  public final TitleBar titleBar;
  @NonNull
  public final TextView tvPhoneId;

  public ActivitySelectReplaceDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvDevice, @NonNull TitleBar titleBar, @NonNull TextView tvPhoneId) {
    this.rootView = rootView;
    this.rvDevice = rvDevice;
    this.titleBar = titleBar;
    this.tvPhoneId = tvPhoneId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectReplaceDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_select_replace_device, null, false));
  }

  @NonNull
  public static ActivitySelectReplaceDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order rvDevice, titleBar, tvPhoneId. The first one that finds nothing
    // leaves the labelled block with id still set to that view's id.
    missingId: {
      id = R.id.rvDevice;
      RecyclerView rvDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvDevice == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvPhoneId;
      TextView tvPhoneId = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneId == null) {
        break missingId;
      }

      // Reached only when all three views were found; the root must be a LinearLayout for the cast
      // to succeed.
      return new ActivitySelectReplaceDeviceBinding((LinearLayout) rootView, rvDevice, titleBar,
          tvPhoneId);
    }
    // Turns the failing id into its resource name for the NullPointerException message, so the
    // missing view is named rather than given as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
