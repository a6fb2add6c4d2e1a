/*
 * Binds the item_rank_list layout: a LinearLayout root holding a name TextView, a
 * ShapeableImageView picture and a play-count TextView, each found once and held in a final field.
 * inflate builds the layout with the inflater and passes its root to bind. bind fills the fields
 * only if all three ids exist below the root, and otherwise throws with the name of the first one
 * missing.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.valraria.android.tv.R;

public final class ItemRankListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView vodName;

  /**
   * Typed as the Material ShapeableImageView, so a plain ImageView under R.id.vod_pic would fail
   * the lookup's cast.
   */
  @NonNull
  public final ShapeableImageView vodPic;

  @NonNull
  public final TextView vodPlayCount;

  private ItemRankListBinding(@NonNull LinearLayout rootView, @NonNull TextView vodName,
      @NonNull ShapeableImageView vodPic, @NonNull TextView vodPlayCount) {
    this.rootView = rootView;
    this.vodName = vodName;
    this.vodPic = vodPic;
    this.vodPlayCount = vodPlayCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rank_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is vod_name, vod_pic, vod_play_count. For example, if vod_pic is missing, id
    // still holds R.id.vod_pic when the block is broken, and that name ends up in the exception.
    missingId: {
      id = R.id.vod_name;
      TextView vodName = ViewBindings.findChildViewById(rootView, id);
      if (vodName == null) {
        break missingId;
      }

      id = R.id.vod_pic;
      ShapeableImageView vodPic = ViewBindings.findChildViewById(rootView, id);
      if (vodPic == null) {
        break missingId;
      }

      id = R.id.vod_play_count;
      TextView vodPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (vodPlayCount == null) {
        break missingId;
      }

      return new ItemRankListBinding((LinearLayout) rootView, vodName, vodPic, vodPlayCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
