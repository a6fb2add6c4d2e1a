/*
 * Wraps an inflated fragment_home_ui4 view tree so callers reach each child through a typed final
 * field instead of repeated lookups. Callers get an instance from either inflate overload, which
 * builds the tree from the layout and hands its root to bind, or call bind directly on a tree they
 * already have. bind resolves every required child once, in a fixed order. It either returns a
 * fully populated instance or throws naming the first id it could not find, so no field of a
 * returned instance is null. Instances hold no other state and change nothing after construction.
 */
package com.valraria.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.valraria.android.tv.R;
import com.valraria.android.tv.ui.custom.CustomVerticalGridView;
import com.valraria.android.tv.ui.custom.ProgressLayout;

/**
 * The class is final and its constructor private, so bind is the one place instances are created.
 */
public final class FragmentHomeUi4Binding implements ViewBinding {
  /**
   * Root of the tree. bind casts it to RelativeLayout, so a layout whose top element is another
   * type fails at that cast with a ClassCastException rather than in a lookup.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Fields ending in 1, 2 or 3 come from the ids ending in _1, _2 or _3 in bind; for example,
   * configItem2 is found under R.id.config_item_2.
   */
  @NonNull
  public final ImageView configIcon1;

  @NonNull
  public final ImageView configIcon2;

  @NonNull
  public final ImageView configIcon3;

  @NonNull
  public final ShapeableImageView configImage1;

  @NonNull
  public final ShapeableImageView configImage2;

  @NonNull
  public final ShapeableImageView configImage3;

  @NonNull
  public final RelativeLayout configItem1;

  @NonNull
  public final RelativeLayout configItem2;

  @NonNull
  public final RelativeLayout configItem3;

  @NonNull
  public final TextView configTitle1;

  @NonNull
  public final TextView configTitle2;

  @NonNull
  public final TextView configTitle3;

  @NonNull
  public final RecyclerView favoriteList;

  @NonNull
  public final TextView favoriteTitle;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final TextView historyTitle;

  @NonNull
  public final LinearLayout homeConfigContainer;

  @NonNull
  public final RecyclerView rankList;

  @NonNull
  public final TextView rankTitle;

  /**
   * Found under R.id.recycler and typed as CustomVerticalGridView, which is a different view from
   * recyclerView below.
   */
  @NonNull
  public final CustomVerticalGridView recycler;

  /**
   * Despite its name, this field holds a ProgressLayout bound from R.id.recyclerView, not a
   * RecyclerView.
   */
  @NonNull
  public final ProgressLayout recyclerView;

  /**
   * Stores the views exactly as bind found them and checks nothing itself, so it depends on bind
   * having already rejected nulls.
   */
  private FragmentHomeUi4Binding(@NonNull RelativeLayout rootView, @NonNull ImageView configIcon1,
      @NonNull ImageView configIcon2, @NonNull ImageView configIcon3,
      @NonNull ShapeableImageView configImage1, @NonNull ShapeableImageView configImage2,
      @NonNull ShapeableImageView configImage3, @NonNull RelativeLayout configItem1,
      @NonNull RelativeLayout configItem2, @NonNull RelativeLayout configItem3,
      @NonNull TextView configTitle1, @NonNull TextView configTitle2,
      @NonNull TextView configTitle3, @NonNull RecyclerView favoriteList,
      @NonNull TextView favoriteTitle, @NonNull RecyclerView historyList,
      @NonNull TextView historyTitle, @NonNull LinearLayout homeConfigContainer,
      @NonNull RecyclerView rankList, @NonNull TextView rankTitle,
      @NonNull CustomVerticalGridView recycler, @NonNull ProgressLayout recyclerView) {
    this.rootView = rootView;
    this.configIcon1 = configIcon1;
    this.configIcon2 = configIcon2;
    this.configIcon3 = configIcon3;
    this.configImage1 = configImage1;
    this.configImage2 = configImage2;
    this.configImage3 = configImage3;
    this.configItem1 = configItem1;
    this.configItem2 = configItem2;
    this.configItem3 = configItem3;
    this.configTitle1 = configTitle1;
    this.configTitle2 = configTitle2;
    this.configTitle3 = configTitle3;
    this.favoriteList = favoriteList;
    this.favoriteTitle = favoriteTitle;
    this.historyList = historyList;
    this.historyTitle = historyTitle;
    this.homeConfigContainer = homeConfigContainer;
    this.rankList = rankList;
    this.rankTitle = rankTitle;
    this.recycler = recycler;
    this.recyclerView = recyclerView;
  }

  /**
   * Returns the same root view that bind received, which satisfies ViewBinding so callers can use
   * it wherever a root view is expected.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach. Without a parent, the inflater does not resolve
   * the root's layout params against any container.
   */
  @NonNull
  public static FragmentHomeUi4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeUi4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. attachToRoot is
    // false so that the attaching is done below, under this method's own control.
    View root = inflater.inflate(R.layout.fragment_home_ui4, parent, false);
    // When attachToParent is true, parent must be non-null because it is dereferenced here. The
    // view is added as the parent's last child before binding.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if an id is missing, bind throws with the view already in
    // the parent.
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere, as long as its root is a RelativeLayout and it
   * contains every id looked up below.
   */
  @NonNull
  public static FragmentHomeUi4Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup that finds nothing breaks out of this labeled block and skips the return.
    // Control then reaches the throw below with id still holding the lookup that failed.
    missingId: {
      // id is reassigned before every lookup so that it always names the view currently being
      // sought.
      id = R.id.config_icon_1;
      // Searches the root's descendants for the id. The cast to ImageView comes from the generic
      // return type, so a view of another class under this id would fail with a
      // ClassCastException.
      ImageView configIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (configIcon1 == null) {
        break missingId;
      }

      id = R.id.config_icon_2;
      ImageView configIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (configIcon2 == null) {
        break missingId;
      }

      id = R.id.config_icon_3;
      ImageView configIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (configIcon3 == null) {
        break missingId;
      }

      id = R.id.config_image_1;
      ShapeableImageView configImage1 = ViewBindings.findChildViewById(rootView, id);
      if (configImage1 == null) {
        break missingId;
      }

      id = R.id.config_image_2;
      ShapeableImageView configImage2 = ViewBindings.findChildViewById(rootView, id);
      if (configImage2 == null) {
        break missingId;
      }

      id = R.id.config_image_3;
      ShapeableImageView configImage3 = ViewBindings.findChildViewById(rootView, id);
      if (configImage3 == null) {
        break missingId;
      }

      id = R.id.config_item_1;
      RelativeLayout configItem1 = ViewBindings.findChildViewById(rootView, id);
      if (configItem1 == null) {
        break missingId;
      }

      id = R.id.config_item_2;
      RelativeLayout configItem2 = ViewBindings.findChildViewById(rootView, id);
      if (configItem2 == null) {
        break missingId;
      }

      id = R.id.config_item_3;
      RelativeLayout configItem3 = ViewBindings.findChildViewById(rootView, id);
      if (configItem3 == null) {
        break missingId;
      }

      id = R.id.config_title_1;
      TextView configTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (configTitle1 == null) {
        break missingId;
      }

      id = R.id.config_title_2;
      TextView configTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (configTitle2 == null) {
        break missingId;
      }

      id = R.id.config_title_3;
      TextView configTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (configTitle3 == null) {
        break missingId;
      }

      id = R.id.favorite_list;
      RecyclerView favoriteList = ViewBindings.findChildViewById(rootView, id);
      if (favoriteList == null) {
        break missingId;
      }

      id = R.id.favorite_title;
      TextView favoriteTitle = ViewBindings.findChildViewById(rootView, id);
      if (favoriteTitle == null) {
        break missingId;
      }

      id = R.id.history_list;
      RecyclerView historyList = ViewBindings.findChildViewById(rootView, id);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.history_title;
      TextView historyTitle = ViewBindings.findChildViewById(rootView, id);
      if (historyTitle == null) {
        break missingId;
      }

      id = R.id.home_config_container;
      LinearLayout homeConfigContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeConfigContainer == null) {
        break missingId;
      }

      id = R.id.rank_list;
      RecyclerView rankList = ViewBindings.findChildViewById(rootView, id);
      if (rankList == null) {
        break missingId;
      }

      id = R.id.rank_title;
      TextView rankTitle = ViewBindings.findChildViewById(rootView, id);
      if (rankTitle == null) {
        break missingId;
      }

      id = R.id.recycler;
      CustomVerticalGridView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // Last lookup: if every earlier id was present but this one is missing, the error names the
      // resource entry for R.id.recyclerView.
      id = R.id.recyclerView;
      ProgressLayout recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so each argument is non-null.
      return new FragmentHomeUi4Binding((RelativeLayout) rootView, configIcon1, configIcon2,
          configIcon3, configImage1, configImage2, configImage3, configItem1, configItem2,
          configItem3, configTitle1, configTitle2, configTitle3, favoriteList, favoriteTitle,
          historyList, historyTitle, homeConfigContainer, rankList, rankTitle, recycler,
          recyclerView);
    }
    // Turns the numeric id into its full resource name. For example, a failure at config_icon_2
    // yields a name of the form package:id/config_icon_2.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first missing view in lookup order, even if later ids are missing too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
