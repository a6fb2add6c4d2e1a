/*
 * Fills the home screen's fixed set of eleven video tiles from the home configuration list read
 * through HawkAdm, and also turns that list into SourceLoader items. setHomeVod is the entry
 * point. It stops early on a null binding or when the stored "app_e" flag is the string "false",
 * then wires the service and history buttons, decorates logo ImageViews through setAllLogos, and
 * gives each configuration item the first tile whose title is still empty. Logos are matched by
 * position among ImageViews found by size or drawable, with directSetLogos as a fallback when none
 * are found. Tile clicks go through onClickListener, which opens a live, web, video or search
 * screen depending on the item's parameter.
 */
package com.valraria.android.tv.lvdou;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valraria.android.tv.R;
import com.valraria.android.tv.databinding.FragmentHomeBinding;
import com.valraria.android.tv.impl.Callback;
import com.valraria.android.tv.lvdou.bean.Adm;
import com.valraria.android.tv.ui.activity.CollectActivity;
import com.valraria.android.tv.ui.activity.HistoryActivity;
import com.valraria.android.tv.ui.activity.LiveActivity;
import com.valraria.android.tv.ui.activity.ServiceActivity;
import com.valraria.android.tv.ui.activity.VideoActivity;
import com.valraria.android.tv.ui.activity.WebActivity;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.Config;
import unnamed.ConfigLoader;
import unnamed.EventNotifier;
import unnamed.ImageLoader;
import unnamed.Notice;
import unnamed.SourceLoader;

/**
 * Every method is static and the class keeps no field except the log tag, so each call works only
 * on the binding, activity and stored values it is given or reads.
 */
public class HomeUtils {
    private static final String TAG = "HomeUtils";

    /**
     * Maps each non-empty tile title to the logo ImageView at the same index in logoViews. The
     * eleven tip views are checked in the same fixed order as setHomeVod's slot chain, so the k-th
     * tip pairs with logoViews[k]. A tip is skipped when it is null, empty, or when logoViews has
     * k or fewer entries; for example, with 3 logo views only the first three tips can map. Two
     * tips with the same text keep only the later view, because put overwrites. An exception stops
     * collection, and the entries gathered so far are still returned.
     */
    private static Map<String, ImageView> collectTitles(FragmentHomeBinding binding, List<ImageView> logoViews) {
        Map<String, ImageView> titleMap = new HashMap<>();
        try {
            if (binding.vodOneTip != null && !TextUtils.isEmpty(binding.vodOneTip.getText()) && logoViews.size() > 0) {
                titleMap.put(binding.vodOneTip.getText().toString(), logoViews.get(0));
                Log.d(TAG, "添加标题映射: '" + binding.vodOneTip.getText() + "' -> logoView[0]");
            }
            if (binding.vodOneTip1 != null && !TextUtils.isEmpty(binding.vodOneTip1.getText()) && logoViews.size() > 1) {
                titleMap.put(binding.vodOneTip1.getText().toString(), logoViews.get(1));
                Log.d(TAG, "添加标题映射: '" + binding.vodOneTip1.getText() + "' -> logoView[1]");
            }
            if (binding.vodTwoTip != null && !TextUtils.isEmpty(binding.vodTwoTip.getText()) && logoViews.size() > 2) {
                titleMap.put(binding.vodTwoTip.getText().toString(), logoViews.get(2));
                Log.d(TAG, "添加标题映射: '" + binding.vodTwoTip.getText() + "' -> logoView[2]");
            }
            if (binding.vodThreeTip != null && !TextUtils.isEmpty(binding.vodThreeTip.getText()) && logoViews.size() > 3) {
                titleMap.put(binding.vodThreeTip.getText().toString(), logoViews.get(3));
                Log.d(TAG, "添加标题映射: '" + binding.vodThreeTip.getText() + "' -> logoView[3]");
            }
            if (binding.vodFourTip != null && !TextUtils.isEmpty(binding.vodFourTip.getText()) && logoViews.size() > 4) {
                titleMap.put(binding.vodFourTip.getText().toString(), logoViews.get(4));
                Log.d(TAG, "添加标题映射: '" + binding.vodFourTip.getText() + "' -> logoView[4]");
            }
            // The tip names jump to vodThreeTip5..10 here, but the index keeps rising by one,
            // matching the sixth and later slots in setHomeVod.
            if (binding.vodThreeTip5 != null && !TextUtils.isEmpty(binding.vodThreeTip5.getText()) && logoViews.size() > 5) {
                titleMap.put(binding.vodThreeTip5.getText().toString(), logoViews.get(5));
                Log.d(TAG, "添加标题映射: '" + binding.vodThreeTip5.getText() + "' -> logoView[5]");
            }
            if (binding.vodThreeTip6 != null && !TextUtils.isEmpty(binding.vodThreeTip6.getText()) && logoViews.size() > 6) {
                titleMap.put(binding.vodThreeTip6.getText().toString(), logoViews.get(6));
                Log.d(TAG, "添加标题映射: '" + binding.vodThreeTip6.getText() + "' -> logoView[6]");
            }
            if (binding.vodThreeTip7 != null && !TextUtils.isEmpty(binding.vodThreeTip7.getText()) && logoViews.size() > 7) {
                titleMap.put(binding.vodThreeTip7.getText().toString(), logoViews.get(7));
                Log.d(TAG, "添加标题映射: '" + binding.vodThreeTip7.getText() + "' -> logoView[7]");
            }
            if (binding.vodThreeTip8 != null && !TextUtils.isEmpty(binding.vodThreeTip8.getText()) && logoViews.size() > 8) {
                titleMap.put(binding.vodThreeTip8.getText().toString(), logoViews.get(8));
                Log.d(TAG, "添加标题映射: '" + binding.vodThreeTip8.getText() + "' -> logoView[8]");
            }
            if (binding.vodThreeTip9 != null && !TextUtils.isEmpty(binding.vodThreeTip9.getText()) && logoViews.size() > 9) {
                titleMap.put(binding.vodThreeTip9.getText().toString(), logoViews.get(9));
                Log.d(TAG, "添加标题映射: '" + binding.vodThreeTip9.getText() + "' -> logoView[9]");
            }
            if (binding.vodThreeTip10 != null && !TextUtils.isEmpty(binding.vodThreeTip10.getText()) && logoViews.size() > 10) {
                titleMap.put(binding.vodThreeTip10.getText().toString(), logoViews.get(10));
                Log.d(TAG, "添加标题映射: '" + binding.vodThreeTip10.getText() + "' -> logoView[10]");
            }
        } catch (Exception e) {
            // Only the message is logged, so the caller still gets the partial map built before
            // the failure.
            Log.e(TAG, "收集标题映射时出错: " + e.getMessage());
        }
        return titleMap;
    }

    /**
     * Fallback logo placement, used when setAllLogos finds no logo views. It gathers logo-sized
     * ImageViews that sit directly inside RelativeLayouts and pairs them with tile titles. Each
     * configuration item is first applied to the view whose tile shows the same title, and the
     * views left over are then filled by list position. A view whose item has neither logo text
     * nor logo image is hidden.
     */
    private static void directSetLogos(FragmentHomeBinding binding, List<Adm.DataBean.HomeConfigBean> allHotBeans) {
        try {
            // 获取根视图
            RelativeLayout rootView = binding.getRoot();
            
            // 尝试查找所有可能的logo ImageView
            List<ImageView> logoViews = new ArrayList<>();
            
            // 查找所有RelativeLayout中的ImageView
            findRelativeLayouts(rootView, logoViews);
            
            Log.d(TAG, "直接查找找到" + logoViews.size() + "个logo");

            // 建立标题到logo的映射
            Map<String, ImageView> titleToLogoMap = collectTitles(binding, logoViews);

            // 直接设置
            for (Adm.DataBean.HomeConfigBean item : allHotBeans) {
                String title = item.getTitle();
                String logoText = item.getLogo_text();
                String logoImage = item.getLogo_image();
                String logoIcon = item.getLogo_icon();
                
                Log.d(TAG, "配置项: ID=" + item.getId() + ", 标题=" + title + 
                      ", 文字=" + logoText + ", 图片=" + logoImage + ", 图标=" + logoIcon);
                
                // 查找匹配的ImageView
                ImageView matchedImageView = titleToLogoMap.get(title);
                
                // The key is the exact title string, so any difference from the tip text misses
                // and the view falls to the positional pass. A null title finds nothing, since
                // only non-empty tip texts were put in the map. Matched entries are removed so the
                // positional pass touches only unmatched views.
                if (matchedImageView != null) {
                    Log.d(TAG, "找到标题为'" + title + "'的ImageView");
                    // Visibility depends only on logo text and logo image; an icon on its own
                    // never keeps the view shown.
                    if (TextUtils.isEmpty(logoText) && TextUtils.isEmpty(logoImage)) {
                        Log.d(TAG, "标题'" + title + "'的logo没有配置，隐藏");
                        matchedImageView.setVisibility(View.GONE);
                    } else {
                        Log.d(TAG, "设置标题为'" + title + "'的logo: 文字=" + logoText + ", 图片=" + logoImage + ", 图标=" + logoIcon + ", 颜色=#80808080");
                        // 默认颜色 #80808080
                        HomeVodConfig.setLogo(matchedImageView, logoText, logoImage, logoIcon, "#80808080");
                    }
                    
                    // 从映射中移除已处理的项
                    titleToLogoMap.remove(title);
                } else {
                    Log.d(TAG, "未找到标题为'" + title + "'的ImageView");
                }
            }
            
            // 剩余未匹配的ImageView按位置索引设置，超出配置数量的隐藏
            if (!titleToLogoMap.isEmpty() && !allHotBeans.isEmpty()) {
                // The leftover views are walked in HashMap order, not tile order. The k-th view
                // visited gets allHotBeans[k], counting from zero, even if that item already
                // matched a title above. Example: 5 leftover views and 3 items give items 0..2 to
                // three views and hide the other two.
                Log.d(TAG, "还有" + titleToLogoMap.size() + "个未匹配的ImageView，使用位置索引匹配");
                int index = 0;
                for (ImageView imageView : titleToLogoMap.values()) {
                    if (index < allHotBeans.size()) {
                        Adm.DataBean.HomeConfigBean item = allHotBeans.get(index);
                        String itemLogoText = item.getLogo_text();
                        String itemLogoImage = item.getLogo_image();
                        String itemLogoIcon = item.getLogo_icon();
                        Log.d(TAG, "使用位置索引" + index + "设置未匹配的logo: 标题=" + item.getTitle() + 
                              ", 文字=" + itemLogoText + ", 图片=" + itemLogoImage + ", 图标=" + itemLogoIcon);
                        
                        if (TextUtils.isEmpty(itemLogoText) && TextUtils.isEmpty(itemLogoImage)) {
                            imageView.setVisibility(View.GONE);
                        } else {
                            HomeVodConfig.setLogo(imageView, itemLogoText, itemLogoImage, itemLogoIcon, "#80808080");
                        }
                        // index advances only when an item is used, so it also counts how many
                        // leftover views received an item.
                        index++;
                    } else {
                        // Views beyond the item count are hidden rather than left with their
                        // layout logo.
                        imageView.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            // Errors are logged and swallowed; views changed before the failure keep their new
            // state.
            Log.e(TAG, "直接设置logo时发生错误: " + e.getMessage());
        }
    }

    /**
     * Depth-first walk that collects logo-like ImageViews. A view qualifies if its layout params
     * have exactly one of two fixed width/height pairs, or if its drawable shares a constant state
     * with R.drawable.zjzb or R.drawable.zjys. Results come out in layout pre-order, and
     * setAllLogos uses that order as the position to match against configuration items. A null
     * parent returns at once.
     */
    private static void findAllLogoImageViews(ViewGroup parent, List<ImageView> result) {
        if (parent == null) return;
        
        try {
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                
                if (child instanceof ImageView) {
                    ImageView imageView = (ImageView) child;
                    try {
                        // 检查是否具有logo特征
                        ViewGroup.LayoutParams params = imageView.getLayoutParams();
                        // The raw LayoutParams values are compared, so a view sized with
                        // MATCH_PARENT or WRAP_CONTENT (negative constants) never matches here and
                        // can only qualify through its drawable.
                        if (params != null && 
                            ((params.width == 50 && params.height == 12) || 
                             (params.width == 184 && params.height == 44))) {
                            Log.d(TAG, "找到logo: 通过尺寸特征 " + params.width + "x" + params.height);
                            result.add(imageView);
                        } else {
                            if (imageView.getDrawable() != null) {
                                Drawable dr = imageView.getDrawable();
                                // Comparing ConstantState objects matches drawables created from
                                // the same resource without comparing pixels. A view drawable
                                // without a constant state cannot match.
                                Drawable drawable1 = imageView.getContext().getResources().getDrawable(R.drawable.zjzb);
                                Drawable drawable2 = imageView.getContext().getResources().getDrawable(R.drawable.zjys);
                                if (dr.getConstantState() != null && 
                                    (dr.getConstantState().equals(drawable1.getConstantState()) || 
                                     dr.getConstantState().equals(drawable2.getConstantState()))) {
                                    Log.d(TAG, "找到logo: 通过drawable特征");
                                    result.add(imageView);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A failure on one ImageView is logged, and the loop goes on to that
                        // view's siblings.
                        Log.e(TAG, "检查ImageView时出错: " + e.getMessage());
                    }
                }
                
                // An ImageView is not a ViewGroup, so this recursion descends only into
                // containers, and it runs after the ImageView test on the same child.
                if (child instanceof ViewGroup) {
                    findAllLogoImageViews((ViewGroup) child, result);
                }
            }
        } catch (Exception e) {
            // An exception here abandons this parent's remaining children, but the caller's own
            // loop still continues with its siblings.
            Log.e(TAG, "递归查找过程中出错: " + e.getMessage());
        }
    }

    /**
     * Depth-first search that looks only at direct ImageView children of RelativeLayouts and keeps
     * those with one of the two fixed logo sizes; unlike findAllLogoImageViews it has no drawable
     * test. A RelativeLayout is both inspected and, being a ViewGroup, recursed into, so nested
     * RelativeLayouts are checked too. The parent itself is never inspected, only its descendants.
     * There is no catch here, so an exception reaches directSetLogos' handler.
     */
    private static void findRelativeLayouts(ViewGroup parent, List<ImageView> result) {
        // 这个函数会遍历所有RelativeLayout，查找其中的ImageView
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof RelativeLayout) {
                // 检查RelativeLayout中的孩子
                RelativeLayout relativeLayout = (RelativeLayout) child;
                for (int j = 0; j < relativeLayout.getChildCount(); j++) {
                    View maybeImageView = relativeLayout.getChildAt(j);
                    if (maybeImageView instanceof ImageView) {
                        ImageView imageView = (ImageView) maybeImageView;
                        
                        // 检查是否具有logo特征
                        ViewGroup.LayoutParams params = imageView.getLayoutParams();
                        if (params != null && 
                            ((params.width == 50 && params.height == 12) || 
                             (params.width == 184 && params.height == 44))) {
                            // Views are added before recursing into the RelativeLayout, so the
                            // list follows layout order.
                            result.add(imageView);
                            Log.d(TAG, "在RelativeLayout中找到logo ImageView: " + params.width + "x" + params.height);
                        }
                    }
                }
            }
            
            // 如果是ViewGroup，递归查找
            if (child instanceof ViewGroup) {
                findRelativeLayouts((ViewGroup) child, result);
            }
        }
    }

    /**
     * Converts the stored home configuration into SourceLoader items in the same order, passing
     * each cover image through Utils.getAdminUrl. As a side effect, the first item is written to
     * Hawk under "home_vod_img_m" and posted through EventNotifier as one string joined by "|":
     * title, blurb, subtitle and raw cover image. Null fields become the text "null" through
     * string concatenation. The result is an empty list when nothing is stored.
     */
    public static List<SourceLoader> getHomeConfig() {
        List<SourceLoader> allHotBeans = new ArrayList<>();
        List<Adm.DataBean.HomeConfigBean> items = HawkAdm.getHomeConfig();
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                String img = items.get(i).getCoverimage();
                if (i == 0){
                    // The stored and posted string carries the raw cover image value, not the
                    // getAdminUrl form given to SourceLoader below.
                    Hawk.put("home_vod_img_m",(items.get(i).getTitle())+"|"+(items.get(i).getBlurbcontent())+"|"+(items.get(i).getSubtitle())+"|"+img);
                    EventNotifier.postHomeImage((items.get(i).getTitle())+"|"+(items.get(i).getBlurbcontent())+"|"+(items.get(i).getSubtitle())+"|"+img);
                }
                SourceLoader hotBean = new SourceLoader();
                hotBean.setImage(Utils.getAdminUrl(img));
                hotBean.setParameter(items.get(i).getParameter());
                hotBean.setTitle((items.get(i).getTitle()));
                hotBean.setSubtitle((items.get(i).getSubtitle()));
                hotBean.setContent((items.get(i).getBlurbcontent()));
                allHotBeans.add(hotBean);
            }
        }
        return allHotBeans;
    }

    /**
     * Routes a tile click by the item's parameter, and does nothing while the stored "app_e" flag
     * is "false". A null or empty parameter, or one without "===", opens CollectActivity with the
     * title. Otherwise, a parameter starting with "live" opens LiveActivity, one starting with
     * "web" opens the text after the first "===" in WebActivity, and any other is read as
     * site===video id for VideoActivity.
     */
    private static void onClickListener(Activity activity, Adm.DataBean.HomeConfigBean homeConfigBean) {
        // Hawk.get returns the default "false" when the key is absent, so an unset flag also
        // disables clicks; the stored value must be a String for the cast.
        if (((String) Hawk.get("app_e", "false")).equals("false")) {
            return;
        }

        String title = homeConfigBean.getTitle();
        String parameter = homeConfigBean.getParameter();
        
        Log.d(TAG, "========== 首页配置点击 ==========");
        Log.d(TAG, "标题: " + title);
        Log.d(TAG, "参数: " + parameter);
        
        if (parameter != null && !parameter.isEmpty()) {
            if (parameter.contains("===")) {
                String image = homeConfigBean.getCoverimage();
                // The web and video branches read the text after "===", so the parameter needs
                // a second element. The limit -1 keeps an empty one, so "web===" gives two.
                String[] parameters = parameter.split("===", -1);
                
                // The prefix tests run on the whole parameter, not on the first split part, so
                // "website===x" counts as web and "livetv===x" as live.
                if (parameter.startsWith("live")) {
                    Log.d(TAG, "打开直播页面");
                    LiveActivity.start(activity);
                } else if (parameter.startsWith("web")) {
                    Log.d(TAG, "打开网页: " + parameters[1]);
                    WebActivity.start(activity, parameters[1]);
                } else {
                    // With several separators only the first two parts are used; "abc===123===x"
                    // gives site "abc" and video id "123".
                    String site = parameters[0];
                    String vod = parameters[1];
                    
                    Log.d(TAG, "解析视频参数:");
                    Log.d(TAG, "  - 站点key: " + site);
                    Log.d(TAG, "  - 视频ID: " + vod);
                    Log.d(TAG, "  - 标题: " + title);
                    Log.d(TAG, "  - 图片: " + Utils.getAdminUrl(image));
                    
                    VideoActivity.start(activity, site, vod, title, Utils.getAdminUrl(image));
                    Log.d(TAG, "✅ 成功打开 VideoActivity");
                }
            } else {
                Log.e(TAG, "参数不包含===，进入搜索页面");
                CollectActivity.start(activity, title);
            }
            // Logged for every non-empty parameter, including the search fallback without "===".
            Log.d(TAG, "========== 处理完成 ==========");
        } else {
            Log.e(TAG, "参数为空，进入搜索页面");
            CollectActivity.start(activity, title);
        }
    }

    /**
     * Primary logo placement. It finds logo-like ImageViews with findAllLogoImageViews and pairs
     * them with configuration items by index, so the i-th found view takes item i. Extra views are
     * hidden, and surplus items get no logo. Example: 6 views and 4 items set views 0..3 and hide
     * views 4 and 5. When no view is found, the work is handed to directSetLogos.
     */
    private static void setAllLogos(FragmentHomeBinding binding, List<Adm.DataBean.HomeConfigBean> allHotBeans) {
        try {
            // 如果没有配置数据，直接返回(使用布局中的默认值)
            if (allHotBeans == null || allHotBeans.isEmpty()) {
                // With no items, every logo stays exactly as the layout defines it.
                Log.d(TAG, "没有首页配置数据，使用默认logo");
                return;
            }
            
            // 获取根视图，查找所有ImageView
            View rootView = binding.getRoot();
            if (rootView instanceof ViewGroup) {
                List<ImageView> logoImageViews = new ArrayList<>();
                findAllLogoImageViews((ViewGroup) rootView, logoImageViews);
                
                Log.d(TAG, "找到" + logoImageViews.size() + "个logo ImageView");
                
                // 如果找到的ImageView数量为0，尝试使用另一种方法
                if (logoImageViews.isEmpty()) {
                    Log.e(TAG, "没有找到logo ImageView，使用直接查找方式");
                    // The return keeps the positional loops below from running over an empty view
                    // list.
                    directSetLogos(binding, allHotBeans);
                    return;
                }
                
                // 为每个ImageView设置logo
                for (int i = 0; i < logoImageViews.size() && i < allHotBeans.size(); i++) {
                    ImageView imageView = logoImageViews.get(i);
                    Adm.DataBean.HomeConfigBean config = allHotBeans.get(i);
                    String logoText = config.getLogo_text();
                    String logoImage = config.getLogo_image();
                    String logoIcon = config.getLogo_icon();
                    
                    Log.d(TAG, "位置" + i + "对应配置ID=" + config.getId() + ", 标题=" + config.getTitle() + 
                          ", 文字=" + logoText + ", 图片=" + logoImage + ", 图标=" + logoIcon);
                    
                    // Same rule as the fallback: empty logo text and empty logo image hide the
                    // view regardless of the icon.
                    if (TextUtils.isEmpty(logoText) && TextUtils.isEmpty(logoImage)) {
                        Log.d(TAG, "位置" + i + "的logo没有配置，隐藏");
                        imageView.setVisibility(View.GONE);
                    } else {
                        Log.d(TAG, "设置位置" + i + "的logo: 文字=" + logoText + ", 图片=" + logoImage + ", 图标=" + logoIcon + ", 颜色=#80808080");
                        // 默认颜色 #80808080
                        HomeVodConfig.setLogo(imageView, logoText, logoImage, logoIcon, "#80808080");
                    }
                }
                
                // 隐藏多余的ImageView
                for (int i = allHotBeans.size(); i < logoImageViews.size(); i++) {
                    // Starts at the item count, so this loop runs only when views outnumber items.
                    logoImageViews.get(i).setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            // Any failure is logged; logos set before it keep their new state.
            Log.e(TAG, "设置logo时发生错误: " + e.getMessage());
        }
    }

    /**
     * 首页配置
     */
    public static void setHomeVod(Activity activity, FragmentHomeBinding binding) {
        // 检查binding是否有效
        if (binding == null) {
            Log.e(TAG, "FragmentHomeBinding is null, possibly using UI3 layout");
            return;
        }
        // Same flag gate as onClickListener: while "app_e" is "false", no buttons, logos or tiles
        // are set up.
        if (((String) Hawk.get("app_e", "false")).equals("false")) {
            return;
        }
        // The click lambdas below capture this list and an index, so a click reads its item from
        // this same list.
        List<Adm.DataBean.HomeConfigBean> dataBeans = HawkAdm.getHomeConfig();
        if (binding.service != null) {
            binding.service.setOnClickListener(v -> ServiceActivity.start(activity));
        } else {
            Log.w(TAG, "service view is null");
        }
        
        if (binding.history != null) {
            binding.history.setOnClickListener(v -> HistoryActivity.start(activity));
        } else {
            Log.w(TAG, "history view is null");
        }
        
        // 设置所有logo
        setAllLogos(binding, dataBeans);
        
        // 设置视频点击事件和标题
        if (dataBeans != null && dataBeans.size() > 0) {
            // Each item fills the first tile, in fixed order, whose title text is empty, so items
            // go into tiles in list order while the layout leaves them blank. A tile with text in
            // the layout is skipped. Past eleven items no empty tip is left and the item is
            // dropped. An item with a null or empty title leaves its tip empty, so the next item
            // lands in the same tile and replaces its click handler and image. Logos were set
            // before this loop, so directSetLogos' title matching only saw text already in the
            // layout.
            for (int i = 0; i < dataBeans.size(); i++) {
                // An effectively final copy of i, so each click lambda captures the index of its
                // own item.
                int position = i;
                try {
                    if (binding.vodOneTip != null && binding.vodOneTip.getText().toString().isEmpty()) {
                        binding.vodOneTip.setText(dataBeans.get(i).getTitle());
                        if (binding.rlVodOne != null) {
                            binding.rlVodOne.setOnClickListener(v -> onClickListener(activity, dataBeans.get(position)));
                        }
                        // 设置图片
                        if (binding.vodOne != null) {
                            // The cover goes through Utils.getAdminUrl, like the SourceLoader
                            // image in getHomeConfig, and the title is passed to ImageLoader along
                            // with it.
                            ImageLoader.load(dataBeans.get(i).getTitle(), Utils.getAdminUrl(dataBeans.get(i).getCoverimage()), binding.vodOne);
                        }
                    } else if (binding.vodOneTip1 != null && binding.vodOneTip1.getText().toString().isEmpty()) {
                        binding.vodOneTip1.setText(dataBeans.get(i).getTitle());
                        if (binding.rlVodOne1 != null) {
                            binding.rlVodOne1.setOnClickListener(v -> onClickListener(activity, dataBeans.get(position)));
                        }
                        // 设置图片
                        if (binding.vodOne1 != null) {
                            ImageLoader.load(dataBeans.get(i).getTitle(), Utils.getAdminUrl(dataBeans.get(i).getCoverimage()), binding.vodOne1);
                        }
                    } else if (binding.vodTwoTip != null && binding.vodTwoTip.getText().toString().isEmpty()) {
                        binding.vodTwoTip.setText(dataBeans.get(i).getTitle());
                        if (binding.rlVodTwo != null) {
                            binding.rlVodTwo.setOnClickListener(v -> onClickListener(activity, dataBeans.get(position)));
                        }
                        // 设置图片
                        if (binding.vodTwo != null) {
                            ImageLoader.load(dataBeans.get(i).getTitle(), Utils.getAdminUrl(dataBeans.get(i).getCoverimage()), binding.vodTwo);
                        }
                    } else if (binding.vodThreeTip != null && binding.vodThreeTip.getText().toString().isEmpty()) {
                        binding.vodThreeTip.setText(dataBeans.get(i).getTitle());
                        if (binding.rlVodThree != null) {
                            binding.rlVodThree.setOnClickListener(v -> onClickListener(activity, dataBeans.get(position)));
                        }
                        // 设置图片
                        if (binding.vodThree != null) {
                            ImageLoader.load(dataBeans.get(i).getTitle(), Utils.getAdminUrl(dataBeans.get(i).getCoverimage()), binding.vodThree);
                        }
                    } else if (binding.vodFourTip != null && binding.vodFourTip.getText().toString().isEmpty()) {
                        binding.vodFourTip.setText(dataBeans.get(i).getTitle());
                        if (binding.rlVodFour != null) {
                            binding.rlVodFour.setOnClickListener(v -> onClickListener(activity, dataBeans.get(position)));
                        }
                        // 设置图片
                        if (binding.vodFour != null) {
                            ImageLoader.load(dataBeans.get(i).getTitle(), Utils.getAdminUrl(dataBeans.get(i).getCoverimage()), binding.vodFour);
                        }
                    } else if (binding.vodThreeTip5 != null && binding.vodThreeTip5.getText().toString().isEmpty()) {
                        binding.vodThreeTip5.setText(dataBeans.get(i).getTitle());
                        if (binding.rlVodThree5 != null) {
                            binding.rlVodThree5.setOnClickListener(v -> onClickListener(activity, dataBeans.get(position)));
                        }
                        // 设置图片
                        if (binding.vodThree5 != null) {
                            ImageLoader.load(dataBeans.get(i).getTitle(), Utils.getAdminUrl(dataBeans.get(i).getCoverimage()), binding.vodThree5);
                        }
                    } else if (binding.vodThreeTip6 != null && binding.vodThreeTip6.getText().toString().isEmpty()) {
                        binding.vodThreeTip6.setText(dataBeans.get(i).getTitle());
                        if (binding.rlVodThree6 != null) {
                            binding.rlVodThree6.setOnClickListener(v -> onClickListener(activity, dataBeans.get(position)));
                        }
                        // 设置图片
                        if (binding.vodThree6 != null) {
                            ImageLoader.load(dataBeans.get(i).getTitle(), Utils.getAdminUrl(dataBeans.get(i).getCoverimage()), binding.vodThree6);
                        }
                    } else if (binding.vodThreeTip7 != null && binding.vodThreeTip7.getText().toString().isEmpty()) {
                        binding.vodThreeTip7.setText(dataBeans.get(i).getTitle());
                        if (binding.rlVodThree7 != null) {
                            binding.rlVodThree7.setOnClickListener(v -> onClickListener(activity, dataBeans.get(position)));
                        }
                        // 设置图片
                        if (binding.vodThree7 != null) {
                            ImageLoader.load(dataBeans.get(i).getTitle(), Utils.getAdminUrl(dataBeans.get(i).getCoverimage()), binding.vodThree7);
                        }
                    } else if (binding.vodThreeTip8 != null && binding.vodThreeTip8.getText().toString().isEmpty()) {
                        binding.vodThreeTip8.setText(dataBeans.get(i).getTitle());
                        if (binding.rlVodThree8 != null) {
                            binding.rlVodThree8.setOnClickListener(v -> onClickListener(activity, dataBeans.get(position)));
                        }
                        // 设置图片
                        if (binding.vodThree8 != null) {
                            ImageLoader.load(dataBeans.get(i).getTitle(), Utils.getAdminUrl(dataBeans.get(i).getCoverimage()), binding.vodThree8);
                        }
                    } else if (binding.vodThreeTip9 != null && binding.vodThreeTip9.getText().toString().isEmpty()) {
                        binding.vodThreeTip9.setText(dataBeans.get(i).getTitle());
                        if (binding.rlVodThree9 != null) {
                            binding.rlVodThree9.setOnClickListener(v -> onClickListener(activity, dataBeans.get(position)));
                        }
                        // 设置图片
                        if (binding.vodThree9 != null) {
                            ImageLoader.load(dataBeans.get(i).getTitle(), Utils.getAdminUrl(dataBeans.get(i).getCoverimage()), binding.vodThree9);
                        }
                    } else if (binding.vodThreeTip10 != null && binding.vodThreeTip10.getText().toString().isEmpty()) {
                        binding.vodThreeTip10.setText(dataBeans.get(i).getTitle());
                        if (binding.rlVodThree10 != null) {
                            binding.rlVodThree10.setOnClickListener(v -> onClickListener(activity, dataBeans.get(position)));
                        }
                        // 设置图片
                        if (binding.vodThree10 != null) {
                            ImageLoader.load(dataBeans.get(i).getTitle(), Utils.getAdminUrl(dataBeans.get(i).getCoverimage()), binding.vodThree10);
                        }
                    }
                } catch (Exception e) {
                    // A failure on one item is logged, and the loop moves on to the next item.
                    Log.e(TAG, "Error in setHomeVod at item " + i + ": " + e.getMessage());
                }
            }
            
            // 设置默认焦点到首页列表
            if (binding.rlVodOne != null && binding.rlVodOne.getVisibility() == View.VISIBLE) {
                // Posting runs setDefaultFocus later from the view's message queue, after this
                // setup finishes. It is queued only when at least one item exists and the first
                // tile is visible.
                binding.rlVodOne.post(() -> {
                    setDefaultFocus(binding);
                });
            }
        }
    }
    
    /**
     * 设置默认焦点到首页的第一个视频项
     * @param binding FragmentHomeBinding
     */
    private static void setDefaultFocus(FragmentHomeBinding binding) {
        try {
            // Focus is requested only on a focusable tile; otherwise focus stays wherever it
            // already is.
            if (binding.rlVodOne != null && binding.rlVodOne.isFocusable()) {
                binding.rlVodOne.requestFocus();
                Log.d(TAG, "设置默认焦点到第一个视频项");
            }
        } catch (Exception e) {
            Log.e(TAG, "设置焦点失败: " + e.getMessage());
        }
    }

    /**
     * Loads the given config through ConfigLoader and acts on the callback. On success it opens
     * VideoActivity with the site, video id, name and picture passed in, then posts the config and
     * video events and dismisses the notice. On error it calls Notice.show with the message and
     * then Notice.dismiss. The callback holds the activity until ConfigLoader calls back.
     */
    public static void loadConfig(Activity activity, Config config, String site, String vod, String name, String pic) {
        ConfigLoader.load(config, new Callback() {
            @Override
            public void error(String msg) {
                Notice.show(msg);
                Notice.dismiss();
            }

            @Override
            public void success() {
                // The activity is started before the config and video events are posted.
                VideoActivity.start(activity, site, vod, name, pic);
                EventNotifier.postConfig();
                EventNotifier.postVideo();
                Notice.dismiss();
            }
        });
    }
}
