/*
 * Binds the activity_house_deleted layout, giving typed access to a close button, an image, a
 * toolbar and a caption on a ConstraintLayout root. inflate creates the views and passes the root
 * to bind, which resolves the four ids one after another and either builds the binding or throws
 * naming the first id not found.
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
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;
import com.valsavo.client.ui.custom.ValsavoToolbar;

public final class ActivityHouseDeletedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final AppCompatImageView imPlaceholderMyHouseLocked;

  @NonNull
  public final ValsavoToolbar toolbar;

  @NonNull
  public final MaterialTextView tvCaption;

  private ActivityHouseDeletedBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnClose, @NonNull AppCompatImageView imPlaceholderMyHouseLocked, @NonNull ValsavoToolbar toolbar, @NonNull MaterialTextView tvCaption) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.imPlaceholderMyHouseLocked = imPlaceholderMyHouseLocked;
    this.toolbar = toolbar;
    this.tvCaption = tvCaption;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHouseDeletedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHouseDeletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; parent only lends layout params, and the addView below
    // attaches when requested, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_house_deleted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHouseDeletedBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it holds the failing id; with btn_close
    // present but tv_caption absent, three checks pass and the fourth reports tv_caption.
    missingId: {
      id = R.id.btn_close;
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.im_placeholder_my_house_locked;
      AppCompatImageView imPlaceholderMyHouseLocked = ViewBindings.findChildViewById(rootView, id);
      if (imPlaceholderMyHouseLocked == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ValsavoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_caption;
      MaterialTextView tvCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvCaption == null) {
        break missingId;
      }

      // The ConstraintLayout cast holds only if the layout's root is one; otherwise it throws
      // ClassCastException.
      return new ActivityHouseDeletedBinding((ConstraintLayout) rootView, btnClose, imPlaceholderMyHouseLocked, toolbar, tvCaption);
    }
    // Only reached via break; getResourceName supplies the readable id name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
