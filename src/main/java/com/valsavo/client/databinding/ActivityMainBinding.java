/*
 * Typed references for activity_main, whose root is a CoordinatorLayout. bind requires only
 * contentFrame and rootMotionLayout. editTitle, houseTitle and the four included layouts
 * demo_close2, left_navigation, main_tablet_toolbar and smart_home_main_bottom_sheet are looked up
 * without going through id, so each may be absent and then leaves its field null. Each included
 * layout that is present gets its own nested binding, built as soon as it is found. A missing
 * required view stops the walk with NullPointerException naming its id.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FragmentContainerView contentFrame;

  /**
   * Null when demo_close2 is absent; otherwise it wraps that view.
   */
  @Nullable
  public final DemoCloseBinding demoClose2;

  /**
   * Null when the tree has no editTitle view; houseTitle follows the same rule.
   */
  @Nullable
  public final MaterialTextView editTitle;

  @Nullable
  public final MaterialTextView houseTitle;

  @Nullable
  public final LeftNavigationBinding leftNavigation;

  @Nullable
  public final MainTabletToolbarBinding mainTabletToolbar;

  /**
   * Required: bind throws if this id is missing, even though it is checked after several optional
   * lookups.
   */
  @NonNull
  public final ConstraintLayout rootMotionLayout;

  @Nullable
  public final SmartHomeMainBottomSheetBinding smartHomeMainBottomSheet;

  private ActivityMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FragmentContainerView contentFrame, @Nullable DemoCloseBinding demoClose2,
      @Nullable MaterialTextView editTitle, @Nullable MaterialTextView houseTitle,
      @Nullable LeftNavigationBinding leftNavigation,
      @Nullable MainTabletToolbarBinding mainTabletToolbar,
      @NonNull ConstraintLayout rootMotionLayout,
      @Nullable SmartHomeMainBottomSheetBinding smartHomeMainBottomSheet) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.demoClose2 = demoClose2;
    this.editTitle = editTitle;
    this.houseTitle = houseTitle;
    this.leftNavigation = leftNavigation;
    this.mainTabletToolbar = mainTabletToolbar;
    this.rootMotionLayout = rootMotionLayout;
    this.smartHomeMainBottomSheet = smartHomeMainBottomSheet;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, then binds.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind gets the layout's own root. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // contentFrame is checked first, so when both required views are missing, the message names
      // contentFrame.
      id = R.id.contentFrame;
      FragmentContainerView contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }
      // Optional: the id constant is passed directly instead of through id, so its absence never
      // reaches the error path.
      View demoClose2 = ViewBindings.findChildViewById(rootView, R.id.demo_close2);
      DemoCloseBinding demoClose2Binding;
      if (demoClose2 != null) {
        demoClose2Binding = DemoCloseBinding.bind(demoClose2);
      } else {
        demoClose2Binding = null;
      }
      // Plain optional views are stored as found, possibly null, with no nested binding.
      MaterialTextView editTitle = ViewBindings.findChildViewById(rootView, R.id.editTitle);
      MaterialTextView houseTitle = ViewBindings.findChildViewById(rootView, R.id.houseTitle);
      View leftNavigation = ViewBindings.findChildViewById(rootView, R.id.left_navigation);
      LeftNavigationBinding leftNavigationBinding;
      if (leftNavigation != null) {
        leftNavigationBinding = LeftNavigationBinding.bind(leftNavigation);
      } else {
        leftNavigationBinding = null;
      }
      View mainTabletToolbar = ViewBindings.findChildViewById(rootView, R.id.main_tablet_toolbar);
      MainTabletToolbarBinding mainTabletToolbarBinding;
      if (mainTabletToolbar != null) {
        mainTabletToolbarBinding = MainTabletToolbarBinding.bind(mainTabletToolbar);
      } else {
        mainTabletToolbarBinding = null;
      }
      // Optional nested bindings run before this check, so a failure inside one of them is thrown
      // before rootMotionLayout is examined.
      id = R.id.rootMotionLayout;
      ConstraintLayout rootMotionLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootMotionLayout == null) {
        break missingId;
      }
      View smartHomeMainBottomSheet = ViewBindings.findChildViewById(rootView, R.id.smart_home_main_bottom_sheet);
      SmartHomeMainBottomSheetBinding smartHomeMainBottomSheetBinding;
      if (smartHomeMainBottomSheet != null) {
        smartHomeMainBottomSheetBinding = SmartHomeMainBottomSheetBinding.bind(smartHomeMainBottomSheet);
      } else {
        smartHomeMainBottomSheetBinding = null;
      }

      // The root is cast to CoordinatorLayout here; any other root type throws ClassCastException.
      return new ActivityMainBinding((CoordinatorLayout) rootView, contentFrame, demoClose2Binding,
          editTitle, houseTitle, leftNavigationBinding, mainTabletToolbarBinding, rootMotionLayout,
          smartHomeMainBottomSheetBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
