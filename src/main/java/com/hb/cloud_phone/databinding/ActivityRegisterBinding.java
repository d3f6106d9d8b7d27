/*
 * Binds activity_register through a private constructor that looks up each of its six children
 * with the find helper, in field order. inflate is the only way to get a binding. A failed lookup
 * throws from inside the constructor, so no binding is built with a null field.
 */
package com.hb.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hb.cloud_phone.R;
import com.hjq.bar.TitleBar;

/**
 * Binds the views of activity_register, the form of register and forget password. Every field is
 * a required view.
 */
public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final Button btnConfirm;
  @NonNull
  public final EditText etCode;
  @NonNull
  public final EditText etPassword;
  @NonNull
  public final EditText etPhone;
  @NonNull
  public final TitleBar titleBar;
  @NonNull
  public final TextView tvGetCode;

  private ActivityRegisterBinding(@NonNull View root) {
    // The root is cast first, so a root that is not a LinearLayout throws before any lookup.
    rootView = (LinearLayout) root;
    btnConfirm = find(root, R.id.btnConfirm);
    etCode = find(root, R.id.etCode);
    etPassword = find(root, R.id.etPassword);
    etPhone = find(root, R.id.etPhone);
    titleBar = find(root, R.id.titleBar);
    tvGetCode = find(root, R.id.tvGetCode);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return new ActivityRegisterBinding(inflater.inflate(R.layout.activity_register, null, false));
  }

  /**
   * Generic over the view type, so each field takes its own type. The cast is unchecked, so a view
   * of another class under that id throws ClassCastException at the assignment.
   */
  private static <T extends View> T find(View root, int id) {
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }
}
