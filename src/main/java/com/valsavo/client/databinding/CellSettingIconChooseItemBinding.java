/*
 * Gives typed access to a settings cell whose only child is a RecyclerView of icons. inflate adds
 * the cell's views to the caller's parent and binds that parent. bind throws if no RecyclerView
 * with id icons is found.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsavo.client.R;

public final class CellSettingIconChooseItemBinding implements ViewBinding {
  /**
   * Set from bind's argument; through inflate this is the parent the views were added to.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView icons;

  private CellSettingIconChooseItemBinding(@NonNull View rootView, @NonNull RecyclerView icons) {
    this.rootView = rootView;
    this.icons = icons;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSettingIconChooseItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards the inflate and bind calls, which both need a real parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With parent as root the views are attached to it, so the list is found by searching parent.
    inflater.inflate(R.layout.cell_setting_icon_choose_item, parent);
    return bind(parent);
  }

  @NonNull
  public static CellSettingIconChooseItemBinding bind(@NonNull View rootView) {
    int id;
    // Single lookup; on a miss the exception names R.id.icons.
    missingId: {
      id = R.id.icons;
      RecyclerView icons = ViewBindings.findChildViewById(rootView, id);
      if (icons == null) {
        break missingId;
      }

      // The holder only exposes the list view, and the caller is left to set up its adapter and
      // layout manager.
      return new CellSettingIconChooseItemBinding((View) rootView, icons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
