/*
 * Binds the fragment_enter_invite layout, a LinearLayout root with seven required children: a
 * button, a content ConstraintLayout, title and description text views, an image, and a loading
 * LinearLayout with its circular progress indicator. inflate creates the tree and calls bind. bind
 * finds each child by id in a fixed order and either returns a binding holding all seven or
 * throws, naming the first id it could not find. The fields are final, so a binding always
 * reflects the tree it was built from.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class FragmentEnterInviteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final MaterialTextView description;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final LinearLayout loading;

  @NonNull
  public final CircularProgressIndicator loadingProgress;

  @NonNull
  public final MaterialTextView title;

  /**
   * Private, so a binding exists only after bind has found every view. The fields are final and
   * are never reassigned.
   */
  private FragmentEnterInviteBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton button, @NonNull ConstraintLayout content,
      @NonNull MaterialTextView description, @NonNull AppCompatImageView image,
      @NonNull LinearLayout loading, @NonNull CircularProgressIndicator loadingProgress,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.button = button;
    this.content = content;
    this.description = description;
    this.image = image;
    this.loading = loading;
    this.loadingProgress = loadingProgress;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnterInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnterInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent gives the inflated root layout params for that parent. Attachment
    // happens only through the addView below, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_enter_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnterInviteBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // Lookups run in the order button, content, description, image, loading, loading_progress,
    // title, and the first null stops the search. For example, if image is missing, id is
    // R.id.image when control leaves the block, and loading, loading_progress and title are never
    // looked up.
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.description;
      MaterialTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.loading;
      LinearLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      CircularProgressIndicator loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only here, after all children are found; a root that is not a
      // LinearLayout throws ClassCastException at this point.
      return new FragmentEnterInviteBinding((LinearLayout) rootView, button, content, description,
          image, loading, loadingProgress, title);
    }
    // The id left by the failed lookup is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
