/*
 * Holds the root LinearLayout of activity_about_me and its version TextView. inflate builds the
 * tree and hands it to bind, so both ways yield a binding only when the version view is there.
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
 * Binds the views of activity_about_me. Every field is a required view.
 */
public final class ActivityAboutMeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvVersion;

  public ActivityAboutMeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutMeBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent and not attached, so the caller puts it on screen.
    return bind(inflater.inflate(R.layout.activity_about_me, null, false));
  }

  @NonNull
  public static ActivityAboutMeBinding bind(@NonNull View rootView) {
    int id = R.id.tvVersion;
    TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
    // An absent view fails here with its resource name, not later as a null field.
    if (tvVersion == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast expects the layout root to be a LinearLayout. Any other root throws
    // ClassCastException.
    return new ActivityAboutMeBinding((LinearLayout) rootView, tvVersion);
  }
}
