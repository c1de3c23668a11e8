package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

/**
 * View binding for {@code R.layout.main_tablet_toolbar}. {@link #tabletToolbarContainer} is the
 * root view itself.
 */
public final class MainTabletToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnGrid;

  @NonNull
  public final ImageButton btnPlus;

  @NonNull
  public final ImageButton btnSetting;

  @NonNull
  public final MaterialTextView demoClose;

  @NonNull
  public final MaterialTextView houseTitle;

  @NonNull
  public final ConstraintLayout tabletToolbarContainer;

  private MainTabletToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnGrid, @NonNull ImageButton btnPlus, @NonNull ImageButton btnSetting,
      @NonNull MaterialTextView demoClose, @NonNull MaterialTextView houseTitle,
      @NonNull ConstraintLayout tabletToolbarContainer) {
    this.rootView = rootView;
    this.btnGrid = btnGrid;
    this.btnPlus = btnPlus;
    this.btnSetting = btnSetting;
    this.demoClose = demoClose;
    this.houseTitle = houseTitle;
    this.tabletToolbarContainer = tabletToolbarContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@code R.layout.main_tablet_toolbar} without a parent.
   *
   * @throws NullPointerException If not all the views used in the layout are found.
   */
  @NonNull
  public static MainTabletToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@code R.layout.main_tablet_toolbar}.
   *
   * @param parent Parent used for layout parameters and, if requested, as the view's parent.
   * @param attachToParent Whether the inflated view is added to {@code parent}.
   * @throws NullPointerException If not all the views used in the layout are found.
   */
  @NonNull
  public static MainTabletToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's root; parent only supplies layout
    // parameters unless it is attached below.
    View root = inflater.inflate(R.layout.main_tablet_toolbar, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the views of {@code R.layout.main_tablet_toolbar} found under the given root.
   *
   * @throws NullPointerException If not all the views used in the layout are found.
   */
  @NonNull
  public static MainTabletToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.btn_grid;
      ImageButton btnGrid = ViewBindings.findChildViewById(rootView, id);
      if (btnGrid == null) {
        break missingId;
      }

      id = R.id.btn_plus;
      ImageButton btnPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnPlus == null) {
        break missingId;
      }

      id = R.id.btn_setting;
      ImageButton btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.demo_close;
      MaterialTextView demoClose = ViewBindings.findChildViewById(rootView, id);
      if (demoClose == null) {
        break missingId;
      }

      // The constant keeps the exact spelling of the ID in the layout, so renaming it means
      // renaming the layout ID as well.
      id = R.id.houseTitle;
      MaterialTextView houseTitle = ViewBindings.findChildViewById(rootView, id);
      if (houseTitle == null) {
        break missingId;
      }

      // The container is the root itself, so there is no lookup, because the search covers only
      // descendants. The cast comes after all five lookups, so missing views are reported before a
      // root of another type throws ClassCastException.
      ConstraintLayout tabletToolbarContainer = (ConstraintLayout) rootView;

      // rootView and tabletToolbarContainer refer to the same view.
      return new MainTabletToolbarBinding((ConstraintLayout) rootView, btnGrid, btnPlus, btnSetting,
          demoClose, houseTitle, tabletToolbarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
