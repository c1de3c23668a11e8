/*
 * Wraps the fragment_transition_device layout: a ConstraintLayout root holding a frame container,
 * a text view, a Flow header and three included sub-layouts, each wrapped in its own binding
 * class. Inflation delegates to bind, which looks up each child by id in a fixed order, hands the
 * included roots to the matching binding's bind, and builds one immutable instance. The first
 * missing id ends the lookups with an exception naming it.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class FragmentTransitionDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout animateContainer;

  @NonNull
  public final FrameLayout container;

  /**
   * Binding of the included layout with id content, built by PlaceholderHousesLoadedBinding.bind
   * rather than kept as a raw view.
   */
  @NonNull
  public final PlaceholderHousesLoadedBinding content;

  @NonNull
  public final MaterialTextView mainText;

  @NonNull
  public final PlaceholderNoHousesAvailableBinding placeholderNoHouses;

  @NonNull
  public final PlaceholderCommonLoadingBinding progress;

  @NonNull
  public final Flow titleHeader;

  private FragmentTransitionDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout animateContainer, @NonNull FrameLayout container,
      @NonNull PlaceholderHousesLoadedBinding content, @NonNull MaterialTextView mainText,
      @NonNull PlaceholderNoHousesAvailableBinding placeholderNoHouses,
      @NonNull PlaceholderCommonLoadingBinding progress, @NonNull Flow titleHeader) {
    this.rootView = rootView;
    this.animateContainer = animateContainer;
    this.container = container;
    this.content = content;
    this.mainText = mainText;
    this.placeholderNoHouses = placeholderNoHouses;
    this.progress = progress;
    this.titleHeader = titleHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransitionDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransitionDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching but with the parent so layout parameters are generated for it;
    // attachToParent true needs a non-null parent, which then receives the root through addView.
    View root = inflater.inflate(R.layout.fragment_transition_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransitionDeviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // animateContainer is the root itself, so it and getRoot() return the same object; this cast
      // runs before any lookup, so a root that is not a ConstraintLayout fails here with
      // ClassCastException.
      ConstraintLayout animateContainer = (ConstraintLayout) rootView;

      // id is set before each lookup so that, after a break, it names the first view missing in
      // the order container, content, mainText, placeholder_no_houses, progress, titleHeader.
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.content;
      // Fetched as a plain View and then passed to the included layout's own binding class, which
      // gives typed access to its children.
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      PlaceholderHousesLoadedBinding binding_content = PlaceholderHousesLoadedBinding.bind(content);

      id = R.id.mainText;
      MaterialTextView mainText = ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      id = R.id.placeholder_no_houses;
      View placeholderNoHouses = ViewBindings.findChildViewById(rootView, id);
      if (placeholderNoHouses == null) {
        break missingId;
      }
      PlaceholderNoHousesAvailableBinding binding_placeholderNoHouses = PlaceholderNoHousesAvailableBinding.bind(placeholderNoHouses);

      id = R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      PlaceholderCommonLoadingBinding binding_progress = PlaceholderCommonLoadingBinding.bind(progress);

      id = R.id.titleHeader;
      Flow titleHeader = ViewBindings.findChildViewById(rootView, id);
      if (titleHeader == null) {
        break missingId;
      }

      return new FragmentTransitionDeviceBinding((ConstraintLayout) rootView, animateContainer,
          container, binding_content, mainText, binding_placeholderNoHouses, binding_progress,
          titleHeader);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
