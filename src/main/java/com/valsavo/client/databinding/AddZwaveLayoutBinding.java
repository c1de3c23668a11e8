/*
 * Holds typed references to the views of the add_zwave_layout layout, found once by id so callers
 * skip repeated lookups. inflate builds the view tree and hands its root to bind. bind checks each
 * required child in a fixed order, binds the nested dev_puls view through FragmentDevPulsBinding,
 * and passes everything to the private constructor. Only space is optional. Any other missing
 * child ends bind with a NullPointerException that names it.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;
import com.valsavo.client.ui.custom.ValsavoBottomActionBar;
import com.valsavo.client.ui.custom.ViewPagerIndicator;

public final class AddZwaveLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ValsavoBottomActionBar bottomActionBar;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final MaterialTextView description;

  @NonNull
  public final ViewPagerIndicator descriptionIndicator;

  /**
   * Nested binding for the dev_puls subtree, so views inside it are reached through its fields
   * without another lookup.
   */
  @NonNull
  public final FragmentDevPulsBinding devPuls;

  @NonNull
  public final ViewPager2 pagerDescription;

  @NonNull
  public final CircularProgressIndicator progress;

  /**
   * Null when no space view is found, because bind does not require it.
   */
  @Nullable
  public final Space space;

  @NonNull
  public final AppCompatImageView stateNoneCC;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final MaterialButton tvMainBtn;

  private AddZwaveLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ValsavoBottomActionBar bottomActionBar, @NonNull LinearLayout container,
      @NonNull MaterialTextView description, @NonNull ViewPagerIndicator descriptionIndicator,
      @NonNull FragmentDevPulsBinding devPuls, @NonNull ViewPager2 pagerDescription,
      @NonNull CircularProgressIndicator progress, @Nullable Space space,
      @NonNull AppCompatImageView stateNoneCC, @NonNull MaterialTextView title,
      @NonNull MaterialButton tvMainBtn) {
    this.rootView = rootView;
    this.bottomActionBar = bottomActionBar;
    this.container = container;
    this.description = description;
    this.descriptionIndicator = descriptionIndicator;
    this.devPuls = devPuls;
    this.pagerDescription = pagerDescription;
    this.progress = progress;
    this.space = space;
    this.stateNoneCC = stateNoneCC;
    this.title = title;
    this.tvMainBtn = tvMainBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddZwaveLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddZwaveLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets inflation compute layout parameters for the root without attaching it.
    // Attaching happens only through addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.add_zwave_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddZwaveLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is assigned before every required lookup, so after a break it holds the id of the view
    // that was not found. With descriptionIndicator absent, for instance, the block stops after
    // three successful lookups and reports descriptionIndicator.
    missingId: {
      id = R.id.bottom_action_bar;
      ValsavoBottomActionBar bottomActionBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionBar == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.description;
      MaterialTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.descriptionIndicator;
      ViewPagerIndicator descriptionIndicator = ViewBindings.findChildViewById(rootView, id);
      if (descriptionIndicator == null) {
        break missingId;
      }

      id = R.id.dev_puls;
      // dev_puls is fetched as a plain View because the required check only needs it to be
      // present. The typed wrapper comes from FragmentDevPulsBinding.bind in the next step.
      View devPuls = ViewBindings.findChildViewById(rootView, id);
      if (devPuls == null) {
        break missingId;
      }
      // Runs only after dev_puls is confirmed non-null. Any exception from
      // FragmentDevPulsBinding.bind passes out of this method unchanged.
      FragmentDevPulsBinding binding_devPuls = FragmentDevPulsBinding.bind(devPuls);

      id = R.id.pagerDescription;
      ViewPager2 pagerDescription = ViewBindings.findChildViewById(rootView, id);
      if (pagerDescription == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // This optional lookup neither sets id nor breaks, so a missing space yields a null field
      // instead of an exception.
      Space space = ViewBindings.findChildViewById(rootView, R.id.space);

      id = R.id.stateNoneCC;
      AppCompatImageView stateNoneCC = ViewBindings.findChildViewById(rootView, id);
      if (stateNoneCC == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_main_btn;
      MaterialButton tvMainBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvMainBtn == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, so a root of another type throws
      // ClassCastException after all lookups have succeeded.
      return new AddZwaveLayoutBinding((ConstraintLayout) rootView, bottomActionBar, container,
          description, descriptionIndicator, binding_devPuls, pagerDescription, progress, space,
          stateNoneCC, title, tvMainBtn);
    }
    // Converts the numeric id into its resource name, so the message reads in package:id/entry
    // form, such as ending in id/progress, rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
