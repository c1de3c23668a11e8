/*
 * Gives typed access to the views of the fragment_cc_cloud_settings layout: a cloud list, text
 * views, floating action buttons, a container, and an included section wrapped in its own binding.
 * The inflate overloads inflate the layout and hand the root to bind. bind looks up each required
 * child by id in declaration order and throws as soon as one is missing. The included section is
 * first located as a plain View, then passed to EmptyCloudListBinding.bind, so its field holds
 * that nested binding rather than a raw view.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class FragmentCcCloudSettingsBinding implements ViewBinding {
  /**
   * The layout root. bind casts it to LinearLayout when building the instance.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView addCloud;

  @NonNull
  public final MaterialTextView addCloudDescription;

  @NonNull
  public final ExtendedFloatingActionButton addCloudMenu;

  @NonNull
  public final RecyclerView cloudList;

  /**
   * Unlike the root, this ConstraintLayout is a child found by the id container.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * This field holds a binding object for the included section, not the view itself. Reach that
   * section's views through it.
   */
  @NonNull
  public final EmptyCloudListBinding emptyCloudList;

  @NonNull
  public final FloatingActionButton googleDrive;

  @NonNull
  public final MaterialTextView mainText;

  @NonNull
  public final FloatingActionButton yandexDisk;

  private FragmentCcCloudSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView addCloud, @NonNull MaterialTextView addCloudDescription,
      @NonNull ExtendedFloatingActionButton addCloudMenu, @NonNull RecyclerView cloudList,
      @NonNull ConstraintLayout container, @NonNull EmptyCloudListBinding emptyCloudList,
      @NonNull FloatingActionButton googleDrive, @NonNull MaterialTextView mainText,
      @NonNull FloatingActionButton yandexDisk) {
    this.rootView = rootView;
    this.addCloud = addCloud;
    this.addCloudDescription = addCloudDescription;
    this.addCloudMenu = addCloudMenu;
    this.cloudList = cloudList;
    this.container = container;
    this.emptyCloudList = emptyCloudList;
    this.googleDrive = googleDrive;
    this.mainText = mainText;
    this.yandexDisk = yandexDisk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCcCloudSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCcCloudSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the inflated root as the return value while still using
    // the parent's layout parameters.
    View root = inflater.inflate(R.layout.fragment_cc_cloud_settings, parent, false);
    // Attaching requires a non-null parent, because addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCcCloudSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first. A break then leaves id on the first missing view, and no later
    // view is checked.
    missingId: {
      id = R.id.add_cloud;
      MaterialTextView addCloud = ViewBindings.findChildViewById(rootView, id);
      if (addCloud == null) {
        break missingId;
      }

      id = R.id.add_cloud_description;
      MaterialTextView addCloudDescription = ViewBindings.findChildViewById(rootView, id);
      if (addCloudDescription == null) {
        break missingId;
      }

      id = R.id.add_cloud_menu;
      ExtendedFloatingActionButton addCloudMenu = ViewBindings.findChildViewById(rootView, id);
      if (addCloudMenu == null) {
        break missingId;
      }

      id = R.id.cloud_list;
      RecyclerView cloudList = ViewBindings.findChildViewById(rootView, id);
      if (cloudList == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.empty_cloud_list;
      // The included layout is looked up as a plain View, because it is handed to its own binding
      // class below instead of being stored directly.
      View emptyCloudList = ViewBindings.findChildViewById(rootView, id);
      if (emptyCloudList == null) {
        break missingId;
      }
      // The nested bind runs before google_drive and the later views are looked up. Anything it
      // throws comes from EmptyCloudListBinding itself, not from this block.
      EmptyCloudListBinding binding_emptyCloudList = EmptyCloudListBinding.bind(emptyCloudList);

      id = R.id.google_drive;
      FloatingActionButton googleDrive = ViewBindings.findChildViewById(rootView, id);
      if (googleDrive == null) {
        break missingId;
      }

      id = R.id.mainText;
      MaterialTextView mainText = ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      id = R.id.yandex_disk;
      FloatingActionButton yandexDisk = ViewBindings.findChildViewById(rootView, id);
      if (yandexDisk == null) {
        break missingId;
      }

      return new FragmentCcCloudSettingsBinding((LinearLayout) rootView, addCloud,
          addCloudDescription, addCloudMenu, cloudList, container, binding_emptyCloudList,
          googleDrive, mainText, yandexDisk);
    }
    // This line is reached only from a break. For example, a missing yandex_disk produces an
    // exception whose message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
