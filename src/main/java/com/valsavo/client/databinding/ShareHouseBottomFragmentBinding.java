/*
 * Holds typed references to the views of the share_house_bottom_fragment layout so callers can use
 * them without their own lookups. The constructor is private, so instances come only from inflate
 * or bind, and inflate builds the view tree and hands its root to bind. bind resolves each
 * required child by ID in a fixed order and stops at the first absent one, throwing a
 * NullPointerException that names it. The root is reused as completeContainer, so that field and
 * getRoot() refer to one ConstraintLayout.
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
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class ShareHouseBottomFragmentBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot(), and assigned once from the view given to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout completeContainer;

  @NonNull
  public final MaterialButton delete;

  @NonNull
  public final MaterialTextView inviteDetails;

  @NonNull
  public final MaterialButton link;

  @NonNull
  public final MaterialTextView mainDescription;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final AppCompatImageView qrImage;

  @NonNull
  public final MaterialButton share;

  private ShareHouseBottomFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout completeContainer, @NonNull MaterialButton delete,
      @NonNull MaterialTextView inviteDetails, @NonNull MaterialButton link,
      @NonNull MaterialTextView mainDescription, @NonNull CircularProgressIndicator progress,
      @NonNull AppCompatImageView qrImage, @NonNull MaterialButton share) {
    this.rootView = rootView;
    this.completeContainer = completeContainer;
    this.delete = delete;
    this.inviteDetails = inviteDetails;
    this.link = link;
    this.mainDescription = mainDescription;
    this.progress = progress;
    this.qrImage = qrImage;
    this.share = share;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareHouseBottomFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareHouseBottomFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only informs layout parameters. Attaching is
    // done afterwards by addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.share_house_bottom_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareHouseBottomFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even when children are also missing.
      ConstraintLayout completeContainer = (ConstraintLayout) rootView;

      id = R.id.delete;
      MaterialButton delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.invite_details;
      MaterialTextView inviteDetails = ViewBindings.findChildViewById(rootView, id);
      if (inviteDetails == null) {
        break missingId;
      }

      id = R.id.link;
      MaterialButton link = ViewBindings.findChildViewById(rootView, id);
      if (link == null) {
        break missingId;
      }

      id = R.id.mainDescription;
      MaterialTextView mainDescription = ViewBindings.findChildViewById(rootView, id);
      if (mainDescription == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.qr_image;
      AppCompatImageView qrImage = ViewBindings.findChildViewById(rootView, id);
      if (qrImage == null) {
        break missingId;
      }

      id = R.id.share;
      MaterialButton share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      return new ShareHouseBottomFragmentBinding((ConstraintLayout) rootView, completeContainer,
          delete, inviteDetails, link, mainDescription, progress, qrImage, share);
    }
    // Reached only by a break, with id holding the first ID whose lookup returned null. If link is
    // absent, delete and invite_details pass, id is R.id.link here, and mainDescription onward is
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
