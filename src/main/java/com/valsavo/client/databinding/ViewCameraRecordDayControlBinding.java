/*
 * Binds the view_camera_record_day_control layout, whose root is a MaterialCardView, to typed
 * fields. These cover its text views, nested ConstraintLayouts, the hours RecyclerView, the
 * calendar icon, a FrameLayout container and a TimeRuleView. inflate expands the layout and passes
 * the root to bind, which collects the children for the private constructor or throws a
 * NullPointerException naming the first absent id. cellControlRec is not looked up as a child: it
 * is the root itself, so it and getRoot return the same object.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;
import com.valsavo.client.ui.view.ruler.TimeRuleView;

public final class ViewCameraRecordDayControlBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The same object as rootView. bind assigns the root directly because a search of the root's
   * descendants would not return the root.
   */
  @NonNull
  public final MaterialCardView cellControlRec;

  @NonNull
  public final MaterialTextView curtime;

  @NonNull
  public final ConstraintLayout daysLay;

  @NonNull
  public final RecyclerView hoursList;

  @NonNull
  public final AppCompatImageView icCalendar;

  @NonNull
  public final ConstraintLayout lay;

  @NonNull
  public final FrameLayout minimizedSeekbarContainer;

  @NonNull
  public final ConstraintLayout rulLay;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final ConstraintLayout titleLay;

  @NonNull
  public final TimeRuleView trLine;

  private ViewCameraRecordDayControlBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cellControlRec, @NonNull MaterialTextView curtime,
      @NonNull ConstraintLayout daysLay, @NonNull RecyclerView hoursList,
      @NonNull AppCompatImageView icCalendar, @NonNull ConstraintLayout lay,
      @NonNull FrameLayout minimizedSeekbarContainer, @NonNull ConstraintLayout rulLay,
      @NonNull MaterialTextView title, @NonNull ConstraintLayout titleLay,
      @NonNull TimeRuleView trLine) {
    this.rootView = rootView;
    this.cellControlRec = cellControlRec;
    this.curtime = curtime;
    this.daysLay = daysLay;
    this.hoursList = hoursList;
    this.icCalendar = icCalendar;
    this.lay = lay;
    this.minimizedSeekbarContainer = minimizedSeekbarContainer;
    this.rulLay = rulLay;
    this.title = title;
    this.titleLay = titleLay;
    this.trLine = trLine;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCameraRecordDayControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCameraRecordDayControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root LayoutParams from parent but leaves it
    // unattached until the addView below. That step needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_camera_record_day_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ten lookups run in field order, from curtime to tr_line. The first failure stops the search,
   * so a layout lacking both hours_list and title reports only hours_list.
   */
  @NonNull
  public static ViewCameraRecordDayControlBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a MaterialCardView fails with a
      // ClassCastException before any missing child can be reported.
      MaterialCardView cellControlRec = (MaterialCardView) rootView;

      id = R.id.curtime;
      MaterialTextView curtime = ViewBindings.findChildViewById(rootView, id);
      if (curtime == null) {
        break missingId;
      }

      id = R.id.days_lay;
      ConstraintLayout daysLay = ViewBindings.findChildViewById(rootView, id);
      if (daysLay == null) {
        break missingId;
      }

      id = R.id.hours_list;
      RecyclerView hoursList = ViewBindings.findChildViewById(rootView, id);
      if (hoursList == null) {
        break missingId;
      }

      id = R.id.ic_calendar;
      AppCompatImageView icCalendar = ViewBindings.findChildViewById(rootView, id);
      if (icCalendar == null) {
        break missingId;
      }

      id = R.id.lay;
      ConstraintLayout lay = ViewBindings.findChildViewById(rootView, id);
      if (lay == null) {
        break missingId;
      }

      id = R.id.minimized_seekbar_container;
      FrameLayout minimizedSeekbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (minimizedSeekbarContainer == null) {
        break missingId;
      }

      id = R.id.rul_lay;
      ConstraintLayout rulLay = ViewBindings.findChildViewById(rootView, id);
      if (rulLay == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_lay;
      ConstraintLayout titleLay = ViewBindings.findChildViewById(rootView, id);
      if (titleLay == null) {
        break missingId;
      }

      id = R.id.tr_line;
      TimeRuleView trLine = ViewBindings.findChildViewById(rootView, id);
      if (trLine == null) {
        break missingId;
      }

      // rootView and cellControlRec are passed as the same reference, so getRoot() and the
      // cellControlRec field are interchangeable.
      return new ViewCameraRecordDayControlBinding((MaterialCardView) rootView, cellControlRec,
          curtime, daysLay, hoursList, icCalendar, lay, minimizedSeekbarContainer, rulLay, title,
          titleLay, trLine);
    }
    // getResourceName expands the id recorded just before the break into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
