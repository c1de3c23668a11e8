/*
 * Wraps the row_country_code layout, a LinearLayout row holding the tvCode and tvCountry text
 * views. Callers either inflate a fresh row, optionally adding it to a parent, or bind a row that
 * is already inflated. Both paths end in bind, which checks tv_code first and tv_country second
 * and only then builds the holder.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class RowCountryCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView tvCode;

  @NonNull
  public final MaterialTextView tvCountry;

  private RowCountryCodeBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView tvCode,
      @NonNull MaterialTextView tvCountry) {
    this.rootView = rootView;
    this.tvCode = tvCode;
    this.tvCountry = tvCountry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCountryCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater's attach argument is always false, so the root joins parent only through the
   * addView below and only when attachToParent is true. A true flag with a null parent fails at
   * that call.
   */
  @NonNull
  public static RowCountryCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_country_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCountryCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the throw with id
    // still set to the failed lookup. For example, a missing tv_country leaves id =
    // R.id.tv_country, while a missing tv_code stops the search before tv_country is ever looked
    // up.
    missingId: {
      id = R.id.tv_code;
      MaterialTextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_country;
      MaterialTextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      return new RowCountryCodeBinding((LinearLayout) rootView, tvCode, tvCountry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
