/*
 * Binds the views of the activity_network_selector layout to typed final fields, so callers can
 * reach them without their own lookups. A caller gets an instance from inflate, which builds the
 * view tree and passes its root to bind, or calls bind on a tree it already has. bind looks up
 * each child by resource ID in a fixed order and stops at the first required view it cannot find,
 * throwing with that ID's resource name. The lookups for bottomLayout and ivFaq are never checked,
 * so those two fields may be null.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;
import com.valsavo.client.ui.custom.ValsavoToolbar;

public final class ActivityNetworkSelectorBinding implements ViewBinding {
  /**
   * Root of the inflated tree, cast from the View given to bind, so the layout's root element has
   * to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Null when no view with ID bottomLayout is found; otherwise it wraps that view through
   * FaqBottomBinding.
   */
  @Nullable
  public final FaqBottomBinding bottomLayout;

  @NonNull
  public final MaterialButton btnCheck;

  @NonNull
  public final RelativeLayout headersContainer;

  @NonNull
  public final AppCompatImageView ivEye;

  /**
   * Null when no view with ID ivFaq is found, because bind stores that lookup without checking it.
   */
  @Nullable
  public final AppCompatImageView ivFaq;

  @NonNull
  public final AppCompatImageView ivLock;

  @NonNull
  public final AppCompatImageView ivWifi;

  /**
   * Comes from ID iv_wifi, while ivWifi comes from ID ivWifi, so these two fields hold different
   * views.
   */
  @NonNull
  public final AppCompatImageView ivWifi1;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final ConstraintLayout pwdContainer;

  @NonNull
  public final MaterialTextView ssid;

  @NonNull
  public final ValsavoToolbar toolbar;

  @NonNull
  public final MaterialTextView tv1;

  @NonNull
  public final MaterialTextView tv2;

  @NonNull
  public final ConstraintLayout wifiDataContainer;

  @NonNull
  public final TextSwitcher wifiWarning;

  /**
   * Private, so instances come only from bind, which has already checked every argument marked
   * non-null.
   */
  private ActivityNetworkSelectorBinding(@NonNull ConstraintLayout rootView,
      @Nullable FaqBottomBinding bottomLayout, @NonNull MaterialButton btnCheck,
      @NonNull RelativeLayout headersContainer, @NonNull AppCompatImageView ivEye,
      @Nullable AppCompatImageView ivFaq, @NonNull AppCompatImageView ivLock,
      @NonNull AppCompatImageView ivWifi, @NonNull AppCompatImageView ivWifi1,
      @NonNull TextInputEditText password, @NonNull ConstraintLayout pwdContainer,
      @NonNull MaterialTextView ssid, @NonNull ValsavoToolbar toolbar, @NonNull MaterialTextView tv1,
      @NonNull MaterialTextView tv2, @NonNull ConstraintLayout wifiDataContainer,
      @NonNull TextSwitcher wifiWarning) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnCheck = btnCheck;
    this.headersContainer = headersContainer;
    this.ivEye = ivEye;
    this.ivFaq = ivFaq;
    this.ivLock = ivLock;
    this.ivWifi = ivWifi;
    this.ivWifi1 = ivWifi1;
    this.password = password;
    this.pwdContainer = pwdContainer;
    this.ssid = ssid;
    this.toolbar = toolbar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.wifiDataContainer = wifiDataContainer;
    this.wifiWarning = wifiWarning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNetworkSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a tree with no parent and leaves attaching the returned root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNetworkSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off even when attachToParent is true, so the call returns the
    // layout's own root rather than parent, and bind gets that root; parent, when given, still
    // supplies the layout params.
    View root = inflater.inflate(R.layout.activity_network_selector, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNetworkSelectorBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the first required view
    // that was missing.
    int id;
    // A break out of this block skips the constructor and falls through to the throw below; only a
    // full set of required views reaches the return.
    missingId: {
      @Nullable
      View bottomLayout;
      // No ID is set before this lookup because it never breaks; an absent view only gives a null
      // binding.
      bottomLayout = ViewBindings.findChildViewById(rootView, R.id.bottomLayout);
      FaqBottomBinding bottomLayout1;
      if (bottomLayout == null) {
        bottomLayout1 = null;
      } else {
        // Binds the included layout's own children, searching inside the view just found.
        bottomLayout1 = FaqBottomBinding.bind(bottomLayout);
      }
      id = R.id.btn_check;
      MaterialButton btnCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnCheck == null) {
        break missingId;
      }

      id = R.id.headersContainer;
      RelativeLayout headersContainer = ViewBindings.findChildViewById(rootView, id);
      if (headersContainer == null) {
        break missingId;
      }

      id = R.id.ivEye;
      AppCompatImageView ivEye = ViewBindings.findChildViewById(rootView, id);
      if (ivEye == null) {
        break missingId;
      }

      id = R.id.ivFaq;
      // Not checked, so a missing ivFaq is passed on as null instead of stopping the bind.
      AppCompatImageView ivFaq = ViewBindings.findChildViewById(rootView, id);

      id = R.id.iv_lock;
      AppCompatImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.ivWifi;
      AppCompatImageView ivWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivWifi == null) {
        break missingId;
      }

      id = R.id.iv_wifi;
      AppCompatImageView ivWifi1 = ViewBindings.findChildViewById(rootView, id);
      if (ivWifi1 == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.pwdContainer;
      ConstraintLayout pwdContainer = ViewBindings.findChildViewById(rootView, id);
      if (pwdContainer == null) {
        break missingId;
      }

      id = R.id.ssid;
      MaterialTextView ssid = ViewBindings.findChildViewById(rootView, id);
      if (ssid == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ValsavoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv1;
      MaterialTextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      MaterialTextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.wifiDataContainer;
      ConstraintLayout wifiDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (wifiDataContainer == null) {
        break missingId;
      }

      id = R.id.wifi_warning;
      TextSwitcher wifiWarning = ViewBindings.findChildViewById(rootView, id);
      if (wifiWarning == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when every
      // child was found.
      return new ActivityNetworkSelectorBinding((ConstraintLayout) rootView, bottomLayout1, btnCheck,
          headersContainer, ivEye, ivFaq, ivLock, ivWifi, ivWifi1, password, pwdContainer, ssid,
          toolbar, tv1, tv2, wifiDataContainer, wifiWarning);
    }
    // getResourceName turns the numeric ID into a readable name in package:type/entry form for the
    // message; it throws Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
