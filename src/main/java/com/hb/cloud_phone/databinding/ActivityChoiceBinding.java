/*
 * Binds activity_choice: the root LinearLayout, a RadioGroup with two RadioButtons, and a
 * TitleBar. inflate builds the layout tree and passes it to bind. bind looks up each child by id
 * in a fixed order and returns the binding once all four are found.
 */
package com.hb.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hb.cloud_phone.R;
import com.hjq.bar.TitleBar;

/**
 * Binds the views of activity_choice. Every field is a required view.
 */
public final class ActivityChoiceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RadioButton rbFirst;

  @NonNull
  public final RadioButton rbSecond;

  @NonNull
  public final RadioGroup rgChoice;

  @NonNull
  public final TitleBar titleBar;

  public ActivityChoiceBinding(@NonNull LinearLayout rootView, @NonNull RadioButton rbFirst,
      @NonNull RadioButton rbSecond, @NonNull RadioGroup rgChoice, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.rbFirst = rbFirst;
    this.rbSecond = rbSecond;
    this.rgChoice = rgChoice;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_choice, null, false));
  }

  @NonNull
  public static ActivityChoiceBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up. When a lookup fails and control breaks out of this
    // labeled block, the code below names exactly that view, and the first absent view ends the
    // search.
    missingId: {
      id = R.id.rbFirst;
      RadioButton rbFirst = ViewBindings.findChildViewById(rootView, id);
      if (rbFirst == null) {
        break missingId;
      }

      id = R.id.rbSecond;
      RadioButton rbSecond = ViewBindings.findChildViewById(rootView, id);
      if (rbSecond == null) {
        break missingId;
      }

      id = R.id.rgChoice;
      RadioGroup rgChoice = ViewBindings.findChildViewById(rootView, id);
      if (rgChoice == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The root is not looked up but cast.
      return new ActivityChoiceBinding((LinearLayout) rootView, rbFirst, rbSecond, rgChoice, titleBar);
    }
    // getResourceName turns the int id into its full package:type/name form for the message. For
    // example, it names rbSecond when rbFirst was found and rbSecond was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
