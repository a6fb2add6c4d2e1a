/*
 * Binds the item_home_text_list layout, whose root is a LinearLayout, by finding its two
 * TextViews, vod_name and vod_remarks, once and keeping them in final fields. Either inflate
 * overload builds the layout and passes its root to bind. bind returns an instance only when both
 * views exist and otherwise throws, naming the missing id.
 */
package com.valraria.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraria.android.tv.R;

public final class ItemHomeTextListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView vodName;

  @NonNull
  public final TextView vodRemarks;

  private ItemHomeTextListBinding(@NonNull LinearLayout rootView, @NonNull TextView vodName,
      @NonNull TextView vodRemarks) {
    this.rootView = rootView;
    this.vodName = vodName;
    this.vodRemarks = vodRemarks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeTextListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeTextListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_text_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If attaching was requested, the view is already in the parent before bind can throw on a
    // missing id.
    return bind(root);
  }

  @NonNull
  public static ItemHomeTextListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run vod_name, then vod_remarks. If both are absent, only vod_name is reported,
    // because the block is left at the first failure.
    missingId: {
      id = R.id.vod_name;
      TextView vodName = ViewBindings.findChildViewById(rootView, id);
      if (vodName == null) {
        break missingId;
      }

      id = R.id.vod_remarks;
      TextView vodRemarks = ViewBindings.findChildViewById(rootView, id);
      if (vodRemarks == null) {
        break missingId;
      }

      return new ItemHomeTextListBinding((LinearLayout) rootView, vodName, vodRemarks);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
