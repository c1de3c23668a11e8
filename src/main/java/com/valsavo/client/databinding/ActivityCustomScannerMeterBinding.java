/*
 * Gives typed access to the views of the meter scanner layout. Its ConstraintLayout root holds a
 * DecoratedBarcodeView, image views, an ImageButton, a text view, a CoordinatorLayout with a
 * bottom-sheet drag handle, and a text input field. The inflate overloads create the tree and pass
 * it to bind, which checks each child in field order and builds the instance through the private
 * constructor only when none is missing. The constraintLayout field is the root itself, so it and
 * getRoot() return the same object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.valsavo.client.R;

public final class ActivityCustomScannerMeterBinding implements ViewBinding {
  /**
   * Shares its object with the public constraintLayout field, because bind sets both from the same
   * rootView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  /**
   * Not found by ID: bind assigns the root view here, so any change made through this field is
   * made to the tree's root.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final BottomSheetDragHandleView dragHandle;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout quickView;

  @NonNull
  public final CoordinatorLayout quickViewLayout;

  @NonNull
  public final TextInputEditText quickViewSearchByBarcode;

  @NonNull
  public final AppCompatImageView scanBorder;

  @NonNull
  public final AppCompatImageView scanDone;

  @NonNull
  public final ImageButton switchFlashlight;

  @NonNull
  public final MaterialTextView textView6;

  @NonNull
  public final DecoratedBarcodeView zxingBarcodeScanner;

  /**
   * Reached only from bind after every lookup has returned a view, so all fields are non-null for
   * the life of the instance.
   */
  private ActivityCustomScannerMeterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView back, @NonNull ConstraintLayout constraintLayout,
      @NonNull BottomSheetDragHandleView dragHandle, @NonNull FrameLayout frameLayout,
      @NonNull LinearLayout quickView, @NonNull CoordinatorLayout quickViewLayout,
      @NonNull TextInputEditText quickViewSearchByBarcode, @NonNull AppCompatImageView scanBorder,
      @NonNull AppCompatImageView scanDone, @NonNull ImageButton switchFlashlight,
      @NonNull MaterialTextView textView6, @NonNull DecoratedBarcodeView zxingBarcodeScanner) {
    this.rootView = rootView;
    this.back = back;
    this.constraintLayout = constraintLayout;
    this.dragHandle = dragHandle;
    this.frameLayout = frameLayout;
    this.quickView = quickView;
    this.quickViewLayout = quickViewLayout;
    this.quickViewSearchByBarcode = quickViewSearchByBarcode;
    this.scanBorder = scanBorder;
    this.scanDone = scanDone;
    this.switchFlashlight = switchFlashlight;
    this.textView6 = textView6;
    this.zxingBarcodeScanner = zxingBarcodeScanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomScannerMeterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomScannerMeterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below rather than by the inflater. With attachToParent true, parent must
    // not be null or addView throws.
    View root = inflater.inflate(R.layout.activity_custom_scanner_meter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomScannerMeterBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order and the first null breaks out, so later IDs are never searched
      // and only the first missing one is reported. For example, with both back and textView6
      // absent, the error names back.
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // findChildViewById searches only the root's descendants and would not return the root, so
      // the root is cast and used directly. A root that is not a ConstraintLayout throws
      // ClassCastException.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.drag_handle;
      BottomSheetDragHandleView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.quick_view;
      LinearLayout quickView = ViewBindings.findChildViewById(rootView, id);
      if (quickView == null) {
        break missingId;
      }

      id = R.id.quick_view_layout;
      CoordinatorLayout quickViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (quickViewLayout == null) {
        break missingId;
      }

      // The R field mirrors the mixed-case ID as spelled in the layout XML, so renaming it there
      // requires changing this reference too.
      id = R.id.quickView_searchByBarcode;
      TextInputEditText quickViewSearchByBarcode = ViewBindings.findChildViewById(rootView, id);
      if (quickViewSearchByBarcode == null) {
        break missingId;
      }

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

      id = R.id.textView6;
      MaterialTextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.zxing_barcode_scanner;
      DecoratedBarcodeView zxingBarcodeScanner = ViewBindings.findChildViewById(rootView, id);
      if (zxingBarcodeScanner == null) {
        break missingId;
      }

      // This cast repeats the one made for constraintLayout, so both arguments are the same
      // object.
      return new ActivityCustomScannerMeterBinding((ConstraintLayout) rootView, back,
          constraintLayout, dragHandle, frameLayout, quickView, quickViewLayout,
          quickViewSearchByBarcode, scanBorder, scanDone, switchFlashlight, textView6,
          zxingBarcodeScanner);
    }
    // Resolves the numeric ID to its resource name so the message is readable, such as one ending
    // in id/drag_handle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
