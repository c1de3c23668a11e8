/*
 * Binds the fragment_enter_code layout: a LinearLayout root holding a ViewAnimator and an included
 * input_code view, which is wrapped in its own InputCodeBinding. inflate builds the view tree and
 * hands it to bind. bind resolves each child by id once, so later code reads the fields instead of
 * searching the hierarchy.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsavo.client.R;

public final class FragmentEnterCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewAnimator contentAnimator;

  @NonNull
  public final InputCodeBinding inputCode;

  /**
   * Private, so instances come only from bind, after both views have passed their null checks.
   */
  private FragmentEnterCodeBinding(@NonNull LinearLayout rootView,
      @NonNull ViewAnimator contentAnimator, @NonNull InputCodeBinding inputCode) {
    this.rootView = rootView;
    this.contentAnimator = contentAnimator;
    this.inputCode = inputCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnterCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnterCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When attachToParent is true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_enter_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnterCodeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // After any break, id holds the lookup that just failed. For example, if contentAnimator is
    // found but input_code is not, id is R.id.input_code and the message names that view.
    missingId: {
      id = R.id.contentAnimator;
      ViewAnimator contentAnimator = ViewBindings.findChildViewById(rootView, id);
      if (contentAnimator == null) {
        break missingId;
      }

      id = R.id.input_code;
      View inputCode = ViewBindings.findChildViewById(rootView, id);
      if (inputCode == null) {
        break missingId;
      }
      // Runs only after the null check, so InputCodeBinding.bind always receives a found view.
      InputCodeBinding binding_inputCode = InputCodeBinding.bind(inputCode);

      return new FragmentEnterCodeBinding((LinearLayout) rootView, contentAnimator,
          binding_inputCode);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
