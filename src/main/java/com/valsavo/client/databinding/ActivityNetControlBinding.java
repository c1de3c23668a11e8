/*
 * Gives the network-control screen typed access to nineteen child views of its layout under a
 * ConstraintLayout root: a ValsavoToolbar, a RadioGroup and two radio buttons, a RecyclerView, an
 * image view, five text views, four circular progress indicators, three ConstraintLayout Group
 * helpers and a nested ConstraintLayout. Both inflate methods create the tree and hand it to bind.
 * bind resolves each id in the order of its checks, gives up at the first one not found, and
 * throws a NullPointerException carrying that id's resource name. Because only bind reaches the
 * private constructor, and only after all nineteen lookups pass, no public field of an instance is
 * ever null.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;
import com.valsavo.client.ui.custom.ValsavoToolbar;

public final class ActivityNetControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Group is a ConstraintLayout helper with no content of its own; its visibility and elevation
   * are applied to the views it references in the layout, so changing this field affects several
   * views at once.
   */
  @NonNull
  public final Group currentWifi;

  @NonNull
  public final MaterialTextView currentWifiTitle;

  @NonNull
  public final RadioGroup groups;

  @NonNull
  public final AppCompatImageView ivCurrentWifi;

  @NonNull
  public final RecyclerView listWifi;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final CircularProgressIndicator progressBarCurrentWifi;

  @NonNull
  public final CircularProgressIndicator progressBarNet;

  @NonNull
  public final CircularProgressIndicator progressBarWifi;

  /**
   * Like currentWifi and typeNet, this is a Group rather than a container, so the views it covers
   * stay children of their own parents and are looked up separately.
   */
  @NonNull
  public final Group progressContainer;

  @NonNull
  public final MaterialTextView progressText;

  @NonNull
  public final AppCompatRadioButton radioRg45;

  @NonNull
  public final AppCompatRadioButton radioWifi;

  @NonNull
  public final ValsavoToolbar toolbar;

  @NonNull
  public final MaterialTextView tvCurrentWifi;

  @NonNull
  public final MaterialTextView tvWifiNetworks;

  @NonNull
  public final Group typeNet;

  @NonNull
  public final MaterialTextView typeNetText;

  @NonNull
  public final ConstraintLayout typeWifi;

  /**
   * Private, so bind is the only way to build an instance; the argument order matches the order in
   * which bind resolves the ids.
   */
  private ActivityNetControlBinding(@NonNull ConstraintLayout rootView, @NonNull Group currentWifi,
      @NonNull MaterialTextView currentWifiTitle, @NonNull RadioGroup groups,
      @NonNull AppCompatImageView ivCurrentWifi, @NonNull RecyclerView listWifi,
      @NonNull CircularProgressIndicator progress,
      @NonNull CircularProgressIndicator progressBarCurrentWifi,
      @NonNull CircularProgressIndicator progressBarNet,
      @NonNull CircularProgressIndicator progressBarWifi, @NonNull Group progressContainer,
      @NonNull MaterialTextView progressText, @NonNull AppCompatRadioButton radioRg45,
      @NonNull AppCompatRadioButton radioWifi, @NonNull ValsavoToolbar toolbar,
      @NonNull MaterialTextView tvCurrentWifi, @NonNull MaterialTextView tvWifiNetworks,
      @NonNull Group typeNet, @NonNull MaterialTextView typeNetText,
      @NonNull ConstraintLayout typeWifi) {
    this.rootView = rootView;
    this.currentWifi = currentWifi;
    this.currentWifiTitle = currentWifiTitle;
    this.groups = groups;
    this.ivCurrentWifi = ivCurrentWifi;
    this.listWifi = listWifi;
    this.progress = progress;
    this.progressBarCurrentWifi = progressBarCurrentWifi;
    this.progressBarNet = progressBarNet;
    this.progressBarWifi = progressBarWifi;
    this.progressContainer = progressContainer;
    this.progressText = progressText;
    this.radioRg45 = radioRg45;
    this.radioWifi = radioWifi;
    this.toolbar = toolbar;
    this.tvCurrentWifi = tvCurrentWifi;
    this.tvWifiNetworks = tvWifiNetworks;
    this.typeNet = typeNet;
    this.typeNetText = typeNetText;
    this.typeWifi = typeWifi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNetControlBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout attributes from the XML are not turned into layout
    // params, and the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNetControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater only takes layout params from the parent;
    // the root is added by hand below, and a null parent with attachToParent true throws a
    // NullPointerException in addView.
    View root = inflater.inflate(R.layout.activity_net_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNetControlBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order, and only the first missing id is reported, so a layout with
      // several absent views needs one fix per run before the next one is named.
      id = R.id.current_wifi;
      Group currentWifi = ViewBindings.findChildViewById(rootView, id);
      if (currentWifi == null) {
        break missingId;
      }

      id = R.id.current_wifi_title;
      MaterialTextView currentWifiTitle = ViewBindings.findChildViewById(rootView, id);
      if (currentWifiTitle == null) {
        break missingId;
      }

      id = R.id.groups;
      // The RadioGroup and the two radio buttons are bound as separate fields; whether the buttons
      // sit inside this group is decided by the layout, not by bind.
      RadioGroup groups = ViewBindings.findChildViewById(rootView, id);
      if (groups == null) {
        break missingId;
      }

      id = R.id.iv_current_wifi;
      AppCompatImageView ivCurrentWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentWifi == null) {
        break missingId;
      }

      id = R.id.list_wifi;
      RecyclerView listWifi = ViewBindings.findChildViewById(rootView, id);
      if (listWifi == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_bar_current_wifi;
      CircularProgressIndicator progressBarCurrentWifi = ViewBindings.findChildViewById(rootView, id);
      if (progressBarCurrentWifi == null) {
        break missingId;
      }

      id = R.id.progress_bar_net;
      CircularProgressIndicator progressBarNet = ViewBindings.findChildViewById(rootView, id);
      if (progressBarNet == null) {
        break missingId;
      }

      id = R.id.progress_bar_wifi;
      CircularProgressIndicator progressBarWifi = ViewBindings.findChildViewById(rootView, id);
      if (progressBarWifi == null) {
        break missingId;
      }

      id = R.id.progressContainer;
      Group progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.progressText;
      MaterialTextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.radio_rg45;
      AppCompatRadioButton radioRg45 = ViewBindings.findChildViewById(rootView, id);
      if (radioRg45 == null) {
        break missingId;
      }

      id = R.id.radio_wifi;
      AppCompatRadioButton radioWifi = ViewBindings.findChildViewById(rootView, id);
      if (radioWifi == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // findChildViewById does not check the type it returns, so a view with this id that is not a
      // ValsavoToolbar fails with a ClassCastException at this assignment rather than with the
      // missing-view error.
      ValsavoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_current_wifi;
      MaterialTextView tvCurrentWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentWifi == null) {
        break missingId;
      }

      id = R.id.tv_wifi_networks;
      MaterialTextView tvWifiNetworks = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiNetworks == null) {
        break missingId;
      }

      id = R.id.type_net;
      Group typeNet = ViewBindings.findChildViewById(rootView, id);
      if (typeNet == null) {
        break missingId;
      }

      id = R.id.type_net_text;
      MaterialTextView typeNetText = ViewBindings.findChildViewById(rootView, id);
      if (typeNetText == null) {
        break missingId;
      }

      id = R.id.type_wifi;
      // typeWifi is a ConstraintLayout inside the root, but the lookup still starts from the root
      // and searches its descendants, like every other lookup here.
      ConstraintLayout typeWifi = ViewBindings.findChildViewById(rootView, id);
      if (typeWifi == null) {
        break missingId;
      }

      // The root is cast only after all nineteen views are found; a root that is not a
      // ConstraintLayout throws a ClassCastException here.
      return new ActivityNetControlBinding((ConstraintLayout) rootView, currentWifi,
          currentWifiTitle, groups, ivCurrentWifi, listWifi, progress, progressBarCurrentWifi,
          progressBarNet, progressBarWifi, progressContainer, progressText, radioRg45, radioWifi,
          toolbar, tvCurrentWifi, tvWifiNetworks, typeNet, typeNetText, typeWifi);
    }
    // id still holds the failed lookup; for example, if every view through toolbar is found but
    // tv_current_wifi is missing, the message ends in id/tv_current_wifi and the three later ids
    // are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
