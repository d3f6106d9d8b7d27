/*
 * Holds typed references to the views of the activity_cast_screen layout, including a nested
 * CastScreenLeftBinding for an included sub-layout. inflate produces the view tree and passes it
 * to bind, which checks each required child by ID in a fixed order, wraps the included view in its
 * own binding, and builds the instance. The first ID that cannot be found ends the lookup with a
 * NullPointerException naming it. rootView and rootLayout refer to the same root ConstraintLayout.
 */
package com.hb.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.hb.cloud_phone.R;
import com.hb.cloud_phone.weight.MyDragFloatActionButton;

public final class ActivityCastScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btmLayout;

  @NonNull
  public final FrameLayout castContainer;

  /**
   * The same object as rootView; bind assigns it by casting the root rather than searching for it.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * A child binding built from the included layout's root view, not a View itself.
   */
  @NonNull
  public final CastScreenLeftBinding includeLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDelay;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivLast;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivTask;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final ConstraintLayout loadingLayout;

  @NonNull
  public final LottieAnimationView lottieLoading;

  @NonNull
  public final ConstraintLayout middleConstraintLayout;

  @NonNull
  public final MyDragFloatActionButton myDragFloatActionButton;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View rightView;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView tvDelay1;

  @NonNull
  public final TextView tvDeviceName1;

  @NonNull
  public final TextView tvIsp;

  @NonNull
  public final TextView tvResolution;

  @NonNull
  public final TextView tvTips;

  /**
   * Takes each piece already resolved; nothing here checks for null, so callers outside bind must
   * supply found views.
   */
  public ActivityCastScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btmLayout, @NonNull FrameLayout castContainer,
      @NonNull ConstraintLayout rootLayout, @NonNull CastScreenLeftBinding includeLayout,
      @NonNull ImageView ivBack, @NonNull ImageView ivDelay, @NonNull ImageView ivHead,
      @NonNull ImageView ivHome, @NonNull ImageView ivLast, @NonNull ImageView ivNext,
      @NonNull ImageView ivTask, @NonNull LinearLayout leftLayout,
      @NonNull ConstraintLayout loadingLayout, @NonNull LottieAnimationView lottieLoading,
      @NonNull ConstraintLayout middleConstraintLayout,
      @NonNull MyDragFloatActionButton myDragFloatActionButton, @NonNull View rightView,
      @NonNull RelativeLayout topLayout, @NonNull TextView tvDelay1,
      @NonNull TextView tvDeviceName1, @NonNull TextView tvIsp, @NonNull TextView tvResolution,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btmLayout = btmLayout;
    this.castContainer = castContainer;
    this.rootLayout = rootLayout;
    this.includeLayout = includeLayout;
    this.ivBack = ivBack;
    this.ivDelay = ivDelay;
    this.ivHead = ivHead;
    this.ivHome = ivHome;
    this.ivLast = ivLast;
    this.ivNext = ivNext;
    this.ivTask = ivTask;
    this.leftLayout = leftLayout;
    this.loadingLayout = loadingLayout;
    this.lottieLoading = lottieLoading;
    this.middleConstraintLayout = middleConstraintLayout;
    this.myDragFloatActionButton = myDragFloatActionButton;
    this.rightView = rightView;
    this.topLayout = topLayout;
    this.tvDelay1 = tvDelay1;
    this.tvDeviceName1 = tvDeviceName1;
    this.tvIsp = tvIsp;
    this.tvResolution = tvResolution;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCastScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root is created detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCastScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; when attachToParent is true, the root is added by addView
    // next, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_cast_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCastScreenBinding bind(@NonNull View rootView) {
    // Tracks the ID under lookup so the error path can report which view was absent.
    int id;
    // Breaking this labeled block is the only route to the exception below; reaching the return
    // means all required views were found.
    missingId: {
      id = R.id.btmLayout;
      // Each lookup searches the root's children and their subtrees and yields null when no view
      // carries the ID.
      LinearLayout btmLayout = ViewBindings.findChildViewById(rootView, id);
      if (btmLayout == null) {
        break missingId;
      }

      id = R.id.castContainer;
      FrameLayout castContainer = ViewBindings.findChildViewById(rootView, id);
      if (castContainer == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout and used as rootLayout without a lookup; a root of
      // another type throws ClassCastException here, before the remaining views are checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.includeLayout;
      // The include's root is found as a plain View, then handed to CastScreenLeftBinding.bind
      // below to build the nested binding.
      View includeLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeLayout == null) {
        break missingId;
      }
      CastScreenLeftBinding binding_includeLayout = CastScreenLeftBinding.bind(includeLayout);

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivDelay;
      ImageView ivDelay = ViewBindings.findChildViewById(rootView, id);
      if (ivDelay == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ivHome;
      ImageView ivHome = ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.ivLast;
      ImageView ivLast = ViewBindings.findChildViewById(rootView, id);
      if (ivLast == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivTask;
      ImageView ivTask = ViewBindings.findChildViewById(rootView, id);
      if (ivTask == null) {
        break missingId;
      }

      id = R.id.leftLayout;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      ConstraintLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.lottie_loading;
      LottieAnimationView lottieLoading = ViewBindings.findChildViewById(rootView, id);
      // The lookup result is cast to the declared type on assignment, so the view at this ID must
      // be a LottieAnimationView or a ClassCastException is thrown at runtime.
      if (lottieLoading == null) {
        break missingId;
      }

      id = R.id.middleConstraintLayout;
      ConstraintLayout middleConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (middleConstraintLayout == null) {
        break missingId;
      }

      id = R.id.myDragFloatActionButton;
      MyDragFloatActionButton myDragFloatActionButton = ViewBindings.findChildViewById(rootView, id);
      if (myDragFloatActionButton == null) {
        break missingId;
      }

      id = R.id.rightView;
      // Found as a plain View, matching the field type, so a view of any class with this ID
      // satisfies the lookup.
      View rightView = ViewBindings.findChildViewById(rootView, id);
      if (rightView == null) {
        break missingId;
      }

      id = R.id.topLayout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tvDelay1;
      TextView tvDelay1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDelay1 == null) {
        break missingId;
      }

      id = R.id.tvDeviceName1;
      TextView tvDeviceName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName1 == null) {
        break missingId;
      }

      id = R.id.tvIsp;
      TextView tvIsp = ViewBindings.findChildViewById(rootView, id);
      if (tvIsp == null) {
        break missingId;
      }

      id = R.id.tvResolution;
      TextView tvResolution = ViewBindings.findChildViewById(rootView, id);
      if (tvResolution == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // rootView is cast again here for the first constructor argument, so rootView and rootLayout
      // end up as the same object.
      return new ActivityCastScreenBinding((ConstraintLayout) rootView, btmLayout, castContainer,
          rootLayout, binding_includeLayout, ivBack, ivDelay, ivHead, ivHome, ivLast, ivNext, ivTask,
          leftLayout, loadingLayout, lottieLoading, middleConstraintLayout, myDragFloatActionButton,
          rightView, topLayout, tvDelay1, tvDeviceName1, tvIsp, tvResolution, tvTips);
    }
    // Turns the recorded numeric ID into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never holds a binding with an absent
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
