/*
 * Builds a TV home screen with four parts: a three-tile grid filled from cached backend config, a
 * ranking list fetched over HTTP, history and favorite lists read on a background task, and one
 * recommendation row built from the first category of the home site. Recommendations flow from
 * addVideo to loadRecommendWhenIdle (posted on the recycler), then loadRecommendFromCategory, a
 * per-load RecommendViewModel, handleRecommendResult, processRecommendVideos and finally
 * addVodRow. The mIsLoadingRecommend flag is shared along that path: it is set before a load
 * starts and reset by the early returns and by the finally block of processRecommendVideos.
 * initRecommendList must run before addVideo can do anything, because it creates the row adapter.
 * mHandler exists from onCreateView until onDestroyView clears its queued ranking retries.
 */
package com.valraria.android.tv.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.media3.common.util.Log;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.valraria.android.tv.App;
import com.valraria.android.tv.R;
import com.valraria.android.tv.databinding.FragmentHomeUi4Binding;
import com.valraria.android.tv.lvdou.HawkAdm;
import com.valraria.android.tv.lvdou.HomeVodConfig;
import com.valraria.android.tv.lvdou.Utils;
import com.valraria.android.tv.lvdou.bean.Adm;
import com.valraria.android.tv.ui.activity.CollectActivity;
import com.valraria.android.tv.ui.activity.LiveActivity;
import com.valraria.android.tv.ui.activity.VideoActivity;
import com.valraria.android.tv.ui.activity.WebActivity;
import com.valraria.android.tv.ui.custom.CustomRowPresenter;
import com.valraria.android.tv.ui.custom.CustomSelector;
import com.valraria.android.tv.ui.presenter.HeaderPresenter;
import com.valraria.android.tv.ui.presenter.VodPresenter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.FavoriteVod;
import unnamed.Flag;
import unnamed.ImageLoader;
import unnamed.LogFormatter;
import unnamed.RecommendViewModel;
import unnamed.SiteBean;
import unnamed.SiteHolder;
import unnamed.SourceLoader;
import unnamed.ToastUtil;
import unnamed.TypeItem;
import unnamed.VodInfo;
import unnamed.Dimens;

/**
 * Home screen variant that supplies its own binding through getBinding and sets the base class's
 * init flag once initView has built every section.
 */
public class HomeFragment4 extends HomeFragment {

    /**
     * Assigned in getBinding; nearly every method checks it for null before touching views.
     */
    public FragmentHomeUi4Binding mUi4Binding;
    /**
     * Index 0 always holds the header string resource added in initRecommendList; index 1, when
     * present, is the single recommendation ListRow that addVodRow replaces.
     */
    private ArrayObjectAdapter mUi4Adapter;
    /**
     * Holds at most three entries whose positions match tiles 1 to 3; the click handlers read them
     * by fixed index.
     */
    private List<HomeConfigItem> homeConfigItems = new ArrayList<>(); // HomeConfigItem
    private SimpleTextAdapter historyAdapter;
    private SimpleTextAdapter favoriteAdapter;
    /**
     * Main-looper handler used only for delayed ranking retries; created in onCreateView and
     * emptied in onDestroyView.
     */
    private Handler mHandler;
    /**
     * Ensures only one recommendation load is in flight; a true value makes addVideo and
     * loadRecommendWhenIdle drop the request.
     */
    private boolean mIsLoadingRecommend = false;

    // 加载 native 库
    static {
        // Runs once when the class is initialized; if the library cannot be found,
        // System.loadLibrary throws UnsatisfiedLinkError and the class cannot be used.
        System.loadLibrary("app_core");
    }

    // Native method declaration
    private native int[] nativeSelectRecommendIndices(int videoCount, int maxCount);

    @Override
    public ViewBinding getBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // attachToRoot is false so the parent container can attach the root view; the binding is
        // kept for all later view access.
        mUi4Binding = FragmentHomeUi4Binding.inflate(inflater, container, false);
        return mUi4Binding;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Created before the base class runs, so loadRankData's retry has a handler whenever it
        // runs after this point.
        mHandler = new Handler(Looper.getMainLooper());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void addVideo(Flag flag) {
        // Returns when the view or row adapter does not exist yet, for example before initView;
        // the flag is left untouched in that case.
        if (mUi4Binding == null) {
            Log.e("HomeFragment4", "mUi4Binding is null");
            return;
        }
        if (mUi4Adapter == null) {
            Log.e("HomeFragment4", "mUi4Adapter is null");
            return;
        }

        // An absent flag or an empty type list shows the empty state and releases the loading
        // flag, so a later call can still start a load.
        if (flag == null || flag.getTypes() == null || flag.getTypes().isEmpty()) {
            if (mUi4Binding.recyclerView != null) {
                mUi4Binding.recyclerView.showEmpty();
            }
            mIsLoadingRecommend = false;
            return;
        }

        // 使用第一个分类获取推荐视频
        TypeItem firstCategory = flag.getTypes().get(0);
        // Only the first category is used; a null entry or a missing type id ends the same way as
        // an empty list.
        if (firstCategory == null || firstCategory.getTypeId() == null) {
            if (mUi4Binding.recyclerView != null) {
                mUi4Binding.recyclerView.showEmpty();
            }
            mIsLoadingRecommend = false;
            return;
        }

        // 防止重复请求
        if (mIsLoadingRecommend) {
            // The empty checks above run first, so an empty flag still shows the empty state even
            // while another load is pending; a valid flag is dropped here in favor of the running
            // load.
            return;
        }

        // recycler 不可用时直接加载，否则在 recycler 上投递加载
        if (mUi4Binding.recycler == null) {
            // With no recycler to post on, the flag is set first, because
            // loadRecommendFromCategory resets it on each of its own failure returns.
            if (!mIsLoadingRecommend) {
                mIsLoadingRecommend = true;
                loadRecommendFromCategory(flag, firstCategory.getTypeId());
            }
        } else {
            // Runs after the recycler's queued work. Two calls made before the post runs queue two
            // runnables: the first sets the flag and starts a load, and the second sees the flag
            // and does nothing.
            mUi4Binding.recycler.post(() -> loadRecommendWhenIdle(flag, firstCategory));
        }
    }

    @Override
    public void initView() {
        // The sections are built in order; initRecommendList creates mUi4Adapter, and addVideo
        // returns early until it has run.
        initHomeConfigGrid();
        initRankList();
        initHistoryAndFavoriteList();
        initRecommendList();
        // 页面加载时显示进度条
        if (mUi4Binding != null && mUi4Binding.recyclerView != null) {
            // The progress state stays until processRecommendVideos, addVodRow or an empty path
            // switches to content or empty.
            mUi4Binding.recyclerView.showProgress();
        }
        init = true;
    }

    private void initHomeConfigGrid() {
        // The config list must be loaded before the listeners are attached, because
        // setupGridClickListeners wires only the tiles that have an entry.
        try {
            // 加载配置并设置点击监听器
            loadHomeConfigFromBackend();
            setupGridClickListeners();
        } catch (Exception e) {
            Log.e("HomeFragment4", "初始化3宫格配置失败: " + e.getMessage());
        }
    }

    private void initRankList() {
        if (mUi4Binding == null || mUi4Binding.rankList == null)
            return;

        // 使用 LinearLayoutManager（垂直）
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mUi4Binding.rankList.setLayoutManager(layoutManager);
        // The list itself is not focusable, so with FOCUS_BEFORE_DESCENDANTS focus passes on to
        // the item views, which carry the click and focus listeners.
        mUi4Binding.rankList.setFocusable(false);
        mUi4Binding.rankList.setFocusableInTouchMode(false);
        mUi4Binding.rankList.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);

        // 初始化适配器
        rankAdapter = new RankAdapter(new ArrayList<>(), this::openRankingVod);
        mUi4Binding.rankList.setAdapter(rankAdapter);

        // 加载 RankingData（总排行榜）
        loadRankData();
    }

    private void initHistoryAndFavoriteList() {
        if (mUi4Binding == null)
            return;

        // 初始化历史记录列表
        if (mUi4Binding.historyList != null) {
            // 使用 LinearLayoutManager 实现上下滑动（垂直）
            LinearLayoutManager historyLayoutManager = new LinearLayoutManager(getContext());
            // Same setup as the ranking list: vertical layout, a non-focusable container and
            // focusable rows.
            mUi4Binding.historyList.setLayoutManager(historyLayoutManager);
            mUi4Binding.historyList.setFocusable(false);
            mUi4Binding.historyList.setFocusableInTouchMode(false);
            mUi4Binding.historyList.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);

            // Rows open through openHistoryItem; only SourceLoader items react to a click.
            historyAdapter = new SimpleTextAdapter(new ArrayList<>(), this::openHistoryItem);
            mUi4Binding.historyList.setAdapter(historyAdapter);
            // 加载历史记录
            loadHistoryData();
        }

        // 初始化收藏列表
        if (mUi4Binding.favoriteList != null) {
            // 使用 LinearLayoutManager 实现上下滑动（垂直）
            LinearLayoutManager favoriteLayoutManager = new LinearLayoutManager(getContext());
            mUi4Binding.favoriteList.setLayoutManager(favoriteLayoutManager);
            mUi4Binding.favoriteList.setFocusable(false);
            mUi4Binding.favoriteList.setFocusableInTouchMode(false);
            mUi4Binding.favoriteList.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);

            // Rows open through openFavoriteItem, which needs an "@@@" separated key.
            favoriteAdapter = new SimpleTextAdapter(new ArrayList<>(), this::openFavoriteItem);
            mUi4Binding.favoriteList.setAdapter(favoriteAdapter);
            // 加载 FavoriteVod（喜欢列表）
            loadFavoriteData();
        }
    }

    /**
     * 加载历史记录数据（异步）
     */
    private void loadHistoryData() {
        // A null adapter means the list view was missing when initHistoryAndFavoriteList ran;
        // onResume still calls this method, so the guard covers that case.
        if (historyAdapter == null) {
            return;
        }

        // Reading the records runs on App.execute; the result comes back through App.post in
        // loadHistoryDataAsync.
        App.execute(this::loadHistoryDataAsync);
    }

    /**
     * 加载喜欢列表数据（异步）
     */
    private void loadFavoriteData() {
        if (favoriteAdapter == null) {
            return;
        }

        App.execute(this::loadFavoriteDataAsync);
    }

    private void loadHistoryDataAsync() {
        List<SourceLoader> historyList = SourceLoader.getAll();
        List<Object> limitedList;
        // Keeps the first ten records. For example, 25 records give items 0 to 9. The copy into a
        // new ArrayList detaches the posted list from the one getAll returned.
        if (historyList.size() > 10) {
            limitedList = new ArrayList<>(historyList.subList(0, 10));
        } else {
            limitedList = new ArrayList<>(historyList);
        }
        // The adapter is updated from the posted runnable, not from this background task.
        App.post(() -> updateHistoryItems(limitedList));
    }

    private void loadFavoriteDataAsync() {
        List<FavoriteVod> allFavorites = FavoriteVod.getAll();

        // 最多只显示10个喜欢列表记录
        List<Object> limitedList;
        if (allFavorites.size() > 10) {
            // Same ten-item cap as history: 4 favorites pass through whole, 12 keep indices 0 to
            // 9.
            limitedList = new ArrayList<>(allFavorites.subList(0, 10));
        } else {
            limitedList = new ArrayList<>(allFavorites);
        }
        App.post(() -> updateFavoriteItems(limitedList));
    }

    private void updateHistoryItems(List<Object> items) {
        // The view may be gone by the time the posted update runs, so every reference is checked
        // again.
        if (historyAdapter == null || mUi4Binding == null || mUi4Binding.historyList == null)
            return;

        // setItems copies the entries into the adapter's own list, so later changes to this list
        // do not reach the adapter.
        historyAdapter.setItems(items);

        // 滚动到第一个位置
        if (items.size() > 0) {
            // The scroll is posted so it runs after the list has handled the data change; an empty
            // list skips it.
            mUi4Binding.historyList.post(this::scrollHistoryToTop);
        }
    }

    private void updateFavoriteItems(List<Object> items) {
        if (favoriteAdapter == null || mUi4Binding == null || mUi4Binding.favoriteList == null)
            return;

        favoriteAdapter.setItems(items);

        // 滚动到第一个位置
        if (items.size() > 0) {
            // Same deferred scroll as history, for the favorites list.
            mUi4Binding.favoriteList.post(this::scrollFavoriteToTop);
        }
    }

    private void scrollHistoryToTop() {
        if (mUi4Binding != null && mUi4Binding.historyList != null) {
            mUi4Binding.historyList.smoothScrollToPosition(0);
        }
    }

    private void scrollFavoriteToTop() {
        if (mUi4Binding != null && mUi4Binding.favoriteList != null) {
            mUi4Binding.favoriteList.smoothScrollToPosition(0);
        }
    }

    private void initRecommendList() {
        // Integer items (the header string id) use HeaderPresenter, and ListRow items use
        // CustomRowPresenter(16) with VodPresenter cards.
        CustomSelector selector = new CustomSelector();
        selector.addPresenter(Integer.class, new HeaderPresenter());
        selector.addPresenter(ListRow.class, new CustomRowPresenter(16), VodPresenter.class);
        mUi4Adapter = new ArrayObjectAdapter(selector);

        // The bridge adapter turns the object adapter's items into RecyclerView views using the
        // selector above.
        mUi4Binding.recycler.setAdapter(new ItemBridgeAdapter(mUi4Adapter));
        // Selection starts on position 0, which is the header row.
        mUi4Binding.recycler.setSelectedPosition(0);
        mUi4Binding.recycler.setVerticalSpacing(Dimens.dp2px(16));
        mUi4Binding.recycler.addOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(@NonNull RecyclerView parent, @Nullable RecyclerView.ViewHolder child, int position, int subposition) {
                // Forwards leanback's row and card selection to onChildSelected.
                onChildSelected(child, position, subposition);
            }
        });
        // 推荐部分标题：首页推荐
        mUi4Adapter.add(R.string.home_recommend);
    }

    final void onChildSelected(RecyclerView.ViewHolder child, int position, int subposition) {
        // Rejects positions outside the adapter, including the -1 a listener can report when
        // nothing is selected.
        if (mUi4Adapter == null || mUi4Adapter.size() == 0 || position < 0 || position >= mUi4Adapter.size()) {
            return;
        }

        Object item = mUi4Adapter.get(position);
        if (item instanceof ListRow) {
            ListRow row = (ListRow) item;
            // subposition indexes the cards within the row; values outside the row's adapter are
            // ignored.
            if (row.getAdapter().size() > subposition && subposition >= 0) {
                Object cardItem = row.getAdapter().get(subposition);
                boolean isVod = cardItem instanceof VodInfo;
            }
        }
    }

    @Override
    public void onResume() {
        // History, favorites and ranking are refreshed on every resume; the recommendation row is
        // rebuilt only when addVideo is called.
        super.onResume();
        // 仅加载列表数据（推荐列表在 addVideo 中通过 RecommendViewModel 加载）
        loadHistoryData();
        loadFavoriteData();
        // 重新加载排行榜数据（总排行榜，每次resume时更新）
        loadRankData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mHandler != null) {
            // Passing null removes every pending ranking retry, so none runs against a destroyed
            // view.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 加载RankingData（总排行榜）
     */
    private void loadRankData() {
        // Returns until initRankList has created the adapter.
        if (rankAdapter == null) {
            return;
        }

        String apiUrl = Utils.getApi("api/ranking/getRankingList");
        if (apiUrl == null || apiUrl.isEmpty()) {
            // An empty URL means the config is not available yet. reloadRankData retries every
            // 2000 ms for as long as the URL stays empty and the activity is not finishing.
            Log.w("HomeFragment4", "API URL 为空，后台配置可能未加载完成，延迟重试");
            // 延迟重试，等待后台数据加载完成
            if (mHandler != null) {
                mHandler.postDelayed(this::reloadRankData, 2000);
            }
            return;
        }

        Log.d("HomeFragment4", "开始加载总排行榜数据");

        // Requests the total ranking, limited to 20 entries.
        OkGo.<String>get(apiUrl)
                .params("type", "total")
                .params("limit", "20")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // The body is decrypted before parsing; only code 1 counts as success.
                            String body = Utils.dataDecryption(response.body(), "排行榜数据", false);
                            JSONObject jsonObject = new JSONObject(body);
                            int code = jsonObject.getInt("code");
                            if (code == 1) {
                                JSONObject dataObj = jsonObject.getJSONObject("data");
                                JSONArray rankings = dataObj.getJSONArray("rankings");

                                List<RankingVod> rankList = new ArrayList<>();
                                for (int i = 0; i < rankings.length(); i++) {
                                    JSONObject item = rankings.getJSONObject(i);
                                    RankingVod vodInfo = new RankingVod();
                                    // getString throws if vod_id, vod_name, vod_pic or site_key is
                                    // missing, which aborts the whole list and ends in the catch
                                    // below; play_count defaults to 0.
                                    vodInfo.setVodId(item.getString("vod_id"));
                                    vodInfo.setVodName(item.getString("vod_name"));
                                    vodInfo.setVodPic(item.getString("vod_pic"));
                                    vodInfo.setPlayCount(item.optInt("play_count", 0));

                                    String siteKey = item.getString("site_key");
                                    vodInfo.setSiteKey(siteKey);
                                    // The site is attached only when the loader knows the key; the
                                    // key itself is always stored, and openRankingVod uses it.
                                    SiteBean site = SiteHolder.instance.loader.getSite(siteKey);
                                    if (site != null) {
                                        vodInfo.setSite(site);
                                    }

                                    rankList.add(vodInfo);
                                }

                                // The list is built in the callback and then handed to the adapter
                                // through App.post; the null check covers an adapter that is gone
                                // by then.
                                App.post(() -> {
                                    if (rankAdapter != null) {
                                        rankAdapter.setItems(rankList);
                                        Log.d("HomeFragment4", LogFormatter.builder("排行榜数据加载成功: ").append(rankList.size()).append(" 项").toString());
                                    }
                                });
                            } else {
                                // Any other code only logs the server's msg, or "未知错误" when none
                                // is given; the list keeps its previous items.
                                String msg = jsonObject.optString("msg", "未知错误");
                                Log.w("HomeFragment4", "加载失败: " + msg);
                            }
                        } catch (Exception e) {
                            Log.e("HomeFragment4", "数据解析失败: " + e.getMessage(), e);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A network failure only logs; no retry is scheduled.
                        Log.e("HomeFragment4", "网络请求失败");
                        if (response.getException() != null) {
                            Log.e("HomeFragment4", "错误详情", response.getException());
                        }
                    }
                });
    }

    private void reloadRankData() {
        // Skips the retry once the fragment is detached or its activity is finishing, which ends
        // the retry chain.
        if (getActivity() != null && !getActivity().isFinishing()) {
            loadRankData();
        }
    }

    /**
     * Package-private and null until initRankList runs; loadRankData and the posted update both
     * check it.
     */
    RankAdapter rankAdapter;

    private void loadRecommendFromCategory(Flag flag, String categoryId) {
        // Each failure return resets the flag that the caller set before calling.
        if (flag == null || categoryId == null || categoryId.isEmpty() || mUi4Binding == null) {
            if (mUi4Binding != null && mUi4Binding.recyclerView != null) {
                mUi4Binding.recyclerView.showEmpty();
            }
            mIsLoadingRecommend = false;
            return;
        }

        // Recommendations always come from the current home site, whatever site the flag came
        // from; without a usable key nothing loads.
        SiteBean site = SiteHolder.instance.loader.getHome();
        if (site == null || site.getKey() == null || site.getKey().isEmpty()) {
            if (mUi4Binding.recyclerView != null) {
                mUi4Binding.recyclerView.showEmpty();
            }
            mIsLoadingRecommend = false;
            return;
        }

        String siteKey = site.getKey();
        // 使用第一页
        String page = "1";
        // An empty filter map, so the first page of the category loads unfiltered.
        HashMap<String, String> params = new HashMap<>();

        // Each load has its own RecommendViewModel, so its observer sees only this load's answer.
        // handleRecommendResult removes the observer on that delivery.
        RecommendViewModel viewModel = new RecommendViewModel();
        viewModel.result.observe(HomeFragment4.this, result -> handleRecommendResult(viewModel, result));
        // The answer arrives through the observer registered above; until then the flag stays set.
        viewModel.load(siteKey, categoryId, page, params);
    }

    private void processRecommendVideos(List<VodInfo> videos) {
        // Each failure return shows empty and clears the flag, because the finally block below is
        // not reached from here.
        if (videos == null || videos.isEmpty() || mUi4Binding == null || mUi4Adapter == null) {
            if (mUi4Binding != null && mUi4Binding.recyclerView != null) {
                mUi4Binding.recyclerView.showEmpty();
            }
            mIsLoadingRecommend = false;
            return;
        }

        try {
            // 调用 Native 方法选择推荐视频
            int maxCount = Math.min(30, videos.size()); // 最多选择 30 个视频
            int[] selectedIndices = nativeSelectRecommendIndices(videos.size(), maxCount);

            if (selectedIndices != null && selectedIndices.length > 0) {
                List<VodInfo> recommendVideos = new ArrayList<>();
                // 使用 Native 返回的索引选择视频
                for (int index : selectedIndices) {
                    // Out-of-range indices are skipped. With 12 videos and indices [3, 15, -1, 7],
                    // only items 3 and 7 are kept, in that order; a repeated index adds the same
                    // video twice.
                    if (index >= 0 && index < videos.size()) {
                        recommendVideos.add(videos.get(index));
                    }
                }

                // If no index was valid, the full list is shown instead of an empty row.
                if (recommendVideos.isEmpty()) {
                    Log.w("HomeFragment4", "选中的视频列表为空");
                    addVodRow(videos); // 使用所有视频
                } else {
                    Log.d("HomeFragment4", "从 " + videos.size() + " 个视频中选择了 " + recommendVideos.size() + " 个推荐视频");
                    addVodRow(recommendVideos);
                }
            } else {
                // 如果 Native 方法返回空，使用所有视频
                Log.w("HomeFragment4", "Native 方法返回空，使用所有视频");
                addVodRow(videos);
            }

            if (mUi4Binding.recyclerView != null) {
                mUi4Binding.recyclerView.showContent();
            }
        } catch (Exception e) {
            // An Exception while selecting still shows every fetched video.
            Log.e("HomeFragment4", "处理推荐视频失败: " + e.getMessage(), e);
            addVodRow(videos); // 使用所有视频作为后备
            if (mUi4Binding.recyclerView != null) {
                mUi4Binding.recyclerView.showContent();
            }
        } finally {
            // Runs on the success, fallback and exception paths alike, so the next addVideo can
            // start a load.
            mIsLoadingRecommend = false;
        }
    }

    private void addVodRow(List<VodInfo> vods) {
        // Does not touch the loading flag; processRecommendVideos owns it.
        if (vods == null || vods.isEmpty() || mUi4Adapter == null) {
            Log.w("HomeFragment4", "addVodRow: vods is empty or adapter is null");
            if (mUi4Binding != null && mUi4Binding.recyclerView != null) {
                mUi4Binding.recyclerView.showEmpty();
            }
            return;
        }

        try {
            // 移除之前的推荐行
            if (mUi4Adapter.size() > 1) {
                // Removes everything after the header. For example, with size 2, one item is
                // removed starting at index 1, leaving the header alone.
                mUi4Adapter.removeItems(1, mUi4Adapter.size() - 1);
            }

            // 创建新的推荐行
            ArrayObjectAdapter vodAdapter = new ArrayObjectAdapter(new VodPresenter(this));
            // A null DiffCallback replaces the contents outright.
            vodAdapter.setItems(vods, null);
            ListRow listRow = new ListRow(vodAdapter);
            // Appended after the header, so the recommendation row is always at index 1.
            mUi4Adapter.add(listRow);
            Log.d("HomeFragment4", "添加了 " + vods.size() + " 个推荐影视");

            // 确保显示内容
            if (mUi4Binding != null && mUi4Binding.recyclerView != null) {
                mUi4Binding.recyclerView.showContent();
            }
        } catch (Exception e) {
            Log.e("HomeFragment4", "添加影视行失败: " + e.getMessage());
            if (mUi4Binding != null && mUi4Binding.recyclerView != null) {
                mUi4Binding.recyclerView.showEmpty();
            }
        }
    }

    private void loadRecommendWhenIdle(Flag flag, TypeItem category) {
        // Checked again because the state can change between posting and running; a view torn down
        // in between skips the load without setting the flag.
        if (!mIsLoadingRecommend && mUi4Binding != null && mUi4Binding.recycler != null) {
            mIsLoadingRecommend = true;
            loadRecommendFromCategory(flag, category.getTypeId());
        }
    }

    private void handleRecommendResult(RecommendViewModel viewModel, Flag result) {
        // Detached first, before any early return, so each view model delivers to this fragment at
        // most once.
        viewModel.result.removeObservers(HomeFragment4.this);
        if (result == null || result.getList() == null || result.getList().isEmpty()) {
            if (mUi4Binding != null && mUi4Binding.recyclerView != null) {
                mUi4Binding.recyclerView.showEmpty();
            }
            mIsLoadingRecommend = false;
            return;
        }

        // 如果 mUi4Binding 仍然有效，直接处理，否则重置标志
        if (mUi4Binding != null && mUi4Binding.recycler != null) {
            // Processing needs a live recycler; otherwise only the flag is reset and the result is
            // dropped.
            processRecommendVideos(result.getList());
        } else {
            mIsLoadingRecommend = false;
        }
    }

    // ================= 首页配置点击事件处理 =================

    /**
     * 加载首页配置数据（从后台）
     */
    private void loadHomeConfigFromBackend() {
        // Without an activity the list stays as it was, and the tiles keep their layout defaults.
        if (getActivity() == null)
            return;

        try {
            // 从后台读取首页配置列表，只取前3条数据
            List<Adm.DataBean.HomeConfigBean> allHomeConfig = HawkAdm.getHomeConfig();
            // Cleared so that a repeated call replaces the entries rather than appending to them.
            homeConfigItems.clear();

            if (allHomeConfig != null && allHomeConfig.size() > 0) {
                // 只取前3条数据
                int maxItems = Math.min(3, allHomeConfig.size());
                for (int i = 0; i < maxItems; i++) {
                    Adm.DataBean.HomeConfigBean config = allHomeConfig.get(i);
                    // Cover paths are resolved through Utils.getAdminUrl before display.
                    String fullImageUrl = Utils.getAdminUrl(config.getCoverimage());
                    config.getParameter();
                    HomeConfigItem item = new HomeConfigItem(config.getTitle(), fullImageUrl);
                    // 保存完整的 HomeConfigBean 对象，用于点击事件处理
                    item.config = config;
                    homeConfigItems.add(item);
                    Log.d("HomeFragment4", "加载配置项 " + i + ": " + config.getTitle() + ", 图片: " + fullImageUrl);
                }
            } else {
                // 如果没有数据，使用默认数据
                Log.w("HomeFragment4", "没有后端配置数据，使用默认数据");
                // Default tiles have an empty image URL and no config, so they show a title only
                // and clicking them shows a toast.
                homeConfigItems.add(new HomeConfigItem("热门推荐", ""));
                homeConfigItems.add(new HomeConfigItem("最新上架", ""));
                homeConfigItems.add(new HomeConfigItem("分类浏览", ""));
            }

            // 更新3宫格UI
            updateHomeConfigUI();

        } catch (Exception e) {
            // Any failure in the block replaces whatever was added with the three defaults and
            // refreshes the tiles.
            LogFormatter.logError(e, LogFormatter.builder("加载首页配置失败: "), "HomeFragment4", e);
            // 使用默认数据
            homeConfigItems.clear();
            homeConfigItems.add(new HomeConfigItem("热门推荐", ""));
            homeConfigItems.add(new HomeConfigItem("最新上架", ""));
            homeConfigItems.add(new HomeConfigItem("分类浏览", ""));
            updateHomeConfigUI();
        }
    }

    private void updateHomeConfigUI() {
        // With no entries the tiles keep whatever the layout shows.
        if (mUi4Binding == null || homeConfigItems.isEmpty())
            return;

        try {
            // 设置3宫格标题和图片
            if (homeConfigItems.size() > 0) {
                // Each tile is filled only when its entry exists; with fewer than three entries,
                // the later tiles are left as laid out.
                updateConfigItem(mUi4Binding.configTitle1, mUi4Binding.configImage1, mUi4Binding.configIcon1, homeConfigItems.get(0));
            }

            if (homeConfigItems.size() > 1) {
                updateConfigItem(mUi4Binding.configTitle2, mUi4Binding.configImage2, mUi4Binding.configIcon2, homeConfigItems.get(1));
            }

            if (homeConfigItems.size() > 2) {
                updateConfigItem(mUi4Binding.configTitle3, mUi4Binding.configImage3, mUi4Binding.configIcon3, homeConfigItems.get(2));
            }
        } catch (Exception e) {
            Log.e("HomeFragment4", LogFormatter.builder("更新3宫格UI失败: ").append(e.getMessage()).toString());
        }
    }

    /**
     * 更新配置项的UI
     */
    private void updateConfigItem(TextView titleView, ImageView imageView, HomeConfigItem item) {
        // Overload for callers with no logo view; passing null skips the logo step.
        updateConfigItem(titleView, imageView, null, item);
    }

    private void updateConfigItem(TextView titleView, ImageView imageView, ImageView logoView, HomeConfigItem item) {
        if (titleView != null) {
            titleView.setText(item.title);
        }
        // An empty URL skips image loading, which is what the default entries rely on.
        if (imageView != null && !item.imageUrl.isEmpty()) {
            // ShapeableImageView 使用 ImageLoader 加载
            if (imageView instanceof com.google.android.material.imageview.ShapeableImageView) {
                // ShapeableImageView goes through ImageLoader, keyed with the title; any other
                // ImageView is loaded with Glide, scoped to this fragment.
                ImageLoader.load(item.title, item.imageUrl,(com.google.android.material.imageview.ShapeableImageView) imageView);
            } else {
                // 回退到 Glide
                Glide.with(this).load(item.imageUrl).into(imageView);
            }
        }
        // Logos need backend config, so default entries never draw one.
        if (logoView != null && item.config != null) {
            // 设置logo（从后台配置读取）
            HomeVodConfig.setLogo(logoView, item.config.getLogo_text(), item.config.getLogo_image(), item.config.getLogo_icon());
        }
    }

    private void setupGridClickListeners() {
        if (mUi4Binding == null)
            return;

        // 设置点击监听器
        if (mUi4Binding.configItem1 != null && homeConfigItems.size() > 0) {
            // Only tiles with a matching entry get a listener, which keeps the fixed get(0),
            // get(1) and get(2) calls in the handlers within range.
            mUi4Binding.configItem1.setOnClickListener(this::onConfigItem1Click);
        }

        if (mUi4Binding.configItem2 != null && homeConfigItems.size() > 1) {
            mUi4Binding.configItem2.setOnClickListener(this::onConfigItem2Click);
        }

        if (mUi4Binding.configItem3 != null && homeConfigItems.size() > 2) {
            mUi4Binding.configItem3.setOnClickListener(this::onConfigItem3Click);
        }

    }

    private void onConfigItem1Click(View view) {
        // Tile 1 always maps to index 0; the tile indices line up with homeConfigItems.
        HomeConfigItem configItem = homeConfigItems.get(0);
        handleConfigClick(configItem);
    }

    private void onConfigItem2Click(View view) {
        // Tile 2 maps to index 1.
        HomeConfigItem configItem = homeConfigItems.get(1);
        handleConfigClick(configItem);
    }

    private void onConfigItem3Click(View view) {
        // Tile 3 maps to index 2.
        HomeConfigItem configItem = homeConfigItems.get(2);
        handleConfigClick(configItem);
    }

    /**
     * 处理配置项点击事件
     */
    private void handleConfigClick(HomeConfigItem configItem) {
        // Default entries carry no config, so the click only shows a toast with the title.
        if (configItem.config == null) {
            // 如果没有完整的 config 对象，显示默认消息
            ToastUtil.show(LogFormatter.builder("点击了：").append(configItem.title).toString());
            return;
        }

        try {
            String title = configItem.config.getTitle();
            String parameter = configItem.config.getParameter();

            Log.d("HomeFragment4", "========== 首页配置点击 ==========");
            Log.d("HomeFragment4", "标题: " + title);
            Log.d("HomeFragment4", "参数: " + parameter);

            // A null or empty parameter opens the collect screen with the title as the query.
            if (parameter == null || parameter.isEmpty()) {
                // 参数为空时，进入搜索页面
                Log.e("HomeFragment4", "参数为空，进入搜索页面");
                CollectActivity.start(getActivity(), title);
                return;
            }

            // 检查参数是否包含分隔符 "==="
            if (!parameter.contains("===")) {
                // A parameter with no "===" is treated the same as an empty one.
                Log.e("HomeFragment4", "参数不包含===，进入搜索页面");
                CollectActivity.start(getActivity(), title);
            } else {
                // 获取图片URL（用于传递给播放页）
                String coverimage = configItem.config.getCoverimage();

                // 按 === 分割参数
                String[] parts = parameter.split("===");

                // 根据参数内容判断跳转类型
                if (parameter.startsWith("live")) {
                    // 跳转到直播页面
                    Log.d("HomeFragment4", "打开直播页面");
                    // A "live" prefix ignores the rest of the parameter and opens the live screen.
                    LiveActivity.start(getActivity());
                } else if (parameter.startsWith("web")) {
                    // 跳转到网页
                    Log.d("HomeFragment4", "打开网页: " + parts[1]);
                    // For "web===page", parts is ["web", "page"], and the second part is passed as
                    // the page to open.
                    WebActivity.start(getActivity(), parts[1]);
                } else {
                    // 跳转到视频播放页面
                    // 参数格式：站点key===视频ID
                    String key = parts[0];
                    // For "abc===123", key is "abc" and id is "123"; any further "===" segments
                    // are ignored.
                    String id = parts[1];

                    Log.d("HomeFragment4", "解析视频参数:");
                    Log.d("HomeFragment4", "  - 站点key: " + key);
                    Log.d("HomeFragment4", "  - 视频ID: " + id);
                    Log.d("HomeFragment4", "  - 标题: " + title);
                    Log.d("HomeFragment4", "  - 图片: " + Utils.getAdminUrl(coverimage));

                    // 直接通过Intent启动VideoActivity
                    try {
                        // Passes key, id, name and pic as extras, with the cover resolved through
                        // getAdminUrl the same way as the grid image.
                        Intent intent = new Intent(getActivity(), VideoActivity.class);
                        intent.putExtra("key", key);
                        intent.putExtra("id", id);
                        intent.putExtra("name", title);
                        intent.putExtra("pic", Utils.getAdminUrl(coverimage));
                        getActivity().startActivity(intent);
                        Log.d("HomeFragment4", "✅ 成功打开 VideoActivity，传递参数：key=" + key + ", id=" + id);
                    } catch (Exception e) {
                        Log.e("HomeFragment4", "❌ 打开 VideoActivity 失败: " + e.getMessage());
                        e.printStackTrace();
                        // 如果启动失败，进入搜索页面
                        CollectActivity.start(getActivity(), title);
                    }
                }
            }
            Log.d("HomeFragment4", "========== 处理完成 ==========");

        } catch (Exception e) {
            // Any other failure, such as a missing parts[1], is logged and shown as a generic
            // toast.
            Log.e("HomeFragment4", LogFormatter.builder("处理点击事件失败: ").append(e.getMessage()).toString(), e);
            ToastUtil.show("操作失败");
        }
    }

    /**
     * One grid tile: title and resolved image URL, plus the backend bean, which is null for
     * default entries.
     */
    public static class HomeConfigItem {
        public String title;
        public String imageUrl;
        public Adm.DataBean.HomeConfigBean config;

        public HomeConfigItem(String title, String imageUrl) {
            this.title = title;
            this.imageUrl = imageUrl;
        }
    }

    /**
     * VodInfo extended with the play_count field from the ranking response; RankAdapter reads it
     * to format the count text.
     */
    public static class RankingVod extends VodInfo {
        private int playCount;

        RankingVod() {
        }

        public int getPlayCount() {
            return playCount;
        }

        public void setPlayCount(int playCount) {
            this.playCount = playCount;
        }
    }

    /**
     * Shared by the history and favorite lists; the items are SourceLoader or FavoriteVod objects,
     * and the click listener receives the bound object unchanged.
     */
    public static class SimpleTextAdapter extends RecyclerView.Adapter<SimpleTextAdapter.ViewHolder> {
        private List<Object> items;
        private OnItemClickListener listener;

        public interface OnItemClickListener {
            void onItemClick(Object item);
        }

        public SimpleTextAdapter(List<Object> items, OnItemClickListener listener) {
            // Keeps the passed list as its own; setItems later clears and refills it in place.
            this.items = items;
            this.listener = listener;
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {
            public TextView vodName;
            public TextView vodRemarks;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                // Both text views come from item_home_text_list.
                vodName = itemView.findViewById(R.id.vod_name);
                vodRemarks = itemView.findViewById(R.id.vod_remarks);
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_text_list, parent, false);
            return new ViewHolder(view);
        }

        private void dispatchItemClick(Object item, View targetView) {
            // A null listener makes clicks do nothing.
            if (listener != null) {
                listener.onItemClick(item);
            }
        }

        private static void bindItemFocus(ViewHolder holder, View view, boolean hasFocus) {
            // Marquee runs on both texts only while the row has focus.
            holder.vodName.setSelected(hasFocus);
            holder.vodRemarks.setSelected(hasFocus);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            Object item = items.get(position);
            // History rows show name and remarks; favorite rows show the name with blank remarks.
            if (item instanceof SourceLoader) {
                SourceLoader loader = (SourceLoader) item;
                holder.vodName.setText(loader.getVodName());
                holder.vodRemarks.setText(loader.getVodRemarks());
            } else if (item instanceof FavoriteVod) {
                FavoriteVod vod = (FavoriteVod) item;
                holder.vodName.setText(vod.getVodName());
                holder.vodRemarks.setText("");
            }

            // 设置选中状态，启用 marquee 滚动
            holder.vodName.setSelected(true);
            // Marquee starts on bind; the focus listener below then makes selection follow focus,
            // so a row that loses focus stops scrolling until it is bound again.
            holder.vodRemarks.setSelected(true);

            // The lambda captures this position's item, so a rebind replaces it with the new item.
            holder.itemView.setOnClickListener(v -> dispatchItemClick(item, v));

            // 设置焦点监听器，支持焦点显示和滚动
            holder.itemView.setOnFocusChangeListener((v, hasFocus) -> bindItemFocus(holder, v, hasFocus));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public void setItems(List<?> items) {
            // Null clears the rows, notifying only if there was something to remove.
            if (items == null) {
                if (!this.items.isEmpty()) {
                    this.items.clear();
                    notifyDataSetChanged();
                }
                return;
            }

            int oldSize = this.items.size();

            // 使用 clear/addAll + notifyDataSetChanged，可靠更新UI
            this.items.clear();
            // The entries are copied into the adapter's own list, so the caller's list can be
            // reused freely.
            this.items.addAll(items);

            // 使用 notifyDataSetChanged 确保UI一定会更新
            notifyDataSetChanged();
        }
    }

    // 排行榜适配器（显示图片、名称和播放量）
    public static class RankAdapter extends RecyclerView.Adapter<RankAdapter.ViewHolder> {
        /**
         * Filled in place by setItems; starts as the empty list passed from initRankList.
         */
        private List<RankingVod> items;
        private OnItemClickListener listener;

        public interface OnItemClickListener {
            void onItemClick(Object item);
        }

        public RankAdapter(List<RankingVod> items, OnItemClickListener listener) {
            this.items = items;
            this.listener = listener;
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {
            public com.google.android.material.imageview.ShapeableImageView vodPic;
            public TextView vodName;
            public TextView vodPlayCount;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                // vod_pic is a ShapeableImageView, as ImageLoader.load expects.
                vodPic = itemView.findViewById(R.id.vod_pic);
                vodName = itemView.findViewById(R.id.vod_name);
                vodPlayCount = itemView.findViewById(R.id.vod_play_count);
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rank_list, parent, false);
            return new ViewHolder(view);
        }

        private void dispatchRankClick(RankingVod item, View targetView) {
            if (listener != null) {
                // The listener receives the RankingVod; openRankingVod checks its type again.
                listener.onItemClick(item);
            }
        }

        private static void bindRankFocus(ViewHolder holder, View view, boolean hasFocus) {
            // Only the name scrolls; the play count stays static.
            holder.vodName.setSelected(hasFocus);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Position comes from the RecyclerView and is always within the current items.
            RankingVod vodInfo = items.get(position);
            holder.vodName.setText(vodInfo.getVodName());

            // 显示播放数量
            String playCountText = formatPlayCount(vodInfo.getPlayCount());
            // Formatted by formatPlayCount below.
            holder.vodPlayCount.setText(playCountText);

            // An empty or null picture URL skips loading; a recycled holder then keeps its old
            // image.
            if (vodInfo.getVodPic() != null && !vodInfo.getVodPic().isEmpty()) {
                ImageLoader.load(vodInfo.getVodName(), vodInfo.getVodPic(), holder.vodPic);
            }

            // 设置选中状态，启用 marquee 滚动
            holder.vodName.setSelected(true);

            // The click captures the RankingVod bound to this row.
            holder.itemView.setOnClickListener(v -> dispatchRankClick(vodInfo, v));

            // 设置焦点监听器，支持焦点显示和滚动
            holder.itemView.setOnFocusChangeListener((v, hasFocus) -> bindRankFocus(holder, v, hasFocus));
        }

        /**
         * 格式化播放数量
         */
        private String formatPlayCount(int count) {
            // 12345 gives "1.2万", 2500 gives "2.5k" and 999 gives "999". String.format uses the
            // default locale, so the decimal separator can differ between devices.
            if (count >= 10000) {
                return String.format("%.1f万", count / 10000.0);
            } else if (count >= 1000) {
                return String.format("%.1fk", count / 1000.0);
            } else {
                return String.valueOf(count);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public void setItems(List<RankingVod> items) {
            // Replaces the contents in place, then triggers a full refresh.
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    private void openFavoriteItem(Object item) {
        // Non-FavoriteVod items are ignored.
        if (item instanceof FavoriteVod) {
            FavoriteVod vod = (FavoriteVod) item;
            // Favorite keys are split on "@@@" into site key and vod id, for example "abc@@@123". A
            // key with fewer than two parts opens nothing.
            String[] siteInfo = vod.getKey().split("@@@");
            if (siteInfo.length >= 2) {
                // Passes the favorite's name and picture on to the video screen.
                VideoActivity.start(getActivity(), siteInfo[0], siteInfo[1], vod.getVodName(), vod.getVodPic());
            }
        }
    }

    private void openHistoryItem(Object item) {
        // History records already carry their site key and vod id, so no parsing is needed.
        if (item instanceof SourceLoader) {
            SourceLoader loader = (SourceLoader) item;
            VideoActivity.start(getActivity(), loader.getSiteKey(), loader.getVodId(), loader.getVodName(), loader.getVodPic());
        }
    }

    private void openRankingVod(Object item) {
        // Uses the site_key stored from the response even when no matching site was found.
        if (item instanceof RankingVod) {
            RankingVod rankVod = (RankingVod) item;
            VideoActivity.start(getActivity(), rankVod.getSiteKey(), rankVod.getVodId(), rankVod.getVodName(), rankVod.getVodPic());
        }
    }
}
