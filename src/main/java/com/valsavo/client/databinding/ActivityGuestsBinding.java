/*
 * Binds the activity_guests layout to eleven typed fields on a ConstraintLayout root, covering a
 * container, invite button and row, image, texts, a list, a loading container with its progress
 * indicator and a toolbar. inflate builds the tree and hands the root to bind, which looks up each
 * child by id in field order. A binding is only constructed when all eleven lookups succeed, so
 * holders of the object can use every field without null checks; otherwise bind throws and nothing
 * is returned.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;
import com.valsavo.client.ui.custom.ValsavoToolbar;

/**
 * Each field is final and assigned once in the private constructor, which only bind calls, so
 * instances come solely from bind or inflate.
 */
public final class ActivityGuestsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MaterialButton createInvite;

  @NonNull
  public final LinearLayout createInviteLin;

  @NonNull
  public final AppCompatImageView imInvitation;

  @NonNull
  public final MaterialTextView infoText;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final FrameLayout loadingContainer;

  @NonNull
  public final CircularProgressIndicator loadingProgress;

  @NonNull
  public final MaterialTextView subtext;

  @NonNull
  public final MaterialTextView subtext1;

  @NonNull
  public final ValsavoToolbar toolbar;

  private ActivityGuestsBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container, @NonNull MaterialButton createInvite, @NonNull LinearLayout createInviteLin, @NonNull AppCompatImageView imInvitation, @NonNull MaterialTextView infoText, @NonNull RecyclerView list, @NonNull FrameLayout loadingContainer, @NonNull CircularProgressIndicator loadingProgress, @NonNull MaterialTextView subtext, @NonNull MaterialTextView subtext1, @NonNull ValsavoToolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.createInvite = createInvite;
    this.createInviteLin = createInviteLin;
    this.imInvitation = imInvitation;
    this.infoText = infoText;
    this.list = list;
    this.loadingContainer = loadingContainer;
    this.loadingProgress = loadingProgress;
    this.subtext = subtext;
    this.subtext1 = subtext1;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuestsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false; attaching happens only through the addView below, which needs a
    // non-null parent when attachToParent is true, otherwise it throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_guests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuestsBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes id before searching, so a break leaves id set to the failed lookup;
    // since checks run top to bottom, a layout missing both subtext1 and toolbar reports subtext1.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.create_invite;
      MaterialButton createInvite = ViewBindings.findChildViewById(rootView, id);
      if (createInvite == null) {
        break missingId;
      }

      id = R.id.create_invite_lin;
      LinearLayout createInviteLin = ViewBindings.findChildViewById(rootView, id);
      if (createInviteLin == null) {
        break missingId;
      }

      id = R.id.im_invitation;
      AppCompatImageView imInvitation = ViewBindings.findChildViewById(rootView, id);
      if (imInvitation == null) {
        break missingId;
      }

      id = R.id.info_text;
      MaterialTextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loading_container;
      FrameLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      CircularProgressIndicator loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.subtext;
      MaterialTextView subtext = ViewBindings.findChildViewById(rootView, id);
      if (subtext == null) {
        break missingId;
      }

      // subtext1 is an id separate from subtext and is checked on its own; the absence of either
      // aborts the bind.
      id = R.id.subtext1;
      MaterialTextView subtext1 = ViewBindings.findChildViewById(rootView, id);
      if (subtext1 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ValsavoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all eleven views were found; the cast requires the root to be a
      // ConstraintLayout, else ClassCastException.
      return new ActivityGuestsBinding((ConstraintLayout) rootView, container, createInvite, createInviteLin, imInvitation, infoText, list, loadingContainer, loadingProgress, subtext, subtext1, toolbar);
    }
    // Runs only after a break; getResourceName maps the numeric id to its full resource name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
