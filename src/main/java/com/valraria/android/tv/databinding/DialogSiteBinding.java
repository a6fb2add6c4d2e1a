/*
 * Wraps the dialog_site view tree in ten typed child references plus a LinearLayout root. Either
 * inflate overload creates the tree and passes it to bind, which finds each child by id in order
 * and throws, naming the first missing id. The constructor runs only after every lookup succeeds.
 */
package com.valraria.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraria.android.tv.R;
import com.valraria.android.tv.ui.custom.CustomRecyclerView;

public final class DialogSiteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout action;

  @NonNull
  public final TextView appName;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final ImageView change;

  @NonNull
  public final TextView currentSiteName;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView mode;

  /**
   * The view at this id must be a CustomRecyclerView or a subclass; a plain view of another type
   * fails the typed assignment in bind.
   */
  @NonNull
  public final CustomRecyclerView recycler;

  @NonNull
  public final ImageView search;

  @NonNull
  public final ImageView select;

  /**
   * The parameters are positional and several share ImageView, so their order has to match both
   * the assignments below and the call in bind.
   */
  private DialogSiteBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout action,
      @NonNull TextView appName, @NonNull ImageView cancel, @NonNull ImageView change,
      @NonNull TextView currentSiteName, @NonNull ImageView logo, @NonNull ImageView mode,
      @NonNull CustomRecyclerView recycler, @NonNull ImageView search, @NonNull ImageView select) {
    this.rootView = rootView;
    this.action = action;
    this.appName = appName;
    this.cancel = cancel;
    this.change = change;
    this.currentSiteName = currentSiteName;
    this.logo = logo;
    this.mode = mode;
    this.recycler = recycler;
    this.search = search;
    this.select = select;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params without attaching; attaching happens by hand next, so
    // attachToParent must only be true with a non-null parent.
    View root = inflater.inflate(R.layout.dialog_site, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSiteBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Checks run in this order, and only the first missing id ends up in the exception; the id
    // variable keeps it for the message below.
    missingId: {
      id = R.id.action;
      LinearLayout action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.appName;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.change;
      ImageView change = ViewBindings.findChildViewById(rootView, id);
      if (change == null) {
        break missingId;
      }

      id = R.id.currentSiteName;
      TextView currentSiteName = ViewBindings.findChildViewById(rootView, id);
      if (currentSiteName == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.mode;
      ImageView mode = ViewBindings.findChildViewById(rootView, id);
      if (mode == null) {
        break missingId;
      }

      id = R.id.recycler;
      CustomRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.search;
      ImageView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.select;
      ImageView select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      // Runs only after all ten lookups succeed; rootView must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new DialogSiteBinding((LinearLayout) rootView, action, appName, cancel, change,
          currentSiteName, logo, mode, recycler, search, select);
    }
    // getResourceName turns the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
