/*
 * Binds the views of the activity_voice_settings layout: three switches, a text view, two
 * containers and an included toolbar. inflate creates the layout and passes its root to bind. bind
 * resolves each view by id in order and wraps the included view in its own ToolbarBinding. A
 * single missing view aborts with an exception naming its id, so a returned instance always has
 * every field set.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

/**
 * The root LinearLayout stays private and is exposed only through getRoot. All other references
 * are public, final and assigned once.
 */
public final class ActivityVoiceSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialSwitch closerubiSwitch;

  @NonNull
  public final MaterialTextView commands;

  @NonNull
  public final FrameLayout help;

  @NonNull
  public final MaterialSwitch icinappbarSwitch;

  /**
   * A child found by the id main, distinct from the root returned by getRoot.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final MaterialSwitch showHelpSwitch;

  /**
   * Stores the nested binding for the included toolbar layout, not the include's root view.
   */
  @NonNull
  public final ToolbarBinding toolbarInclude;

  private ActivityVoiceSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialSwitch closerubiSwitch, @NonNull MaterialTextView commands,
      @NonNull FrameLayout help, @NonNull MaterialSwitch icinappbarSwitch,
      @NonNull LinearLayout main, @NonNull MaterialSwitch showHelpSwitch,
      @NonNull ToolbarBinding toolbarInclude) {
    this.rootView = rootView;
    this.closerubiSwitch = closerubiSwitch;
    this.commands = commands;
    this.help = help;
    this.icinappbarSwitch = icinappbarSwitch;
    this.main = main;
    this.showHelpSwitch = showHelpSwitch;
    this.toolbarInclude = toolbarInclude;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoiceSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. The explicit addView below does that
    // instead, after which bind still receives the new root rather than the parent.
    View root = inflater.inflate(R.layout.activity_voice_settings, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceSettingsBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.closerubi_switch;
      MaterialSwitch closerubiSwitch = ViewBindings.findChildViewById(rootView, id);
      if (closerubiSwitch == null) {
        break missingId;
      }

      id = R.id.commands;
      MaterialTextView commands = ViewBindings.findChildViewById(rootView, id);
      if (commands == null) {
        break missingId;
      }

      id = R.id.help;
      FrameLayout help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = R.id.icinappbar_switch;
      MaterialSwitch icinappbarSwitch = ViewBindings.findChildViewById(rootView, id);
      if (icinappbarSwitch == null) {
        break missingId;
      }

      id = R.id.main;
      LinearLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.show_help_switch;
      MaterialSwitch showHelpSwitch = ViewBindings.findChildViewById(rootView, id);
      if (showHelpSwitch == null) {
        break missingId;
      }

      id = R.id.toolbar_include;
      // Fetched as a plain View because the include is bound by its own binding class below.
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // ToolbarBinding.bind runs only after every other lookup has succeeded. Any failure it
      // raises propagates unchanged from this method.
      ToolbarBinding binding_toolbarInclude = ToolbarBinding.bind(toolbarInclude);

      // The root cast happens last, so a root that is not a LinearLayout throws ClassCastException
      // only once all seven lookups have passed.
      return new ActivityVoiceSettingsBinding((LinearLayout) rootView, closerubiSwitch, commands,
          help, icinappbarSwitch, main, showHelpSwitch, binding_toolbarInclude);
    }
    // Reached only through a break, with id set to the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
