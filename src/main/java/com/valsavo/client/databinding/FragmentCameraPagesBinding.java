/*
 * Gives typed access to the views of the fragment_camera_pages layout: the chips, their group and
 * the ViewPager2. The inflate overloads inflate the layout and delegate to bind, which resolves
 * each required child by id and throws on the first one that is missing. Callers can therefore use
 * every field without a null check.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.valsavo.client.R;

public final class FragmentCameraPagesBinding implements ViewBinding {
  /**
   * The layout root. bind casts it to ConstraintLayout and stores the same object in
   * viewPagerLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Chip chipCamera;

  @NonNull
  public final Chip chipDoors;

  @NonNull
  public final ChipGroup chipGroup;

  /**
   * This field holds the root itself and is not a looked-up child, so it equals getRoot().
   */
  @NonNull
  public final ConstraintLayout viewPagerLayout;

  @NonNull
  public final ViewPager2 viewpager;

  private FragmentCameraPagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Chip chipCamera, @NonNull Chip chipDoors, @NonNull ChipGroup chipGroup,
      @NonNull ConstraintLayout viewPagerLayout, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.chipCamera = chipCamera;
    this.chipDoors = chipDoors;
    this.chipGroup = chipGroup;
    this.viewPagerLayout = viewPagerLayout;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraPagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraPagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not allowed to attach the view, so the return value stays the inflated root.
    // Attaching happens below, only when asked.
    View root = inflater.inflate(R.layout.fragment_camera_pages, parent, false);
    // A true flag with a null parent would fail at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraPagesBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the view currently being sought, so a break out of this block reports
    // exactly that view.
    missingId: {
      id = R.id.chip_camera;
      Chip chipCamera = ViewBindings.findChildViewById(rootView, id);
      if (chipCamera == null) {
        break missingId;
      }

      id = R.id.chip_doors;
      Chip chipDoors = ViewBindings.findChildViewById(rootView, id);
      if (chipDoors == null) {
        break missingId;
      }

      id = R.id.chip_group;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      // No id is recorded for this step because no lookup happens.
      ConstraintLayout viewPagerLayout = (ConstraintLayout) rootView;

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new FragmentCameraPagesBinding((ConstraintLayout) rootView, chipCamera, chipDoors,
          chipGroup, viewPagerLayout, viewpager);
    }
    // This line runs only after a break. The first missing id is turned into its resource name for
    // the exception text, so a missing chip_doors is reported even if viewpager is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
