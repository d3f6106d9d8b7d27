/*
 * Wraps the inflated cast_screen_left layout and gives typed access to its views: two
 * RecyclerViews, a SmartRefreshLayout, two SwitchButtons and a number of labels, rows and divider
 * views. Both inflate methods build the tree from R.layout.cast_screen_left and pass its root to
 * bind. bind checks each required id in a fixed order and throws at the first one that is missing;
 * when all are found, it passes them to the constructor. All fields are final, so a binding stays
 * the same for its whole life.
 */
package com.hb.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hb.cloud_phone.R;
import com.hb.cloud_phone.weight.view.SwitchButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Two view types here are not stock framework widgets: the project's SwitchButton and
 * SmartRefreshLayout. bind casts to these exact classes, so the layout must declare them, or
 * subclasses of them, under the matching ids.
 */
public final class CastScreenLeftBinding implements ViewBinding {
  /**
   * The panel's top view; bind casts its argument to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout delayLayout;

  @NonNull
  public final RecyclerView deviceRecycler;

  @NonNull
  public final RecyclerView functionRecycler;

  @NonNull
  public final View head;

  @NonNull
  public final ConstraintLayout headLayout;

  @NonNull
  public final ImageView ivSelectGroup;

  /**
   * keyboardLayout, keyboardSwitch, muteLayout and muteSwitch are found under keyboard_ll,
   * keyboard_sb, mute_ll and mute_sb. Searching the layout for the field names will not find them.
   */
  @NonNull
  public final LinearLayout keyboardLayout;

  @NonNull
  public final SwitchButton keyboardSwitch;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayout lossRateLayout;

  @NonNull
  public final LinearLayout muteLayout;

  @NonNull
  public final SwitchButton muteSwitch;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout resolutionLayout;

  @NonNull
  public final LinearLayout shakeLayout;

  @NonNull
  public final TextView tvDelay;

  @NonNull
  public final TextView tvDeviceGroup;

  /**
   * Looked up under R.id.tvDeviceID, which is spelled differently from this field name.
   */
  @NonNull
  public final TextView tvDeviceId;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvIsp;

  @NonNull
  public final TextView tvLossRate;

  @NonNull
  public final TextView tvResolution;

  @NonNull
  public final TextView tvSelectDevicesTitle;

  @NonNull
  public final TextView tvShake;

  @NonNull
  public final TextView tvVolumeDown;

  @NonNull
  public final TextView tvVolumeUp;

  @NonNull
  public final LinearLayout volumeLayout;

  /**
   * Assigns the views as given and checks nothing. Several parameters share a type, such as the
   * TextViews and LinearLayouts, so an argument-order mistake would compile and bind the wrong
   * widgets; bind passes the views in declaration order.
   */
  public CastScreenLeftBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout delayLayout,
      @NonNull RecyclerView deviceRecycler, @NonNull RecyclerView functionRecycler,
      @NonNull View head, @NonNull ConstraintLayout headLayout, @NonNull ImageView ivSelectGroup,
      @NonNull LinearLayout keyboardLayout, @NonNull SwitchButton keyboardSwitch,
      @NonNull View line1, @NonNull View line2, @NonNull LinearLayout lossRateLayout,
      @NonNull LinearLayout muteLayout, @NonNull SwitchButton muteSwitch,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout resolutionLayout,
      @NonNull LinearLayout shakeLayout, @NonNull TextView tvDelay,
      @NonNull TextView tvDeviceGroup, @NonNull TextView tvDeviceId,
      @NonNull TextView tvDeviceName, @NonNull TextView tvIsp, @NonNull TextView tvLossRate,
      @NonNull TextView tvResolution, @NonNull TextView tvSelectDevicesTitle,
      @NonNull TextView tvShake, @NonNull TextView tvVolumeDown, @NonNull TextView tvVolumeUp,
      @NonNull LinearLayout volumeLayout) {
    this.rootView = rootView;
    this.delayLayout = delayLayout;
    this.deviceRecycler = deviceRecycler;
    this.functionRecycler = functionRecycler;
    this.head = head;
    this.headLayout = headLayout;
    this.ivSelectGroup = ivSelectGroup;
    this.keyboardLayout = keyboardLayout;
    this.keyboardSwitch = keyboardSwitch;
    this.line1 = line1;
    this.line2 = line2;
    this.lossRateLayout = lossRateLayout;
    this.muteLayout = muteLayout;
    this.muteSwitch = muteSwitch;
    this.refreshLayout = refreshLayout;
    this.resolutionLayout = resolutionLayout;
    this.shakeLayout = shakeLayout;
    this.tvDelay = tvDelay;
    this.tvDeviceGroup = tvDeviceGroup;
    this.tvDeviceId = tvDeviceId;
    this.tvDeviceName = tvDeviceName;
    this.tvIsp = tvIsp;
    this.tvLossRate = tvLossRate;
    this.tvResolution = tvResolution;
    this.tvSelectDevicesTitle = tvSelectDevicesTitle;
    this.tvShake = tvShake;
    this.tvVolumeDown = tvVolumeDown;
    this.tvVolumeUp = tvVolumeUp;
    this.volumeLayout = volumeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a container, so the root's layout params are not resolved against any parent.
   */
  @NonNull
  public static CastScreenLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true with a null parent fails at parent.addView.
   */
  @NonNull
  public static CastScreenLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the panel's root, which bind needs, rather
    // than parent. Attachment, when requested, happens on the next line instead.
    View root = inflater.inflate(R.layout.cast_screen_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing id makes bind throw after the root may already have been added to parent.
    return bind(root);
  }

  /**
   * Validates an existing tree against this layout's required ids and wraps it. Any view can be
   * passed in, but the call fails unless it is a LinearLayout that contains all 28 required
   * descendants.
   */
  @NonNull
  public static CastScreenLeftBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so it names the failing id when the block below is left early.
    int id;
    // Labeled block whose breaks all jump to the exception after it. For example, if every view up
    // to mute_ll exists but mute_sb does not, the block exits with id equal to R.id.mute_sb, and
    // only that view is reported.
    missingId: {
      id = R.id.delayLayout;
      LinearLayout delayLayout = ViewBindings.findChildViewById(rootView, id);
      if (delayLayout == null) {
        break missingId;
      }

      id = R.id.deviceRecycler;
      RecyclerView deviceRecycler = ViewBindings.findChildViewById(rootView, id);
      if (deviceRecycler == null) {
        break missingId;
      }

      id = R.id.functionRecycler;
      RecyclerView functionRecycler = ViewBindings.findChildViewById(rootView, id);
      if (functionRecycler == null) {
        break missingId;
      }

      id = R.id.head;
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.headLayout;
      ConstraintLayout headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.ivSelectGroup;
      ImageView ivSelectGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectGroup == null) {
        break missingId;
      }

      id = R.id.keyboard_ll;
      LinearLayout keyboardLayout = ViewBindings.findChildViewById(rootView, id);
      if (keyboardLayout == null) {
        break missingId;
      }

      id = R.id.keyboard_sb;
      // The result is cast to the project's SwitchButton on assignment, so a view of another class
      // under keyboard_sb throws ClassCastException instead of being reported as missing.
      SwitchButton keyboardSwitch = ViewBindings.findChildViewById(rootView, id);
      if (keyboardSwitch == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.lossRateLayout;
      LinearLayout lossRateLayout = ViewBindings.findChildViewById(rootView, id);
      if (lossRateLayout == null) {
        break missingId;
      }

      id = R.id.mute_ll;
      LinearLayout muteLayout = ViewBindings.findChildViewById(rootView, id);
      if (muteLayout == null) {
        break missingId;
      }

      id = R.id.mute_sb;
      SwitchButton muteSwitch = ViewBindings.findChildViewById(rootView, id);
      if (muteSwitch == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // Cast to SmartRefreshLayout; a plain container under this id fails with ClassCastException,
      // not with the missing-view message.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.resolutionLayout;
      RelativeLayout resolutionLayout = ViewBindings.findChildViewById(rootView, id);
      if (resolutionLayout == null) {
        break missingId;
      }

      id = R.id.shakeLayout;
      LinearLayout shakeLayout = ViewBindings.findChildViewById(rootView, id);
      if (shakeLayout == null) {
        break missingId;
      }

      id = R.id.tvDelay;
      TextView tvDelay = ViewBindings.findChildViewById(rootView, id);
      if (tvDelay == null) {
        break missingId;
      }

      id = R.id.tvDeviceGroup;
      TextView tvDeviceGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceGroup == null) {
        break missingId;
      }

      id = R.id.tvDeviceID;
      TextView tvDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceId == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvIsp;
      TextView tvIsp = ViewBindings.findChildViewById(rootView, id);
      if (tvIsp == null) {
        break missingId;
      }

      id = R.id.tvLossRate;
      TextView tvLossRate = ViewBindings.findChildViewById(rootView, id);
      if (tvLossRate == null) {
        break missingId;
      }

      id = R.id.tvResolution;
      TextView tvResolution = ViewBindings.findChildViewById(rootView, id);
      if (tvResolution == null) {
        break missingId;
      }

      id = R.id.tvSelectDevicesTitle;
      TextView tvSelectDevicesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectDevicesTitle == null) {
        break missingId;
      }

      id = R.id.tvShake;
      TextView tvShake = ViewBindings.findChildViewById(rootView, id);
      if (tvShake == null) {
        break missingId;
      }

      id = R.id.tvVolumeDown;
      TextView tvVolumeDown = ViewBindings.findChildViewById(rootView, id);
      if (tvVolumeDown == null) {
        break missingId;
      }

      id = R.id.tvVolumeUp;
      TextView tvVolumeUp = ViewBindings.findChildViewById(rootView, id);
      if (tvVolumeUp == null) {
        break missingId;
      }

      id = R.id.volumeLayout;
      LinearLayout volumeLayout = ViewBindings.findChildViewById(rootView, id);
      if (volumeLayout == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the LinearLayout cast on rootView is the
      // last check that can fail.
      return new CastScreenLeftBinding((LinearLayout) rootView, delayLayout, deviceRecycler,
          functionRecycler, head, headLayout, ivSelectGroup, keyboardLayout, keyboardSwitch, line1,
          line2, lossRateLayout, muteLayout, muteSwitch, refreshLayout, resolutionLayout,
          shakeLayout, tvDelay, tvDeviceGroup, tvDeviceId, tvDeviceName, tvIsp, tvLossRate, tvResolution,
          tvSelectDevicesTitle, tvShake, tvVolumeDown, tvVolumeUp, volumeLayout);
    }
    // Resolves the stored id into its full resource name, for example one ending in
    // id/keyboard_sb, so the message names the layout id and not an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Surfaces the problem when the binding is created, not later at the first use of the absent
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
