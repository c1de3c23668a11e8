/*
 * Holds typed references to the views of the item_device_new layout: a card whose root view is
 * also the cell, with its icons, name, state text and two parameter texts. A caller either
 * inflates the layout through one of the inflate overloads, both of which end in bind, or passes
 * an already inflated root to bind directly. bind looks up each required child by id in a fixed
 * order. It either builds the holder or throws a NullPointerException naming the first id it could
 * not find, so every field of an instance points at a view inside that root.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class ItemDeviceNewBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cell;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final AppCompatImageView deviceIcon;

  @NonNull
  public final MaterialTextView deviceName;

  @NonNull
  public final AppCompatImageView groupIcon;

  @NonNull
  public final AppCompatImageView lockIcon;

  @NonNull
  public final AppCompatImageView lowCharge;

  @NonNull
  public final MaterialTextView param;

  @NonNull
  public final MaterialTextView param2;

  @NonNull
  public final ConstraintLayout paramContainer;

  @NonNull
  public final View selector;

  @NonNull
  public final MaterialTextView stateView;

  @NonNull
  public final AppCompatImageView unavailableIcon;

  /**
   * Private, so bind is the only way to get an instance, and each argument has already passed its
   * null check; the root arrives twice, as rootView and as cell.
   */
  private ItemDeviceNewBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView cell,
      @NonNull ConstraintLayout contentContainer, @NonNull AppCompatImageView deviceIcon,
      @NonNull MaterialTextView deviceName, @NonNull AppCompatImageView groupIcon,
      @NonNull AppCompatImageView lockIcon, @NonNull AppCompatImageView lowCharge,
      @NonNull MaterialTextView param, @NonNull MaterialTextView param2,
      @NonNull ConstraintLayout paramContainer, @NonNull View selector,
      @NonNull MaterialTextView stateView, @NonNull AppCompatImageView unavailableIcon) {
    this.rootView = rootView;
    this.cell = cell;
    this.contentContainer = contentContainer;
    this.deviceIcon = deviceIcon;
    this.deviceName = deviceName;
    this.groupIcon = groupIcon;
    this.lockIcon = lockIcon;
    this.lowCharge = lowCharge;
    this.param = param;
    this.param2 = param2;
    this.paramContainer = paramContainer;
    this.selector = selector;
    this.stateView = stateView;
    this.unavailableIcon = unavailableIcon;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root take layout parameters suited to it, while attachToRoot
    // false makes inflate return the card itself rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.item_device_new, parent, false);
    // With attachToParent true the parent must be non-null, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceNewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break out of this labeled block leaves it holding the id
    // that failed, and the code after the block turns that id into the error.
    missingId: {
      // A root that is not a MaterialCardView fails here with ClassCastException, before any child
      // is searched.
      MaterialCardView cell = (MaterialCardView) rootView;

      id = R.id.contentContainer;
      // The view type is inferred from the assignment, so a view of another class under this id
      // throws ClassCastException instead of the missing-view error.
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.deviceIcon;
      AppCompatImageView deviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceIcon == null) {
        break missingId;
      }

      id = R.id.deviceName;
      MaterialTextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.groupIcon;
      AppCompatImageView groupIcon = ViewBindings.findChildViewById(rootView, id);
      if (groupIcon == null) {
        break missingId;
      }

      id = R.id.lockIcon;
      AppCompatImageView lockIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockIcon == null) {
        break missingId;
      }

      id = R.id.lowCharge;
      AppCompatImageView lowCharge = ViewBindings.findChildViewById(rootView, id);
      if (lowCharge == null) {
        break missingId;
      }

      id = R.id.param;
      MaterialTextView param = ViewBindings.findChildViewById(rootView, id);
      if (param == null) {
        break missingId;
      }

      id = R.id.param2;
      MaterialTextView param2 = ViewBindings.findChildViewById(rootView, id);
      if (param2 == null) {
        break missingId;
      }

      id = R.id.paramContainer;
      ConstraintLayout paramContainer = ViewBindings.findChildViewById(rootView, id);
      if (paramContainer == null) {
        break missingId;
      }

      id = R.id.selector;
      View selector = ViewBindings.findChildViewById(rootView, id);
      if (selector == null) {
        break missingId;
      }

      id = R.id.stateView;
      MaterialTextView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.unavailableIcon;
      AppCompatImageView unavailableIcon = ViewBindings.findChildViewById(rootView, id);
      if (unavailableIcon == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned a view.
      return new ItemDeviceNewBinding((MaterialCardView) rootView, cell, contentContainer,
          deviceIcon, deviceName, groupIcon, lockIcon, lowCharge, param, param2, paramContainer,
          selector, stateView, unavailableIcon);
    }
    // getResourceName gives package:type/entry, e.g. "Missing required view with ID:
    // com.valsavo.client:id/deviceIcon".
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups stop at the first miss: if lockIcon and param were both absent, id would still hold
    // R.id.lockIcon, and only that name would appear.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
