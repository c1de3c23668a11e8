/*
 * Binds the camera search info screen: inflate builds R.layout.fragment_search_camera_info and
 * passes its root to bind, which finds a retry button, a message text, a progress indicator and an
 * image by ID. bind creates the binding only when all four are present; otherwise it throws a
 * NullPointerException naming the first one missing.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class FragmentSearchCameraInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnRetry;

  @NonNull
  public final MaterialTextView message;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final AppCompatImageView wireConnect;

  private FragmentSearchCameraInfoBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnRetry, @NonNull MaterialTextView message,
      @NonNull CircularProgressIndicator progressBar, @NonNull AppCompatImageView wireConnect) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.message = message;
    this.progressBar = progressBar;
    this.wireConnect = wireConnect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchCameraInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchCameraInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Attachment is deferred to the addView call below, so the value handed to bind is always the
    // inflated root and not parent.
    View root = inflater.inflate(R.layout.fragment_search_camera_info, parent, false);
    if (attachToRoot) {
      // Needs a non-null parent whenever attachToRoot is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchCameraInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    // Breaking out of this labeled block skips the constructor and leaves id at the ID of the view
    // that could not be found.
    missingId: {
      id = R.id.btn_retry;
      MaterialButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      // Example: with btn_retry present and message absent, the break happens here, the exception
      // names message, and progressBar and wire_connect are not looked up.
      id = R.id.message;
      MaterialTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.wire_connect;
      AppCompatImageView wireConnect = ViewBindings.findChildViewById(rootView, id);
      if (wireConnect == null) {
        break missingId;
      }

      // The layout's top element must be a LinearLayout for this cast to succeed.
      return new FragmentSearchCameraInfoBinding((LinearLayout) rootView, btnRetry, message,
          progressBar, wireConnect);
    }
    // The resource name of the failing ID is placed in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
