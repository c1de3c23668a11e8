/*
 * Wraps the views of the voice-mail list item layout in one object, so callers reach each child
 * through a typed field instead of repeated id lookups. Either inflate method builds the view tree
 * and hands its root to bind. bind looks up each child by id, stops at the first one that is
 * absent, and otherwise passes them all to the private constructor. The root is a
 * SwipeRevealLayout and is exposed twice, through getRoot and through the swipeRevealLayout field,
 * which hold the same object.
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

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;
import com.valsavo.client.ui.view.swipereveallayout.SwipeRevealLayout;

public final class ItemVoiceMailBinding implements ViewBinding {
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ConstraintLayout checkGroup;

  @NonNull
  public final AppCompatImageView checkedIcon;

  @NonNull
  public final AppCompatImageView deleteButton;

  @NonNull
  public final AppCompatImageView editButton;

  @NonNull
  public final MaterialTextView nameVoice;

  @NonNull
  public final AppCompatImageView playVoice;

  @NonNull
  public final LinearProgressIndicator progress;

  @NonNull
  public final SwipeRevealLayout swipeRevealLayout;

  @NonNull
  public final AppCompatImageView uncheckedIcon;

  private ItemVoiceMailBinding(@NonNull SwipeRevealLayout rootView,
      @NonNull MaterialCardView card, @NonNull ConstraintLayout checkGroup,
      @NonNull AppCompatImageView checkedIcon, @NonNull AppCompatImageView deleteButton,
      @NonNull AppCompatImageView editButton, @NonNull MaterialTextView nameVoice,
      @NonNull AppCompatImageView playVoice, @NonNull LinearProgressIndicator progress,
      @NonNull SwipeRevealLayout swipeRevealLayout, @NonNull AppCompatImageView uncheckedIcon) {
    this.rootView = rootView;
    this.card = card;
    this.checkGroup = checkGroup;
    this.checkedIcon = checkedIcon;
    this.deleteButton = deleteButton;
    this.editButton = editButton;
    this.nameVoice = nameVoice;
    this.playVoice = playVoice;
    this.progress = progress;
    this.swipeRevealLayout = swipeRevealLayout;
    this.uncheckedIcon = uncheckedIcon;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoiceMailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the item
    // comes back detached and the caller adds it somewhere later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoiceMailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes become params of the parent's
    // type. Attaching is left false here and done below, so bind receives the item's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.item_voice_mail, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoiceMailBinding bind(@NonNull View rootView) {
    // On a missing required view, breaks out with its id left in `id`.
    int id;
    // Each lookup stores its id before searching, so a break leaves the first absent view's id
    // behind. For example, if card is found but checkGroup is not, the exception names checkGroup
    // and the later views are never searched.
    missingId: {
      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.checkGroup;
      ConstraintLayout checkGroup = ViewBindings.findChildViewById(rootView, id);
      if (checkGroup == null) {
        break missingId;
      }

      id = R.id.checkedIcon;
      AppCompatImageView checkedIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkedIcon == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      AppCompatImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.editButton;
      AppCompatImageView editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.name_voice;
      MaterialTextView nameVoice = ViewBindings.findChildViewById(rootView, id);
      if (nameVoice == null) {
        break missingId;
      }

      id = R.id.play_voice;
      AppCompatImageView playVoice = ViewBindings.findChildViewById(rootView, id);
      if (playVoice == null) {
        break missingId;
      }

      id = R.id.progress;
      LinearProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Not looked up: this view is the root itself, so the cast throws ClassCastException if bind
      // is handed a root of another type.
      SwipeRevealLayout swipeRevealLayout = (SwipeRevealLayout) rootView;

      id = R.id.uncheckedIcon;
      AppCompatImageView uncheckedIcon = ViewBindings.findChildViewById(rootView, id);
      if (uncheckedIcon == null) {
        break missingId;
      }

      return new ItemVoiceMailBinding((SwipeRevealLayout) rootView, card, checkGroup, checkedIcon,
          deleteButton, editButton, nameVoice, playVoice, progress, swipeRevealLayout,
          uncheckedIcon);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
