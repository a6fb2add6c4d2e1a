package com.valraria.android.tv;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.valraria.android.tv.lvdou.HawkConfig;
import com.valraria.android.tv.ui.activity.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Test base: the start as the host makes it. The server address (and a home UI choice) go into
 * the settings as a user would put them, and the launcher activity that the manifest names starts
 * and runs until its home is filled.
 */
public abstract class HomeLauncher {
    /**
     * Static because launch is static. Only the latest launch is kept for finish, so use one
     * launch per test.
     */
    private static org.robolectric.android.controller.ActivityController<? extends HomeActivity> last;

    /** Destroys the launched home, so that it hears no more events. */
    @After
    public void finish() {
        if (last != null) last.pause().stop().destroy();
        last = null;
    }

    public static HomeActivity launch(int homeUi) throws Exception {
        // Set before the activity is built, so resources resolve for a landscape 960x540 dp
        // screen.
        RuntimeEnvironment.setQualifiers("w960dp-h540dp-land");
        StandIn.start();
        // Zero or less leaves the stored HOME_UI as it is.
        if (homeUi > 0) Hawk.put(HawkConfig.HOME_UI, homeUi);
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The activity comes from the manifest, so whichever HomeActivity subclass it names is the
        // one built.
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        last = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(HomeActivity.class), launcher).setup();
        HomeActivity activity = last.get();
        // Waits for the home result and fragment, then for the weather to finish loading, so tests
        // see a filled screen.
        StandIn.waitFor(() -> activity.mResult != null && activity.mFragment != null && activity.mFragment.init);
        StandIn.waitFor(() -> activity.miniWeatherManager.weatherTemp.length() > 0 && !activity.miniWeatherManager.isRequestInProgress);
        return activity;
    }

    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Visible views only: a hidden group's children are skipped even if they are visible
        // themselves.
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return texts;
    }
}
