/*
 * Wraps the fragment_video_control_onvif layout, giving typed access to its header text view and
 * to the LinearLayout root. Inflation hands the new tree to bind, which either returns a binding
 * or throws naming the missing header id.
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

public final class FragmentVideoControlOnvifBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView header;

  @NonNull
  public final LinearLayout rootLn;

  private FragmentVideoControlOnvifBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView header, @NonNull LinearLayout rootLn) {
    this.rootView = rootView;
    this.header = header;
    this.rootLn = rootLn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoControlOnvifBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoControlOnvifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_video_control_onvif, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoControlOnvifBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so the message below can name it if header is absent.
      id = R.id.header;
      MaterialTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // rootLn is the root itself, the same object getRoot() returns; a root of another type
      // throws ClassCastException here.
      LinearLayout rootLn = (LinearLayout) rootView;

      return new FragmentVideoControlOnvifBinding((LinearLayout) rootView, header, rootLn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
