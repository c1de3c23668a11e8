/*
 * Binds the item_icc_house layout's name text, selectable arrow image and unavailable text to
 * typed fields. inflate creates the view tree and delegates to bind. bind resolves the three
 * children by id in a fixed order and either builds the holder or throws, naming the first id it
 * failed to find. All fields are final and set only in the private constructor, so a holder can
 * only come from bind.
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

import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class ItemIccHouseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialTextView iccHouseName;

  @NonNull
  public final AppCompatImageView selectableArrow;

  @NonNull
  public final MaterialTextView tvUnavailable;

  private ItemIccHouseBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialTextView iccHouseName, @NonNull AppCompatImageView selectableArrow,
      @NonNull MaterialTextView tvUnavailable) {
    this.rootView = rootView;
    this.iccHouseName = iccHouseName;
    this.selectableArrow = selectableArrow;
    this.tvUnavailable = tvUnavailable;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIccHouseBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no layout params from a parent, and the
    // caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIccHouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the inflater can derive matching layout params; attaching is left to
    // the addView below, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_icc_house, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIccHouseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view to report it.
    int id;
    missingId: {
      id = R.id.iccHouseName;
      MaterialTextView iccHouseName = 
          ViewBindings.findChildViewById(rootView, id);
      if (iccHouseName == null) {
        break missingId;
      }

      // Lookups run in field order, so if several children are missing the exception names the
      // earliest one; with both selectableArrow and tvUnavailable absent, it reports
      // selectableArrow.
      id = R.id.selectableArrow;
      AppCompatImageView selectableArrow = 
          ViewBindings.findChildViewById(rootView, id);
      if (selectableArrow == null) {
        break missingId;
      }

      id = R.id.tvUnavailable;
      MaterialTextView tvUnavailable = 
          ViewBindings.findChildViewById(rootView, id);
      if (tvUnavailable == null) {
        break missingId;
      }

      return new ItemIccHouseBinding((RelativeLayout) rootView, iccHouseName, selectableArrow,
          tvUnavailable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
