/*
 * Binds activity_map_home_location, a ConstraintLayout that holds eight required views: a center
 * pointer image, a map view, a save button, a search input layout and its text field, a search
 * icon, a toolbar and a header text. Both inflate overloads build the tree and pass it to bind.
 * bind checks the ids in field order and throws NullPointerException naming the first missing one.
 * No field can be null after construction, so callers need no null checks.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;
import com.valsavo.client.ui.custom.ValsavoToolbar;
import com.yandex.mapkit.mapview.MapView;

public final class ActivityMapHomeLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView centerPointer;

  /**
   * The map view comes from the imported mapkit package; bind only finds and stores it and does no
   * setup on it.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final TextInputLayout searchEditLayout;

  /**
   * Looked up by its own id, separately from searchEditLayout; both must be present.
   */
  @NonNull
  public final MaterialAutoCompleteTextView searchEditText;

  @NonNull
  public final AppCompatImageView searchIcon;

  @NonNull
  public final ValsavoToolbar toolbar;

  @NonNull
  public final MaterialTextView tvHeader;

  private ActivityMapHomeLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView centerPointer, @NonNull MapView mapView,
      @NonNull MaterialButton saveButton, @NonNull TextInputLayout searchEditLayout,
      @NonNull MaterialAutoCompleteTextView searchEditText, @NonNull AppCompatImageView searchIcon,
      @NonNull ValsavoToolbar toolbar, @NonNull MaterialTextView tvHeader) {
    this.rootView = rootView;
    this.centerPointer = centerPointer;
    this.mapView = mapView;
    this.saveButton = saveButton;
    this.searchEditLayout = searchEditLayout;
    this.searchEditText = searchEditText;
    this.searchIcon = searchIcon;
    this.toolbar = toolbar;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapHomeLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, then binds.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapHomeLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind gets the layout's own root. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_map_home_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapHomeLocationBinding bind(@NonNull View rootView) {
    // Updated before every lookup, since all eight views are required; after a break, it names the
    // first one not found.
    int id;
    missingId: {
      // Lookup order decides which id is reported: if both center_pointer and map_view are
      // missing, only center_pointer appears in the message.
      id = R.id.center_pointer;
      AppCompatImageView centerPointer = ViewBindings.findChildViewById(rootView, id);
      if (centerPointer == null) {
        break missingId;
      }
      id = R.id.map_view;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }
      id = R.id.save_button;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }
      id = R.id.search_edit_layout;
      TextInputLayout searchEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchEditLayout == null) {
        break missingId;
      }
      id = R.id.search_edit_text;
      MaterialAutoCompleteTextView searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }
      id = R.id.search_icon;
      AppCompatImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }
      id = R.id.toolbar;
      ValsavoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.tv_header;
      MaterialTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // The root is cast only after all eight views were found. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new ActivityMapHomeLocationBinding((ConstraintLayout) rootView, centerPointer, mapView,
          saveButton, searchEditLayout, searchEditText, searchIcon, toolbar, tvHeader);
    }
    // Builds a message such as "Missing required view with ID: com.valsavo.client:id/map_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
