/*
 * Binds the adding_cc_intro_screen4 layout by keeping only its LinearLayout root, because no child
 * views are referenced. inflate builds the views, and bind verifies the root is non-null before
 * casting and storing it.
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

public final class AddingCcIntroScreen4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AddingCcIntroScreen4Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddingCcIntroScreen4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddingCcIntroScreen4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adding_cc_intro_screen4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddingCcIntroScreen4Binding bind(@NonNull View rootView) {
    // This check is required because a null argument survives both the unenforced @NonNull and the
    // cast, and would otherwise be stored as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AddingCcIntroScreen4Binding((LinearLayout) rootView);
  }
}
