/*
 * Inflates the fragment_adding_cc_second layout and exposes its two buttons and toolbar as final,
 * non-null fields. Both inflate overloads end in bind. bind resolves the three ids one after
 * another and constructs the binding only when each is present. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valsavo.client.R;
import com.valsavo.client.ui.custom.ValsavoToolbar;

public final class FragmentAddingCcSecondBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final MaterialButton btnNoQr;

  @NonNull
  public final ValsavoToolbar toolbar;

  private FragmentAddingCcSecondBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnNext, @NonNull MaterialButton btnNoQr,
      @NonNull ValsavoToolbar toolbar) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnNoQr = btnNoQr;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddingCcSecondBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attachment, so no container layout params are applied to the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddingCcSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater only borrows parent's layout params. The addView
    // below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_adding_cc_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddingCcSecondBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_next;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // btn_no_qr is checked only after btn_next succeeds, so a layout missing both reports
      // btn_next.
      id = R.id.btn_no_qr;
      MaterialButton btnNoQr = ViewBindings.findChildViewById(rootView, id);
      if (btnNoQr == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ValsavoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException, even when
      // all three children were found.
      return new FragmentAddingCcSecondBinding((ConstraintLayout) rootView, btnNext, btnNoQr,
          toolbar);
    }
    // id still holds the value set just before the failed lookup. For example, a missing toolbar
    // yields a message ending in its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
