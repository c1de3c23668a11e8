/*
 * Binds rate_dialog_suggest, a LinearLayout root with an image view and two text views, all
 * required. bind looks them up in a fixed order and throws NullPointerException for the first one
 * missing. The inflate overloads inflate the layout, optionally attach it, and then call bind.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class RateDialogSuggestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by im_placeholder_likes; this is the first view bind checks.
   */
  @NonNull
  public final AppCompatImageView imPlaceholderLikes;

  @NonNull
  public final MaterialTextView text2;

  @NonNull
  public final MaterialTextView title;

  private RateDialogSuggestBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imPlaceholderLikes, @NonNull MaterialTextView text2,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.imPlaceholderLikes = imPlaceholderLikes;
    this.text2 = text2;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateDialogSuggestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateDialogSuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, supplies layout params; attaching happens afterwards through addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.rate_dialog_suggest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateDialogSuggestBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching. When the block is left early, the exception
    // names exactly the view that was not found, e.g. "com.valsavo.client:id/text2".
    missingId: {
      id = R.id.im_placeholder_likes;
      AppCompatImageView imPlaceholderLikes = ViewBindings.findChildViewById(rootView, id);
      // If this image and title are both absent, only im_placeholder_likes is reported, because
      // the block is left at the first failed lookup.
      if (imPlaceholderLikes == null) {
        break missingId;
      }

      id = R.id.text2;
      MaterialTextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeded; a root that is not a LinearLayout then
      // fails with ClassCastException.
      return new RateDialogSuggestBinding((LinearLayout) rootView, imPlaceholderLikes, text2,
          title);
    }
    // id here is always one of the three IDs assigned in the block, so the name lookup gets a real
    // resource ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
