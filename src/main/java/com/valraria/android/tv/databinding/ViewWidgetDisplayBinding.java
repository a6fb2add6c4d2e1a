/*
 * Binds the view_widget_display layout so callers can reach its duration and network-speed labels,
 * progress bar, clock and logo image through typed fields. Instances come from inflate, which
 * inflates the layout and calls bind, or from bind on an existing tree. bind looks up all five ids
 * under the root in order and builds the binding only when every one is found. The first absent id
 * is turned into its resource name and thrown as a NullPointerException.
 */
package com.valraria.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraria.android.tv.R;

public final class ViewWidgetDisplayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView netspeed;

  @NonNull
  public final ProgressBar progress;

  /**
   * A TextClock, which keeps its shown time current from the system clock on its own, unlike the
   * plain TextViews here.
   */
  @NonNull
  public final TextClock time;

  @NonNull
  public final ImageView videoLogo;

  private ViewWidgetDisplayBinding(@NonNull RelativeLayout rootView, @NonNull TextView duration,
      @NonNull TextView netspeed, @NonNull ProgressBar progress, @NonNull TextClock time,
      @NonNull ImageView videoLogo) {
    this.rootView = rootView;
    this.duration = duration;
    this.netspeed = netspeed;
    this.progress = progress;
    this.time = time;
    this.videoLogo = videoLogo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWidgetDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_width and layout_height cannot be resolved against a
    // container, so callers that need them should use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWidgetDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_widget_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWidgetDisplayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order is duration, netspeed, progress, time, videoLogo. The first one not found ends the
    // block, and its id, still held in id, is reported.
    missingId: {
      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.netspeed;
      TextView netspeed = ViewBindings.findChildViewById(rootView, id);
      if (netspeed == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.time;
      TextClock time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.videoLogo;
      ImageView videoLogo = ViewBindings.findChildViewById(rootView, id);
      if (videoLogo == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ViewWidgetDisplayBinding((RelativeLayout) rootView, duration, netspeed, progress,
          time, videoLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
