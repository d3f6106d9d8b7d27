/*
 * Wraps the inflated security-password layout, exposing its seven child views and its LinearLayout
 * root as final fields. inflate builds the view tree and passes it to bind. bind looks up every
 * field, and the constructor only stores what bind found. A layout that lacks any of the seven ids
 * makes bind throw instead of returning a binding with a null field.
 */
package com.hb.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hb.cloud_phone.R;

/**
 * Binds the views of activity_security_password. Every field is a required view.
 */
public final class ActivitySecurityPasswordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPasswordAgain;

  @NonNull
  public final ImageView ivPasswordToggle;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvPhone;

  public ActivitySecurityPasswordBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull EditText etCode, @NonNull EditText etPassword, @NonNull EditText etPasswordAgain,
      @NonNull ImageView ivPasswordToggle, @NonNull TextView tvGetCode, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etCode = etCode;
    this.etPassword = etPassword;
    this.etPasswordAgain = etPasswordAgain;
    this.ivPasswordToggle = ivPasswordToggle;
    this.tvGetCode = tvGetCode;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySecurityPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout_ attributes get no
    // LayoutParams here and the caller must place getRoot() itself.
    return bind(inflater.inflate(R.layout.activity_security_password, null, false));
  }

  @NonNull
  public static ActivitySecurityPasswordBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so when a lookup fails and the labelled block is
    // left, it names the missing view. Lookups run in the listed order and stop at the first
    // absent one.
    int id;
    missingId: {
      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.etCode;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etPasswordAgain;
      EditText etPasswordAgain = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordAgain == null) {
        break missingId;
      }

      id = R.id.ivPasswordToggle;
      ImageView ivPasswordToggle = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordToggle == null) {
        break missingId;
      }

      id = R.id.tvGetCode;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // a ClassCastException.
      return new ActivitySecurityPasswordBinding((LinearLayout) rootView, btnConfirm, etCode,
          etPassword, etPasswordAgain, ivPasswordToggle, tvGetCode, tvPhone);
    }
    // getResourceName gives the full package:type/entry name of the failed id, such as one ending
    // in id/etCode when the etCode lookup failed, and that name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
