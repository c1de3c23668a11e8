/*
 * Gives typed access to the button, text view and toolbar of the activity_add_apartment_overview
 * layout. inflate builds the view tree and passes it to bind, which finds the three views by id in
 * that order and hands them with the root to the private constructor; a missing view makes bind
 * throw rather than return a partial binding.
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
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;
import com.valsavo.client.ui.custom.ValsavoToolbar;

public final class ActivityAddApartmentOverviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addApartmentOverviewOk;

  @NonNull
  public final MaterialTextView addApartmentOverviewText;

  @NonNull
  public final ValsavoToolbar toolbar;

  private ActivityAddApartmentOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addApartmentOverviewOk,
      @NonNull MaterialTextView addApartmentOverviewText, @NonNull ValsavoToolbar toolbar) {
    this.rootView = rootView;
    this.addApartmentOverviewOk = addApartmentOverviewOk;
    this.addApartmentOverviewText = addApartmentOverviewText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddApartmentOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attach, so the returned root is detached and carries
    // no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddApartmentOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching happens through addView below, and parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.activity_add_apartment_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddApartmentOverviewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to that view's id, so the
    // constructor is skipped and the code after the block reports exactly that view.
    missingId: {
      id = R.id.add_apartment_overview_ok;
      MaterialButton addApartmentOverviewOk = ViewBindings.findChildViewById(rootView, id);
      if (addApartmentOverviewOk == null) {
        break missingId;
      }

      id = R.id.add_apartment_overview_text;
      MaterialTextView addApartmentOverviewText = ViewBindings.findChildViewById(rootView, id);
      if (addApartmentOverviewText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ValsavoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityAddApartmentOverviewBinding((ConstraintLayout) rootView,
          addApartmentOverviewOk, addApartmentOverviewText, toolbar);
    }
    // Turns the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
