/*
 * Wraps the adding_cc_intro_screen2 layout as a binding that exposes only its LinearLayout root,
 * since no child views are looked up. inflate creates the tree, and bind rejects a null root
 * before casting.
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

public final class AddingCcIntroScreen2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AddingCcIntroScreen2Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddingCcIntroScreen2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddingCcIntroScreen2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adding_cc_intro_screen2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddingCcIntroScreen2Binding bind(@NonNull View rootView) {
    // The annotation alone does not stop a null argument. Because a cast of null succeeds, this
    // check is what keeps getRoot from ever returning null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AddingCcIntroScreen2Binding((LinearLayout) rootView);
  }
}
