/*
 * Holds typed references to the views of the activity_app_setting layout, whose root is a
 * ConstraintLayout. The inflate overloads inflate that layout and hand the result to bind, which
 * looks up each required child by ID, fills a new binding through the constructor, and throws when
 * any lookup fails. The fields are final and set once, so a binding stays tied to the view tree it
 * was built from.
 */
package com.hb.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hb.cloud_phone.R;
import com.hb.cloud_phone.weight.AppSettingItem;
import com.hb.cloud_phone.weight.MarqueeTextView;
import com.hb.cloud_phone.weight.UserInfoItem;
import com.hb.cloud_phone.weight.view.SwitchButton;
import com.hjq.bar.TitleBar;

public final class ActivityAppSettingBinding implements ViewBinding {
  /**
   * The layout's root view, returned by getRoot; every other field is a view found beneath it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final UserInfoItem aboutMe;

  @NonNull
  public final UserInfoItem cleanCache;

  @NonNull
  public final SwitchButton exitConfirmSb;

  @NonNull
  public final AppSettingItem landscapePreview;

  @NonNull
  public final UserInfoItem languageUpdate;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final UserInfoItem logout;

  @NonNull
  public final MarqueeTextView marqueeViewGroup;

  @NonNull
  public final AppSettingItem newPush;

  @NonNull
  public final AppSettingItem personalizeRecommend;

  @NonNull
  public final UserInfoItem restartApp;

  @NonNull
  public final MarqueeTextView selectGroup;

  @NonNull
  public final AppSettingItem stopScreen;

  @NonNull
  public final UserInfoItem themeUpdate;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvLevitatedSphere;

  @NonNull
  public final TextView tvLevitatedSphereStatus;

  /**
   * Stores the given views as is with no checks; bind is the path that confirms each one was found
   * before calling it.
   */
  public ActivityAppSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull UserInfoItem aboutMe, @NonNull UserInfoItem cleanCache,
      @NonNull SwitchButton exitConfirmSb, @NonNull AppSettingItem landscapePreview,
      @NonNull UserInfoItem languageUpdate, @NonNull LinearLayout layout1,
      @NonNull LinearLayout layout2, @NonNull UserInfoItem logout,
      @NonNull MarqueeTextView marqueeViewGroup, @NonNull AppSettingItem newPush,
      @NonNull AppSettingItem personalizeRecommend, @NonNull UserInfoItem restartApp,
      @NonNull MarqueeTextView selectGroup, @NonNull AppSettingItem stopScreen,
      @NonNull UserInfoItem themeUpdate, @NonNull TitleBar titleBar,
      @NonNull TextView tvLevitatedSphere, @NonNull TextView tvLevitatedSphereStatus) {
    // Adjacent parameters share types, so a swapped argument in bind would still compile; keep
    // bind's argument order in step with this parameter list when either changes.
    this.rootView = rootView;
    this.aboutMe = aboutMe;
    this.cleanCache = cleanCache;
    this.exitConfirmSb = exitConfirmSb;
    this.landscapePreview = landscapePreview;
    this.languageUpdate = languageUpdate;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.logout = logout;
    this.marqueeViewGroup = marqueeViewGroup;
    this.newPush = newPush;
    this.personalizeRecommend = personalizeRecommend;
    this.restartApp = restartApp;
    this.selectGroup = selectGroup;
    this.stopScreen = stopScreen;
    this.themeUpdate = themeUpdate;
    this.titleBar = titleBar;
    this.tvLevitatedSphere = tvLevitatedSphere;
    this.tvLevitatedSphereStatus = tvLevitatedSphereStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a parent and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false and attaching is done by addView below, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_app_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSettingBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up; after a break it still names the view that was not found,
    // which the error message reports.
    int id;
    // Any break out of this labeled block skips the return and falls through to the exception, so
    // lookups stop at the first missing view in the order listed.
    missingId: {
      id = R.id.aboutMe;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and returns null when no match exists.
      UserInfoItem aboutMe = ViewBindings.findChildViewById(rootView, id);
      if (aboutMe == null) {
        break missingId;
      }

      id = R.id.cleanCache;
      UserInfoItem cleanCache = ViewBindings.findChildViewById(rootView, id);
      if (cleanCache == null) {
        break missingId;
      }

      id = R.id.exit_confirm_sb;
      SwitchButton exitConfirmSb = ViewBindings.findChildViewById(rootView, id);
      if (exitConfirmSb == null) {
        break missingId;
      }

      id = R.id.landscape_preview;
      AppSettingItem landscapePreview = ViewBindings.findChildViewById(rootView, id);
      if (landscapePreview == null) {
        break missingId;
      }

      id = R.id.language_update;
      UserInfoItem languageUpdate = ViewBindings.findChildViewById(rootView, id);
      if (languageUpdate == null) {
        break missingId;
      }

      id = R.id.layout1;
      LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      LinearLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.logout;
      UserInfoItem logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.marqueeView_group;
      MarqueeTextView marqueeViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (marqueeViewGroup == null) {
        break missingId;
      }

      id = R.id.new_push;
      AppSettingItem newPush = ViewBindings.findChildViewById(rootView, id);
      if (newPush == null) {
        break missingId;
      }

      id = R.id.personalize_recommend;
      AppSettingItem personalizeRecommend = ViewBindings.findChildViewById(rootView, id);
      if (personalizeRecommend == null) {
        break missingId;
      }

      id = R.id.restartApp;
      UserInfoItem restartApp = ViewBindings.findChildViewById(rootView, id);
      if (restartApp == null) {
        break missingId;
      }

      id = R.id.select_group;
      MarqueeTextView selectGroup = ViewBindings.findChildViewById(rootView, id);
      if (selectGroup == null) {
        break missingId;
      }

      id = R.id.stop_screen;
      AppSettingItem stopScreen = ViewBindings.findChildViewById(rootView, id);
      if (stopScreen == null) {
        break missingId;
      }

      id = R.id.theme_update;
      UserInfoItem themeUpdate = ViewBindings.findChildViewById(rootView, id);
      if (themeUpdate == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvLevitatedSphere;
      TextView tvLevitatedSphere = ViewBindings.findChildViewById(rootView, id);
      if (tvLevitatedSphere == null) {
        break missingId;
      }

      id = R.id.tvLevitatedSphereStatus;
      TextView tvLevitatedSphereStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLevitatedSphereStatus == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new ActivityAppSettingBinding((ConstraintLayout) rootView, aboutMe, cleanCache,
          exitConfirmSb, landscapePreview, languageUpdate, layout1, layout2, logout,
          marqueeViewGroup, newPush, personalizeRecommend, restartApp, selectGroup, stopScreen,
          themeUpdate, titleBar, tvLevitatedSphere, tvLevitatedSphereStatus);
    }
    // getResourceName turns the numeric ID into its full name in package:type/entry form, giving a
    // readable error.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so callers never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
