/*
 * Gives typed access to a settings cell with two text views and a SeekBar. inflate attaches the
 * cell's views to the caller's parent and binds that parent, so the parent becomes the root. bind
 * checks mainText, secondText and seekbar in that order and throws on the first one it cannot
 * find.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class CellSettingSeekbarSelectorBinding implements ViewBinding {
  /**
   * The view passed to bind; after inflate it is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialTextView mainText;

  @NonNull
  public final MaterialTextView secondText;

  /**
   * A platform SeekBar, not a Material slider, so listeners and ranges use the android.widget API.
   */
  @NonNull
  public final SeekBar seekbar;

  private CellSettingSeekbarSelectorBinding(@NonNull View rootView,
      @NonNull MaterialTextView mainText, @NonNull MaterialTextView secondText,
      @NonNull SeekBar seekbar) {
    this.rootView = rootView;
    this.mainText = mainText;
    this.secondText = secondText;
    this.seekbar = seekbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSettingSeekbarSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at run time, since inflate and bind both use parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The root argument attaches the inflated views to parent, which is why bind gets parent.
    inflater.inflate(R.layout.cell_setting_seekbar_selector, parent);
    return bind(parent);
  }

  @NonNull
  public static CellSettingSeekbarSelectorBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id on the first missing view, e.g. R.id.seekbar when both texts exist.
    missingId: {
      id = R.id.mainText;
      MaterialTextView mainText = ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      id = R.id.secondText;
      MaterialTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      return new CellSettingSeekbarSelectorBinding((View) rootView, mainText, secondText, seekbar);
    }
    // Builds the message from the resource name of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
