/*
 * Binds a layout whose root is a ConstraintLayout holding one MaterialButton and three
 * MaterialTextViews, and exposes each as a final non-null field. The inflate paths create the view
 * and hand it to bind. bind resolves all four children by id, in a fixed order, before it calls
 * the private constructor, so a half-filled binding cannot be built. A layout that lacks any of
 * the ids fails at bind time with a NullPointerException naming that id, not later at first use.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class FragmentInfoClearSlotsBottomSheetBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind fills it through a cast to ConstraintLayout, so it requires
   * that root type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnRemove;

  @NonNull
  public final MaterialTextView header;

  @NonNull
  public final MaterialTextView infoTextFirst;

  @NonNull
  public final MaterialTextView infoTextSecond;

  /**
   * Only bind calls this, and only with four views it has already checked for null.
   */
  private FragmentInfoClearSlotsBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnRemove, @NonNull MaterialTextView header,
      @NonNull MaterialTextView infoTextFirst, @NonNull MaterialTextView infoTextSecond) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.header = header;
    this.infoTextFirst = infoTextFirst;
    this.infoTextSecond = infoTextSecond;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInfoClearSlotsBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Gives a view with no parent; attaching it is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInfoClearSlotsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still uses parent to create layout params. Attaching
    // happens on the next line only when asked, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_info_clear_slots_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInfoClearSlotsBottomSheetBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // Checks btn_remove, header, info_text_first and info_text_second in that order. For example,
    // if only info_text_first is absent, the first two lookups pass and the error names
    // info_text_first.
    missingId: {
      id = R.id.btn_remove;
      MaterialButton btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.header;
      MaterialTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.info_text_first;
      MaterialTextView infoTextFirst = ViewBindings.findChildViewById(rootView, id);
      if (infoTextFirst == null) {
        break missingId;
      }

      id = R.id.info_text_second;
      MaterialTextView infoTextSecond = ViewBindings.findChildViewById(rootView, id);
      if (infoTextSecond == null) {
        break missingId;
      }

      // Every local here has passed its null check, which is what lets the fields be marked
      // NonNull.
      return new FragmentInfoClearSlotsBottomSheetBinding((ConstraintLayout) rootView, btnRemove,
          header, infoTextFirst, infoTextSecond);
    }
    // id was not reassigned after the failing lookup, so the message names exactly the view that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
