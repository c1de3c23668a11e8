/*
 * Binds the faq_bottom layout, a RelativeLayout root containing one image view. inflate creates
 * the tree and calls bind. bind takes the root itself as bottomLayout and requires the image by
 * ID, throwing with its resource name if it is absent.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsavo.client.R;

public final class FaqBottomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView, exposed under its own name; bind takes it by cast, not by lookup.
   */
  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final AppCompatImageView ivFaq;

  private FaqBottomBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout bottomLayout,
      @NonNull AppCompatImageView ivFaq) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.ivFaq = ivFaq;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaqBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaqBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the RelativeLayout root rather than the parent. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.faq_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaqBottomBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its ID.
    int id;
    missingId: {
      // The cast needs no null check, and id is not yet assigned here. Every path to the throw
      // below passes through the assignment of R.id.ivFaq, so id is always set when it is read.
      RelativeLayout bottomLayout = (RelativeLayout) rootView;

      id = R.id.ivFaq;
      AppCompatImageView ivFaq = ViewBindings.findChildViewById(rootView, id);
      if (ivFaq == null) {
        break missingId;
      }

      // Reached only when ivFaq was found; both the rootView and bottomLayout arguments are the
      // same RelativeLayout.
      return new FaqBottomBinding((RelativeLayout) rootView, bottomLayout, ivFaq);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
