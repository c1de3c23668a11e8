/*
 * Provides a binding for the adding_cc_intro_screen3 layout that holds just its LinearLayout root,
 * with no child lookups. The inflate overloads create the tree and bind null-checks and casts the
 * root.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valsavo.client.R;

public final class AddingCcIntroScreen3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AddingCcIntroScreen3Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddingCcIntroScreen3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddingCcIntroScreen3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adding_cc_intro_screen3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddingCcIntroScreen3Binding bind(@NonNull View rootView) {
    // A null rootView would pass the cast below unnoticed, so it is rejected here with a
    // NullPointerException named rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AddingCcIntroScreen3Binding((LinearLayout) rootView);
  }
}
