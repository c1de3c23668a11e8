/*
 * Holds typed references to the add button, name input, photo view and title text of the
 * fragment_face_add_title layout, plus its ConstraintLayout root. inflate builds the view tree and
 * passes it to bind, and bind can also take a view that is already inflated. bind finds every
 * child by ID before the private constructor runs, so a finished instance never holds a null
 * field. If any ID is absent, bind throws instead of returning a binding.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;
import com.valsavo.client.ui.view.roundedimageview.RoundedImageView;

public final class FragmentFaceAddTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton add;

  @NonNull
  public final ConstraintLayout faceIdAddFaceRoot;

  @NonNull
  public final TextInputEditText name;

  @NonNull
  public final RoundedImageView photo;

  @NonNull
  public final MaterialTextView title;

  private FragmentFaceAddTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton add, @NonNull ConstraintLayout faceIdAddFaceRoot,
      @NonNull TextInputEditText name, @NonNull RoundedImageView photo,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.add = add;
    this.faceIdAddFaceRoot = faceIdAddFaceRoot;
    this.name = name;
    this.photo = photo;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFaceAddTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFaceAddTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes in with attach set to false, so the root still gets layout params built from
    // that parent. Adding the root to the parent, when asked for, is left to the next step.
    View root = inflater.inflate(R.layout.fragment_face_add_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFaceAddTitleBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.add;
      MaterialButton add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      // This is the root view itself, cast rather than looked up, so it and rootView are the same
      // object. The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout faceIdAddFaceRoot = (ConstraintLayout) rootView;

      id = R.id.name;
      TextInputEditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.photo;
      RoundedImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentFaceAddTitleBinding((ConstraintLayout) rootView, add,
          faceIdAddFaceRoot, name, photo, title);
    }
    // id still holds the last ID tried, which is the one whose lookup returned null. For example,
    // a layout with no title child reports the name of R.id.title here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
