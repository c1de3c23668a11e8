/*
 * Binds the PIN entry layout, whose only required child is the PinEntryEditText found by the
 * etCode ID under a LinearLayout root. inflate always inflates unattached, adds the view to the
 * parent itself when asked, and then hands off to bind. bind either returns a binding holding both
 * views or throws a NullPointerException naming the missing ID.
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

import com.valsavo.client.R;
import com.valsavo.client.ui.custom.PinEntryEditText;

public final class FragmentPinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PinEntryEditText etCode;

  private FragmentPinBinding(@NonNull LinearLayout rootView, @NonNull PinEntryEditText etCode) {
    this.rootView = rootView;
    this.etCode = etCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPinBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.etCode;
      // With a single lookup, the labelled block can only break with id equal to R.id.etCode, so
      // that is the only name the error can report.
      PinEntryEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      return new FragmentPinBinding((LinearLayout) rootView, etCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
