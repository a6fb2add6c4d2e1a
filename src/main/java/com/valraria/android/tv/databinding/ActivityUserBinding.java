/*
 * Connects the activity_user layout to typed Java fields, so callers reach its views without
 * repeated lookups. A caller either inflates the layout through one of the inflate overloads,
 * which hand the new root to bind, or passes an existing root view straight to bind. bind looks up
 * each required child by resource ID in a fixed order. It builds the binding only when all
 * forty-five are present, and otherwise throws naming the first ID it could not find. Every view
 * reference is final and set once in the private constructor, so it never changes afterwards.
 */
package com.valraria.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraria.android.tv.R;
import com.sunfusheng.marqueeview.MarqueeView;

public final class ActivityUserBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot. Its type is
   * RelativeLayout because bind casts the root it is given to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below holds a required child view found by bind. None can be null once an
   * instance exists, because bind throws before construction if any lookup fails.
   */
  @NonNull
  public final TextView about;

  /**
   * ad1, ad2 and ad3 are three separate FrameLayout containers. Each is looked up and null-checked
   * on its own, so all three must exist in the layout.
   */
  @NonNull
  public final FrameLayout ad1;

  @NonNull
  public final FrameLayout ad2;

  @NonNull
  public final FrameLayout ad3;

  @NonNull
  public final RelativeLayout api;

  @NonNull
  public final TextView as;

  @NonNull
  public final ImageView avatar;

  /**
   * Three ImageViews with the IDs avatar_frame_vip1 to avatar_frame_vip3. bind checks all three,
   * so a layout that drops any one of them fails binding.
   */
  @NonNull
  public final ImageView avatarFrameVip1;

  @NonNull
  public final ImageView avatarFrameVip2;

  @NonNull
  public final ImageView avatarFrameVip3;

  @NonNull
  public final TextView bs;

  /**
   * btnLogin, btnLogout and btnRefreshAvatar are typed TextView, not Button, so without a cast
   * only TextView and View methods are available on them.
   */
  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final TextView btnLogout;

  @NonNull
  public final TextView btnRefreshAvatar;

  @NonNull
  public final RelativeLayout cardExchange;

  @NonNull
  public final TextView cardName;

  @NonNull
  public final TextView cs;

  @NonNull
  public final TextView ds;

  @NonNull
  public final TextView es;

  @NonNull
  public final FrameLayout flCode;

  @NonNull
  public final RelativeLayout history;

  /**
   * The only field of a third-party type. The layout must declare a MarqueeView at this ID, or the
   * implicit cast of the generic lookup result fails at run time with a ClassCastException.
   */
  @NonNull
  public final MarqueeView info;

  @NonNull
  public final RelativeLayout jichushezhi;

  @NonNull
  public final RelativeLayout keep;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llUserAd;

  @NonNull
  public final RelativeLayout mall;

  @NonNull
  public final TextView mallName;

  @NonNull
  public final TextView money;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final TextView score;

  @NonNull
  public final RelativeLayout setting;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvKeep;

  @NonNull
  public final RelativeLayout user;

  @NonNull
  public final TextView version;

  @NonNull
  public final TextView vipEndTime;

  @NonNull
  public final ImageView vipImage;

  @NonNull
  public final TextView vipTime;

  @NonNull
  public final LinearLayout word;

  @NonNull
  public final LinearLayout xinxi;

  @NonNull
  public final TextView yonhuming;

  @NonNull
  public final LinearLayout zhanghu;

  /**
   * Private, so bind is the only way to create an instance. It receives views that bind has
   * already checked for null and stores them with no further checks.
   */
  private ActivityUserBinding(@NonNull RelativeLayout rootView, @NonNull TextView about,
      @NonNull FrameLayout ad1, @NonNull FrameLayout ad2, @NonNull FrameLayout ad3,
      @NonNull RelativeLayout api, @NonNull TextView as, @NonNull ImageView avatar,
      @NonNull ImageView avatarFrameVip1, @NonNull ImageView avatarFrameVip2,
      @NonNull ImageView avatarFrameVip3, @NonNull TextView bs, @NonNull TextView btnLogin,
      @NonNull TextView btnLogout, @NonNull TextView btnRefreshAvatar,
      @NonNull RelativeLayout cardExchange, @NonNull TextView cardName, @NonNull TextView cs,
      @NonNull TextView ds, @NonNull TextView es, @NonNull FrameLayout flCode,
      @NonNull RelativeLayout history, @NonNull MarqueeView info, @NonNull RelativeLayout jichushezhi,
      @NonNull RelativeLayout keep, @NonNull LinearLayout llInfo, @NonNull LinearLayout llUserAd,
      @NonNull RelativeLayout mall, @NonNull TextView mallName, @NonNull TextView money,
      @NonNull TextView name, @NonNull ImageView qrCode, @NonNull TextView score,
      @NonNull RelativeLayout setting, @NonNull TextView text, @NonNull TextView tvHistory,
      @NonNull TextView tvKeep, @NonNull RelativeLayout user, @NonNull TextView version,
      @NonNull TextView vipEndTime, @NonNull ImageView vipImage, @NonNull TextView vipTime,
      @NonNull LinearLayout word, @NonNull LinearLayout xinxi, @NonNull TextView yonhuming,
      @NonNull LinearLayout zhanghu) {
    // The root is stored as given; bind has already cast it, so no second type check happens here.
    this.rootView = rootView;
    this.about = about;
    this.ad1 = ad1;
    this.ad2 = ad2;
    this.ad3 = ad3;
    this.api = api;
    this.as = as;
    this.avatar = avatar;
    this.avatarFrameVip1 = avatarFrameVip1;
    this.avatarFrameVip2 = avatarFrameVip2;
    this.avatarFrameVip3 = avatarFrameVip3;
    this.bs = bs;
    this.btnLogin = btnLogin;
    this.btnLogout = btnLogout;
    this.btnRefreshAvatar = btnRefreshAvatar;
    this.cardExchange = cardExchange;
    this.cardName = cardName;
    this.cs = cs;
    this.ds = ds;
    this.es = es;
    this.flCode = flCode;
    this.history = history;
    this.info = info;
    this.jichushezhi = jichushezhi;
    this.keep = keep;
    this.llInfo = llInfo;
    this.llUserAd = llUserAd;
    this.mall = mall;
    this.mallName = mallName;
    this.money = money;
    this.name = name;
    this.qrCode = qrCode;
    this.score = score;
    this.setting = setting;
    this.text = text;
    this.tvHistory = tvHistory;
    this.tvKeep = tvKeep;
    this.user = user;
    this.version = version;
    this.vipEndTime = vipEndTime;
    this.vipImage = vipImage;
    this.vipTime = vipTime;
    this.word = word;
    this.xinxi = xinxi;
    this.yonhuming = yonhuming;
    this.zhanghu = zhanghu;
  }

  /**
   * Returns the same root object on every call: the top of the bound hierarchy, which holds all
   * the fields above as descendants.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. The root's layout_* attributes therefore produce no
   * LayoutParams until some caller adds the view to a parent.
   */
  @NonNull
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since the parent is then used directly; with
   * false, parent may be null.
   */
  @NonNull
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot. With true, LayoutInflater returns the parent rather
    // than the new view, so bind would search and cast the wrong view. Passing parent still lets
    // the inflater build LayoutParams for the root from it.
    View root = inflater.inflate(R.layout.activity_user, parent, false);
    // When attaching, the root is added by hand after inflation. With a null parent this line
    // throws a NullPointerException, so callers must pass a parent whenever they pass true.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment. A binding failure therefore throws with the inflated root
    // already added to the parent.
    return bind(root);
  }

  /**
   * Accepts any view, but it must be a RelativeLayout whose descendants carry every required ID.
   * The cast happens only after every lookup has succeeded.
   */
  @NonNull
  public static ActivityUserBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, overwritten just before each lookup. On failure it still names
    // the lookup that returned null, which the error path reports.
    int id;
    // Labeled block: a failed lookup breaks out to the error path below it and skips construction.
    // Success returns from inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.about;
      // findChildViewById searches the descendants of rootView, not rootView itself, so the root's
      // own ID can never satisfy a lookup. The result is cast implicitly to the declared local
      // type.
      TextView about = ViewBindings.findChildViewById(rootView, id);
      if (about == null) {
        break missingId;
      }

      // Lookups run in a fixed order that matches the field order, and only the first missing ID
      // in that order is reported. For example, a layout lacking both ad2 and score throws for
      // ad2.
      id = R.id.ad1;
      FrameLayout ad1 = ViewBindings.findChildViewById(rootView, id);
      if (ad1 == null) {
        break missingId;
      }

      id = R.id.ad2;
      FrameLayout ad2 = ViewBindings.findChildViewById(rootView, id);
      if (ad2 == null) {
        break missingId;
      }

      id = R.id.ad3;
      FrameLayout ad3 = ViewBindings.findChildViewById(rootView, id);
      if (ad3 == null) {
        break missingId;
      }

      id = R.id.api;
      RelativeLayout api = ViewBindings.findChildViewById(rootView, id);
      if (api == null) {
        break missingId;
      }

      id = R.id.as;
      TextView as = ViewBindings.findChildViewById(rootView, id);
      if (as == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_frame_vip1;
      ImageView avatarFrameVip1 = ViewBindings.findChildViewById(rootView, id);
      if (avatarFrameVip1 == null) {
        break missingId;
      }

      id = R.id.avatar_frame_vip2;
      ImageView avatarFrameVip2 = ViewBindings.findChildViewById(rootView, id);
      if (avatarFrameVip2 == null) {
        break missingId;
      }

      id = R.id.avatar_frame_vip3;
      ImageView avatarFrameVip3 = ViewBindings.findChildViewById(rootView, id);
      if (avatarFrameVip3 == null) {
        break missingId;
      }

      id = R.id.bs;
      TextView bs = ViewBindings.findChildViewById(rootView, id);
      if (bs == null) {
        break missingId;
      }

      id = R.id.btn_login;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_logout;
      TextView btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btn_refresh_avatar;
      TextView btnRefreshAvatar = ViewBindings.findChildViewById(rootView, id);
      if (btnRefreshAvatar == null) {
        break missingId;
      }

      id = R.id.card_exchange;
      RelativeLayout cardExchange = ViewBindings.findChildViewById(rootView, id);
      if (cardExchange == null) {
        break missingId;
      }

      id = R.id.cardName;
      TextView cardName = ViewBindings.findChildViewById(rootView, id);
      if (cardName == null) {
        break missingId;
      }

      id = R.id.cs;
      TextView cs = ViewBindings.findChildViewById(rootView, id);
      if (cs == null) {
        break missingId;
      }

      id = R.id.ds;
      TextView ds = ViewBindings.findChildViewById(rootView, id);
      if (ds == null) {
        break missingId;
      }

      id = R.id.es;
      TextView es = ViewBindings.findChildViewById(rootView, id);
      if (es == null) {
        break missingId;
      }

      id = R.id.flCode;
      FrameLayout flCode = ViewBindings.findChildViewById(rootView, id);
      if (flCode == null) {
        break missingId;
      }

      id = R.id.history;
      RelativeLayout history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      id = R.id.info;
      MarqueeView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.jichushezhi;
      RelativeLayout jichushezhi = ViewBindings.findChildViewById(rootView, id);
      if (jichushezhi == null) {
        break missingId;
      }

      id = R.id.keep;
      RelativeLayout keep = ViewBindings.findChildViewById(rootView, id);
      if (keep == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.ll_user_ad;
      LinearLayout llUserAd = ViewBindings.findChildViewById(rootView, id);
      if (llUserAd == null) {
        break missingId;
      }

      id = R.id.mall;
      RelativeLayout mall = ViewBindings.findChildViewById(rootView, id);
      if (mall == null) {
        break missingId;
      }

      id = R.id.mallName;
      TextView mallName = ViewBindings.findChildViewById(rootView, id);
      if (mallName == null) {
        break missingId;
      }

      id = R.id.money;
      TextView money = ViewBindings.findChildViewById(rootView, id);
      if (money == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.qrCode;
      ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.setting;
      RelativeLayout setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tv_history;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tv_keep;
      TextView tvKeep = ViewBindings.findChildViewById(rootView, id);
      if (tvKeep == null) {
        break missingId;
      }

      id = R.id.user;
      RelativeLayout user = ViewBindings.findChildViewById(rootView, id);
      if (user == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      id = R.id.vip_end_time;
      TextView vipEndTime = ViewBindings.findChildViewById(rootView, id);
      if (vipEndTime == null) {
        break missingId;
      }

      id = R.id.vipImage;
      ImageView vipImage = ViewBindings.findChildViewById(rootView, id);
      if (vipImage == null) {
        break missingId;
      }

      id = R.id.vipTime;
      TextView vipTime = ViewBindings.findChildViewById(rootView, id);
      if (vipTime == null) {
        break missingId;
      }

      id = R.id.word;
      LinearLayout word = ViewBindings.findChildViewById(rootView, id);
      if (word == null) {
        break missingId;
      }

      id = R.id.xinxi;
      LinearLayout xinxi = ViewBindings.findChildViewById(rootView, id);
      if (xinxi == null) {
        break missingId;
      }

      id = R.id.yonhuming;
      TextView yonhuming = ViewBindings.findChildViewById(rootView, id);
      if (yonhuming == null) {
        break missingId;
      }

      id = R.id.zhanghu;
      LinearLayout zhanghu = ViewBindings.findChildViewById(rootView, id);
      if (zhanghu == null) {
        break missingId;
      }

      // Reached only when all forty-five lookups returned non-null. The cast of rootView still
      // throws ClassCastException if the layout's root is not a RelativeLayout, even though every
      // child was found.
      return new ActivityUserBinding((RelativeLayout) rootView, about, ad1, ad2, ad3, api, as,
          avatar, avatarFrameVip1, avatarFrameVip2, avatarFrameVip3, bs, btnLogin, btnLogout,
          btnRefreshAvatar, cardExchange, cardName, cs, ds, es, flCode, history, info, jichushezhi,
          keep, llInfo, llUserAd, mall, mallName, money, name, qrCode, score, setting, text,
          tvHistory, tvKeep, user, version, vipEndTime, vipImage, vipTime, word, xinxi, yonhuming,
          zhanghu);
    }
    // Turns the failed ID into its full resource name in package:type/entry form; for R.id.about
    // that is com.valraria.android.tv:id/about.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly bound object whose
    // fields would be null despite the NonNull annotations.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
