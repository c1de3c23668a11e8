/*
 * Holds direct references to the views of the account settings screen: an add-user image, an
 * avatar, a profile info container, a log-out button and a toolbar. inflate creates the layout and
 * passes its root to bind. bind looks up the five children by id in a fixed order. It returns a
 * binding only when all five are present, and otherwise throws naming the first one missing. The
 * root must be a ConstraintLayout, because bind casts it to one.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.valsavo.client.R;
import com.valsavo.client.ui.custom.ValsavoToolbar;

public final class ActivityAccountSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView addUserImage;

  @NonNull
  public final ShapeableImageView avatar;

  /**
   * FrameLayout that holds the profile info.
   */
  @NonNull
  public final FrameLayout containerInfoProfile;

  @NonNull
  public final MaterialButton logOut;

  @NonNull
  public final ValsavoToolbar toolbar;

  private ActivityAccountSettingsBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatImageView addUserImage, @NonNull final ShapeableImageView avatar,
      @NonNull final FrameLayout containerInfoProfile, @NonNull final MaterialButton logOut,
      @NonNull final ValsavoToolbar toolbar) {
    this.rootView = rootView;
    this.addUserImage = addUserImage;
    this.avatar = avatar;
    this.containerInfoProfile = containerInfoProfile;
    this.logOut = logOut;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSettingsBinding inflate(@NonNull final LayoutInflater inflater) {
    // Builds the layout without a parent, so it stays unattached and the root's layout parameters
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSettingsBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating detached returns the layout root itself for bind. The optional attach happens
    // next, by hand.
    final View root = inflater.inflate(R.layout.activity_account_settings, parent, false);
    // Needs a non-null parent whenever the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSettingsBinding bind(@NonNull final View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    // A break here jumps past the constructor to the throw, with id holding the view that was not
    // found.
    missingId: {
      id = R.id.add_user_image;
      // Null here means no descendant of rootView has this id.
      AppCompatImageView addUserImage = ViewBindings.findChildViewById(rootView, id);
      if (addUserImage == null) {
        break missingId;
      }

      id = R.id.avatar;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.container_info_profile;
      FrameLayout containerInfoProfile = ViewBindings.findChildViewById(rootView, id);
      if (containerInfoProfile == null) {
        break missingId;
      }

      id = R.id.logOut;
      MaterialButton logOut = ViewBindings.findChildViewById(rootView, id);
      if (logOut == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up last, so when several views are missing the error names an earlier one instead.
      ValsavoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a ConstraintLayout.
      return new ActivityAccountSettingsBinding((ConstraintLayout) rootView, addUserImage, avatar,
          containerInfoProfile, logOut, toolbar);
    }
    // Resource name in the form package:id/name, so the message pinpoints the view.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
