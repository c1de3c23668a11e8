/*
 * Binds the smart_home_main_bottom_sheet layout, whose ConstraintLayout root contains a
 * RecyclerView, a BottomNavigationView and a MaterialTextView. The constructor is private, so
 * inflate creates the tree and delegates to bind. bind resolves the three children in order and
 * returns an instance only when all are present, otherwise throwing a NullPointerException naming
 * the first absent ID.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class SmartHomeMainBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView bottomSheetRv;

  @NonNull
  public final BottomNavigationView navView;

  @NonNull
  public final MaterialTextView statisticsTitle;

  private SmartHomeMainBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView bottomSheetRv, @NonNull BottomNavigationView navView,
      @NonNull MaterialTextView statisticsTitle) {
    this.rootView = rootView;
    this.bottomSheetRv = bottomSheetRv;
    this.navView = navView;
    this.statisticsTitle = statisticsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartHomeMainBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the result detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartHomeMainBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation. addView does that afterwards when
    // attachToParent is true, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.smart_home_main_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartHomeMainBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bottom_sheet_rv;
      RecyclerView bottomSheetRv = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetRv == null) {
        break missingId;
      }

      id = R.id.nav_view;
      BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.statistics_title;
      MaterialTextView statisticsTitle = ViewBindings.findChildViewById(rootView, id);
      if (statisticsTitle == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a missing child is reported
      // before a root of the wrong type.
      return new SmartHomeMainBottomSheetBinding((ConstraintLayout) rootView, bottomSheetRv, navView, statisticsTitle);
    }
    // id is the ID at which the block was left. If nav_view is absent, id is R.id.nav_view and
    // statistics_title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
