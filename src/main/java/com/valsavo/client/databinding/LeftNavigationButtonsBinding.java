/*
 * Binds the left-navigation button views that sit under a caller-supplied parent. inflate adds the
 * layout's views into that parent, and bind then looks up each required child by its ID. If any
 * lookup fails, bind throws right away, naming the resource of the first missing view. The parent
 * itself becomes the root, so getRoot hands back the caller's container and not a view created
 * from this layout. Each of the seven sections (cameras, devices, doors, events, fave, scenario
 * and statistics) contributes a LinearLayout, an image view and a text label, and events adds a
 * FrameLayout as well. All fields are final and are set once by the private constructor, which
 * only bind calls.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

/**
 * View binding for {@code R.layout.left_navigation_buttons}. The root is the parent view the
 * layout was inflated into.
 */
public final class LeftNavigationButtonsBinding implements ViewBinding {
  /**
   * Holds whatever view was passed to bind, usually the parent given to inflate, so it is shared
   * with code outside this binding.
   */
  @NonNull
  private final View rootView;

  /**
   * This field opens the pattern repeated for every section: a LinearLayout container followed by
   * an image view and a MaterialTextView label.
   */
  @NonNull
  public final LinearLayout sectionCameras;

  @NonNull
  public final AppCompatImageView sectionCamerasIv;

  @NonNull
  public final MaterialTextView sectionCamerasTv;

  @NonNull
  public final LinearLayout sectionDevices;

  @NonNull
  public final AppCompatImageView sectionDevicesIv;

  @NonNull
  public final MaterialTextView sectionDevicesTv;

  @NonNull
  public final LinearLayout sectionDoors;

  @NonNull
  public final AppCompatImageView sectionDoorsIv;

  @NonNull
  public final MaterialTextView sectionDoorsTv;

  @NonNull
  public final LinearLayout sectionEvents;

  /**
   * Only the events section has this extra FrameLayout, and bind requires it like every other
   * view.
   */
  @NonNull
  public final FrameLayout sectionEventsFl;

  @NonNull
  public final AppCompatImageView sectionEventsIv;

  @NonNull
  public final MaterialTextView sectionEventsTv;

  @NonNull
  public final LinearLayout sectionFave;

  /**
   * Unlike the other sections' icons, this one is looked up under R.id.section_fave_img and not an
   * _iv ID.
   */
  @NonNull
  public final AppCompatImageView sectionFaveImg;

  @NonNull
  public final MaterialTextView sectionFaveTv;

  @NonNull
  public final LinearLayout sectionScenario;

  @NonNull
  public final AppCompatImageView sectionScenarioIv;

  @NonNull
  public final MaterialTextView sectionScenarioTv;

  @NonNull
  public final LinearLayout sectionStatistics;

  @NonNull
  public final AppCompatImageView sectionStatisticsIv;

  @NonNull
  public final MaterialTextView sectionStatisticsTv;

  /**
   * The parameters follow the same order in which bind looks the views up. Adding or removing a
   * view means changing the field, this parameter list, the assignments and bind together.
   */
  private LeftNavigationButtonsBinding(@NonNull View rootView, @NonNull LinearLayout sectionCameras,
      @NonNull AppCompatImageView sectionCamerasIv, @NonNull MaterialTextView sectionCamerasTv,
      @NonNull LinearLayout sectionDevices, @NonNull AppCompatImageView sectionDevicesIv,
      @NonNull MaterialTextView sectionDevicesTv, @NonNull LinearLayout sectionDoors,
      @NonNull AppCompatImageView sectionDoorsIv, @NonNull MaterialTextView sectionDoorsTv,
      @NonNull LinearLayout sectionEvents, @NonNull FrameLayout sectionEventsFl,
      @NonNull AppCompatImageView sectionEventsIv, @NonNull MaterialTextView sectionEventsTv,
      @NonNull LinearLayout sectionFave, @NonNull AppCompatImageView sectionFaveImg,
      @NonNull MaterialTextView sectionFaveTv, @NonNull LinearLayout sectionScenario,
      @NonNull AppCompatImageView sectionScenarioIv, @NonNull MaterialTextView sectionScenarioTv,
      @NonNull LinearLayout sectionStatistics, @NonNull AppCompatImageView sectionStatisticsIv,
      @NonNull MaterialTextView sectionStatisticsTv) {
    this.rootView = rootView;
    this.sectionCameras = sectionCameras;
    this.sectionCamerasIv = sectionCamerasIv;
    this.sectionCamerasTv = sectionCamerasTv;
    this.sectionDevices = sectionDevices;
    this.sectionDevicesIv = sectionDevicesIv;
    this.sectionDevicesTv = sectionDevicesTv;
    this.sectionDoors = sectionDoors;
    this.sectionDoorsIv = sectionDoorsIv;
    this.sectionDoorsTv = sectionDoorsTv;
    this.sectionEvents = sectionEvents;
    this.sectionEventsFl = sectionEventsFl;
    this.sectionEventsIv = sectionEventsIv;
    this.sectionEventsTv = sectionEventsTv;
    this.sectionFave = sectionFave;
    this.sectionFaveImg = sectionFaveImg;
    this.sectionFaveTv = sectionFaveTv;
    this.sectionScenario = sectionScenario;
    this.sectionScenarioIv = sectionScenarioIv;
    this.sectionScenarioTv = sectionScenarioTv;
    this.sectionStatistics = sectionStatistics;
    this.sectionStatisticsIv = sectionStatisticsIv;
    this.sectionStatisticsTv = sectionStatisticsTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the parent the views were bound from, not a child of the layout.
    return rootView;
  }

  /**
   * Binds the views of {@code R.layout.left_navigation_buttons} found under the given root.
   *
   * @throws NullPointerException If not all the views used in the layout are found.
   */
  @NonNull
  public static LeftNavigationButtonsBinding bind(@NonNull View root) {
    // This is reassigned before each lookup, so once the labeled block is left early it still
    // holds the ID that returned null.
    int id;
    // Every break jumps past the return to the error path below. Reaching the return therefore
    // means all 22 lookups found a view.
    missingId:
    {
      id = R.id.section_cameras;
      // A null from the descendant search stops binding at once. The lookup order decides which ID
      // is reported: if both section_cameras and section_doors are absent, only section_cameras is
      // named.
      LinearLayout sectionCameras = ViewBindings.findChildViewById(root, id);
      if (sectionCameras == null) {
        break missingId;
      }

      id = R.id.section_cameras_iv;
      AppCompatImageView sectionCamerasIv = ViewBindings.findChildViewById(root, id);
      if (sectionCamerasIv == null) {
        break missingId;
      }

      id = R.id.section_cameras_tv;
      MaterialTextView sectionCamerasTv = ViewBindings.findChildViewById(root, id);
      if (sectionCamerasTv == null) {
        break missingId;
      }

      id = R.id.section_devices;
      LinearLayout sectionDevices = ViewBindings.findChildViewById(root, id);
      if (sectionDevices == null) {
        break missingId;
      }

      id = R.id.section_devices_iv;
      AppCompatImageView sectionDevicesIv = ViewBindings.findChildViewById(root, id);
      if (sectionDevicesIv == null) {
        break missingId;
      }

      id = R.id.section_devices_tv;
      MaterialTextView sectionDevicesTv = ViewBindings.findChildViewById(root, id);
      if (sectionDevicesTv == null) {
        break missingId;
      }

      id = R.id.section_doors;
      LinearLayout sectionDoors = ViewBindings.findChildViewById(root, id);
      if (sectionDoors == null) {
        break missingId;
      }

      id = R.id.section_doors_iv;
      AppCompatImageView sectionDoorsIv = ViewBindings.findChildViewById(root, id);
      if (sectionDoorsIv == null) {
        break missingId;
      }

      id = R.id.section_doors_tv;
      MaterialTextView sectionDoorsTv = ViewBindings.findChildViewById(root, id);
      if (sectionDoorsTv == null) {
        break missingId;
      }

      id = R.id.section_events;
      LinearLayout sectionEvents = ViewBindings.findChildViewById(root, id);
      if (sectionEvents == null) {
        break missingId;
      }

      // The events frame layout is checked after its container and before its icon, matching the
      // constructor's parameter order.
      id = R.id.section_events_fl;
      FrameLayout sectionEventsFl = ViewBindings.findChildViewById(root, id);
      if (sectionEventsFl == null) {
        break missingId;
      }

      id = R.id.section_events_iv;
      AppCompatImageView sectionEventsIv = ViewBindings.findChildViewById(root, id);
      if (sectionEventsIv == null) {
        break missingId;
      }

      id = R.id.section_events_tv;
      MaterialTextView sectionEventsTv = ViewBindings.findChildViewById(root, id);
      if (sectionEventsTv == null) {
        break missingId;
      }

      id = R.id.section_fave;
      LinearLayout sectionFave = ViewBindings.findChildViewById(root, id);
      if (sectionFave == null) {
        break missingId;
      }

      id = R.id.section_fave_img;
      AppCompatImageView sectionFaveImg = ViewBindings.findChildViewById(root, id);
      if (sectionFaveImg == null) {
        break missingId;
      }

      id = R.id.section_fave_tv;
      MaterialTextView sectionFaveTv = ViewBindings.findChildViewById(root, id);
      if (sectionFaveTv == null) {
        break missingId;
      }

      id = R.id.section_scenario;
      LinearLayout sectionScenario = ViewBindings.findChildViewById(root, id);
      if (sectionScenario == null) {
        break missingId;
      }

      id = R.id.section_scenario_iv;
      AppCompatImageView sectionScenarioIv = ViewBindings.findChildViewById(root, id);
      if (sectionScenarioIv == null) {
        break missingId;
      }

      id = R.id.section_scenario_tv;
      MaterialTextView sectionScenarioTv = ViewBindings.findChildViewById(root, id);
      if (sectionScenarioTv == null) {
        break missingId;
      }

      id = R.id.section_statistics;
      LinearLayout sectionStatistics = ViewBindings.findChildViewById(root, id);
      if (sectionStatistics == null) {
        break missingId;
      }

      id = R.id.section_statistics_iv;
      AppCompatImageView sectionStatisticsIv = ViewBindings.findChildViewById(root, id);
      if (sectionStatisticsIv == null) {
        break missingId;
      }

      id = R.id.section_statistics_tv;
      MaterialTextView sectionStatisticsTv = ViewBindings.findChildViewById(root, id);
      if (sectionStatisticsTv == null) {
        break missingId;
      }

      // root is passed as the binding's rootView, so getRoot later returns the same view the
      // caller handed in.
      return new LeftNavigationButtonsBinding(root, sectionCameras, sectionCamerasIv,
          sectionCamerasTv, sectionDevices, sectionDevicesIv, sectionDevicesTv, sectionDoors,
          sectionDoorsIv, sectionDoorsTv, sectionEvents, sectionEventsFl, sectionEventsIv,
          sectionEventsTv, sectionFave, sectionFaveImg, sectionFaveTv, sectionScenario,
          sectionScenarioIv, sectionScenarioTv, sectionStatistics, sectionStatisticsIv,
          sectionStatisticsTv);
    }
    // Converts the numeric ID into its resource name, so the message shows the layout's ID text,
    // such as section_cameras_tv, instead of an integer.
    String missingId = root.getResources().getResourceName(id);
    // The whole bind fails instead of returning a binding with some fields null, which keeps every
    // @NonNull field truly non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates {@code R.layout.left_navigation_buttons} into {@code parent} and binds the views
   * under it.
   *
   * @throws NullPointerException If {@code parent} is null or a required view is missing.
   */
  @NonNull
  public static LeftNavigationButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so a null parent from a caller is
    // rejected here with the message "parent" before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument overload attaches the inflated views to the
    // parent. Its return value is ignored because bind searches from the parent anyway.
    inflater.inflate(R.layout.left_navigation_buttons, parent);
    // Binding starts from the whole parent, so the IDs need to be unique inside it. Otherwise a
    // lookup may return a view that was already there and not one of those just added.
    return bind(parent);
  }
}
