/*
 * Gives typed access to the fragment_face_privacy_policy layout: an accept button, an image view,
 * a privacy-policy text view and a second text view, all under a ConstraintLayout root. Both
 * inflate overloads funnel into bind, which is also usable directly on a view that is already
 * inflated. bind resolves the four IDs in order and builds the object only when all are found, so
 * no public field is ever null.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class FragmentFacePrivacyPolicyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton accept;

  @NonNull
  public final AppCompatImageView imageView10;

  @NonNull
  public final MaterialTextView privacyPolicy;

  @NonNull
  public final MaterialTextView textView3;

  private FragmentFacePrivacyPolicyBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton accept, @NonNull AppCompatImageView imageView10,
      @NonNull MaterialTextView privacyPolicy, @NonNull MaterialTextView textView3) {
    this.rootView = rootView;
    this.accept = accept;
    this.imageView10 = imageView10;
    this.privacyPolicy = privacyPolicy;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFacePrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // Defaults to no parent and no attaching, so the caller must place getRoot() into a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFacePrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent here while keeping attach false lets the root use layout params from the
    // parent. The explicit addView below then controls whether it is actually attached.
    View root = inflater.inflate(R.layout.fragment_face_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFacePrivacyPolicyBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // The labelled block is the only success path. Any missing child breaks out to the exception
    // code below, so bind never returns a partly filled binding.
    missingId: {
      id = R.id.accept;
      MaterialButton accept = ViewBindings.findChildViewById(rootView, id);
      if (accept == null) {
        break missingId;
      }

      id = R.id.imageView10;
      AppCompatImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      MaterialTextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.textView3;
      MaterialTextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // The cast is the only check on the root's type: a root that is not a ConstraintLayout
      // throws ClassCastException here, after all four children were found.
      return new FragmentFacePrivacyPolicyBinding((ConstraintLayout) rootView, accept, imageView10,
          privacyPolicy, textView3);
    }
    // id is updated before each lookup, so at this point it names the child that failed. If only
    // textView3 is missing, the message carries the name of R.id.textView3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
