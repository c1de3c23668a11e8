/*
 * Inflates the fragment_all_faces layout and exposes its RecyclerView, plus the root
 * ConstraintLayout under a second name. bind searches only for the content list. The root is not
 * searched for, since it is the very view passed in. A missing content list makes bind throw a
 * NullPointerException naming that id.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsavo.client.R;

public final class FragmentAllFacesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView content;

  /**
   * Same object as rootView, so faceIdAllRoot and getRoot() are interchangeable.
   */
  @NonNull
  public final ConstraintLayout faceIdAllRoot;

  private FragmentAllFacesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView content, @NonNull ConstraintLayout faceIdAllRoot) {
    this.rootView = rootView;
    this.content = content;
    this.faceIdAllRoot = faceIdAllRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllFacesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllFacesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the explicit addView below does, and it
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_all_faces, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllFacesBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first view that is missing.
    int id;
    missingId: {
      // content is the only id that can fail, so it is the only name the exception below can
      // report.
      id = R.id.content;
      RecyclerView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // findChildViewById searches below the given view, not the view itself, so the root is
      // reused directly instead of being looked up. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      ConstraintLayout faceIdAllRoot = (ConstraintLayout) rootView;

      return new FragmentAllFacesBinding((ConstraintLayout) rootView, content, faceIdAllRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
