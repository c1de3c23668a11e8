/*
 * Gives typed access to the views of the fragment_camera_firmware_update layout, so callers do not
 * have to look each one up by id. An instance comes either from an inflate overload, which
 * inflates the layout and passes the root to bind, or from calling bind on a root that is already
 * inflated. bind resolves the required children by id in a fixed order and stops at the first one
 * that is absent, so a constructed instance never holds a null view. Views are looked up once and
 * kept in final fields, so the binding reflects the view tree as it was when bind ran.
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
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class FragmentCameraFirmwareUpdateBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot. bind casts it to LinearLayout, so a root of any other
   * type fails with ClassCastException instead of the missing-view error.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView actualver;

  /**
   * This is not a separate child. bind stores the root itself here, so container and getRoot() are
   * the same object.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final MaterialTextView curver;

  @NonNull
  public final MaterialTextView description;

  @NonNull
  public final MaterialTextView header;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final MaterialButton nextBtn;

  @NonNull
  public final MaterialTextView percent;

  @NonNull
  public final MaterialTextView toolbarHeader;

  private FragmentCameraFirmwareUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView actualver, @NonNull LinearLayout container,
      @NonNull MaterialTextView curver, @NonNull MaterialTextView description,
      @NonNull MaterialTextView header, @NonNull AppCompatImageView image,
      @NonNull MaterialButton nextBtn, @NonNull MaterialTextView percent,
      @NonNull MaterialTextView toolbarHeader) {
    this.rootView = rootView;
    this.actualver = actualver;
    this.container = container;
    this.curver = curver;
    this.description = description;
    this.header = header;
    this.image = image;
    this.nextBtn = nextBtn;
    this.percent = percent;
    this.toolbarHeader = toolbarHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraFirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraFirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout parameters while the call
    // still returns the inflated root rather than the parent. Attaching is done by hand on the
    // next lines.
    View root = inflater.inflate(R.layout.fragment_camera_firmware_update, parent, false);
    // Passing true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraFirmwareUpdateBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching. A break out of this labelled block therefore
    // leaves id holding the first view found missing, and any later views are never checked.
    missingId: {
      id = R.id.actualver;
      MaterialTextView actualver = ViewBindings.findChildViewById(rootView, id);
      if (actualver == null) {
        break missingId;
      }

      // No lookup is done here and no id is recorded, because the container is the root cast to
      // LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.curver;
      MaterialTextView curver = ViewBindings.findChildViewById(rootView, id);
      if (curver == null) {
        break missingId;
      }

      id = R.id.description;
      MaterialTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.header;
      MaterialTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.next_btn;
      MaterialButton nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.percent;
      MaterialTextView percent = ViewBindings.findChildViewById(rootView, id);
      if (percent == null) {
        break missingId;
      }

      id = R.id.toolbar_header;
      MaterialTextView toolbarHeader = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHeader == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field. It is the same object already held
      // in container.
      return new FragmentCameraFirmwareUpdateBinding((LinearLayout) rootView, actualver, container,
          curver, description, header, image, nextBtn, percent, toolbarHeader);
    }
    // This line is reached only through a break. For example, if next_btn is absent, its resource
    // name from getResourceName ends up in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
