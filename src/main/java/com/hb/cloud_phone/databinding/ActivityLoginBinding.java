/*
 * Wraps an inflated login-screen layout and keeps a typed reference to each of its views, so
 * calling code reads fields instead of repeating findViewById. Both inflate methods build the view
 * tree from R.layout.activity_login and pass its root to bind. bind looks up every required id
 * beneath that root and stops at the first one it cannot find; when all are present, it hands the
 * views to the constructor. Every field is final and set once, so a binding never changes after it
 * is built.
 */
package com.hb.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hb.cloud_phone.R;

/**
 * Implements ViewBinding, so code that only knows that interface can still reach the layout's top
 * view through getRoot.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The layout's top view; bind casts whatever view it receives to ConstraintLayout, so the
   * layout's root element must be that type or a subclass.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout accountLayout;

  @NonNull
  public final RelativeLayout codeLayout;

  @NonNull
  public final View codeLine;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final EditText editCode;

  @NonNull
  public final EditText editPhone;

  @NonNull
  public final EditText editPwd;

  @NonNull
  public final EditText editUserName;

  @NonNull
  public final ImageView icBg;

  @NonNull
  public final ConstraintLayout inputCodeLayout;

  @NonNull
  public final ConstraintLayout inputLayout;

  @NonNull
  public final ConstraintLayout inputPwdLayout;

  @NonNull
  public final ImageView ivAgree;

  @NonNull
  public final ImageView ivHello;

  @NonNull
  public final ImageView ivHidePwd;

  @NonNull
  public final View line;

  @NonNull
  public final RelativeLayout pwdLayout;

  @NonNull
  public final ConstraintLayout registerLayout;

  @NonNull
  public final LinearLayout thirdLoginLayout;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvEnvironment;

  @NonNull
  public final TextView tvForgetPwd;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvLoginCode;

  @NonNull
  public final TextView tvLoginPwd;

  /**
   * Looked up under R.id.tv_protocol_info, so the field name and the layout id differ; renaming
   * either one means changing the lookup in bind.
   */
  @NonNull
  public final TextView tvProtocolInfo;

  @NonNull
  public final TextView tvPwd;

  @NonNull
  public final TextView tvSecondTitle;

  @NonNull
  public final TextView tvToRegister;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final LinearLayout userAgreementLayout;

  @NonNull
  public final RelativeLayout userNameLayout;

  public ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout accountLayout, @NonNull RelativeLayout codeLayout,
      @NonNull View codeLine, @NonNull ConstraintLayout contentLayout,
      @NonNull EditText editCode, @NonNull EditText editPhone, @NonNull EditText editPwd,
      @NonNull EditText editUserName, @NonNull ImageView icBg,
      @NonNull ConstraintLayout inputCodeLayout, @NonNull ConstraintLayout inputLayout,
      @NonNull ConstraintLayout inputPwdLayout, @NonNull ImageView ivAgree,
      @NonNull ImageView ivHello, @NonNull ImageView ivHidePwd, @NonNull View line,
      @NonNull RelativeLayout pwdLayout, @NonNull ConstraintLayout registerLayout,
      @NonNull LinearLayout thirdLoginLayout, @NonNull TextView tvAccount,
      @NonNull TextView tvCode, @NonNull TextView tvEnvironment, @NonNull TextView tvForgetPwd,
      @NonNull TextView tvGetCode, @NonNull TextView tvLogin, @NonNull TextView tvLoginCode,
      @NonNull TextView tvLoginPwd, @NonNull TextView tvProtocolInfo, @NonNull TextView tvPwd,
      @NonNull TextView tvSecondTitle, @NonNull TextView tvToRegister, @NonNull TextView tvUserName,
      @NonNull TextView tvVersion, @NonNull LinearLayout userAgreementLayout,
      @NonNull RelativeLayout userNameLayout) {
    this.rootView = rootView;
    this.accountLayout = accountLayout;
    this.codeLayout = codeLayout;
    this.codeLine = codeLine;
    this.contentLayout = contentLayout;
    this.editCode = editCode;
    this.editPhone = editPhone;
    this.editPwd = editPwd;
    this.editUserName = editUserName;
    this.icBg = icBg;
    this.inputCodeLayout = inputCodeLayout;
    this.inputLayout = inputLayout;
    this.inputPwdLayout = inputPwdLayout;
    this.ivAgree = ivAgree;
    this.ivHello = ivHello;
    this.ivHidePwd = ivHidePwd;
    this.line = line;
    this.pwdLayout = pwdLayout;
    this.registerLayout = registerLayout;
    this.thirdLoginLayout = thirdLoginLayout;
    this.tvAccount = tvAccount;
    this.tvCode = tvCode;
    this.tvEnvironment = tvEnvironment;
    this.tvForgetPwd = tvForgetPwd;
    this.tvGetCode = tvGetCode;
    this.tvLogin = tvLogin;
    this.tvLoginCode = tvLoginCode;
    this.tvLoginPwd = tvLoginPwd;
    this.tvProtocolInfo = tvProtocolInfo;
    this.tvPwd = tvPwd;
    this.tvSecondTitle = tvSecondTitle;
    this.tvToRegister = tvToRegister;
    this.tvUserName = tvUserName;
    this.tvVersion = tvVersion;
    this.userAgreementLayout = userAgreementLayout;
    this.userNameLayout = userNameLayout;
  }

  /**
   * Returns the same ConstraintLayout on every call, the instance bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the view is attached with
   * parent.addView.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot false, so inflate returns the layout's own root and not parent,
    // while parent still supplies the root's layout params. Attaching separately with addView
    // keeps bind working on the layout root.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is already attached before bind runs, so a missing id throws after parent has
    // gained the new child.
    return bind(root);
  }

  /**
   * Builds a binding from a tree that already exists, whether it came from inflate or from another
   * source. It requires rootView to be a ConstraintLayout and to contain every id listed below.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after an early break it still holds the id of the view that
    // was not found.
    int id;
    // Labeled block used as the single failure exit: every missing view breaks out to the
    // exception below, and the only normal way out is the return at its end. Lookups run in field
    // order. For example, if codeLayout and editPwd are both absent, id is R.id.codeLayout when
    // the block exits, and only that view is reported.
    missingId: {
      id = R.id.accountLayout;
      // findChildViewById searches beneath rootView and returns null when no view has the id.
      // Assigning the result to a typed local casts it, so a view of another class under this id
      // throws ClassCastException instead of breaking out.
      RelativeLayout accountLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountLayout == null) {
        break missingId;
      }

      id = R.id.codeLayout;
      RelativeLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeLayout == null) {
        break missingId;
      }

      id = R.id.codeLine;
      View codeLine = ViewBindings.findChildViewById(rootView, id);
      if (codeLine == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.editCode;
      EditText editCode = ViewBindings.findChildViewById(rootView, id);
      if (editCode == null) {
        break missingId;
      }

      id = R.id.editPhone;
      EditText editPhone = ViewBindings.findChildViewById(rootView, id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.editPwd;
      EditText editPwd = ViewBindings.findChildViewById(rootView, id);
      if (editPwd == null) {
        break missingId;
      }

      id = R.id.editUserName;
      EditText editUserName = ViewBindings.findChildViewById(rootView, id);
      if (editUserName == null) {
        break missingId;
      }

      id = R.id.icBg;
      ImageView icBg = ViewBindings.findChildViewById(rootView, id);
      if (icBg == null) {
        break missingId;
      }

      id = R.id.inputCodeLayout;
      ConstraintLayout inputCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputCodeLayout == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      ConstraintLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.inputPwdLayout;
      ConstraintLayout inputPwdLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputPwdLayout == null) {
        break missingId;
      }

      id = R.id.ivAgree;
      ImageView ivAgree = ViewBindings.findChildViewById(rootView, id);
      if (ivAgree == null) {
        break missingId;
      }

      id = R.id.ivHello;
      ImageView ivHello = ViewBindings.findChildViewById(rootView, id);
      if (ivHello == null) {
        break missingId;
      }

      id = R.id.ivHidePwd;
      ImageView ivHidePwd = ViewBindings.findChildViewById(rootView, id);
      if (ivHidePwd == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.pwdLayout;
      RelativeLayout pwdLayout = ViewBindings.findChildViewById(rootView, id);
      if (pwdLayout == null) {
        break missingId;
      }

      id = R.id.registerLayout;
      ConstraintLayout registerLayout = ViewBindings.findChildViewById(rootView, id);
      if (registerLayout == null) {
        break missingId;
      }

      id = R.id.thirdLoginLayout;
      LinearLayout thirdLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLoginLayout == null) {
        break missingId;
      }

      id = R.id.tvAccount;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tvCode;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tvEnvironment;
      TextView tvEnvironment = ViewBindings.findChildViewById(rootView, id);
      if (tvEnvironment == null) {
        break missingId;
      }

      id = R.id.tvForgetPwd;
      TextView tvForgetPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPwd == null) {
        break missingId;
      }

      id = R.id.tvGetCode;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvLoginCode;
      TextView tvLoginCode = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginCode == null) {
        break missingId;
      }

      id = R.id.tvLoginPwd;
      TextView tvLoginPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginPwd == null) {
        break missingId;
      }

      // The only lookup here whose id uses underscores; it must match the layout's spelling, not
      // the field name.
      id = R.id.tv_protocol_info;
      TextView tvProtocolInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocolInfo == null) {
        break missingId;
      }

      id = R.id.tvPwd;
      TextView tvPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvPwd == null) {
        break missingId;
      }

      id = R.id.tvSecondTitle;
      TextView tvSecondTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondTitle == null) {
        break missingId;
      }

      id = R.id.tvToRegister;
      TextView tvToRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvToRegister == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.userAgreementLayout;
      LinearLayout userAgreementLayout = ViewBindings.findChildViewById(rootView, id);
      if (userAgreementLayout == null) {
        break missingId;
      }

      id = R.id.userNameLayout;
      RelativeLayout userNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (userNameLayout == null) {
        break missingId;
      }

      // Reached only after all 35 lookups succeed. The cast throws ClassCastException if the
      // inflated root is not a ConstraintLayout.
      return new ActivityLoginBinding((ConstraintLayout) rootView, accountLayout, codeLayout,
          codeLine, contentLayout, editCode, editPhone, editPwd, editUserName, icBg,
          inputCodeLayout, inputLayout, inputPwdLayout, ivAgree, ivHello, ivHidePwd, line,
          pwdLayout, registerLayout, thirdLoginLayout, tvAccount, tvCode, tvEnvironment,
          tvForgetPwd, tvGetCode, tvLogin, tvLoginCode, tvLoginPwd, tvProtocolInfo, tvPwd,
          tvSecondTitle, tvToRegister, tvUserName, tvVersion, userAgreementLayout, userNameLayout);
    }
    // Converts the numeric id into its full resource name, of the form package:id/entry. For
    // example, a missing codeLayout yields a message that ends in id/codeLayout, which is easier
    // to trace than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time with the view named in the message, instead of leaving a null field to
    // fail later at some distant use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
