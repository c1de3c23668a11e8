/*
 * Binds the confidentiality_item layout: a LinearLayout root holding an image and a title text.
 * The root itself is exposed both through getRoot and as the info field, so these two refer to the
 * same object. inflate loads the layout and passes it to bind, which looks up the image and title
 * by id and throws, naming the missing id, if either is absent.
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

public final class ConfidentialityItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind assigns it by casting the root, not through a child lookup.
   */
  @NonNull
  public final LinearLayout info;

  @NonNull
  public final AppCompatImageView infoImg;

  @NonNull
  public final MaterialTextView title;

  private ConfidentialityItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout info,
      @NonNull AppCompatImageView infoImg, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.info = info;
    this.infoImg = infoImg;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfidentialityItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfidentialityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching happens through addView below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.confidentiality_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfidentialityItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // info needs no id lookup because it is the root view; a root that is not a LinearLayout
      // throws ClassCastException here, before any child lookup.
      LinearLayout info = (LinearLayout) rootView;

      id = R.id.info_img;
      AppCompatImageView infoImg = ViewBindings.findChildViewById(rootView, id);
      if (infoImg == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ConfidentialityItemBinding((LinearLayout) rootView, info, infoImg, title);
    }
    // Reached after a break; id names the first of the two child lookups that found nothing,
    // resolved to its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
