/*
 * Holds typed references to the views of the activity_add_house layout, so callers can reach them
 * without doing their own lookups. Either inflate overload creates the view tree and passes it to
 * bind. bind finds every required child by id and fails fast, naming the first one that is absent;
 * otherwise it builds the instance through the private constructor. getRoot returns the top-level
 * ConstraintLayout, and the container field refers to that same object rather than to a separate
 * child.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.valsavo.client.R;
import com.valsavo.client.ui.custom.ValsavoToolbar;

public final class ActivityAddHouseBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the passed view to ConstraintLayout, so binding any other
   * root type throws ClassCastException before any lookup runs.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MaterialButton downAction;

  @NonNull
  public final LinearLayout houseCreatedContainer;

  @NonNull
  public final TextInputEditText houseName;

  @NonNull
  public final LinearLayout houseNameContainer;

  @NonNull
  public final AppCompatImageView imPlaceholderMyHouse;

  @NonNull
  public final ValsavoToolbar toolbar;

  @NonNull
  public final MaterialButton topAction;

  /**
   * Private, so instances come only from bind, after every non-null field has been checked.
   */
  private ActivityAddHouseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull MaterialButton downAction,
      @NonNull LinearLayout houseCreatedContainer, @NonNull TextInputEditText houseName,
      @NonNull LinearLayout houseNameContainer, @NonNull AppCompatImageView imPlaceholderMyHouse,
      @NonNull ValsavoToolbar toolbar, @NonNull MaterialButton topAction) {
    this.rootView = rootView;
    this.container = container;
    this.downAction = downAction;
    this.houseCreatedContainer = houseCreatedContainer;
    this.houseName = houseName;
    this.houseNameContainer = houseNameContainer;
    this.imPlaceholderMyHouse = imPlaceholderMyHouse;
    this.toolbar = toolbar;
    this.topAction = topAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddHouseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so the parent only supplies layout parameters; the view is
   * then added by hand when attachToParent is true. In that case parent must be non-null, or
   * addView throws NullPointerException.
   */
  @NonNull
  public static ActivityAddHouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_house, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddHouseBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the last looked-up id as missing.
    int id;
    missingId: {
      // Uses rootView itself for container, so this step needs no lookup or null check and cannot
      // break out.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Lookups run in this fixed order and the first absent view wins: if both downAction and
      // toolbar are missing, the exception names only downAction.
      id = R.id.downAction;
      MaterialButton downAction = ViewBindings.findChildViewById(rootView, id);
      if (downAction == null) {
        break missingId;
      }

      id = R.id.houseCreatedContainer;
      LinearLayout houseCreatedContainer = ViewBindings.findChildViewById(rootView, id);
      if (houseCreatedContainer == null) {
        break missingId;
      }

      id = R.id.houseName;
      TextInputEditText houseName = ViewBindings.findChildViewById(rootView, id);
      if (houseName == null) {
        break missingId;
      }

      id = R.id.houseNameContainer;
      LinearLayout houseNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (houseNameContainer == null) {
        break missingId;
      }

      id = R.id.im_placeholder_my_house;
      AppCompatImageView imPlaceholderMyHouse = ViewBindings.findChildViewById(rootView, id);
      if (imPlaceholderMyHouse == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ValsavoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topAction;
      MaterialButton topAction = ViewBindings.findChildViewById(rootView, id);
      if (topAction == null) {
        break missingId;
      }

      // Reached only when all seven child lookups succeeded, so every @NonNull field is non-null.
      return new ActivityAddHouseBinding((ConstraintLayout) rootView, container, downAction,
          houseCreatedContainer, houseName, houseNameContainer, imPlaceholderMyHouse, toolbar,
          topAction);
    }
    // getResourceName returns the package:type/entry form, so a missing houseName produces a
    // message ending in id/houseName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
