/*
 * Binds a layout whose only view is an AppCompatImageView root. bind casts the given root and
 * stores it twice, as the root and as buttonImage, so both fields refer to the same view. No child
 * lookup takes place, so the only failures are a null root or a root of the wrong type.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.valsavo.client.R;

public final class PinCodeCustomItemBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  @NonNull
  public final AppCompatImageView buttonImage;

  private PinCodeCustomItemBinding(@NonNull AppCompatImageView rootView,
      @NonNull AppCompatImageView buttonImage) {
    this.rootView = rootView;
    this.buttonImage = buttonImage;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static PinCodeCustomItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinCodeCustomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pin_code_custom_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinCodeCustomItemBinding bind(@NonNull View rootView) {
    // No id lookup runs here that would otherwise catch a null root, so this check does it
    // explicitly, naming the parameter in the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // buttonImage is the root itself, not a child. A change made through one field shows through
    // the other.
    AppCompatImageView buttonImage = (AppCompatImageView) rootView;

    return new PinCodeCustomItemBinding((AppCompatImageView) rootView, buttonImage);
  }
}
