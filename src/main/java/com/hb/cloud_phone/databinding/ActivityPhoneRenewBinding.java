/*
 * Binds activity_phone_renew: a LinearLayout root with the pay TextView, the order TextView and
 * the pay result TextView. inflate creates the tree without a parent and hands it to bind. bind
 * finds the three children in the order btnPay, tvOrder, tvPayResult.
 */
package com.hb.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hb.cloud_phone.R;

/**
 * Binds the views of activity_phone_renew. Every field is a required view.
 */
public final class ActivityPhoneRenewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final TextView btnPay;
  @NonNull
  public final TextView tvOrder;
  @NonNull
  public final TextView tvPayResult;

  public ActivityPhoneRenewBinding(@NonNull LinearLayout rootView, @NonNull TextView btnPay,
      @NonNull TextView tvOrder, @NonNull TextView tvPayResult) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.tvOrder = tvOrder;
    this.tvPayResult = tvPayResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneRenewBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_phone_renew, null, false));
  }

  @NonNull
  public static ActivityPhoneRenewBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still on that view. For example, a layout
    // lacking tvOrder throws naming tvOrder and never looks for tvPayResult.
    missingId: {
      id = R.id.btnPay;
      TextView btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.tvOrder;
      TextView tvOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.tvPayResult;
      TextView tvPayResult = ViewBindings.findChildViewById(rootView, id);
      if (tvPayResult == null) {
        break missingId;
      }

      // All three views were found. The root is cast, so a root that is not a LinearLayout throws
      // here.
      return new ActivityPhoneRenewBinding((LinearLayout) rootView, btnPay, tvOrder, tvPayResult);
    }
    // Reached only by a break. The message carries the full resource name of the absent id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
