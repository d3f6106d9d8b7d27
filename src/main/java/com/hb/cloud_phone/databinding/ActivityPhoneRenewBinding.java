package com.hb.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hb.cloud_phone.R;
import com.hjq.bar.TitleBar;

/**
 * Binds the views of activity_phone_renew. Every field is a required view, so a binding only
 * exists once all of them were found.
 */
public final class ActivityPhoneRenewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnPay;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvDevices;

  @NonNull
  public final TextView tvPayResult;

  @NonNull
  public final TextView tvSpu;

  public ActivityPhoneRenewBinding(@NonNull LinearLayout rootView, @NonNull TextView btnPay,
      @NonNull TitleBar titleBar, @NonNull TextView tvCategory, @NonNull TextView tvDevices,
      @NonNull TextView tvPayResult, @NonNull TextView tvSpu) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.titleBar = titleBar;
    this.tvCategory = tvCategory;
    this.tvDevices = tvDevices;
    this.tvPayResult = tvPayResult;
    this.tvSpu = tvSpu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneRenewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneRenewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_phone_renew, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneRenewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnPay;
      TextView btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvDevices;
      TextView tvDevices = ViewBindings.findChildViewById(rootView, id);
      if (tvDevices == null) {
        break missingId;
      }

      id = R.id.tvPayResult;
      TextView tvPayResult = ViewBindings.findChildViewById(rootView, id);
      if (tvPayResult == null) {
        break missingId;
      }

      id = R.id.tvSpu;
      TextView tvSpu = ViewBindings.findChildViewById(rootView, id);
      if (tvSpu == null) {
        break missingId;
      }

      return new ActivityPhoneRenewBinding((LinearLayout) rootView, btnPay, titleBar, tvCategory,
          tvDevices, tvPayResult, tvSpu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
