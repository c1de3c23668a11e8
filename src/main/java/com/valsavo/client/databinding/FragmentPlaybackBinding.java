/*
 * Binds the playback screen layout under a ConstraintLayout root. It holds a calendar button, the
 * records page with its RecyclerView and empty-state text, a no-SD placeholder, a progress
 * indicator and a nested day-control binding. bind resolves these in field order and returns a
 * binding only when every one is present; the first missing ID is named in a NullPointerException.
 * The layout field is the root itself, so getRoot and layout return the same object.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class FragmentPlaybackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCalendar;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final LinearLayout pageRecords;

  @NonNull
  public final LinearLayout placeholderNoSd;

  /**
   * A nested binding for the playback_control child, built by passing the found view to
   * ViewCameraRecordDayControlBinding.bind.
   */
  @NonNull
  public final ViewCameraRecordDayControlBinding playbackControl;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final RecyclerView recordsList;

  @NonNull
  public final MaterialTextView tvNoRecords;

  private FragmentPlaybackBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnCalendar, @NonNull ConstraintLayout layout,
      @NonNull LinearLayout pageRecords, @NonNull LinearLayout placeholderNoSd,
      @NonNull ViewCameraRecordDayControlBinding playbackControl,
      @NonNull CircularProgressIndicator progress, @NonNull RecyclerView recordsList,
      @NonNull MaterialTextView tvNoRecords) {
    this.rootView = rootView;
    this.btnCalendar = btnCalendar;
    this.layout = layout;
    this.pageRecords = pageRecords;
    this.placeholderNoSd = placeholderNoSd;
    this.playbackControl = playbackControl;
    this.progress = progress;
    this.recordsList = recordsList;
    this.tvNoRecords = tvNoRecords;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is this layout's root; addView below does the
    // attaching when requested, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.fragment_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaybackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups start with btn_calendar; because layout takes no ID, id still holds
      // R.id.btn_calendar until page_records is tried.
      id = R.id.btn_calendar;
      MaterialButton btnCalendar = ViewBindings.findChildViewById(rootView, id);
      if (btnCalendar == null) {
        break missingId;
      }

      // No lookup is done here because findChildViewById only searches below the root, so the root
      // view is cast directly instead.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.page_records;
      LinearLayout pageRecords = ViewBindings.findChildViewById(rootView, id);
      if (pageRecords == null) {
        break missingId;
      }

      id = R.id.placeholder_no_sd;
      LinearLayout placeholderNoSd = ViewBindings.findChildViewById(rootView, id);
      if (placeholderNoSd == null) {
        break missingId;
      }

      id = R.id.playback_control;
      View playbackControl = ViewBindings.findChildViewById(rootView, id);
      if (playbackControl == null) {
        break missingId;
      }
      // This nested bind runs before progress, records_list and tv_no_records are checked, so an
      // error inside the day control is raised first.
      ViewCameraRecordDayControlBinding binding_playbackControl = ViewCameraRecordDayControlBinding.bind(playbackControl);

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.records_list;
      RecyclerView recordsList = ViewBindings.findChildViewById(rootView, id);
      if (recordsList == null) {
        break missingId;
      }

      id = R.id.tv_no_records;
      MaterialTextView tvNoRecords = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRecords == null) {
        break missingId;
      }

      // rootView goes in twice after casting, once as the root and once as layout.
      return new FragmentPlaybackBinding((ConstraintLayout) rootView, btnCalendar, layout,
          pageRecords, placeholderNoSd, binding_playbackControl, progress, recordsList,
          tvNoRecords);
    }
    // If tv_no_records alone is missing, all earlier views were resolved and then discarded, and
    // the message carries the resource name for R.id.tv_no_records.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
