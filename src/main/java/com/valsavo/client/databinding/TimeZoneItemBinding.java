/*
 * Binds the time_zone_item layout, a LinearLayout row with a check image, name and offset text
 * views, and a divider called underline. bind resolves check, name, offset and underline in that
 * order, stopping at the first id not found. container is not searched for: it is the root cast to
 * LinearLayout, so container and getRoot return the same view. Both inflate overloads end in bind.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class TimeZoneItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView check;

  /**
   * Same object as rootView; bind assigns it from the cast root, not from a child lookup.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final MaterialTextView name;

  @NonNull
  public final MaterialTextView offset;

  @NonNull
  public final MaterialDivider underline;

  private TimeZoneItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView check,
      @NonNull LinearLayout container, @NonNull MaterialTextView name,
      @NonNull MaterialTextView offset, @NonNull MaterialDivider underline) {
    this.rootView = rootView;
    this.check = check;
    this.container = container;
    this.name = name;
    this.offset = offset;
    this.underline = underline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeZoneItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeZoneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind receives the row's own root. When attachToParent is true, the root
    // is added by addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.time_zone_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeZoneItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.check;
      AppCompatImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      // The cast sits between lookups but cannot report a missing id: a root that is not a
      // LinearLayout throws ClassCastException, not the missing-view NullPointerException.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.name;
      MaterialTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.offset;
      MaterialTextView offset = ViewBindings.findChildViewById(rootView, id);
      if (offset == null) {
        break missingId;
      }

      id = R.id.underline;
      // Typed as MaterialDivider, so a view of another class with the id underline fails the
      // assignment with ClassCastException.
      MaterialDivider underline = ViewBindings.findChildViewById(rootView, id);
      if (underline == null) {
        break missingId;
      }

      return new TimeZoneItemBinding((LinearLayout) rootView, check, container, name, offset,
          underline);
    }
    // For example, if name and underline are both absent, only name is reported, because check and
    // name are tested before offset and underline.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
