/*
 * Binds activity_phone_authorize: the root LinearLayout, the account EditText, the confirm
 * TextView, a TitleBar and the devices TextView. inflate builds the tree without a parent and
 * hands it to bind. bind looks up the four children in a fixed order and builds the binding from
 * them, or throws for the first one it cannot find.
 */
package com.hb.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hb.cloud_phone.R;
import com.hjq.bar.TitleBar;

/**
 * Binds the views of activity_phone_authorize, the account form of the authorize and transfer
 * screens. Every field is a required view.
 */
public final class ActivityPhoneAuthorizeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final TextView btnConfirm;
  @NonNull
  public final EditText etAccount;
  @NonNull
  public final TitleBar titleBar;
  @NonNull
  public final TextView tvDevices;

  public ActivityPhoneAuthorizeBinding(@NonNull LinearLayout rootView, @NonNull TextView btnConfirm,
      @NonNull EditText etAccount, @NonNull TitleBar titleBar, @NonNull TextView tvDevices) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etAccount = etAccount;
    this.titleBar = titleBar;
    this.tvDevices = tvDevices;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneAuthorizeBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_phone_authorize, null, false));
  }

  @NonNull
  public static ActivityPhoneAuthorizeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves its id in id and breaks out. For example, with btnConfirm and
    // etAccount found but titleBar absent, the message names titleBar.
    missingId: {
      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.etAccount;
      EditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvDevices;
      TextView tvDevices = ViewBindings.findChildViewById(rootView, id);
      if (tvDevices == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose root is not a LinearLayout fails here
      // with ClassCastException.
      return new ActivityPhoneAuthorizeBinding((LinearLayout) rootView, btnConfirm, etAccount,
          titleBar, tvDevices);
    }
    // Only a break reaches this, and the exception carries the resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
