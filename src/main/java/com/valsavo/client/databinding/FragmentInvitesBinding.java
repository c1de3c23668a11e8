/*
 * Binds a layout whose root is a FrameLayout and gives typed access to thirteen child views:
 * layouts, buttons, text views, an image, a RecyclerView and a CircularProgressIndicator. Creation
 * always runs through bind, either directly or from one of the inflate overloads. bind finds each
 * child by id in the order the fields are declared, and it throws on the first one it cannot find.
 * The binding only stores references. It sets no adapters, listeners or visibility, so any
 * switching among the container views is done by whoever holds the binding.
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

public final class FragmentInvitesBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the inflated root to FrameLayout, so the layout's root element
   * must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The capitalised field name copies the id R.id.LinearLayout1 as written, while ids written with
   * underscores, such as add_invite, become camel case, as in addInvite.
   */
  @NonNull
  public final LinearLayout LinearLayout1;

  @NonNull
  public final MaterialButton addInvite;

  @NonNull
  public final MaterialButton createInvite;

  @NonNull
  public final LinearLayout createInviteLin;

  @NonNull
  public final AppCompatImageView imInvitation;

  @NonNull
  public final MaterialTextView infoText;

  /**
   * Holds the RecyclerView reference only. No adapter or layout manager is set in this class, so
   * the holder of the binding must supply them before items can appear.
   */
  @NonNull
  public final RecyclerView invites;

  /**
   * This one and loadingContainer and placeholder below are all required. The layout must contain
   * all three even though they are separate containers.
   */
  @NonNull
  public final ConstraintLayout invitesContainer;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final ConstraintLayout loadingContainer;

  @NonNull
  public final CircularProgressIndicator loadingProgress;

  @NonNull
  public final ConstraintLayout placeholder;

  @NonNull
  public final MaterialTextView subtext;

  /**
   * Private, so the only way to build an instance is bind, after all thirteen lookups have
   * succeeded.
   */
  private FragmentInvitesBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout LinearLayout1, @NonNull MaterialButton addInvite,
      @NonNull MaterialButton createInvite, @NonNull LinearLayout createInviteLin,
      @NonNull AppCompatImageView imInvitation, @NonNull MaterialTextView infoText,
      @NonNull RecyclerView invites, @NonNull ConstraintLayout invitesContainer,
      @NonNull LinearLayout linearLayout3, @NonNull ConstraintLayout loadingContainer,
      @NonNull CircularProgressIndicator loadingProgress, @NonNull ConstraintLayout placeholder,
      @NonNull MaterialTextView subtext) {
    this.rootView = rootView;
    this.LinearLayout1 = LinearLayout1;
    this.addInvite = addInvite;
    this.createInvite = createInvite;
    this.createInviteLin = createInviteLin;
    this.imInvitation = imInvitation;
    this.infoText = infoText;
    this.invites = invites;
    this.invitesContainer = invitesContainer;
    this.linearLayout3 = linearLayout3;
    this.loadingContainer = loadingContainer;
    this.loadingProgress = loadingProgress;
    this.placeholder = placeholder;
    this.subtext = subtext;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvitesBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach gives a standalone view, with layout params taken from the
    // layout's own root attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvitesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply. Attaching is done separately below, so
    // a true attach flag with a null parent fails at addView and not inside the inflater.
    View root = inflater.inflate(R.layout.fragment_invites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvitesBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // Each failed lookup breaks out of this block with id left pointing at the missing view. If,
    // for example, create_invite and subtext are both absent, the error names create_invite,
    // because it is checked third and subtext last.
    missingId: {
      id = R.id.LinearLayout1;
      LinearLayout LinearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayout1 == null) {
        break missingId;
      }

      id = R.id.add_invite;
      MaterialButton addInvite = ViewBindings.findChildViewById(rootView, id);
      if (addInvite == null) {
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

      id = R.id.invites;
      RecyclerView invites = ViewBindings.findChildViewById(rootView, id);
      if (invites == null) {
        break missingId;
      }

      id = R.id.invites_container;
      ConstraintLayout invitesContainer = ViewBindings.findChildViewById(rootView, id);
      if (invitesContainer == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.loading_container;
      ConstraintLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      CircularProgressIndicator loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.placeholder;
      ConstraintLayout placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.subtext;
      MaterialTextView subtext = ViewBindings.findChildViewById(rootView, id);
      if (subtext == null) {
        break missingId;
      }

      // Passes the children in the constructor's parameter order. Adding a view to the layout
      // means adding a lookup above, a parameter, a field and an argument here in matching
      // positions.
      return new FragmentInvitesBinding((FrameLayout) rootView, LinearLayout1, addInvite,
          createInvite, createInviteLin, imInvitation, infoText, invites, invitesContainer,
          linearLayout3, loadingContainer, loadingProgress, placeholder, subtext);
    }
    // Runs only after a break. It converts the failing int id into its resource name so the
    // exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
