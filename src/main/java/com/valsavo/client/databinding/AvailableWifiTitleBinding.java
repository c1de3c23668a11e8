/*
 * Binds the available_wifi_title layout, a LinearLayout with a circular progress indicator and a
 * title text view, to typed fields. The inflate overloads create the tree and call bind, which
 * resolves the indicator first and the title second and throws on the first one that is absent.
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

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class AvailableWifiTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularProgressIndicator progressWifiSearch;

  @NonNull
  public final MaterialTextView title;

  private AvailableWifiTitleBinding(@NonNull LinearLayout rootView,
      @NonNull CircularProgressIndicator progressWifiSearch, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.progressWifiSearch = progressWifiSearch;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvailableWifiTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the result is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvailableWifiTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes the layout params here. Attaching is done by addView,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.available_wifi_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvailableWifiTitleBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one ends in an exception naming its ID.
    int id;
    missingId: {
      id = R.id.progressWifiSearch;
      CircularProgressIndicator progressWifiSearch = ViewBindings.findChildViewById(rootView, id);
      if (progressWifiSearch == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Both views are non-null at this point; the cast requires a LinearLayout root.
      return new AvailableWifiTitleBinding((LinearLayout) rootView, progressWifiSearch, title);
    }
    // id holds the failing lookup, for example R.id.progressWifiSearch if the indicator is absent,
    // since that check runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
