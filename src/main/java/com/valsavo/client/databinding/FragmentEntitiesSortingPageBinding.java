/*
 * Binds the fragment_entities_sorting_page layout, whose root is a ConstraintLayout. Its four
 * required children are a RecyclerView of items, a circular progress indicator, and a placeholder
 * image and text. inflate produces the tree and calls bind. bind resolves the four children once,
 * in a fixed order, and either returns a binding holding them or throws with the name of the first
 * missing id.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class FragmentEntitiesSortingPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView placeholderImage;

  @NonNull
  public final MaterialTextView placeholderText;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final RecyclerView rvItems;

  /**
   * Private; only bind constructs it, after all four lookups returned non-null.
   */
  private FragmentEntitiesSortingPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView placeholderImage, @NonNull MaterialTextView placeholderText,
      @NonNull CircularProgressIndicator progressBar, @NonNull RecyclerView rvItems) {
    this.rootView = rootView;
    this.placeholderImage = placeholderImage;
    this.placeholderText = placeholderText;
    this.progressBar = progressBar;
    this.rvItems = rvItems;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEntitiesSortingPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEntitiesSortingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params while the view stays unattached. The explicit addView
    // then attaches it if asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_entities_sorting_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEntitiesSortingPageBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // Order is placeholder_image, placeholder_text, progress_bar, rv_items. For example, if
    // progress_bar is absent, the break leaves id at R.id.progress_bar, and rv_items is never
    // looked up.
    missingId: {
      id = R.id.placeholder_image;
      AppCompatImageView placeholderImage = ViewBindings.findChildViewById(rootView, id);
      if (placeholderImage == null) {
        break missingId;
      }

      id = R.id.placeholder_text;
      MaterialTextView placeholderText = ViewBindings.findChildViewById(rootView, id);
      if (placeholderText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_items;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens after every child is found, so a wrong root type
      // surfaces as ClassCastException here.
      return new FragmentEntitiesSortingPageBinding((ConstraintLayout) rootView, placeholderImage,
          placeholderText, progressBar, rvItems);
    }
    // The resource name of the id that failed becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
