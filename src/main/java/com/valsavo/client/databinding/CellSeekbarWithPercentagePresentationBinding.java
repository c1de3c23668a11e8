/*
 * Binds a cell that pairs a SeekBar with two text views for a percentage value and its symbol.
 * inflate builds the tree, optionally adds it to a parent, then calls bind. bind fetches the three
 * children by id, stops at the first absent one with a NullPointerException, and otherwise returns
 * an object holding final references. The root is cast to ConstraintLayout, so the layout's top
 * element must be one.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class CellSeekbarWithPercentagePresentationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView percentagePresentationTv;

  @NonNull
  public final MaterialTextView percentageSymbolTv;

  @NonNull
  public final SeekBar seekbar;

  private CellSeekbarWithPercentagePresentationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView percentagePresentationTv,
      @NonNull MaterialTextView percentageSymbolTv, @NonNull SeekBar seekbar) {
    this.rootView = rootView;
    this.percentagePresentationTv = percentagePresentationTv;
    this.percentageSymbolTv = percentageSymbolTv;
    this.seekbar = seekbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSeekbarWithPercentagePresentationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are not applied as layout params until
    // the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSeekbarWithPercentagePresentationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params here. Attaching happens in the next step so that
    // bind receives the new root rather than parent.
    View root = inflater.inflate(R.layout.cell_seekbar_with_percentage_presentation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSeekbarWithPercentagePresentationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.percentage_presentation_tv;
      MaterialTextView percentagePresentationTv = ViewBindings.findChildViewById(rootView, id);
      if (percentagePresentationTv == null) {
        break missingId;
      }

      id = R.id.percentage_symbol_tv;
      MaterialTextView percentageSymbolTv = ViewBindings.findChildViewById(rootView, id);
      if (percentageSymbolTv == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      // All three views were found at this point. A non-ConstraintLayout root still fails here
      // with ClassCastException.
      return new CellSeekbarWithPercentagePresentationBinding((ConstraintLayout) rootView,
          percentagePresentationTv, percentageSymbolTv, seekbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If percentage_presentation_tv exists but percentage_symbol_tv does not, id holds the
    // symbol's id at the break. seekbar is then never checked, and the message names
    // percentage_symbol_tv.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
