/*
 * Gives typed access to the views of the custom scanner layout: a FrameLayout root holding a
 * DecoratedBarcodeView, several image views, an ImageButton, a LinearLayout and an optional text
 * view. Both inflate overloads build a view tree and hand it to bind, which looks up each child
 * once and passes the results to the private constructor, so every instance keeps the references
 * found at bind time. A required child that is missing stops bind with a NullPointerException
 * naming its ID.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.valsavo.client.R;

public final class ActivityCustomScannerBinding implements ViewBinding {
  /**
   * Top of the bound tree, kept private and handed out through getRoot so the whole tree can be
   * attached or shown.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final LinearLayout bottom;

  /**
   * The only optional view here: bind does no null check for it, so this stays null when the tree
   * lacks the ID, and callers must test it before use.
   */
  @Nullable
  public final MaterialTextView description;

  @NonNull
  public final AppCompatImageView scanBorder;

  @NonNull
  public final AppCompatImageView scanDone;

  @NonNull
  public final ImageButton switchFlashlight;

  @NonNull
  public final DecoratedBarcodeView zxingBarcodeScanner;

  private ActivityCustomScannerBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView back,
      @NonNull LinearLayout bottom, @Nullable MaterialTextView description,
      @NonNull AppCompatImageView scanBorder, @NonNull AppCompatImageView scanDone,
      @NonNull ImageButton switchFlashlight, @NonNull DecoratedBarcodeView zxingBarcodeScanner) {
    this.rootView = rootView;
    this.back = back;
    this.bottom = bottom;
    this.description = description;
    this.scanBorder = scanBorder;
    this.scanDone = scanDone;
    this.switchFlashlight = switchFlashlight;
    this.zxingBarcodeScanner = zxingBarcodeScanner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static ActivityCustomScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. The parent is passed only so the root's layout parameters
    // are built for it, and the view is added by hand below. Passing attachToParent true with a
    // null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.activity_custom_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomScannerBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottom;
      LinearLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      // No check follows, so a null result is passed on as description instead of aborting the
      // bind.
      id = R.id.description;
      MaterialTextView description = ViewBindings.findChildViewById(rootView, id);

      id = R.id.scan_border;
      AppCompatImageView scanBorder = ViewBindings.findChildViewById(rootView, id);
      if (scanBorder == null) {
        break missingId;
      }

      id = R.id.scan_done;
      AppCompatImageView scanDone = ViewBindings.findChildViewById(rootView, id);
      if (scanDone == null) {
        break missingId;
      }

      id = R.id.switch_flashlight;
      ImageButton switchFlashlight = ViewBindings.findChildViewById(rootView, id);
      if (switchFlashlight == null) {
        break missingId;
      }

      id = R.id.zxing_barcode_scanner;
      DecoratedBarcodeView zxingBarcodeScanner = ViewBindings.findChildViewById(rootView, id);
      if (zxingBarcodeScanner == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up, so a root that is not a FrameLayout throws
      // ClassCastException here.
      return new ActivityCustomScannerBinding((FrameLayout) rootView, back, bottom, description,
          scanBorder, scanDone, switchFlashlight, zxingBarcodeScanner);
    }
    // getResourceName returns the full resource name, so a missing scan_done gives a message
    // ending in id/scan_done.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
