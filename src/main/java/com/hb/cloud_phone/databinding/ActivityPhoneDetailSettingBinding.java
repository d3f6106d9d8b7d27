/*
 * Binds activity_phone_detail_setting, a scrolling page whose root is a ScrollView, unlike the
 * LinearLayout roots of the other bindings in this package. It holds four action TextViews, two
 * ImageViews, the function RecyclerView and six status TextViews. inflate builds the tree and
 * passes it to bind. bind searches the thirteen children one by one, in alphabetical id order, and
 * builds the binding with all of them or throws for the first one absent.
 */
package com.hb.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hb.cloud_phone.R;

/**
 * Binds the views of activity_phone_detail_setting. Every field is a required view.
 */
public final class ActivityPhoneDetailSettingBinding implements ViewBinding {
  /**
   * A ScrollView holds only one direct child, so the thirteen views below sit deeper.
   * findChildViewById reaches them because it searches each child's descendants.
   */
  @NonNull
  public final ScrollView rootView;
  @NonNull
  public final TextView btnBack;
  @NonNull
  public final TextView btnCopy;
  @NonNull
  public final TextView btnEditName;
  @NonNull
  public final TextView btnFileTransfer;
  @NonNull
  public final ImageView ivScreenshot;
  @NonNull
  public final ImageView ivSpuImage;
  /**
   * The binding only holds this RecyclerView. Nothing here gives it a layout manager or adapter,
   * so the screen that uses it must.
   */
  @NonNull
  public final RecyclerView rvFunction;
  @NonNull
  public final TextView tvAuthStatus;
  @NonNull
  public final TextView tvId;
  @NonNull
  public final TextView tvName;
  @NonNull
  public final TextView tvRemainingTime;
  @NonNull
  public final TextView tvRunningStatus;
  @NonNull
  public final TextView tvStatus;

  /**
   * Takes the views in the same order as the fields and stores them without checks. bind is the
   * path that ensures none is null.
   */
  public ActivityPhoneDetailSettingBinding(@NonNull ScrollView rootView, @NonNull TextView btnBack,
      @NonNull TextView btnCopy, @NonNull TextView btnEditName, @NonNull TextView btnFileTransfer,
      @NonNull ImageView ivScreenshot, @NonNull ImageView ivSpuImage,
      @NonNull RecyclerView rvFunction, @NonNull TextView tvAuthStatus, @NonNull TextView tvId,
      @NonNull TextView tvName, @NonNull TextView tvRemainingTime, @NonNull TextView tvRunningStatus,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCopy = btnCopy;
    this.btnEditName = btnEditName;
    this.btnFileTransfer = btnFileTransfer;
    this.ivScreenshot = ivScreenshot;
    this.ivSpuImage = ivSpuImage;
    this.rvFunction = rvFunction;
    this.tvAuthStatus = tvAuthStatus;
    this.tvId = tvId;
    this.tvName = tvName;
    this.tvRemainingTime = tvRemainingTime;
    this.tvRunningStatus = tvRunningStatus;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneDetailSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller puts the root on screen.
    return bind(inflater.inflate(R.layout.activity_phone_detail_setting, null, false));
  }

  @NonNull
  public static ActivityPhoneDetailSettingBinding bind(@NonNull View rootView) {
    int id;
    // The long chain is one labeled block. Each lookup sets id first, so when any of the thirteen
    // is null, the break leaves id on that view. For example, if only tvStatus is absent, the
    // twelve before it are found and the message names tvStatus.
    missingId: {
      id = R.id.btnBack;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }
      id = R.id.btnCopy;
      TextView btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }
      id = R.id.btnEditName;
      TextView btnEditName = ViewBindings.findChildViewById(rootView, id);
      if (btnEditName == null) {
        break missingId;
      }
      id = R.id.btnFileTransfer;
      TextView btnFileTransfer = ViewBindings.findChildViewById(rootView, id);
      if (btnFileTransfer == null) {
        break missingId;
      }
      id = R.id.ivScreenshot;
      ImageView ivScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (ivScreenshot == null) {
        break missingId;
      }
      id = R.id.ivSpuImage;
      ImageView ivSpuImage = ViewBindings.findChildViewById(rootView, id);
      if (ivSpuImage == null) {
        break missingId;
      }
      id = R.id.rvFunction;
      RecyclerView rvFunction = ViewBindings.findChildViewById(rootView, id);
      if (rvFunction == null) {
        break missingId;
      }
      id = R.id.tvAuthStatus;
      TextView tvAuthStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthStatus == null) {
        break missingId;
      }
      id = R.id.tvId;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }
      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }
      id = R.id.tvRemainingTime;
      TextView tvRemainingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingTime == null) {
        break missingId;
      }
      id = R.id.tvRunningStatus;
      TextView tvRunningStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvRunningStatus == null) {
        break missingId;
      }
      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }
      // Arguments follow the constructor's order. All are non-null here because each null case
      // broke out above.
      return new ActivityPhoneDetailSettingBinding((ScrollView) rootView, btnBack, btnCopy,
          btnEditName, btnFileTransfer, ivScreenshot, ivSpuImage, rvFunction, tvAuthStatus, tvId,
          tvName, tvRemainingTime, tvRunningStatus, tvStatus);
    }
    // getResourceName gives the full name of the absent id, so the exception tells which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
