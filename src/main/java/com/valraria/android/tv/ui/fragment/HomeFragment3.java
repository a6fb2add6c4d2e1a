/*
 * Drives a TV home screen that combines a leanback row list, a live clock, a weather panel and a
 * three-level city picker. The recommend path runs from addVideo through addRecommendIfIdle and
 * loadRecommendFromCategory to processRecommendVideos, and mIsLoadingRecommend keeps two loads
 * from overlapping. The weather path starts at fetchWeatherData, which checks the show setting and
 * a 30-minute throttle, may first fetch an API key, then issues two asynchronous requests whose
 * JSON is cached in Hawk and applied on the UI thread. Any weather failure lands in
 * loadWeatherCache, which tries the current-conditions cache, then the forecast cache, then a
 * fixed placeholder. City picks flow through selectCity, setCity and lookupCityByName into
 * saveCurrentCity, and the weather is refetched only when the stored city id changes.
 */
package com.valraria.android.tv.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valraria.android.tv.R;
import com.valraria.android.tv.databinding.FragmentHomeUi3Binding;
import com.valraria.android.tv.lvdou.HawkConfig;
import com.valraria.android.tv.ui.activity.HistoryActivity;
import com.valraria.android.tv.ui.activity.HomeActivity;
import com.valraria.android.tv.ui.activity.KeepActivity;
import com.valraria.android.tv.ui.activity.LiveActivity;
import com.valraria.android.tv.ui.activity.SearchActivity;
import com.valraria.android.tv.ui.activity.UserActivity;
import com.valraria.android.tv.ui.custom.CustomRowPresenter;
import com.valraria.android.tv.ui.custom.CustomSelector;
import com.valraria.android.tv.ui.presenter.FuncPresenter;
import com.valraria.android.tv.ui.presenter.HeaderPresenter;
import com.valraria.android.tv.ui.presenter.HistoryPresenter;
import com.valraria.android.tv.ui.presenter.ProgressPresenter;
import com.valraria.android.tv.ui.presenter.VodPresenter;
import com.orhanobut.hawk.Hawk;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import unnamed.AppState;
import unnamed.Dimens;
import unnamed.Flag;
import unnamed.RecommendViewModel;
import unnamed.SiteBean;
import unnamed.ToastUtil;
import unnamed.TypeItem;
import unnamed.VodInfo;
import unnamed.WeatherApiManager;

/**
 * Swaps the parent's layout for FragmentHomeUi3Binding and overrides its setup hooks. The fields
 * mAdapter, mPresenter, mMiniWeatherManager and init are inherited from HomeFragment and are used
 * here without being declared.
 */
public class HomeFragment3 extends HomeFragment {
    /**
     * Null until getBinding inflates the layout or initView rebinds the existing view. Nearly
     * every method returns early or logs when it is null.
     */
    public FragmentHomeUi3Binding mUi3Binding;
    private static final String TAG = "HomeFragment3";
    /**
     * The three formats are created in initView. updateClock and updateForecastDayUI format with
     * them, so those calls only produce text once initView has run.
     */
    private SimpleDateFormat mTimeFormat;
    private SimpleDateFormat mDateFormat;
    private SimpleDateFormat mForecastDateFormat;
    /**
     * Built lazily by startClockUpdate, and each run posts itself again. onPause removes the
     * pending post, and onDestroy also clears the field so the next start builds a new runnable.
     */
    private Runnable mTimeRunnable;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment. It
     * carries the clock ticks, the delayed focus moves in the city dialog and the delayed
     * background re-applies.
     */
    private Handler mHandler = new Handler();

    /**
     * 60 × 1000 = 60,000 ms. Ticks count from the moment startClockUpdate posts, so they are not
     * aligned to minute boundaries.
     */
    private static final long CLOCK_UPDATE_INTERVAL = 60 * 1000;

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, so Sunday (1) maps to index 0 and Saturday (7)
     * maps to index 6.
     */
    private String[] mWeekDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * Set when a fetch starts, not when it succeeds. The value 0 makes shouldUpdateWeather true at
     * once, which is how refreshWeatherData forces a network fetch.
     */
    long mLastWeatherUpdateTime = 0;
    /**
     * 30 × 60 × 1000 = 1,800,000 ms between network weather fetches.
     */
    private static final long WEATHER_UPDATE_INTERVAL = 30 * 60 * 1000;

    /**
     * Set to true just before loadRecommendFromCategory and cleared on every exit of the load
     * path. onResume also clears it, so a load that was abandoned before a pause cannot block
     * later loads.
     */
    private boolean mIsLoadingRecommend = false;

    /**
     * Filled by initWeatherIconMap with icon codes as string keys. A missing key gives null, and
     * each caller handles null in its own way.
     */
    private Map<String, Integer> weatherIconMap = new HashMap<>();

    private static final boolean LOG_VERBOSE = false;

    static {
        // Runs once, when the class is first initialised. nativeSelectRecommendIndices needs this
        // library, and if loading fails, initialising the class fails with UnsatisfiedLinkError.
        System.loadLibrary("app_core");
    }

    /**
     * Inflates with attachToRoot false so the parent fragment attaches the root itself. If
     * inflation throws, mUi3Binding keeps its previous value, normally null, and the parent's
     * binding is used instead.
     */
    @Override
    public ViewBinding getBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        try {
            mUi3Binding = FragmentHomeUi3Binding.inflate(inflater, container, false);
            return mUi3Binding;
        } catch (Exception e) {
            Log.e(TAG, "Error inflating UI3 layout: " + e.getMessage(), e);
            // On this fallback path the UI3 views are absent. initView then tries to bind the
            // existing view and, if that also fails, defers to the parent's initView.
            return super.getBinding(inflater, container);
        }
    }

    /**
     * Wires the row-selection listener and the optional refresh button. Each part is skipped
     * separately when its view is missing.
     */
    @Override
    public void initEvent() {

        // A failure while attaching the listener is logged and not rethrown, so the refresh button
        // below is still wired.
        if (mUi3Binding != null && mUi3Binding.recycler != null) {
            try {
                mUi3Binding.recycler.setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
                    @Override
                    public void onChildViewHolderSelected(@NonNull RecyclerView parent, @Nullable RecyclerView.ViewHolder child, int position, int subposition) {
                        // Rows at index 0 to 3 count as the top of the list and show the
                        // activity's toolbar, while deeper rows hide it. Selecting row 4 therefore
                        // hides the toolbar.
                        if (position < 4)
                            getHomeActivity().showToolBar();
                        else
                            getHomeActivity().hideToolBar();
                        // Any change of selection leaves the history delete mode, so a delete
                        // state does not persist after the user moves to another row.
                        if (mPresenter != null && mPresenter.isDelete())
                            setHistoryDelete(false);
                    }
                });
            } catch (Exception e) {
                Log.e(TAG, "Error setting up UI3 events: " + e.getMessage(), e);
            }
        } else {
            Log.e(TAG, "Cannot initialize events - recycler view is null");
        }

        if (mUi3Binding != null) {

            // Looked up through getView rather than the binding, so a layout without refresh_btn
            // simply leaves it unwired.
            View refreshBtn = getView() != null ? getView().findViewById(R.id.refresh_btn) : null;
            if (refreshBtn != null) {
                // A click shows the progress view first, then asks HomeActivity to reload the
                // recommend data.
                refreshBtn.setOnClickListener(v -> refreshRecommendData());

                // Enlarge the refresh button while it has focus
                refreshBtn.setOnFocusChangeListener((v, hasFocus) -> {
                    if (hasFocus) {
                        v.setScaleX(1.1f);
                        v.setScaleY(1.1f);
                    } else {
                        v.setScaleX(1.0f);
                        v.setScaleY(1.0f);
                    }
                });
            }
        }
    }

    /**
     * Shows progress immediately so the user sees a response, then hands the reload to the host
     * activity. Either step is skipped when its target is missing.
     */
    private void refreshRecommendData() {

        if (mUi3Binding != null && mUi3Binding.progressLayout != null) {
            mUi3Binding.progressLayout.showProgress();
        }

        if (getHomeActivity() != null) {
            getHomeActivity().refreshRecommend();
        }
    }

    /**
     * Builds the UI3 home screen in a fixed order: formats, icon map, clock, button listeners,
     * saved city label, weather fetch, and finally the recycler. The recycler setup runs last
     * because it sets init to true only when everything is in place.
     */
    @Override
    public void initView() {
        // Happens when getBinding fell back to the parent's layout or was bypassed. Binding the
        // existing root recovers the view references, provided the root has the UI3 ids.
        if (mUi3Binding == null) {
            Log.e(TAG, "UI3 binding is null in initView, attempting to recover");
            if (getView() != null) {
                try {
                    // bind checks that the required views exist and throws when the root came from
                    // another layout, which leads to the parent's initView below.
                    mUi3Binding = FragmentHomeUi3Binding.bind(getView());
                } catch (Exception e) {
                    Log.e(TAG, "Failed to recover UI3 binding in initView: " + e.getMessage(), e);
                    // Returning after super.initView keeps every UI3-specific step off a layout
                    // that lacks those views.
                    super.initView();
                    return;
                }
            } else {
                Log.e(TAG, "getView() returned null in initView");
                return;
            }
        }

        // Month and day in the date format are zero-padded, so month 3 day 5 gives "03月05日". The
        // forecast format below leaves them unpadded, giving "3月5日".
        mTimeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
        mDateFormat = new SimpleDateFormat("MM月dd日", Locale.CHINA);
        mForecastDateFormat = new SimpleDateFormat("M月d日", Locale.CHINA);

        // The icon map must be filled before fetchWeatherData, because its responses look up
        // icons. The clock starts before the network work so the time appears immediately.
        initWeatherIconMap();
        startClockUpdate();

        initButtonListeners();

        // Shows the stored city name right away, before any network reply arrives.
        showSavedCity();

        fetchWeatherData();

        // The progress view stays visible until a recommend row arrives and processRecommendVideos
        // or checkNeedsRefresh calls showContent.
        if (mUi3Binding.progressLayout != null) {
            mUi3Binding.progressLayout.showProgress();
            if (mUi3Binding.recycler != null) {
                // setRecyclerView creates mAdapter, and setAdapter then adds to it. Reversing the
                // two calls would use a missing or stale adapter.
                setRecyclerView();
                setAdapter();
                initEvent();
                // Set only on this full path, so a missing recycler or progressLayout leaves the
                // fragment marked as not initialised.
                init = true;
            } else {
                Log.e(TAG, "recycler view is null, cannot complete initialization");
            }
        } else {
            Log.e(TAG, "progressLayout is null, cannot show progress");
        }
    }

    /**
     * Fills weatherIconMap. Codes outside this table get icon_cloudy in updateCurrentWeatherUI and
     * leave the previous image in place in the forecast slots.
     */
    private void initWeatherIconMap() {

        // Each group below maps a set of codes to one shared drawable.
        weatherIconMap.put("100", R.drawable.icon_sunny);
        weatherIconMap.put("0", R.drawable.icon_sunny);


        weatherIconMap.put("101", R.drawable.icon_cloudy);
        weatherIconMap.put("102", R.drawable.icon_cloudy);
        weatherIconMap.put("103", R.drawable.icon_cloudy);
        weatherIconMap.put("104", R.drawable.icon_cloudy);


        weatherIconMap.put("300", R.drawable.icon_rainy);
        weatherIconMap.put("301", R.drawable.icon_rainy);
        weatherIconMap.put("302", R.drawable.icon_rainy);
        weatherIconMap.put("303", R.drawable.icon_rainy);
        weatherIconMap.put("304", R.drawable.icon_rainy);
        weatherIconMap.put("305", R.drawable.icon_rainy);
        weatherIconMap.put("306", R.drawable.icon_rainy);
        weatherIconMap.put("307", R.drawable.icon_rainy);
        weatherIconMap.put("308", R.drawable.icon_rainy);
        weatherIconMap.put("309", R.drawable.icon_rainy);
        weatherIconMap.put("310", R.drawable.icon_rainy);
        weatherIconMap.put("311", R.drawable.icon_rainy);
        weatherIconMap.put("312", R.drawable.icon_rainy);
        weatherIconMap.put("313", R.drawable.icon_rainy);


        weatherIconMap.put("400", R.drawable.icon_snow);
        weatherIconMap.put("401", R.drawable.icon_snow);
        weatherIconMap.put("402", R.drawable.icon_snow);
        weatherIconMap.put("403", R.drawable.icon_snow);
        weatherIconMap.put("404", R.drawable.icon_snow);
        weatherIconMap.put("405", R.drawable.icon_snow);
        weatherIconMap.put("406", R.drawable.icon_snow);
        weatherIconMap.put("407", R.drawable.icon_snow);
    }

    /**
     * Called from outside the fragment to bring the screen up to date without rebuilding it. It
     * updates the clock, fetches weather only when the 30-minute throttle allows, and restores the
     * recommend row if it is missing.
     */
    public void checkNeedsRefresh() {
        try {

            // Brings the clock up to date immediately, without waiting for the next one-minute
            // tick.
            updateClock();

            if (shouldUpdateWeather()) {
                fetchWeatherData();
            }


            // A size of 1 means only the header is present. The recommend row is then rebuilt from
            // the activity's last result, or the activity is asked to load home content again.
            if (mAdapter != null && mAdapter.size() > 1) {
                if (mUi3Binding != null && mUi3Binding.progressLayout != null) {
                    mUi3Binding.progressLayout.showContent();
                }
            }

            else if (getActivity() instanceof HomeActivity) {
                // The host is cast only after the instanceof check, so another host activity skips
                // this branch.
                HomeActivity homeActivity = (HomeActivity) getActivity();
                // A cached result with items is replayed through addVideo. Otherwise homeContent
                // asks the activity to load again, and that result is expected back through the
                // same addVideo path.
                if (homeActivity.mResult != null && homeActivity.mResult.getList() != null && !homeActivity.mResult.getList().isEmpty()) {
                    addVideo(homeActivity.mResult);
                } else {
                    // Triggered when the activity has no usable cached result.
                    homeActivity.homeContent();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "checkNeedsRefresh 异常: " + e.getMessage(), e);
        }
    }

    /**
     * Runs after the parent's onViewCreated and wires the header buttons and the live button
     * again. setOnClickListener replaces any earlier listener, so repeated wiring does not stack
     * click handlers.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {

            // If mUi3Binding is still null here, initButtonListeners catches and logs the
            // resulting exception itself.
            initButtonListeners();

            // Copies the live button state from the activity layout into this layout.
            syncLiveButtonVisibility();
        } catch (Exception e) {
            Log.e(TAG, "onViewCreated 初始化错误: " + e.getMessage(), e);
        }
    }

    // Mirrors the visibility of the activity's live button onto this layout's live button
    private void syncLiveButtonVisibility() {
        try {
            // A host that is not HomeActivity throws ClassCastException here, which the catch
            // below logs.
            HomeActivity activity = (HomeActivity) getActivity();
            if (activity == null) {
                return;
            }

            View liveBtn = activity.findViewById(R.id.live);
            if (liveBtn == null) {
                return;
            }

            // Each attach of the activity's button copies its visibility again. This method
            // registers a new listener every time it runs.
            liveBtn.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    updateLiveButtonVisibility(v.getVisibility());
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });

            // Applied once immediately as well, because the button may already be attached and the
            // listener would not fire for that attach.
            updateLiveButtonVisibility(liveBtn.getVisibility());
        } catch (Exception e) {
            Log.e(TAG, "同步直播按钮可见性失败: " + e.getMessage(), e);
        }
    }

    /**
     * Resets the recommend guard, restarts the clock ticks and re-evaluates whether the weather
     * panel should be shown.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Clears a flag that a load interrupted by the pause may have left set, so addVideo
        // accepts new results again.
        mIsLoadingRecommend = false;

        // startClockUpdate removes any pending tick before posting, so a call from onResume after
        // initView leaves only one tick scheduled.
        startClockUpdate();

        // Picks up a change to the show-weather setting made while the fragment was paused.
        refreshWeatherUI();
    }

    /**
     * Stops the minute ticks while the fragment is not visible. startClockUpdate restarts them in
     * onResume.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (mHandler != null && mTimeRunnable != null) {
            mHandler.removeCallbacks(mTimeRunnable);
        }
    }

    /**
     * Removes the pending tick and drops the runnable so it no longer keeps a reference to this
     * fragment through the handler queue.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mHandler != null && mTimeRunnable != null) {
            mHandler.removeCallbacks(mTimeRunnable);
            // Nulling the field forces startClockUpdate to build a fresh runnable if it is called
            // again.
            mTimeRunnable = null;
        }
    }

    /**
     * Updates the clock now and schedules a self-repeating tick every CLOCK_UPDATE_INTERVAL.
     * Calling it repeatedly is fine, because the removeCallbacks call keeps at most one tick
     * pending.
     */
    private void startClockUpdate() {

        // The same runnable instance must be reused so that removeCallbacks can find and cancel
        // it.
        if (mTimeRunnable == null) {
            mTimeRunnable = new Runnable() {
                @Override
                public void run() {
                    updateClock();

                    // Reposts on every run, even when updateClock returned early, so ticks
                    // continue until onPause or onDestroy removes them.
                    mHandler.postDelayed(this, CLOCK_UPDATE_INTERVAL);
                }
            };
        }


        // An immediate update, so the display does not keep the old time for up to a minute.
        updateClock();


        // Cancelling first prevents two chains of ticks when initView and onResume both call this
        // method.
        mHandler.removeCallbacks(mTimeRunnable);
        mHandler.postDelayed(mTimeRunnable, CLOCK_UPDATE_INTERVAL);
    }

    /**
     * Writes HH:mm into big_clock, and the date plus a weekday name into date_text. Views missing
     * from the layout are skipped, and any exception is logged.
     */
    private void updateClock() {
        try {
            // Returns while the view or the activity is gone. The repeating runnable keeps posting
            // regardless.
            if (mUi3Binding == null || getActivity() == null) {
                return;
            }


            // One Calendar supplies both the time and the weekday, so they come from the same
            // instant even around midnight.
            Calendar calendar = Calendar.getInstance();
            Date now = calendar.getTime();


            String time = mTimeFormat.format(now);
            // Looked up by id on the binding root rather than through a binding field, so a layout
            // without this view simply skips the step.
            TextView bigClock = mUi3Binding.getRoot().findViewById(R.id.big_clock);
            if (bigClock != null) {
                bigClock.setText(time);
            }


            String date = mDateFormat.format(now);


            // Calendar counts Sunday as 1 through Saturday as 7. For example, Wednesday is 4,
            // giving index 3 and "周三".
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            String weekDay = mWeekDays[dayOfWeek];


            TextView dateText = mUi3Binding.getRoot().findViewById(R.id.date_text);
            if (dateText != null) {
                // The date and weekday are joined with one space, for example "03月05日 周三".
                dateText.setText(date + " " + weekDay);
            }
        } catch (Exception e) {
            Log.e(TAG, "Error updating clock: " + e.getMessage(), e);
        }
    }

    /**
     * True when at least 30 minutes have passed since the last fetch began. With
     * mLastWeatherUpdateTime at 0 the difference is huge, so this is true. Ten minutes after a
     * fetch the gap is 600,000 ms, which is below 1,800,000, so it is false.
     */
    private boolean shouldUpdateWeather() {
        return (System.currentTimeMillis() - mLastWeatherUpdateTime) >= WEATHER_UPDATE_INTERVAL;
    }

    /**
     * Entry point for the weather panel. When the setting is off, the panel is hidden. Inside the
     * throttle window, cached data is shown. Without an API key, the key is loaded first and the
     * fetch continues in its callback. Otherwise continueWeatherFetch runs at once.
     */
    final void fetchWeatherData() {
        try {

            // When weather display is off, no request is made and the panel views are hidden.
            if (!HawkConfig.isShowWeather()) {
                hideWeatherUI();
                return;
            }


            // Within the 30-minute window the cached responses are shown instead of contacting the
            // server again.
            if (!shouldUpdateWeather()) {
                loadWeatherCache();
                return;
            }


            // The key comes from HawkConfig. When it is null or empty, loading it is asynchronous
            // and the rest of the fetch moves into the callback.
            String apiKey = getWeatherApiKey();
            if (apiKey == null || apiKey.isEmpty()) {
                // On success the new key is stored in HawkConfig before fetching, so later calls
                // find it directly. A non-string result or an error falls back to the cache.
                WeatherApiManager.getInstance().loadApiKey(
                    new WeatherApiManager.WeatherCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            if (result instanceof String) {
                                String newApiKey = (String) result;
                                HawkConfig.setWeatherApiKey(newApiKey);
                                continueWeatherFetch(newApiKey);
                            } else {
                                Log.e(TAG, "API密钥类型错误: " +
                                      (result != null ? result.getClass().getName() : "null"));
                                loadWeatherCache();
                            }
                        }

                        @Override
                        public void onError(String error) {
                            Log.e(TAG, "获取API密钥失败: " + error);
                            loadWeatherCache();
                        }
                    }, 0);
                // Stops here because the fetch continues, or falls back, inside the callback.
                return;
            }

            // The key is already known, so the two requests start immediately.
            continueWeatherFetch(apiKey);

        } catch (Exception e) {
            // Any unexpected failure hides the weather views instead of leaving them partly
            // filled.
            Log.e(TAG, "获取天气数据时出错: " + e.getMessage(), e);
            hideWeatherUI();
        }
    }

    /**
     * Starts the current-conditions and three-day forecast requests for the stored city. If
     * building them throws, a restart notice is shown on the UI thread.
     */
    private void continueWeatherFetch(String apiKey) {
        try {
            // Stamped before the requests, so even a failed fetch blocks the next network attempt
            // for 30 minutes, and shouldUpdateWeather returns false in the meantime.
            mLastWeatherUpdateTime = System.currentTimeMillis();


            // The saved city id, with a built-in default when the user never picked a city.
            String cityCode = Hawk.get("weather_city_id", "101010100");
            String cityName = Hawk.get("weather_city_name", "北京");


            // Both URLs append the same location and key parameters to the endpoints configured in
            // HawkConfig.
            String apiUrlNow = getWeatherApiUrlNow() + "?location=" + cityCode + "&key=" + apiKey;
            String apiUrl3d = getWeatherApiUrl3d() + "?location=" + cityCode + "&key=" + apiKey;


            // The two requests run in parallel on separate clients, and either may finish first.
            // Each one updates only its own part of the panel.
            fetchWeatherNow(apiUrlNow);


            // Forecast results update the three day slots and refresh the forecast cache.
            fetchWeatherForecast(apiUrl3d);

        } catch (Exception e) {
            Log.e(TAG, "获取天气数据过程出错: " + e.getMessage(), e);

            if (getActivity() != null) {
                // Posted to the UI thread because the notice shows a toast and touches a view.
                getActivity().runOnUiThread(() -> showRestartRequiredNotice());
            }
        }
    }

    /**
     * Requests current conditions asynchronously. A successful code-200 reply updates the panel
     * and the activity's mini weather display. Any failure, empty body, HTTP error or parse error
     * falls back to loadWeatherCache on the UI thread.
     */
    private void fetchWeatherNow(String apiUrl) {

        if (apiUrl.contains("key=")) {
            apiUrl.substring(0, apiUrl.indexOf("key=") + 4);
        }


        // A new client is built for each request, with 10-second connect, read and write timeouts,
        // and a retry on connection failure.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, java.util.concurrent.TimeUnit.SECONDS)
                .readTimeout(10, java.util.concurrent.TimeUnit.SECONDS)
                .writeTimeout(10, java.util.concurrent.TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();


        Request request = new Request.Builder()
                .url(apiUrl)
                .build();


        // OkHttp runs these callbacks on a background thread, so all view work goes through
        // runOnUiThread. A null getActivity means the fragment has detached, and the result is
        // dropped.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {

                Log.e(TAG, "获取实时天气数据失败: " + e.getMessage());


                // Shows cached or placeholder conditions when the network call fails outright.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> loadWeatherCache());
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull final Response response) throws IOException {
                // try-with-resources closes the body on every return path, including the early
                // ones.
                try (ResponseBody responseBody = response.body()) {
                    if (responseBody == null) {
                        Log.e(TAG, "实时天气API返回空响应");
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(() -> loadWeatherCache());
                        }
                        return;
                    }

                    // A non-2xx HTTP status falls back to the cache without reading the body.
                    if (!response.isSuccessful()) {
                        Log.e(TAG, "实时天气API请求失败: " + response.code());
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(() -> loadWeatherCache());
                        }
                        return;
                    }

                    // The body is read into a string on the callback thread, before switching
                    // threads, because the body is closed when this try block ends.
                    final String json = responseBody.string();


                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> {
                            try {

                                // setCity also starts lookupCityByName, so every successful reply
                                // sends a lookup request. That lookup refetches the weather only
                                // when the city id differs, which ends the cycle.
                                if (Hawk.contains("weather_city_name")) {
                                    String cityName = Hawk.get("weather_city_name");
                                    if (!TextUtils.isEmpty(cityName)) {
                                        setCity(cityName);
                                    }
                                }


                                // The raw JSON is cached before its code is checked, so a non-200
                                // body can be stored. loadWeatherCache checks the code again when
                                // it reads the cache.
                                saveWeatherNowCache(json);


                                try {
                                    JsonObject realApiResponse = new Gson().fromJson(json, JsonObject.class);

                                    // The code is compared as a string, so the check also passes
                                    // if the JSON carries it as the number 200. Missing fields
                                    // throw, and the catch falls back to the cache.
                                    if (realApiResponse.has("code") && "200".equals(realApiResponse.get("code").getAsString())) {


                                        JsonObject nowObj = realApiResponse.getAsJsonObject("now");
                                        String temp = nowObj.get("temp").getAsString();
                                        String text = nowObj.get("text").getAsString();
                                        String icon = nowObj.get("icon").getAsString();


                                        // Passes the icon code, which selects the icon, the tips
                                        // text and the background.
                                        updateCurrentWeatherUI(text, temp, icon);


                                        // Also tells HomeActivity's own mini weather display to
                                        // update.
                                        notifyMiniWeatherUpdate();
                                    } else {
                                        Log.e(TAG, "API返回错误或格式不正确");

                                        // A reply with a code other than 200 is treated like a
                                        // network failure.
                                        loadWeatherCache();
                                    }
                                } catch (Exception e) {
                                    Log.e(TAG, "解析实时天气数据失败: " + e.getMessage(), e);

                                    loadWeatherCache();
                                }

                            } catch (Exception e) {
                                Log.e(TAG, "处理实时天气数据出错: " + e.getMessage(), e);
                                loadWeatherCache();
                            }
                        });
                    }
                } catch (Exception e) {
                    Log.e(TAG, "处理实时天气数据时发生异常: " + e.getMessage(), e);
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> loadWeatherCache());
                    }
                }
            }
        });
    }

    /**
     * Requests the three-day forecast. Unlike the current-conditions request, failures here only
     * log, so the forecast slots keep whatever they showed before.
     */
    private void fetchWeatherForecast(String apiUrl) {
        if (apiUrl.contains("key=")) {
            apiUrl.substring(0, apiUrl.indexOf("key=") + 4);
        }

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, java.util.concurrent.TimeUnit.SECONDS)
                .readTimeout(10, java.util.concurrent.TimeUnit.SECONDS)
                .build();

        Request request = new Request.Builder()
                .url(apiUrl)
                .build();

        // As with the current-conditions call, callbacks arrive on a background thread and UI work
        // is posted to the activity.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // No cache fallback on this path; the forecast slots stay unchanged.
                Log.e(TAG, "获取天气预报数据失败: " + e.getMessage());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull final Response response) throws IOException {
                try (ResponseBody responseBody = response.body()) {
                    if (responseBody == null) {
                        Log.e(TAG, "天气预报API返回空响应");
                        return;
                    }

                    if (!response.isSuccessful()) {
                        Log.e(TAG, "天气预报API请求失败: " + response.code());
                        return;
                    }

                    final String json = responseBody.string();

                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> {
                            try {

                                if (Hawk.contains("weather_city_name")) {
                                    String cityName = Hawk.get("weather_city_name");
                                    if (!TextUtils.isEmpty(cityName)) {
                                        setCity(cityName);
                                    }
                                }

                                // This daily cache is the second tier that loadWeatherCache reads
                                // when the current-conditions cache is unusable.
                                saveWeatherCache(json);


                                try {
                                    JsonObject responseObject = new Gson().fromJson(json, JsonObject.class);
                                    if (responseObject.has("code") && "200".equals(responseObject.get("code").getAsString())) {
                                        if (responseObject.has("daily")) {
                                            JsonArray dailyArray = responseObject.getAsJsonArray("daily");


                                            // Fewer than three days leaves all three slots
                                            // unchanged, rather than filling some of them.
                                            if (dailyArray.size() >= 3) {

                                                JsonObject day1 = dailyArray.get(0).getAsJsonObject();
                                                JsonObject day2 = dailyArray.get(1).getAsJsonObject();
                                                JsonObject day3 = dailyArray.get(2).getAsJsonObject();

                                                // Days are taken in array order: index 0 goes to
                                                // slot 1, index 1 to slot 2, and index 2 to slot 3.
                                                updateForecastUI(day1, day2, day3);
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    Log.e(TAG, "解析天气预报数据出错: " + e.getMessage(), e);
                                }

                            } catch (Exception e) {
                                Log.e(TAG, "处理天气预报数据出错: " + e.getMessage(), e);
                            }
                        });
                    }
                } catch (Exception e) {
                    Log.e(TAG, "处理天气预报数据时发生异常: " + e.getMessage(), e);
                }
            }
        });
    }

    /**
     * Convenience overload used by the fetch and cache paths.
     */
    private void updateCurrentWeatherUI(String weatherText, String temp, String weatherCode) {
        updateCurrentWeatherUI(weatherText, temp, weatherCode, false);
    }

    /**
     * Updates the text, temperature, icon, travel tip, background and fragment mini weather in one
     * UI-thread pass. runOnUiThread runs the block at once when the caller is already on the UI
     * thread, and posts it otherwise.
     */
    final void updateCurrentWeatherUI(String weatherText, String temp, String weatherCode, boolean waitForDaily) {
        if (mUi3Binding == null) {
            return;
        }
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        // The binding and activity checks above happen on the caller's thread, and the views are
        // touched only inside this block.
        activity.runOnUiThread(() -> {
            try {
                if (mUi3Binding.weatherToday != null) {
                    mUi3Binding.weatherToday.setText(weatherText);
                }


                if (mUi3Binding.weatherTemp != null) {
                    mUi3Binding.weatherTemp.setText(temp);
                }


                if (mUi3Binding.weatherIcon != null) {
                    // Looks up the icon by exact code string, so a code such as "100d" finds no
                    // entry.
                    Integer iconRes = weatherIconMap.get(weatherCode);

                    if (iconRes != null) {
                        mUi3Binding.weatherIcon.setImageResource(iconRes);
                    } else {

                        // Unknown codes fall back to the cloudy icon rather than leaving the
                        // previous one in place.
                        mUi3Binding.weatherIcon.setImageResource(R.drawable.icon_cloudy);
                    }
                }


                if (mUi3Binding.noticeText != null) {
                    // The tip is derived from the description text and the temperature string; see
                    // getWeatherTravelTips.
                    String tips = getWeatherTravelTips(weatherText, temp, weatherCode);
                    mUi3Binding.noticeText.setText(tips);
                }


                // getView is null after the view is destroyed. The resulting exception is caught
                // and logged below, and the mini weather step is skipped.
                View weatherContainer = getView().findViewById(R.id.weather_container);
                if (weatherContainer != null) {
                    // Passing true skips the night check, so the background depends only on the
                    // weather code.
                    int bgResource = getWeatherBackgroundByIcon(weatherCode, true);
                    updateWeatherBackground(weatherContainer, bgResource);
                }


                // This is the fragment's inherited manager. notifyMiniWeatherUpdate separately
                // updates the one held by HomeActivity.
                if (mMiniWeatherManager != null) {
                    mMiniWeatherManager.updateWeatherData();
                }

            } catch (Exception e) {
                Log.e(TAG, "Error updating weather UI: " + e.getMessage(), e);
            }
        });
    }


    private int getWeatherBackgroundByIcon(String iconCode) {
        return getWeatherBackgroundByIcon(iconCode, false);
    }

    /**
     * Maps a weather code to a background drawable. Examples: "100" or "0" give sunny, "101" to
     * "104" give cloudy, codes starting with "3" or "4" give rainy, and anything else gives the
     * gradient. With ignoreStartup false, the night background wins first.
     */
    private int getWeatherBackgroundByIcon(String iconCode, boolean ignoreStartup) {

        boolean isNight = false;


        // The night rules apply only when ignoreStartup is false. The UI paths in this file pass
        // true.
        if (!ignoreStartup) {
            Calendar calendar = Calendar.getInstance();
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            // Night covers hours 0 through 5 and 18 through 23. For example, 05:59 is night, 06:00
            // is day and 18:00 is night.
            isNight = hour <= 5 || hour >= 18;


            if (iconCode != null && iconCode.length() > 0) {

                // A code carrying a night marker forces night regardless of the clock.
                if (iconCode.endsWith("n") || iconCode.contains("night")) {
                    isNight = true;
                }
            }
        }


        if (isNight) {
            return R.drawable.weather_night_background;
        }


        // Null or empty codes use the gradient background, which also prevents a
        // NullPointerException in the checks below.
        if (iconCode == null || iconCode.isEmpty()) {
            return R.drawable.weather_gradient_background;
        }


        // A trailing day or night letter is stripped before matching, so "100d" matches as "100".
        if (iconCode.endsWith("n") || iconCode.endsWith("d")) {
            iconCode = iconCode.substring(0, iconCode.length() - 1);
        }


        if (iconCode.equals("100") || iconCode.equals("0")) {
            return R.drawable.weather_sunny_background;
        }

        // Only these four exact codes count as cloudy. Other codes in the 100s fall through to the
        // gradient.
        if (iconCode.equals("101") || iconCode.equals("102") || iconCode.equals("103") || iconCode.equals("104")) {
            return R.drawable.weather_cloudy_background;
        }

        // Prefix matching covers the whole group, so "399" would also be rainy, even though it is
        // absent from the icon map.
        if (iconCode.startsWith("3")) {
            return R.drawable.weather_rainy_background;
        }

        // Codes starting with "4" share the rainy background, because no separate snow background
        // is used here.
        if (iconCode.startsWith("4")) {
            return R.drawable.weather_rainy_background;
        }


        // Default for any code matching none of the groups above.
        return R.drawable.weather_gradient_background;
    }

    /**
     * Fills the three forecast slots. Each day has its own try block in updateForecastDayUI, so
     * one malformed day does not stop the others from updating.
     */
    final void updateForecastUI(JsonObject forecastDay1, JsonObject forecastDay2, JsonObject forecastDay3) {
        try {

            if (mUi3Binding == null) return;

            // The slot number selects view ids such as forecast_day1_date through
            // forecast_day3_temp.
            updateForecastDayUI(1, forecastDay1);
            updateForecastDayUI(2, forecastDay2);
            updateForecastDayUI(3, forecastDay3);

        } catch (Exception e) {
            Log.e(TAG, "Error updating forecast UI: " + e.getMessage(), e);
        }
    }

    private void updateForecastDayUI(int day, JsonObject forecastData) {
        try {

            // Reads fxDate, iconDay, tempMin and tempMax. A missing field throws, and only this
            // day's update is abandoned.
            String date = forecastData.get("fxDate").getAsString();
            String iconDay = forecastData.get("iconDay").getAsString();

            String tempMin = forecastData.get("tempMin").getAsString();
            String tempMax = forecastData.get("tempMax").getAsString();


            // The input format is rebuilt on every call. A date that is not yyyy-MM-dd throws
            // ParseException, and the catch below logs it.
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            Date dateObj = inputFormat.parse(date);
            String formattedDate = mForecastDateFormat.format(dateObj);


            // Ids are resolved by name at runtime. getIdentifier returns 0 when the name is
            // unknown, and the null check then skips that view.
            TextView dateText = mUi3Binding.getRoot().findViewById(getResourceId("forecast_day" + day + "_date", "id"));
            if (dateText != null) {
                dateText.setText(formattedDate);
            }


            ImageView weatherIcon = mUi3Binding.getRoot().findViewById(getResourceId("forecast_day" + day + "_icon", "id"));
            if (weatherIcon != null) {
                // Codes missing from weatherIconMap leave the slot's previous image untouched.
                Integer iconRes = weatherIconMap.get(iconDay);
                if (iconRes != null) {
                    weatherIcon.setImageResource(iconRes);
                }
            }


            TextView tempText = mUi3Binding.getRoot().findViewById(getResourceId("forecast_day" + day + "_temp", "id"));
            if (tempText != null) {
                // For example, tempMin "-5" and tempMax "3" give "-5 至 3°".
                String temperatureRange = formatTemperatureRange(tempMin, tempMax);
                tempText.setText(temperatureRange);
            }

        } catch (Exception e) {
            Log.e(TAG, "Error updating forecast day UI: " + e.getMessage(), e);
        }
    }


    /**
     * Formats a temperature range using "至" when the minimum is negative, so its minus sign is not
     * read as a dash. Examples: "-8","-2" give "-8 至 -2°"; "-5","3" give "-5 至 3°"; "12","20" give
     * "12-20°".
     */
    private String formatTemperatureRange(String tempMin, String tempMax) {
        try {
            // Degree signs are stripped first so that exactly one "°" ends the result.
            String cleanTempMin = tempMin.replace("°", "").trim();
            String cleanTempMax = tempMax.replace("°", "").trim();

            boolean isNegativeMin = cleanTempMin.startsWith("-");
            boolean isNegativeMax = cleanTempMax.startsWith("-");

            // This branch and the next produce the same text; both cover a negative minimum.
            if (isNegativeMin && isNegativeMax) {
                return cleanTempMin + " 至 " + cleanTempMax + "°";
            } else if (isNegativeMin && !isNegativeMax) {
                return cleanTempMin + " 至 " + cleanTempMax + "°";
            } else {
                // Both values are non-negative, or only the maximum is negative, so they are
                // joined with a plain dash.
                return cleanTempMin + "-" + cleanTempMax + "°";
            }
        } catch (Exception e) {
            Log.e(TAG, "格式化温度范围失败: " + e.getMessage());
            // Reached only when an input is null. The raw values are joined as given.
            return tempMin + "-" + tempMax + "°";
        }
    }

    /**
     * Resolves a resource id by name in the host's package. A null getActivity throws, which the
     * caller's try block catches.
     */
    private int getResourceId(String name, String type) {
        return getResources().getIdentifier(name, type, getActivity().getPackageName());
    }

    /**
     * Picks a travel tip string. The temperature is parsed first, then the description is matched
     * against weather keywords in a fixed order, and the first match wins. For example, "晴转多云"
     * contains "晴" and takes the sunny branch, and "雷阵雨" contains "雨" and takes the rain branch.
     */
    private String getWeatherTravelTips(String weatherText, String temp, String weatherCode) {
        // Stays at 0 when parsing fails, so an unreadable temperature is treated as 0 degrees in
        // the comparisons below.
        int temperature = 0;
        try {

            String cleanTemp = temp.replace("°", "").trim();


            // A leading minus is handled first, so "-3" parses as -3 instead of being split at its
            // sign.
            if (cleanTemp.startsWith("-")) {

                temperature = Integer.parseInt(cleanTemp);
            } else if (cleanTemp.contains("-") && cleanTemp.indexOf("-") > 0) {

                String[] parts = cleanTemp.split("-");
                if (parts.length == 2 && !parts[0].isEmpty() && !parts[1].isEmpty()) {

                    int min = Integer.parseInt(parts[0]);
                    int max = Integer.parseInt(parts[1]);
                    // Integer division truncates, so "12-21" gives (12 + 21) / 2 = 16.
                    temperature = (min + max) / 2;
                } else {

                    // Inputs such as "1-2-3" split into three parts. parseInt on the whole string
                    // then throws, and the temperature stays 0.
                    temperature = Integer.parseInt(cleanTemp);
                }
            } else {

                temperature = Integer.parseInt(cleanTemp);
            }
        } catch (Exception e) {
            // Only logged; the tip is still chosen, using 0 degrees.
            Log.e(TAG, "解析温度失败: " + temp, e);
        }

        // Thresholds are strict, so exactly 30 falls into the "> 25" tier and exactly 5 into the
        // coldest tier.
        if (weatherText.contains("晴")) {
            if (temperature > 30) {
                return "天气炎热，请做好防晒措施，建议减少户外活动时间，多补充水分";
            } else if (temperature > 25) {
                return "天气晴朗，温度适宜，是户外活动的好时机，紫外线较强，请注意防晒";
            } else if (temperature > 15) {
                return "天气晴朗，阳光明媚，适合户外活动，紫外线较强，请做好防晒";
            } else if (temperature > 5) {
                return "天气晴朗但温度较低，适合户外活动，注意添加衣物保暖";
            } else {
                return "天气晴朗但温度较低，外出请注意保暖，戴好帽子和手套";
            }
        } else if (weatherText.contains("雨")) {
            // Heavy rain is checked before moderate rain, and anything else containing "雨" gets
            // the light-rain tip.
            if (weatherText.contains("大雨") || weatherText.contains("暴雨")) {
                return "天气状况恶劣，有大雨/暴雨，建议减少外出，注意交通安全";
            } else if (weatherText.contains("中雨")) {
                return "有中雨，出行请带好雨具，路面湿滑，注意交通安全";
            } else {
                return "有小雨，出行请带好雨具，注意保持鞋袜干燥，谨防感冒";
            }
        } else if (weatherText.contains("雪")) {
            if (weatherText.contains("大雪") || weatherText.contains("暴雪")) {
                return "有大雪/暴雪，不建议外出，道路结冰，注意交通和人身安全";
            } else {
                return "有雪，出行注意保暖，道路可能湿滑，注意安全";
            }
        } else if (weatherText.contains("阴")) {
            if (temperature > 25) {
                return "天气闷热，外出请适量饮水，做好防晒准备";
            } else if (temperature > 15) {
                return "天气阴沉，温度适宜，适合外出活动，建议携带外套";
            } else {
                return "天气阴沉，温度较低，外出请多添加衣物保暖";
            }
        } else if (weatherText.contains("多云")) {
            if (temperature > 30) {
                return "天气较热，多云，外出请注意防晒，做好防暑准备";
            } else if (temperature > 20) {
                return "天气多云，温度适宜，是出行的好时机";
            } else if (temperature > 10) {
                return "天气多云，温度舒适，适合户外活动，建议携带薄外套";
            } else {
                return "天气多云，温度较低，出行请注意保暖";
            }
        } else if (weatherText.contains("雾") || weatherText.contains("霾")) {
            return "能见度较低，出行注意安全，建议佩戴口罩，减少户外活动时间";
        } else if (weatherText.contains("沙尘")) {
            return "有沙尘天气，外出请佩戴口罩和护目镜，减少户外活动";
        } else if (weatherText.contains("风")) {
            if (weatherText.contains("大风")) {
                return "有大风，外出注意安全，留意高空坠物";
            } else {
                return "有风，温度体感较低，外出建议多穿一件外套";
            }
        } else {

            // No keyword matched, so only the temperature decides the tip.
            if (temperature > 30) {
                return "天气较热，外出请做好防晒，注意补充水分";
            } else if (temperature > 25) {
                return "天气温暖，适合户外活动，注意防晒";
            } else if (temperature > 15) {
                return "天气舒适，适合外出游玩，建议携带薄外套";
            } else if (temperature > 5) {
                return "天气较凉，外出请适当添加衣物";
            } else {
                return "天气寒冷，外出请做好保暖措施";
            }
        }
    }

    /**
     * Shown when continueWeatherFetch throws. Besides the toast, it gives the weather container
     * the gradient background only when the container has none.
     */
    private void showRestartRequiredNotice() {
        ToastUtil.show("初装应用，天气功能需要重启应用才能正常工作！");


        if (mUi3Binding != null) {
            View weatherContainer = mUi3Binding.getRoot().findViewById(R.id.weather_container);
            // An existing background is kept, so a weather-specific background is not overwritten.
            if (weatherContainer != null && weatherContainer.getBackground() == null) {
                weatherContainer.setBackgroundResource(R.drawable.weather_gradient_background);
            }
        }
    }

    /**
     * Wires the header buttons and the weather container. It runs from both initView and
     * onViewCreated, and each setter replaces the previous listener. With a null binding, the
     * first lookup throws, and the catch logs it.
     */
    private void initButtonListeners() {
        try {

            // Each button is optional and is wired only when its id exists in this layout.
            View btnHistory = mUi3Binding.getRoot().findViewById(R.id.btn_history);
            if (btnHistory != null) {
                btnHistory.setOnClickListener(v -> openHistory());
            }


            View btnCollect = mUi3Binding.getRoot().findViewById(R.id.btn_collect);
            if (btnCollect != null) {
                btnCollect.setOnClickListener(v -> openCollect());
            }


            View btnSearch = mUi3Binding.getRoot().findViewById(R.id.btn_search);
            if (btnSearch != null) {
                btnSearch.setOnClickListener(v -> openSearch());
            }


            View btnLive = mUi3Binding.getRoot().findViewById(R.id.btn_live);
            if (btnLive != null) {
                btnLive.setOnClickListener(v -> openLive());
            }


            View btnMine = mUi3Binding.getRoot().findViewById(R.id.btn_mine);
            if (btnMine != null) {
                btnMine.setOnClickListener(v -> openMine());
            }


            if (mUi3Binding != null) {
                View weatherContainer = mUi3Binding.getRoot().findViewById(R.id.weather_container);
                if (weatherContainer != null) {
                    // Focusable and clickable so the D-pad can reach the panel and open the city
                    // picker.
                    weatherContainer.setFocusable(true);
                    weatherContainer.setClickable(true);

                    // This focus listener is replaced by the one installed in
                    // updateWeatherBackground once weather data arrives. Until then, losing focus
                    // restores the sunny background for code "100".
                    weatherContainer.setOnFocusChangeListener((v, hasFocus) -> {
                        try {
                            if (hasFocus) {

                                Drawable existingBackground = weatherContainer.getBackground();


                                Drawable baseBackground = existingBackground;
                                if (baseBackground == null) {
                                    baseBackground = getResources().getDrawable(R.drawable.weather_gradient_background);
                                }


                                Drawable selectorOverlay = getResources().getDrawable(R.drawable.weather_selector);


                                weatherContainer.setBackground(new LayerDrawable(new Drawable[]{
                                    baseBackground, selectorOverlay
                                }));
                            } else {

                                // getWeatherBackgroundByIcon("100", true) returns the sunny
                                // background whatever the current weather is.
                                int backgroundRes = getWeatherBackgroundByIcon("100", true);
                                weatherContainer.setBackgroundResource(backgroundRes);
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "设置天气容器焦点效果失败: " + e.getMessage(), e);
                        }
                    });

                    // Selecting the panel opens the three-level city picker.
                    weatherContainer.setOnClickListener(v -> showCitySelectDialog());
                }
            }

        } catch (Exception e) {
            Log.e(TAG, "Error setting up button listeners: " + e.getMessage(), e);
        }
    }

    /**
     * Shows the stored city name, or the built-in default when none is stored.
     */
    private void showSavedCity() {
        String cityName = Hawk.get("weather_city_name", "北京");


        if (mUi3Binding != null) {
            TextView locationText = mUi3Binding.getRoot().findViewById(R.id.weather_location);
            if (locationText != null) {
                locationText.setText(cityName);
            }
        }
    }

    /**
     * Receives home content and starts a recommend load from the first category. Empty or unusable
     * input shows the empty view and clears the guard. Calls that arrive during a load are
     * ignored, and otherwise the load is posted to the recycler's queue.
     */
    @Override
    public void addVideo(Flag flag) {
        if (mUi3Binding == null) {
            return;
        }

        if (mAdapter == null) {
            return;
        }

        // Null, missing or empty category lists end the load attempt with the empty view.
        if (flag == null || flag.getTypeItems() == null || flag.getTypeItems().isEmpty()) {
            if (mUi3Binding.progressLayout != null) {
                mUi3Binding.progressLayout.showEmpty();
            }
            mIsLoadingRecommend = false;
            return;
        }

        // Only the first category is used as the recommend source; the others are ignored here.
        TypeItem typeItem = flag.getTypeItems().get(0);
        if (typeItem == null || typeItem.getTypeId() == null) {
            if (mUi3Binding.progressLayout != null) {
                mUi3Binding.progressLayout.showEmpty();
            }
            mIsLoadingRecommend = false;
            return;
        }

        // Drops overlapping requests while a load is in flight. No result is queued for later.
        if (mIsLoadingRecommend) {
            return;
        }

        // Posting defers the load until after pending layout. addRecommendIfIdle checks the flag
        // again because another call may have started a load in between.
        if (mUi3Binding.recycler != null) {
            mUi3Binding.recycler.post(() -> {
                addRecommendIfIdle(flag, typeItem);
            });
        } else {
            if (!mIsLoadingRecommend) {
                mIsLoadingRecommend = true;
                loadRecommendFromCategory(flag, typeItem.getTypeId());
            }
        }
    }

    /**
     * Second check of the guard at run time, because several posted calls can be queued behind one
     * another.
     */
    private void addRecommendIfIdle(Flag flag, TypeItem typeItem) {
        if (mIsLoadingRecommend) return;
        if (mUi3Binding == null || mUi3Binding.recycler == null) return;

        // Set before the asynchronous load begins, so later posted calls see it and stop.
        mIsLoadingRecommend = true;
        loadRecommendFromCategory(flag, typeItem.getTypeId());
    }

    /**
     * The header is stored as the Integer resource id of its string. setRecyclerView maps Integer
     * items to HeaderPresenter, and getRecommendIndex searches for this same value.
     */
    @Override
    public void setAdapter() {
        mAdapter.add(R.string.home_recommend);
    }

    public void switchLayout(boolean showHistory) {

    }

    /**
     * Starts an asynchronous load of page "1" of the category from the home site, with no filters.
     * Missing input or a missing home site shows the empty view and clears the guard.
     */
    private void loadRecommendFromCategory(Flag flag, String categoryId) {
        if (flag == null || categoryId == null || categoryId.isEmpty() || mUi3Binding == null) {
            if (mUi3Binding != null && mUi3Binding.progressLayout != null) {
                mUi3Binding.progressLayout.showEmpty();
            }
            mIsLoadingRecommend = false;
            return;
        }

        // The source key comes from the app-wide repository's home site. Without a key there is
        // nothing to query.
        SiteBean homeSite = AppState.config.repository.getHomeSite();
        if (homeSite == null || homeSite.getKey() == null || homeSite.getKey().isEmpty()) {
            if (mUi3Binding.progressLayout != null) {
                mUi3Binding.progressLayout.showEmpty();
            }
            mIsLoadingRecommend = false;
            return;
        }

        String sourceKey = homeSite.getKey();
        // A new view model is created for each load, so results from an earlier load cannot arrive
        // on this observer.
        RecommendViewModel recommendViewModel = new RecommendViewModel();

        // Observed with the fragment as lifecycle owner, so results are delivered only while the
        // fragment is at least started.
        recommendViewModel.result.observe(this, result -> onRecommendResult(recommendViewModel, result));

        // Page "1" with an empty filter map.
        recommendViewModel.loadVideos(sourceKey, categoryId, "1", new HashMap<>());
    }

    /**
     * Handles the single expected result and then stops observing, because each load uses its own
     * view model.
     */
    private void onRecommendResult(RecommendViewModel viewModel, Flag result) {
        // Removing observers first makes this a one-shot callback even if the view model emits
        // again.
        viewModel.result.removeObservers(this);

        if (result == null || result.getList() == null || result.getList().isEmpty()) {
            if (mUi3Binding != null) {
                if (mUi3Binding.progressLayout != null) {
                    mUi3Binding.progressLayout.showEmpty();
                }
            }
            mIsLoadingRecommend = false;
            return;
        }

        if (mUi3Binding == null || mUi3Binding.recycler == null) {
            mIsLoadingRecommend = false;
            return;
        }

        processRecommendVideos(result.getList());
    }

    /**
     * Rebuilds the recommend row. It finds or re-creates the header slot, stops when the stored
     * "app_e" value is "false", removes everything from the slot to the end, and appends one
     * ListRow of at most ten videos. Every exit clears the guard.
     */
    private void processRecommendVideos(List<VodInfo> videoInfoList) {
        if (videoInfoList == null || videoInfoList.isEmpty() || mUi3Binding == null || mAdapter == null) {
            if (mUi3Binding != null && mUi3Binding.progressLayout != null) {
                mUi3Binding.progressLayout.showEmpty();
            }
            mIsLoadingRecommend = false;
            return;
        }

        // After a first successful load the header itself has been removed, so the first ListRow
        // marks the slot instead.
        int recommendIndex = getRecommendIndex();

        // Neither a header nor a row exists, so the header is added back at the end and the index
        // is looked up again.
        if (recommendIndex == -1) {
            mAdapter.add(R.string.home_recommend);
            recommendIndex = getRecommendIndex();
            if (recommendIndex == -1) {
                if (mUi3Binding.progressLayout != null) {
                    mUi3Binding.progressLayout.showEmpty();
                }
                mIsLoadingRecommend = false;
                return;
            }
        }

        // Hawk returns "false" when the key is unset, so in that case the row is not built and the
        // adapter keeps its current items.
        String isAdultHawk = Hawk.get("app_e", "false");
        if (isAdultHawk.equals("false")) {
            mIsLoadingRecommend = false;
            return;
        }

        // Removes the item at the slot and every item after it. For example, [header] of size 1
        // with index 0 removes one item, leaving an empty adapter before the row is added.
        int currentSize = mAdapter.size();
        if (currentSize > recommendIndex) {
            mAdapter.removeItems(recommendIndex, currentSize - recommendIndex);
        }

        List<VodInfo> videoList = videoInfoList;
        // More than ten items are narrowed to ten by selectMixedRecommendations, and ten or fewer
        // are shown as they are.
        if (videoInfoList.size() > 10) {

            videoList = selectMixedRecommendations(videoInfoList, 10);
        }

        // VodPresenter as the item presenter makes CustomSelector pick the CustomRowPresenter
        // variant registered for VodPresenter rows.
        ArrayObjectAdapter recommendAdapter = new ArrayObjectAdapter(new VodPresenter(this));
        recommendAdapter.setItems(videoList, null);
        mAdapter.add(new ListRow(recommendAdapter));

        if (mUi3Binding.progressLayout != null) {
            mUi3Binding.progressLayout.showContent();
        }

        mIsLoadingRecommend = false;

        if (mUi3Binding.recycler != null) {
            // Posted so the full rebind runs after the adapter changes above have been dispatched.
            mUi3Binding.recycler.post(() -> {
                notifyRecommendChanged();
            });
        }
    }

    /**
     * Forces a full rebind of the recycler. Any exception is swallowed without logging.
     */
    private void notifyRecommendChanged() {
        try {
            if (mUi3Binding == null || mUi3Binding.recycler == null) return;

            // The cast matches the ItemBridgeAdapter installed by setRecyclerView. A different
            // adapter throws, and the empty catch absorbs it.
            ItemBridgeAdapter adapter = (ItemBridgeAdapter) mUi3Binding.recycler.getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Chooses count items using indices from native code. The result is accepted only when exactly
     * count indices arrive and all are in range, and otherwise the full list is returned.
     */
    private List<VodInfo> selectMixedRecommendations(List<VodInfo> videoList, int count) {
        if (videoList == null || videoList.isEmpty() || videoList.size() <= count) {
            return videoList;
        }

        // Only the Java side of this selection is shown here.
        int[] indices = nativeSelectRecommendIndices(videoList.size(), count);

        // Indices are used in the order returned, and repeated indices are not filtered. For
        // example, 25 items and 10 returned indices, all below 25, give those 10 items.
        if (indices != null && indices.length == count) {
            List<VodInfo> selectedItems = new ArrayList<>();
            for (int index : indices) {
                if (index >= 0 && index < videoList.size()) {
                    selectedItems.add(videoList.get(index));
                }
            }

            // If even one index was out of range, fewer than count items were collected, and the
            // full list is returned instead.
            if (selectedItems.size() == count) {
                return selectedItems;
            }
        }

        return videoList;
    }

    /**
     * Implemented in the app_core library loaded by the static initialiser.
     */
    private native int[] nativeSelectRecommendIndices(int totalCount, int selectCount);

    /**
     * Shows or hides the weather container according to the stored "show_weather" value, which
     * defaults to false. When shown, it fetches or loads the cache as the throttle allows, or
     * loads a missing key first. It then asks the fragment's mini weather manager to refresh its
     * visibility.
     */
    public void refreshWeatherUI() {

        // Read directly from Hawk here, while fetchWeatherData asks HawkConfig.isShowWeather.
        boolean showWeather = Hawk.get("show_weather", Boolean.FALSE);


        if (mUi3Binding != null) {
            View weatherContainer = mUi3Binding.weatherContainer;
            if (weatherContainer != null) {
                // Only weatherContainer is made visible again. hideWeatherViewsNow also hides the
                // forecast, notice and city views, and this method does not restore them.
                weatherContainer.setVisibility(showWeather ? View.VISIBLE : View.GONE);

                if (showWeather) {

                    String apiKey = getWeatherApiKey();
                    if (apiKey != null && !apiKey.isEmpty()) {

                        // fetchWeatherData repeats this throttle check itself.
                        if (shouldUpdateWeather()) {
                            fetchWeatherData();
                        } else {
                            loadWeatherCache();
                        }
                    } else {

                        // Same key-loading callback as in fetchWeatherData: on success it stores
                        // the key and fetches, and on failure it shows cached data.
                        WeatherApiManager.getInstance().loadApiKey(
                            new WeatherApiManager.WeatherCallback() {
                                @Override
                                public void onSuccess(Object result) {
                                    if (result instanceof String) {
                                        String newApiKey = (String) result;
                                        HawkConfig.setWeatherApiKey(newApiKey);
                                        continueWeatherFetch(newApiKey);
                                    } else {
                                        Log.e(TAG, "API密钥类型错误: " +
                                              (result != null ? result.getClass().getName() : "null"));
                                        loadWeatherCache();
                                    }
                                }

                                @Override
                                public void onError(String error) {
                                    Log.e(TAG, "Error getting API key in refreshWeatherUI: " + error);
                                    loadWeatherCache();
                                }
                            }, 0);
                    }
                }
            }
        }


        // Runs whether or not the binding exists, so the mini display follows the setting even
        // without the UI3 views.
        if (mMiniWeatherManager != null) {
            mMiniWeatherManager.refreshVisibility();
        }
    }

    /**
     * Posts hideWeatherViewsNow to the UI thread. Nothing is posted when the binding or the
     * activity is missing.
     */
    private void hideWeatherUI() {
        if (mUi3Binding == null) {
            return;
        }

        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        // The fetch paths can call this from a network callback thread, so the view changes are
        // posted.
        activity.runOnUiThread(() -> hideWeatherViewsNow());
    }

    /**
     * Clears the throttle timestamp so that the next fetchWeatherData goes to the network,
     * provided weather display is on.
     */
    public void refreshWeatherData() {
        try {
            // Resetting to 0 makes shouldUpdateWeather true on the next call.
            mLastWeatherUpdateTime = 0;

            fetchWeatherData();
        } catch (Exception e) {
            Log.e(TAG, "刷新天气数据失败: " + e.getMessage(), e);
        }
    }

    /**
     * Hides the container, forecast, notice and city-select views. Each one is skipped when absent
     * from the layout.
     */
    private void hideWeatherViewsNow() {
        try {
            View weatherContainer = mUi3Binding.weatherContainer;
            if (weatherContainer != null) {
                weatherContainer.setVisibility(View.GONE);
            }

            View forecastContainer = mUi3Binding.forecastContainer;
            if (forecastContainer != null) {
                forecastContainer.setVisibility(View.GONE);
            }

            View noticeText = mUi3Binding.noticeText;
            if (noticeText != null) {
                noticeText.setVisibility(View.GONE);
            }

            View citySelect = mUi3Binding.citySelect;
            if (citySelect != null) {
                citySelect.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            Log.e(TAG, "隐藏天气UI时出错: " + e.getMessage(), e);
        }
    }

    // Highlights dialog buttons while they have focus
    private static void toggleButtonBackground(View v, boolean hasFocus) {
        v.setBackgroundResource(hasFocus ? R.drawable.selector_btn_bg : R.drawable.selector_btn_normal);
    }

    /**
     * These four public methods apply the same focus background toggle under names for different
     * widgets.
     */
    public static void setCityButtonFocusBackground(View v, boolean hasFocus) {
        toggleButtonBackground(v, hasFocus);
    }

    public static void setCityDialogFocusBackground(View v, boolean hasFocus) {
        toggleButtonBackground(v, hasFocus);
    }

    public static void setSearchButtonFocusBackground(View v, boolean hasFocus) {
        toggleButtonBackground(v, hasFocus);
    }

    public static void setHotCityFocusBackground(View v, boolean hasFocus) {
        toggleButtonBackground(v, hasFocus);
    }

    // The refresh button's look: a little larger while focused
    public static void scaleOnFocusChange(View v, boolean hasFocus) {
        v.setScaleX(hasFocus ? 1.1f : 1.0f);
        v.setScaleY(hasFocus ? 1.1f : 1.0f);
    }

    // Where the recommend row begins: the recommend header, else the recommend row that an
    // earlier load put in its place; -1 without either
    private int getRecommendIndex() {
        // The first pass looks for the Integer header that setAdapter or processRecommendVideos
        // adds. The Integer is boxed so that equals compares values.
        for (int i = 0; i < mAdapter.size(); i++) {
            if (Integer.valueOf(R.string.home_recommend).equals(mAdapter.get(i))) return i;
        }
        // Fallback pass used after a load has replaced the header with its row.
        for (int i = 0; i < mAdapter.size(); i++) {
            if (mAdapter.get(i) instanceof ListRow) return i;
        }
        return -1;
    }

    /**
     * Builds a city-name search dialog in code. The field is prefilled with the stored name, with
     * the cursor at the end. Confirm or Enter passes the trimmed name to lookupCityByName and
     * closes the dialog. Confirm with an empty field shows a toast, while Enter with an empty
     * field falls through to default key handling.
     */
    private void showSearchCityDialog() {
        if (getActivity() == null) return;

        try {

            LinearLayout dialogLayout = new LinearLayout(getActivity());
            dialogLayout.setOrientation(LinearLayout.VERTICAL);
            dialogLayout.setPadding(50, 30, 50, 30);


            TextView titleTextView = new TextView(getActivity());
            titleTextView.setText("搜索城市");
            titleTextView.setTextSize(18);
            titleTextView.setTextColor(getResources().getColor(R.color.white));
            titleTextView.setGravity(Gravity.CENTER);
            titleTextView.setPadding(0, 0, 0, 20);
            dialogLayout.addView(titleTextView);


            final EditText searchInput = new EditText(getActivity());
            searchInput.setTextColor(getResources().getColor(R.color.white));
            searchInput.setHintTextColor(getResources().getColor(R.color.white_70));
            searchInput.setHint("请输入城市名称");


            // The empty default means a user who never picked a city sees an empty field with only
            // the hint.
            String currentCity = Hawk.get("weather_city_name", "");
            if (!TextUtils.isEmpty(currentCity)) {
                searchInput.setText(currentCity);
                searchInput.setSelection(currentCity.length());
            }

            searchInput.setBackgroundResource(R.drawable.selector_btn_normal);
            searchInput.setPadding(20, 15, 20, 15);
            dialogLayout.addView(searchInput);


            TextView hintTextView = new TextView(getActivity());
            hintTextView.setText("提示: 输入城市名称（如北京，上海，香港，台北）\n系统会自动查询对应的天气城市ID");
            hintTextView.setTextSize(12);
            hintTextView.setTextColor(getResources().getColor(R.color.white_70));
            hintTextView.setPadding(0, 20, 0, 20);
            dialogLayout.addView(hintTextView);


            LinearLayout buttonLayout = new LinearLayout(getActivity());
            buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
            buttonLayout.setGravity(Gravity.CENTER);


            Button confirmButton = new Button(getActivity());
            confirmButton.setText("确定");
            confirmButton.setTextColor(getResources().getColor(R.color.white));
            confirmButton.setBackgroundResource(R.drawable.selector_btn_normal);
            confirmButton.setFocusable(true);


            Button cancelButton = new Button(getActivity());
            cancelButton.setText("取消");
            cancelButton.setTextColor(getResources().getColor(R.color.white));
            cancelButton.setBackgroundResource(R.drawable.selector_btn_normal);
            cancelButton.setFocusable(true);


            // Width 0 with weight 1 makes the two buttons share the row equally, with 10 px
            // margins.
            LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
            buttonParams.setMargins(10, 0, 10, 0);

            buttonLayout.addView(confirmButton, buttonParams);
            buttonLayout.addView(cancelButton, buttonParams);
            dialogLayout.addView(buttonLayout);


            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setView(dialogLayout);
            AlertDialog dialog = builder.create();

            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);


            // The trimmed name is used, so "  上海 " is looked up as "上海".
            confirmButton.setOnClickListener(v -> {
                String cityName = searchInput.getText().toString().trim();
                if (!TextUtils.isEmpty(cityName)) {

                    // The location label is not changed here. It updates when the refetched
                    // weather reply calls setCity with the name that the lookup saved.
                    lookupCityByName(cityName);
                    dialog.dismiss();
                } else {
                    ToastUtil.show("请输入城市名称");
                }
            });

            cancelButton.setOnClickListener(v -> dialog.dismiss());


            confirmButton.setOnFocusChangeListener(HomeFragment3::toggleButtonBackground);
            cancelButton.setOnFocusChangeListener(HomeFragment3::toggleButtonBackground);


            // Acts only on ACTION_DOWN of Enter and returns true only when a lookup was started,
            // so other keys keep their default handling.
            searchInput.setOnKeyListener((v, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    String cityName = searchInput.getText().toString().trim();
                    if (!TextUtils.isEmpty(cityName)) {
                        lookupCityByName(cityName);
                        dialog.dismiss();
                        return true;
                    }
                }
                return false;
            });


            // Shown before requestFocus, so the field is attached to a window when it asks for
            // focus.
            dialog.show();


            // Focus starts in the text field so the user can type at once.
            searchInput.requestFocus();

        } catch (Exception e) {
            Log.e(TAG, "显示城市搜索对话框失败: " + e.getMessage(),
                e);
            ToastUtil.show("无法打开城市搜索");
        }
    }

    /**
     * Reads an asset into memory and decodes it. UTF-8, GBK, GB2312 and ISO-8859-1 are tried in
     * turn, and the first text that both starts with "[" and ends with "]" is returned. Otherwise
     * the UTF-8 text is returned. An object file such as HK-MO-TW.json fails every check and
     * reaches the final line.
     */
    private String readAssetFile(String fileName) throws IOException {
        InputStream is = getActivity().getAssets().open(fileName);
        // The buffer is sized by available() and filled with a single read call.
        byte[] buffer = new byte[is.available()];
        is.read(buffer);
        is.close();

        try {
            String content = new String(buffer, "UTF-8");
            // Leading or trailing whitespace fails this check, which moves the decode on to the
            // next charset.
            if (content.startsWith("[") && content.endsWith("]")) {
                return content;
            }
        } catch (Exception e) {
            Log.w(TAG, "尝试以UTF-8读取文件失败: " + e.getMessage());
        }


        try {
            String content = new String(buffer, "GBK");
            if (content.startsWith("[") && content.endsWith("]")) {
                return content;
            }
        } catch (Exception e) {
            Log.w(TAG, "尝试以GBK读取文件失败: " + e.getMessage());
        }


        try {
            String content = new String(buffer, "GB2312");
            if (content.startsWith("[") && content.endsWith("]")) {
                return content;
            }
        } catch (Exception e) {
            Log.w(TAG, "尝试以GB2312读取文件失败: " + e.getMessage());
        }


        try {
            String content = new String(buffer, "ISO-8859-1");
            if (content.startsWith("[") && content.endsWith("]")) {
                return content;
            }
        } catch (Exception e) {
            Log.w(TAG, "尝试以ISO-8859-1读取文件失败: " + e.getMessage());
        }


        // Final fallback. Callers then parse whatever this text contains.
        return new String(buffer, "UTF-8");
    }

    /**
     * Returns the region tree from the asset files. When they yield nothing, it builds a small
     * built-in tree of 12 top-level entries, in which only Beijing and Hebei have children and
     * Shijiazhuang has two counties.
     */
    private List<RegionInfo> initRegionData() {
        List<RegionInfo> provinceList = new ArrayList<>();


        // Returns an empty list on any load failure, which selects the built-in tree below.
        provinceList = loadRegionDataFromAssets();


        // Entries without children act as leaves. Selecting one in the picker chooses it directly.
        if (provinceList.isEmpty()) {

            provinceList = new ArrayList<>();


            RegionInfo civic = new RegionInfo("101010100", "北京");
            RegionInfo shanghai = new RegionInfo("101020100", "上海");
            RegionInfo tianjin = new RegionInfo("101030100", "天津");
            RegionInfo chongqing = new RegionInfo("101040100", "重庆");


            RegionInfo dongcheng = new RegionInfo("101010500", "东城");
            RegionInfo haidian = new RegionInfo("101010200", "海淀");
            RegionInfo chaoyang = new RegionInfo("101010300", "朝阳");
            RegionInfo shunyi = new RegionInfo("101010400", "顺义");


            // Children are listed in insertion order, which is the order the city list shows.
            civic.addChild(dongcheng);
            civic.addChild(haidian);
            civic.addChild(chaoyang);
            civic.addChild(shunyi);


            RegionInfo hebei = new RegionInfo("101090101", "河北");
            RegionInfo shandong = new RegionInfo("101120101", "山东");
            RegionInfo jiangsu = new RegionInfo("101190101", "江苏");
            RegionInfo zhejiang = new RegionInfo("101210101", "浙江");
            RegionInfo anhui = new RegionInfo("101220101", "安徽");
            RegionInfo fujian = new RegionInfo("101230101", "福建");
            RegionInfo jiangxi = new RegionInfo("101240101", "江西");
            RegionInfo guangdong = new RegionInfo("101280101", "广东");


            RegionInfo shijiazhuang = new RegionInfo("101090101", "石家庄");
            RegionInfo tangshan = new RegionInfo("101090201", "唐山");
            RegionInfo qinhuangdao = new RegionInfo("101091101", "秦皇岛");

            hebei.addChild(shijiazhuang);
            hebei.addChild(tangshan);
            hebei.addChild(qinhuangdao);


            RegionInfo zhengding = new RegionInfo("101090102", "正定");
            RegionInfo luancheng = new RegionInfo("101090103", "藁城");

            shijiazhuang.addChild(zhengding);
            shijiazhuang.addChild(luancheng);


            // Insertion order here is the order shown in the province list.
            provinceList.add(civic);
            provinceList.add(shanghai);
            provinceList.add(tianjin);
            provinceList.add(chongqing);
            provinceList.add(hebei);
            provinceList.add(shandong);
            provinceList.add(jiangsu);
            provinceList.add(zhejiang);
            provinceList.add(anhui);
            provinceList.add(fujian);
            provinceList.add(jiangxi);
            provinceList.add(guangdong);
        }

        return provinceList;
    }


    /**
     * Builds a province, city and area tree from three asset arrays linked by code. Cities attach
     * to the province whose code equals their provinceCode, and areas attach to the city found by
     * cityCode. Entries missing a field are skipped, and a failure reading any file returns an
     * empty list.
     */
    private List<RegionInfo> loadRegionDataFromAssets() {
        List<RegionInfo> provinceList = new ArrayList<>();
        // Indexes every valid city by code, so attaching areas is a map lookup rather than a scan.
        Map<String, RegionInfo> cityMap = new HashMap<>();

        try {

            String provinceJson = readAssetFile("provinces.json");
            JsonArray provinces = new Gson().fromJson(provinceJson, JsonArray.class);


            String cityJson = readAssetFile("cities.json");
            JsonArray cities = new Gson().fromJson(cityJson, JsonArray.class);


            String areaJson = readAssetFile("areas.json");
            JsonArray areas = new Gson().fromJson(areaJson, JsonArray.class);


            // Each entry has its own try block, so one malformed entry is skipped without losing
            // the rest.
            for (int i = 0; i < provinces.size(); i++) {
                try {
                    JsonObject province = provinces.get(i).getAsJsonObject();
                    String code = province.has("code") ? province.get("code").getAsString() : "";
                    String name = province.has("name") ? province.get("name").getAsString() : "";

                    // An entry with an empty code or name is left out of the list.
                    if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(name)) {
                        provinceList.add(new RegionInfo(code, name));
                    }
                } catch (Exception e) {
                    Log.e(TAG, "解析省份数据时出错: " + e.getMessage());
                }
            }


            for (int i = 0; i < cities.size(); i++) {
                try {
                    JsonObject city = cities.get(i).getAsJsonObject();
                    String code = city.has("code") ? city.get("code").getAsString() : "";
                    String name = city.has("name") ? city.get("name").getAsString() : "";
                    String provinceCode = city.has("provinceCode") ? city.get("provinceCode").getAsString() : "";

                    if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(provinceCode)) {
                        RegionInfo cityInfo = new RegionInfo(code, name);
                        cityMap.put(code, cityInfo);


                        // A linear scan where the first province with a matching code wins. A city
                        // with no matching province still enters cityMap but never appears in the
                        // tree.
                        for (RegionInfo province : provinceList) {
                            if (province.code.equals(provinceCode)) {
                                province.addChild(cityInfo);
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "解析城市数据时出错: " + e.getMessage());
                }
            }


            for (int i = 0; i < areas.size(); i++) {
                try {
                    JsonObject area = areas.get(i).getAsJsonObject();
                    String code = area.has("code") ? area.get("code").getAsString() : "";
                    String name = area.has("name") ? area.get("name").getAsString() : "";
                    String cityCode = area.has("cityCode") ? area.get("cityCode").getAsString() : "";

                    if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(cityCode)) {
                        RegionInfo areaInfo = new RegionInfo(code, name);

                        // Areas whose cityCode matches no loaded city are dropped.
                        RegionInfo city = cityMap.get(cityCode);
                        if (city != null) {
                            city.addChild(areaInfo);
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "解析区县数据时出错: " + e.getMessage());
                }
            }


            // The three extra regions are appended after all provinces from the arrays.
            loadHKMOTWRegionData(provinceList);

        } catch (Exception e) {
            Log.e(TAG, "从assets加载地区数据失败: " + e.getMessage(), e);
            // Clearing ensures that a partly built tree is not returned after an error.
            provinceList.clear();
        }

        return provinceList;
    }


    /**
     * Appends three regions read from a JSON object. Each top-level key maps to an object of
     * district name to an array of area names. District and area codes are built from a prefix
     * plus the name's hashCode remainder; for example, a hash of 1234 gives "8100" + 34, which is
     * "810034".
     */
    private void loadHKMOTWRegionData(List<RegionInfo> provinceList) {
        try {

            String hkMoTwJson = readAssetFile("HK-MO-TW.json");
            // An empty file ends the method without adding any region.
            if (TextUtils.isEmpty(hkMoTwJson)) {
                Log.e(TAG, "港澳台数据文件为空");
                return;
            }

            // Parsed as an object, unlike the three array files, which is why readAssetFile's
            // bracket checks do not match it.
            JsonObject hkMoTwData = new Gson().fromJson(hkMoTwJson, JsonObject.class);


            if (hkMoTwData.has("香港特别行政区")) {

                RegionInfo xianggang = new RegionInfo("810000", "香港特别行政区");

                JsonObject xianggangData = hkMoTwData.getAsJsonObject("香港特别行政区");
                for (String key : xianggangData.keySet()) {

                    // These built codes only label nodes. Picks resolve the city through
                    // lookupCityByName using the name.
                    RegionInfo districtInfo = new RegionInfo("8100" + key.hashCode() % 100, key);

                    JsonArray areasArray = xianggangData.getAsJsonArray(key);
                    for (int j = 0; j < areasArray.size(); j++) {
                        String areaName = areasArray.get(j).getAsString();
                        RegionInfo areaInfo = new RegionInfo("810" + areaName.hashCode() % 1000, areaName);
                        districtInfo.addChild(areaInfo);
                    }

                    xianggang.addChild(districtInfo);
                }

                // The region is added only when its key exists in the file, so a missing key
                // leaves the tree without it.
                provinceList.add(xianggang);
            }


            if (hkMoTwData.has("澳门特别行政区")) {

                RegionInfo aomen = new RegionInfo("820000", "澳门特别行政区");

                JsonObject aomenData = hkMoTwData.getAsJsonObject("澳门特别行政区");
                for (String key : aomenData.keySet()) {

                    RegionInfo districtInfo = new RegionInfo("8200" + key.hashCode() % 100, key);

                    JsonArray areasArray = aomenData.getAsJsonArray(key);
                    for (int j = 0; j < areasArray.size(); j++) {
                        String areaName = areasArray.get(j).getAsString();
                        RegionInfo areaInfo = new RegionInfo("820" + areaName.hashCode() % 1000, areaName);
                        districtInfo.addChild(areaInfo);
                    }

                    aomen.addChild(districtInfo);
                }

                provinceList.add(aomen);
            }


            if (hkMoTwData.has("台湾省")) {

                RegionInfo taiwan = new RegionInfo("710000", "台湾省");

                JsonObject taiwanData = hkMoTwData.getAsJsonObject("台湾省");
                for (String key : taiwanData.keySet()) {

                    RegionInfo cityInfo = new RegionInfo("7100" + key.hashCode() % 100, key);

                    JsonArray areasArray = taiwanData.getAsJsonArray(key);
                    for (int j = 0; j < areasArray.size(); j++) {
                        String areaName = areasArray.get(j).getAsString();
                        RegionInfo areaInfo = new RegionInfo("710" + areaName.hashCode() % 1000, areaName);
                        cityInfo.addChild(areaInfo);
                    }

                    taiwan.addChild(cityInfo);
                }

                provinceList.add(taiwan);
            }

        } catch (Exception e) {
            Log.e(TAG, "加载港澳台数据失败: " + e.getMessage(), e);
        }
    }


    /**
     * Tree node for the picker: an id string, a display name and ordered children. It is an inner
     * class, so each instance holds a reference to the fragment.
     */
    public class RegionInfo {
        public String code;
        public String name;
        public List<RegionInfo> children;

        public RegionInfo(String code, String name) {
            this.code = code;
            this.name = name;
            this.children = new ArrayList<>();
        }

        /**
         * Recreates the list when children was set to null, so adding after a reset does not
         * throw.
         */
        public void addChild(RegionInfo child) {
            if (children == null) {
                children = new ArrayList<>();
            }
            children.add(child);
        }
    }


    /**
     * Receives the adapter position and node of a clicked row.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, RegionInfo region);
    }


    /**
     * Adapter for one column of the picker with a single selected row. Selection is tracked by
     * position for highlighting and by name for getSelectedName. Rows are clickable only after a
     * listener is set.
     */
    public class RegionAdapter extends RecyclerView.Adapter<RegionAdapter.RegionViewHolder> {
        private List<RegionInfo> mData;
        private OnItemClickListener mListener;
        /**
         * -1 means nothing is selected. updateData resets it to -1.
         */
        private int mSelectedPosition = -1;
        /**
         * Unlike the position, the name survives updateData, so getSelectedName keeps returning
         * the previous pick until setSelection runs again.
         */
        private String mSelectedName = "";

        public RegionAdapter(List<RegionInfo> data) {
            this.mData = data;
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.mListener = listener;
        }


        /**
         * Selects the first row whose name equals the argument. Returns false for an empty name,
         * missing data or no match.
         */
        public boolean selectByName(String regionName) {
            if (TextUtils.isEmpty(regionName) || mData == null) {
                return false;
            }

            for (int i = 0; i < mData.size(); i++) {
                RegionInfo info = mData.get(i);
                if (regionName.equals(info.name)) {
                    setSelection(i, regionName);
                    return true;
                }
            }

            return false;
        }


        /**
         * Redraws only the rows whose state changed. For example, moving from 2 to 5 rebinds rows
         * 2 and 5. Passing the current position changes nothing, not even the stored name.
         */
        public void setSelection(int position, String regionName) {
            if (position != mSelectedPosition) {
                int oldPosition = mSelectedPosition;
                mSelectedPosition = position;
                mSelectedName = regionName;


                // -1 means there was no earlier selection to clear.
                if (oldPosition != -1) {
                    notifyItemChanged(oldPosition);
                }


                if (mSelectedPosition != -1) {
                    notifyItemChanged(mSelectedPosition);
                }
            }
        }


        /**
         * Swaps the list without notifying the view. Callers follow it with notifyDataSetChanged.
         */
        public void updateData(List<RegionInfo> newData) {
            this.mData = newData;
            this.mSelectedPosition = -1;
        }

        @NonNull
        @Override
        public RegionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_city_list, parent, false);
            return new RegionViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RegionViewHolder holder, final int position) {

            // Each bind sets the base name and color again before applying the selection style,
            // because recycled holders keep the previous row's style.
            final RegionInfo region = mData.get(position);
            String displayName = region.name;


            // Names containing any of these three region names get a prefix marker.
            if (displayName.contains("香港") || displayName.contains("澳门") || displayName.contains("台湾")) {
                displayName = "🌏 " + displayName;
            }

            holder.textView.setText(displayName);

            // White is set before the selection check, so a recycled holder does not keep the
            // theme color.
            holder.textView.setTextColor(getResources().getColor(R.color.white));


            boolean isSelected = (position == mSelectedPosition);
            // The selected row gets the theme color and a check mark in front of the prefixed
            // name.
            if (isSelected) {

                holder.textView.setTextColor(getResources().getColor(R.color.color_theme));
                holder.textView.setText("✓ " + displayName);
            } else {
                holder.textView.setTextColor(getResources().getColor(R.color.white));
            }

            // The click handler captures the bound position. A full notifyDataSetChanged rebinds
            // it after updateData changes the list.
            holder.itemView.setOnClickListener(v -> {
                if (mListener != null) {

                    // The selection is updated before the listener runs, so code in the listener
                    // sees the new state.
                    setSelection(position, region.name);
                    mListener.onItemClick(position, region);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Zero rows when no data list is present.
            return mData != null ? mData.size() : 0;
        }

        public class RegionViewHolder extends RecyclerView.ViewHolder {
            public TextView textView;

            public RegionViewHolder(@NonNull View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.text1);
            }
        }


        /**
         * Returns the last name passed to setSelection, or an empty string if there was none.
         */
        public String getSelectedName() {
            return mSelectedName;
        }


        public int getSelectedPosition() {
            return mSelectedPosition;
        }
    }

    /**
     * Wires one hot-city shortcut in the picker. A missing view is skipped, and focus toggles the
     * button background.
     */
    private void setupHotCityClickListener(View parentView, int cityViewId, String cityName, String cityCode, Dialog dialog) {
        View cityView = parentView.findViewById(cityViewId);
        if (cityView != null) {
            cityView.setOnClickListener(v -> selectHotCity(cityName, cityCode, dialog, v));
            // Method reference to the shared focus toggle.
            cityView.setOnFocusChangeListener(HomeFragment3::toggleButtonBackground);
        }
    }

    // Moves focus to the first item of the list, retrying once the items have been laid out
    private void focusFirstItem(RecyclerView recyclerView) {
        // Does nothing for an empty list. Otherwise it focuses the first visible child, or the
        // list itself and tries again 150 ms later.
        if (recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() > 0) {
            View firstChild = recyclerView.getChildAt(0);
            if (firstChild != null) {
                firstChild.requestFocus();
            } else {
                recyclerView.requestFocus();
                // The delay gives the list time to lay out its first row after new data arrives.
                mHandler.postDelayed(() -> {
                    View child = recyclerView.getChildAt(0);
                    if (child != null) {
                        child.requestFocus();
                    } else {
                        recyclerView.requestFocus();
                    }
                }, 150);
            }
        }
    }

    /**
     * Opens the three-column province, city and county picker. Saved names under "province",
     * "city" and "county" preselect rows. A click on a row with children fills the next column and
     * moves focus there, and a click on a leaf selects that city and closes the dialog. Hot-city,
     * search and close buttons are wired as well.
     */
    public void showCitySelectDialog() {
        if (getActivity() == null) return;

        try {
            Dialog dialog = new Dialog(getActivity(), R.style.CustomDialogStyle);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);

            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_city_list, null);
            dialog.setContentView(view);

            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                // The width is 85 percent of the screen, for example 1920 px gives 1632 px, and
                // the height wraps the content.
                params.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.85);
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.CENTER;
                window.setAttributes(params);
                // A transparent window background lets the layout's own background define the
                // dialog's shape.
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }


            RecyclerView rvProvince = view.findViewById(R.id.rv_province);
            RecyclerView rvCity = view.findViewById(R.id.rv_city);
            RecyclerView rvCounty = view.findViewById(R.id.rv_county);

            if (rvProvince != null && rvCity != null && rvCounty != null) {
                rvProvince.setLayoutManager(new LinearLayoutManager(getActivity()));
                rvCity.setLayoutManager(new LinearLayoutManager(getActivity()));
                rvCounty.setLayoutManager(new LinearLayoutManager(getActivity()));


                // The asset files are read on the UI thread each time the dialog opens.
                List<RegionInfo> provinceList = initRegionData();


                if (provinceList.isEmpty()) {
                    Log.e(TAG, "无法加载地区数据");
                    ToastUtil.show("无法加载地区数据");
                    dialog.dismiss();
                    return;
                }

                // The city and county columns start empty and are filled by clicks or by the
                // restore step below.
                RegionAdapter provinceAdapter = new RegionAdapter(provinceList);
                RegionAdapter cityAdapter = new RegionAdapter(new ArrayList<>());
                RegionAdapter countyAdapter = new RegionAdapter(new ArrayList<>());

                // Names from the last completed pick, used to restore the three columns.
                final String savedProvinceName = Hawk.get("province", "");
                final String savedCityName = Hawk.get("city", "");
                final String savedCountyName = Hawk.get("county", "");


                RegionInfo savedProvinceInfo = null;


                if (!TextUtils.isEmpty(savedProvinceName)) {
                    for (RegionInfo info : provinceList) {
                        if (info.name.equals(savedProvinceName)) {
                            savedProvinceInfo = info;
                            break;
                        }
                    }
                }

                rvProvince.setAdapter(provinceAdapter);
                rvCity.setAdapter(cityAdapter);
                rvCounty.setAdapter(countyAdapter);

                // A one-element array, because the click lambdas need to change a captured
                // variable.
                final RegionInfo[] selectedProvince = {savedProvinceInfo};

                // A province click fills the city column and selects the saved city when this is
                // the saved province, otherwise the first city. It then fills the counties of that
                // city and selects the saved or first county. A province without children is
                // chosen directly.
                provinceAdapter.setOnItemClickListener((position, region) -> {

                    selectedProvince[0] = region;

                    if (region.children != null && !region.children.isEmpty()) {

                        List<RegionInfo> cities = region.children;
                        cityAdapter.updateData(cities);
                        cityAdapter.notifyDataSetChanged();

                        boolean savedCityFound = false;


                        // The saved city is matched only inside the saved province, so a city with
                        // the same name elsewhere is not preselected.
                        if (!TextUtils.isEmpty(savedCityName) && region.name.equals(savedProvinceName)) {
                            for (int i = 0; i < cities.size(); i++) {
                                if (cities.get(i).name.equals(savedCityName)) {
                                    cityAdapter.setSelection(i, savedCityName);
                                    rvCity.scrollToPosition(i);
                                    savedCityFound = true;
                                    break;
                                }
                            }
                        }


                        // With no saved match, the first city is highlighted so the county column
                        // has a source.
                        if (!savedCityFound && cities.size() > 0) {
                            cityAdapter.setSelection(0, cities.get(0).name);
                            rvCity.scrollToPosition(0);
                        }


                        List<RegionInfo> counties = new ArrayList<>();


                        // Takes the counties of the saved city; the first-city branch covers the
                        // other case.
                        if (savedCityFound) {
                            for (RegionInfo city : cities) {
                                if (city.name.equals(savedCityName) && region.name.equals(savedProvinceName)) {
                                    if (city.children != null && !city.children.isEmpty()) {
                                        counties = city.children;
                                        break;
                                    }
                                }
                            }
                        } else if (cities.size() > 0) {
                            RegionInfo firstCity = cities.get(0);
                            if (firstCity.children != null && !firstCity.children.isEmpty()) {
                                counties = firstCity.children;
                            }
                        }

                        // An empty list here clears the county column left from an earlier
                        // province.
                        countyAdapter.updateData(counties);
                        countyAdapter.notifyDataSetChanged();


                        boolean savedCountyFound = false;
                        // The saved county is restored only when both the province and the city
                        // match the saved ones.
                        if (!TextUtils.isEmpty(savedCountyName) && counties.size() > 0 && savedCityFound &&
                            region.name.equals(savedProvinceName)) {
                            for (int i = 0; i < counties.size(); i++) {
                                if (counties.get(i).name.equals(savedCountyName)) {
                                    countyAdapter.setSelection(i, savedCountyName);
                                    rvCounty.scrollToPosition(i);
                                    savedCountyFound = true;
                                    break;
                                }
                            }
                        }

                        if (!savedCountyFound && counties.size() > 0) {
                            countyAdapter.setSelection(0, counties.get(0).name);
                            rvCounty.scrollToPosition(0);
                        }


                        // Focus moves after 100 ms so the refilled city list can lay out first.
                        mHandler.postDelayed(() -> focusFirstItem(rvCity), 100);
                    } else {

                        // Only the weather city is set here. The stored "province", "city" and
                        // "county" names stay unchanged on this branch.
                        selectCity(region.name, region.code);
                        dialog.dismiss();
                    }
                });


                // A city click fills the county column when the city has counties. A city without
                // counties is chosen directly, with the province and city names stored and the
                // county name cleared.
                cityAdapter.setOnItemClickListener((position, region) -> {

                    if (region.children != null && !region.children.isEmpty()) {

                        List<RegionInfo> counties = region.children;
                        countyAdapter.updateData(counties);
                        countyAdapter.notifyDataSetChanged();


                        boolean savedCountyFound = false;
                        // A saved county is restored only when the province and city both match
                        // the saved ones.
                        if (!TextUtils.isEmpty(savedCountyName) &&
                            selectedProvince[0] != null && selectedProvince[0].name.equals(savedProvinceName) &&
                            region.name.equals(savedCityName)) {
                            for (int i = 0; i < counties.size(); i++) {
                                if (counties.get(i).name.equals(savedCountyName)) {
                                    countyAdapter.setSelection(i, savedCountyName);
                                    rvCounty.scrollToPosition(i);
                                    savedCountyFound = true;
                                    break;
                                }
                            }
                        }

                        if (!savedCountyFound && counties.size() > 0) {
                            countyAdapter.setSelection(0, counties.get(0).name);
                            rvCounty.scrollToPosition(0);
                        }

                        mHandler.postDelayed(() -> focusFirstItem(rvCounty), 100);
                    } else {
                        // The county name is cleared so the next dialog does not restore a county
                        // from an earlier pick.
                        selectCity(region.name, region.code);

                        if (selectedProvince[0] != null) {
                            Hawk.put("province", selectedProvince[0].name);
                        }
                        Hawk.put("city", region.name);
                        Hawk.put("county", "");

                        dialog.dismiss();
                    }
                });


                // A county click completes the pick and stores all three names for the next time
                // the dialog opens.
                countyAdapter.setOnItemClickListener((position, region) -> {
                    selectCity(region.name, region.code);


                    if (selectedProvince[0] != null) {
                        Hawk.put("province", selectedProvince[0].name);
                    }

                    // This is the city last highlighted, which may be the default first city
                    // chosen when the province was clicked.
                    String cityNameSelected = cityAdapter.getSelectedName();
                    if (!TextUtils.isEmpty(cityNameSelected)) {
                        Hawk.put("city", cityNameSelected);
                    }

                    // Stored after selectCity has started the lookup, and dismissing the dialog
                    // follows.
                    Hawk.put("county", region.name);
                    dialog.dismiss();
                });


                // Restores the saved path when the dialog opens. Unlike the click handlers,
                // nothing is highlighted when the saved city or county is not found.
                if (savedProvinceInfo != null) {

                    for (int i = 0; i < provinceList.size(); i++) {
                        if (provinceList.get(i).name.equals(savedProvinceName)) {
                            provinceAdapter.setSelection(i, savedProvinceName);
                            rvProvince.scrollToPosition(i);


                            // A saved province without children leaves the city and county columns
                            // empty.
                            if (savedProvinceInfo.children != null && !savedProvinceInfo.children.isEmpty()) {
                                cityAdapter.updateData(savedProvinceInfo.children);
                                cityAdapter.notifyDataSetChanged();


                                RegionInfo savedCityInfo = null;
                                List<RegionInfo> cities = savedProvinceInfo.children;

                                for (int j = 0; j < cities.size(); j++) {
                                    if (cities.get(j).name.equals(savedCityName)) {
                                        cityAdapter.setSelection(j, savedCityName);
                                        rvCity.scrollToPosition(j);
                                        savedCityInfo = cities.get(j);
                                        break;
                                    }
                                }


                                // Counties are filled only when the saved city was found and has
                                // children.
                                if (savedCityInfo != null && savedCityInfo.children != null && !savedCityInfo.children.isEmpty()) {
                                    countyAdapter.updateData(savedCityInfo.children);
                                    countyAdapter.notifyDataSetChanged();


                                    List<RegionInfo> counties = savedCityInfo.children;
                                    for (int k = 0; k < counties.size(); k++) {
                                        if (counties.get(k).name.equals(savedCountyName)) {
                                            countyAdapter.setSelection(k, savedCountyName);
                                            rvCounty.scrollToPosition(k);
                                            break;
                                        }
                                    }
                                }
                            }
                            break;
                        }
                    }
                }


                // Shortcuts pass a fixed name and id. selectCity resolves the weather id through
                // the name lookup.
                setupHotCityClickListener(view, R.id.hot_city_beijing, "北京", "101010100", dialog);
                setupHotCityClickListener(view, R.id.hot_city_shanghai, "上海", "101020100", dialog);
                setupHotCityClickListener(view, R.id.hot_city_guangzhou, "广州", "101280101", dialog);
                setupHotCityClickListener(view, R.id.hot_city_shenzhen, "深圳", "101280601", dialog);
                setupHotCityClickListener(view, R.id.hot_city_chengdu, "成都", "101270101", dialog);
                setupHotCityClickListener(view, R.id.hot_city_hangzhou, "杭州", "101210101", dialog);
                setupHotCityClickListener(view, R.id.hot_city_hongkong, "香港", "101320101", dialog);
                setupHotCityClickListener(view, R.id.hot_city_taipei, "台北", "101340101", dialog);


                View searchCityBtn = view.findViewById(R.id.btn_search_city);
                if (searchCityBtn != null) {
                    // The picker is dismissed first, so only one dialog is on screen when the
                    // search dialog opens.
                    searchCityBtn.setOnClickListener(v -> {
                        dialog.dismiss();
                        showSearchCityDialog();
                    });
                    searchCityBtn.setOnFocusChangeListener(HomeFragment3::toggleButtonBackground);
                }


                View closeBtn = view.findViewById(R.id.btn_close);


                if (closeBtn != null) {
                    closeBtn.setOnClickListener(v -> dialog.dismiss());
                    closeBtn.setOnFocusChangeListener(HomeFragment3::toggleButtonBackground);
                }


                // The title shows the stored city name, or the default when none is stored.
                String currentCity = Hawk.get("weather_city_name", "北京");
                TextView dialogTitle = view.findViewById(R.id.dialog_title);
                if (dialogTitle != null && !TextUtils.isEmpty(currentCity)) {
                    dialogTitle.setText("选择城市 (当前: " + currentCity + ")");
                }

                // Focus is set in the show callback, because the lists have no window before the
                // dialog appears.
                dialog.setOnShowListener(dialogInterface ->
                    HomeFragment3.onCityDialogShow(rvProvince, view, dialogInterface)
                );

                // All adapters and listeners are in place before the dialog is shown.
                dialog.show();
            } else {
                Log.e(TAG, "城市选择对话框RecyclerView初始化失败");
                ToastUtil.show("初始化城市选择失败");
                dialog.dismiss();
            }
        } catch (Exception e) {
            Log.e(TAG, "Error showing city dialog: " + e.getMessage(), e);
            ToastUtil.show("无法打开城市选择");
        }
    }

    /**
     * Static, so the focus task references only the dialog's views, not the fragment.
     */
    private static void onCityDialogShow(RecyclerView rvProvince, View dialogView, DialogInterface dialogInterface) {
        try {
            // Posted so the focus request runs after the province list's first layout pass.
            rvProvince.post(() -> focusProvinceList(rvProvince, dialogView));
        } catch (Exception e) {
            Log.e(TAG, "设置对话框焦点失败: " + e.getMessage());
        }
    }

    // Focuses the province list, or the first hot city when the list is empty
    private static void focusProvinceList(RecyclerView rvProvince, View dialogView) {
        try {
            if (rvProvince.getAdapter() != null && rvProvince.getAdapter().getItemCount() > 0) {
                rvProvince.requestFocus();
                // If requestFocus on the list did not give it focus, the first row is focused
                // directly after 100 ms.
                rvProvince.postDelayed(() -> {
                    if (!rvProvince.hasFocus()) {
                        View firstChild = rvProvince.getChildAt(0);
                        if (firstChild != null) {
                            firstChild.requestFocus();
                        }
                    }
                }, 100);
            } else {
                // With an empty province list, focus goes to the first hot-city button instead.
                View hotCity = dialogView.findViewById(R.id.hot_city_beijing);
                if (hotCity != null) {
                    hotCity.requestFocus();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "延迟设置焦点失败: " + e.getMessage());
        }
    }


    /**
     * Same path as a leaf pick in the lists: select by name, then close the dialog.
     */
    private void selectHotCity(String cityName, String cityCode, Dialog dialog, View v) {
        selectCity(cityName, cityCode);
        dialog.dismiss();
    }

    /**
     * Builds the row adapter. CustomSelector picks a presenter by item class: Integer headers,
     * String progress rows, and ListRow rows whose presenter depends on the row's item presenter
     * class. Each call replaces mAdapter, so it must run before setAdapter.
     */
    @Override
    public void setRecyclerView() {

        if (mUi3Binding != null && mUi3Binding.recycler != null) {
            // Items of classes not registered here have no presenter.
            CustomSelector selector = new CustomSelector();
            selector.addPresenter(Integer.class, new HeaderPresenter());
            selector.addPresenter(String.class, new ProgressPresenter());
            selector.addPresenter(ListRow.class, new CustomRowPresenter(16), VodPresenter.class);
            selector.addPresenter(ListRow.class, new CustomRowPresenter(22), FuncPresenter.class);
            selector.addPresenter(ListRow.class, new CustomRowPresenter(16), HistoryPresenter.class);
            // This new adapter replaces any earlier one, together with the rows it held.
            mAdapter = new ArrayObjectAdapter(selector);
            mUi3Binding.recycler.setItemSpacing(Dimens.dpToPx(16));
            // ItemBridgeAdapter is what notifyRecommendChanged later casts the recycler's adapter
            // to.
            mUi3Binding.recycler.setAdapter(new ItemBridgeAdapter(mAdapter));
        } else {
            Log.e(TAG, "setRecyclerView called, but UI3 binding or recycler is null");
        }
    }

    /**
     * The key, the two weather endpoints and the lookup endpoint are all read from HawkConfig on
     * each call, so changes there take effect at once.
     */
    private String getWeatherApiKey() {
        return HawkConfig.getWeatherApiKey();
    }

    private String getWeatherApiUrlNow() {
        return HawkConfig.getWeatherApiNow();
    }

    private String getWeatherApiUrl3d() {
        return HawkConfig.getWeatherApi3d();
    }

    private String getCityLookupApi() {
        return HawkConfig.getWeatherApiLookup();
    }

    /**
     * Stores the raw forecast JSON with the time it was saved. Empty input is ignored, so a failed
     * read does not erase an older cache.
     */
    final void saveWeatherCache(String weatherData) {
        try {
            if (!TextUtils.isEmpty(weatherData)) {
                Hawk.put(HawkConfig.WEATHER_CACHE, weatherData);
                Hawk.put("weather_last_update", System.currentTimeMillis());
            }
        } catch (Exception e) {
            Log.e(TAG, "Error saving weather cache: " + e.getMessage());
        }
    }

    /**
     * Stores the raw current-conditions JSON under its own key with a timestamp. Empty input is
     * ignored.
     */
    final void saveWeatherNowCache(String weatherData) {
        try {
            if (!TextUtils.isEmpty(weatherData)) {
                Hawk.put("weather_now_cache", weatherData);
                Hawk.put("weather_now_last_update", System.currentTimeMillis());
            }
        } catch (Exception e) {
            Log.e(TAG, "保存实时天气缓存失败: " + e.getMessage(), e);
        }
    }

    /**
     * Shows the best available data without the network. It uses the current-conditions cache when
     * it holds code 200; otherwise the first forecast day with the average of its minimum and
     * maximum; otherwise the placeholder "晴", "25", code "100". A failed parse in one tier moves
     * on to the next.
     */
    final void loadWeatherCache() {
        try {

            // The current-conditions cache wins whenever it parses, however old it is.
            String nowCache = Hawk.get("weather_now_cache", "");
            if (!TextUtils.isEmpty(nowCache)) {
                try {
                    JsonObject response = new Gson().fromJson(nowCache, JsonObject.class);
                    if (response.has("code") && "200".equals(response.get("code").getAsString())) {
                        JsonObject nowObj = response.getAsJsonObject("now");

                        String temp = nowObj.get("temp").getAsString();
                        String text = nowObj.get("text").getAsString();
                        String icon = nowObj.get("icon").getAsString();

                        if (getActivity() != null) {
                            getActivity().runOnUiThread(() ->
                                updateCurrentWeatherUI(text, temp, icon));
                        }
                        return;
                    }
                } catch (Exception e) {
                    Log.e(TAG, "解析实时天气缓存失败: " + e.getMessage(), e);
                }
            }


            // The second tier, used only when the first is missing or unusable.
            String dailyCache = Hawk.get(HawkConfig.WEATHER_CACHE, "");
            if (!TextUtils.isEmpty(dailyCache)) {
                try {

                    JsonObject response = new Gson().fromJson(dailyCache, JsonObject.class);
                    if (response.has("code") && "200".equals(response.get("code").getAsString())) {
                        if (response.has("daily") && response.getAsJsonArray("daily").size() > 0) {
                            JsonObject today = response.getAsJsonArray("daily").get(0).getAsJsonObject();

                            String tempMin = today.get("tempMin").getAsString();
                            String tempMax = today.get("tempMax").getAsString();
                            String textDay = today.get("textDay").getAsString();
                            String iconDay = today.get("iconDay").getAsString();

                            // Integer division truncates toward zero. For example, "12" and "21"
                            // give 33 / 2 = 16, and "-8" and "-1" give -9 / 2 = -4. A decimal
                            // value makes parseInt throw, which drops to the placeholder.
                            int avgTemp = (Integer.parseInt(tempMin) + Integer.parseInt(tempMax)) / 2;
                            String averageTemp = String.valueOf(avgTemp);

                            if (getActivity() != null) {
                                getActivity().runOnUiThread(() ->
                                    updateCurrentWeatherUI(textDay, averageTemp, iconDay));
                            }
                            return;
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "解析天气预报缓存失败: " + e.getMessage(), e);
                }
            }


            // With no usable cache the panel still shows the placeholder rather than staying
            // empty.
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                    updateCurrentWeatherUI("晴", "25", "100");
                });
            }
        } catch (Exception e) {
            Log.e(TAG, "加载天气缓存失败: " + e.getMessage(), e);
        }
    }

    /**
     * Handles a city chosen in the picker: shows the name at once and starts the name lookup. The
     * toast says the city is being set, because saving happens later, when the lookup replies. An
     * empty name is rejected with a toast.
     */
    private void selectCity(String cityName, String cityCode) {
        try {
            if (TextUtils.isEmpty(cityName)) {
                Log.e(TAG, "城市名称为空，无法保存");
                ToastUtil.show("设置城市失败: 城市信息不完整");
                return;
            }

            // setCity updates the label and background and also starts a lookup.
            setCity(cityName);

            lookupCityByName(cityName);

            // Shown before any lookup reply has arrived.
            ToastUtil.show("正在设置城市: " + cityName);
        } catch (Exception e) {
            Log.e(TAG, "选择城市失败: " + e.getMessage(), e);
            ToastUtil.show("设置城市失败，请重试");
        }
    }

    /**
     * Shows the name on the panel, resets the background to the gradient, starts the name lookup
     * and refreshes the fragment's mini weather. An empty name does nothing.
     */
    public void setCity(String cityName) {
        if (!TextUtils.isEmpty(cityName)) {
            if (mUi3Binding != null) {
                TextView locationTextView = mUi3Binding.getRoot().findViewById(R.id.weather_location);
                if (locationTextView != null) {
                    locationTextView.setText(cityName);
                }

                View weatherContainer = mUi3Binding.getRoot().findViewById(R.id.weather_container);
                if (weatherContainer != null) {

                    // The gradient stays until the next updateCurrentWeatherUI applies the
                    // weather-specific background.
                    weatherContainer.setBackgroundResource(R.drawable.weather_gradient_background);
                }
            }

            lookupCityByName(cityName);

            // The fragment's own manager; the activity's is updated through
            // notifyMiniWeatherUpdate.
            if (mMiniWeatherManager != null) {
                mMiniWeatherManager.updateWeatherData();
            }
        }
    }

    /**
     * Stores the id and name under both the weather keys and the county keys, then reads them
     * back. On any mismatch it writes everything once more. It finally tells the activity's mini
     * weather to update. An empty id or name returns without writing.
     */
    final void saveCurrentCity(String cityCode, String cityName) {
        try {
            // A pair with an empty value is rejected so the weather keys never hold half a city.
            if (TextUtils.isEmpty(cityCode) || TextUtils.isEmpty(cityName)) {
                Log.e(TAG, "城市ID或名称为空，无法保存");
                return;
            }

            try {
                Hawk.put("weather_city_id", cityCode);
                Hawk.put("weather_city_name", cityName);
                Hawk.put("county_code", cityCode);
                Hawk.put("county_name", cityName);
                Hawk.put("weather_last_update", System.currentTimeMillis());
            } catch (Exception e) {
                Log.e(TAG, "保存城市信息时出现异常: " + e.getMessage(), e);
            }

            // Each key must exist and equal what was just written, otherwise the retry runs.
            boolean idSaved = Hawk.contains("weather_city_id") &&
                      cityCode.equals(Hawk.get("weather_city_id", ""));

            boolean nameSaved = Hawk.contains("weather_city_name") &&
                      cityName.equals(Hawk.get("weather_city_name", ""));

            boolean countyCodeSaved = Hawk.contains("county_code") &&
                      cityCode.equals(Hawk.get("county_code", ""));

            boolean countyNameSaved = Hawk.contains("county_name") &&
                      cityName.equals(Hawk.get("county_name", ""));

            // One retry only. This retry writes "weather_save_timestamp", while the first attempt
            // writes "weather_last_update".
            if (!idSaved || !nameSaved || !countyCodeSaved || !countyNameSaved) {
                Log.e(TAG, "城市信息部分保存失败，进行重试。状态: " +
                      "ID=" + idSaved +
                      ", 名称=" + nameSaved +
                      ", 区县代码=" + countyCodeSaved +
                      ", 区县名称=" + countyNameSaved);

                try {
                    Hawk.put("weather_city_id", cityCode);
                    Hawk.put("weather_city_name", cityName);
                    Hawk.put("county_code", cityCode);
                    Hawk.put("county_name", cityName);
                    Hawk.put("weather_save_timestamp", System.currentTimeMillis());
                } catch (Exception e2) {
                    Log.e(TAG, "重试保存城市信息失败: " + e2.getMessage(), e2);
                }
            }

            // The mini display is notified even when the retry failed.
            notifyMiniWeatherUpdate();
        } catch (Exception e) {
            Log.e(TAG, "保存城市设置过程中发生异常: " + e.getMessage(), e);
        }
    }

    /**
     * Asks HomeActivity's mini weather manager to reload, on the UI thread. Nothing happens when
     * the activity or its manager is missing.
     */
    private void notifyMiniWeatherUpdate() {
        try {
            HomeActivity activity = getHomeActivity();
            if (activity != null && activity.miniWeatherManager != null) {
                activity.runOnUiThread(() -> {
                    activity.miniWeatherManager.updateWeatherData();
                });
            }
        } catch (Exception e) {
            Log.e(TAG, "通知迷你天气更新失败: " + e.getMessage(), e);
        }
    }

    /**
     * Gives the weather container the default gradient only when it has no background, leaving any
     * existing one untouched.
     */
    final void ensureWeatherBackground() {
        try {
            if (mUi3Binding != null) {
                View weatherContainer = mUi3Binding.getRoot().findViewById(R.id.weather_container);
                if (weatherContainer != null && weatherContainer.getBackground() == null) {
                    weatherContainer.setBackgroundResource(R.drawable.weather_gradient_background);
                    weatherContainer.invalidate();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "设置默认背景失败: " + e.getMessage(), e);
        }
    }

    /**
     * Resolves a city name to an id through the lookup API, using the first match. On the UI
     * thread it saves the result and refetches the weather only when the id changed. Without an
     * API key it shows a toast and loads the key, and a loaded key starts a weather fetch for the
     * stored city rather than a lookup.
     */
    private void lookupCityByName(String cityName) {
        try {
            if (TextUtils.isEmpty(cityName)) {
                Log.w(TAG, "城市名称为空，无法进行查询");
                return;
            }

            // Declared final so the lambdas below can capture it.
            final String apiKey = getWeatherApiKey();
            if (apiKey == null || apiKey.isEmpty()) {
                Log.e(TAG, "和风天气API密钥未设置，无法查询城市");


                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        ToastUtil.show("未配置和风天气API密钥，无法查询城市");
                    });
                }

                // This callback has no lookup retry. Success runs continueWeatherFetch for the
                // currently stored city, and an error is only logged.
                WeatherApiManager.loadApiKey(
                    new WeatherApiManager.WeatherCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            if (result instanceof String) {
                                String newApiKey = (String) result;
                                HawkConfig.setWeatherApiKey(newApiKey);
                                continueWeatherFetch(newApiKey);
                            } else {
                                Log.e(TAG, "API密钥类型错误: " +
                                      (result != null ? result.getClass().getName() : "null"));
                                loadWeatherCache();
                            }
                        }

                        @Override
                        public void onError(String error) {
                            Log.e(TAG, "重新获取API密钥失败: " + error);
                        }
                    }, 0);
                return;
            }

            // The name and key are appended to the configured lookup endpoint as query parameters.
            final String lookupUrl = getCityLookupApi() + "?location=" + cityName + "&key=" + apiKey;
            getCityLookupApi();

            OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();

            Request request = new Request.Builder()
                .url(lookupUrl)
                .build();

            // A failed lookup is only logged. The stored city and the panel stay as they were.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    Log.e(TAG, "查询城市失败: " + e.getMessage());
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                    try (ResponseBody responseBody = response.body()) {
                        if (responseBody == null || !response.isSuccessful()) {
                            Log.e(TAG, "查询城市请求失败: " + response.code());
                            return;
                        }

                        // The body is read on the callback thread, and the try-with-resources
                        // closes it afterwards.
                        String json = responseBody.string();
                        JsonObject lookupResponse = new Gson().fromJson(json, JsonObject.class);
                        // Requires code "200" and at least one location. When several places share
                        // the name, the first entry is used.
                        if (lookupResponse.has("code") && "200".equals(lookupResponse.get("code").getAsString())
                                && lookupResponse.has("location") && lookupResponse.getAsJsonArray("location").size() > 0) {
                            // Only the id field of the first location is used.
                            JsonObject location = lookupResponse.getAsJsonArray("location").get(0).getAsJsonObject();
                            String cityId = location.get("id").getAsString();

                            if (getActivity() != null) {
                                getActivity().runOnUiThread(() -> {
                                    // Only refetch the weather when the city actually changed
                                    boolean changed = !cityId.equals(Hawk.get("weather_city_id", ""));
                                    // Runs after the comparison above, so "changed" reflects the
                                    // id stored before this save.
                                    saveCurrentCity(cityId, cityName);
                                    if (changed) {
                                        refreshWeatherData();
                                    }
                                });
                            }
                        } else {
                            Log.e(TAG, "未找到城市: " + cityName);
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "解析城市查询结果失败: " + e.getMessage(), e);
                    }
                }
            });

        } catch (Exception e) {
            Log.e(TAG, "城市查询过程出错: " + e.getMessage(), e);
            if (getActivity() != null) {
                getActivity().runOnUiThread(
                    () -> ToastUtil.show("查询城市时出现异常"));
            }
        }
    }

    /**
     * Each open method launches one screen and reports failure with a log entry and a toast
     * instead of throwing.
     */
    private void openCollect() {
        try {
            KeepActivity.start(getActivity());
        } catch (Exception e) {
            Log.e(TAG, "Error opening collect: " + e.getMessage(), e);
            ToastUtil.show("打开收藏失败");
        }
    }

    /**
     * getActivity is null when the fragment is detached. The NullPointerException is caught and
     * shown as a failure toast.
     */
    private void openHistory() {
        try {
            Intent historyIntent = new Intent(getActivity(), HistoryActivity.class);
            getActivity().startActivity(historyIntent);
        } catch (Exception e) {
            Log.e(TAG, "Error opening history: " + e.getMessage(), e);
            ToastUtil.show("打开历史记录失败");
        }
    }

    private void openLive() {
        try {
            LiveActivity.start(getActivity());
        } catch (Exception e) {
            Log.e(TAG, "Error opening live: " + e.getMessage(), e);
            ToastUtil.show("打开直播失败");
        }
    }

    private void openMine() {
        try {
            Intent mineIntent = new Intent(getActivity(), UserActivity.class);
            getActivity().startActivity(mineIntent);
        } catch (Exception e) {
            Log.e(TAG, "Error opening mine: " + e.getMessage(), e);
            ToastUtil.show("打开个人中心失败");
        }
    }

    private void openSearch() {
        try {
            Intent searchIntent = new Intent(getActivity(), SearchActivity.class);
            getActivity().startActivity(searchIntent);
        } catch (Exception e) {
            Log.e(TAG, "Error opening search: " + e.getMessage(), e);
            ToastUtil.show("打开搜索失败");
        }
    }

    /**
     * Plain cast. It returns null when detached and throws ClassCastException under a different
     * host.
     */
    private HomeActivity getHomeActivity() {
        return (HomeActivity) getActivity();
    }

    /**
     * Sets visibility only when it differs, which avoids redundant layout requests when the
     * activity reports the same state again.
     */
    private void updateLiveButtonVisibility(int visibility) {
        try {
            if (mUi3Binding != null) {
                View liveBtn = mUi3Binding.getRoot().findViewById(R.id.btn_live);
                if (liveBtn != null && liveBtn.getVisibility() != visibility) {
                    liveBtn.setVisibility(visibility);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "更新直播按钮可见性失败: " + e.getMessage(), e);
        }
    }

    /**
     * Compares drawables by ConstantState. Drawables loaded from the same resource normally share
     * one, while a LayerDrawable built for focus does not, so that comparison returns false.
     */
    private boolean isBackgroundResourceEqual(View view, int resourceId) {
        try {
            if (view.getBackground() != null && view.getBackground().getConstantState() != null
                    && getResources().getDrawable(resourceId).getConstantState() != null) {
                return view.getBackground().getConstantState().equals(
                    getResources().getDrawable(resourceId).getConstantState());
            }
        } catch (Exception e) {
            Log.e(TAG, "比较背景资源失败: " + e.getMessage(), e);
        }
        return false;
    }

    /**
     * Applies a weather background and installs a focus listener that layers the selector over
     * this background and restores it on blur. This listener replaces the one from
     * initButtonListeners. Checks at 100 ms and 500 ms apply it again if it has been lost.
     */
    private void updateWeatherBackground(View weatherContainer, int backgroundResource) {
        if (weatherContainer == null) return;

        try {

            // getResourceEntryName throws NotFoundException for an invalid id, which the catch
            // below answers with the gradient.
            String resourceName = getResources().getResourceEntryName(backgroundResource);
            if (resourceName == null) {
                Log.e(TAG, "背景资源无效: " + backgroundResource);
                weatherContainer.setBackgroundResource(R.drawable.weather_gradient_background);
                return;
            }


            // Clearing first makes the view drop its current drawable, even when the same resource
            // is set again.
            weatherContainer.setBackground(null);


            weatherContainer.setBackgroundResource(backgroundResource);


            // Captures backgroundResource, so focus changes keep this weather's background until
            // the next call installs a new listener.
            weatherContainer.setOnFocusChangeListener((view, hasFocus) -> {
                if (hasFocus) {

                    Drawable currentBg = getResources().getDrawable(backgroundResource);
                    Drawable selectorBg = getResources().getDrawable(R.drawable.weather_selector);


                    view.setBackground(new LayerDrawable(new Drawable[]{currentBg, selectorBg}));
                } else {

                    view.setBackgroundResource(backgroundResource);
                }
                view.invalidate();
            });


            // Forces a redraw and a new layout pass so the new background appears immediately.
            weatherContainer.invalidate();
            weatherContainer.requestLayout();


            // Re-apply the background after layout in case it was replaced meanwhile
            mHandler.postDelayed(() -> applyDelayedBackground(backgroundResource), 100);
            mHandler.postDelayed(() -> applyBackgroundIfMissing(backgroundResource), 500);

        } catch (Exception e) {
            Log.e(TAG, "更新天气背景失败: " + e.getMessage(), e);

            // Last resort after an error: the gradient background. A failure here is ignored.
            try {
                weatherContainer.setBackgroundResource(R.drawable.weather_gradient_background);
            } catch (Exception ex) {

            }
        }
    }

    /**
     * Applies the background again 100 ms later when it is missing or differs. The focus check
     * leaves the layered focus drawable alone, because it never compares equal and would otherwise
     * be overwritten.
     */
    private void applyDelayedBackground(int backgroundResource) {
        if (mUi3Binding == null || getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        try {
            View weatherContainer = mUi3Binding.getRoot().findViewById(R.id.weather_container);

            // Skipped when the view is gone, the activity is finishing or the binding is null.
            if (weatherContainer != null) {
                if (weatherContainer.getBackground() == null) {
                    weatherContainer.setBackgroundResource(backgroundResource);
                    weatherContainer.invalidate();
                } else if (!isBackgroundResourceEqual(weatherContainer, backgroundResource) && !weatherContainer.isFocused()) {
                    weatherContainer.setBackgroundResource(backgroundResource);
                    weatherContainer.invalidate();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "延迟背景设置出错: " + e.getMessage());
        }
    }

    /**
     * A final check 500 ms after the update that fills only a missing background, and only while
     * the container is not focused.
     */
    private void applyBackgroundIfMissing(int backgroundResource) {
        if (mUi3Binding == null || getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        try {
            View weatherContainer = mUi3Binding.getRoot().findViewById(R.id.weather_container);


            // Unlike the 100 ms pass, a background that differs is left in place here.
            if (weatherContainer != null && weatherContainer.getBackground() == null && !weatherContainer.isFocused()) {
                weatherContainer.setBackgroundResource(backgroundResource);
                weatherContainer.invalidate();
            }
        } catch (Exception e) {
            Log.e(TAG, "二次延迟背景设置出错: " + e.getMessage());
        }
    }
}
