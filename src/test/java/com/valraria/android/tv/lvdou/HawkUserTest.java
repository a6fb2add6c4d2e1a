/*
 * Exercises HawkUser's login storage and token upkeep against StandIn, whose request log lists
 * each call as a path followed by its parameters. saveAlice writes a logged-in user, and most
 * tests then call a token method and poll either StandIn's log or the stored token. The Hawk keys
 * USER_DATA, USER_TOKEN and TOKEN_REFRESH_TIME hold the shared state that saveUser writes and
 * clears. The class extends HomeLauncher to get launch().
 */
package com.valraria.android.tv.lvdou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.orhanobut.hawk.Hawk;
import com.valraria.android.tv.App;
import com.valraria.android.tv.HomeLauncher;
import com.valraria.android.tv.StandIn;
import com.valraria.android.tv.lvdou.bean.AdmUser;
import com.valraria.android.tv.ui.activity.UserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HawkUserTest extends HomeLauncher {
    /**
     * One day in milliseconds, 24 × 60 × 60 × 1000 = 86,400,000, used to age TOKEN_REFRESH_TIME.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    /**
     * Saves a user parsed from a code-1 reply. vip_endtime 1893456000 is in seconds, which is
     * 2030-01-01 00:00 UTC, the date the UserActivity test looks for.
     */
    static void saveAlice(String token) {
        HawkUser.saveUser(AdmUser.objectFromData("{\"code\":1,\"data\":{\"userinfo\":{\"token\":\"" + token
                + "\",\"username\":\"alice\",\"nickname\":\"Alice\",\"vip_endtime\":1893456000,\"score\":120}}}"));
    }

    @Test
    public void userActivityShowsTheStoredUserUntilLogout() {
        saveAlice("tok-alice");
        UserActivity activity = Robolectric.buildActivity(UserActivity.class).setup().get();
        assertEquals("Alice", activity.mBinding.name.getText().toString());
        assertTrue(activity.mBinding.vipEndTime.getText().toString().contains("2030-01-01"));
        assertEquals("积分：120", activity.mBinding.score.getText().toString());
        // Logout must redraw the same activity as logged out and hide the button.
        activity.mBinding.btnLogout.performClick();
        assertEquals("未登录", activity.mBinding.name.getText().toString());
        assertEquals(View.GONE, activity.mBinding.btnLogout.getVisibility());
        assertFalse(HawkUser.checkLogin());
    }

    @Test
    public void theStartChecksAnAgingTokenOnceAndRenewsItsTime() throws Exception {
        StandIn.start();
        saveAlice("tok-alice");
        // Thirty days is past the twenty-day limit pinned down by expiringSoonAfterTwentyDays, so
        // launching the home should check the token.
        Hawk.put(HawkUser.TOKEN_REFRESH_TIME, System.currentTimeMillis() - 30 * DAY);
        // Only requests made after this index count, because StandIn's log keeps earlier ones.
        int before = StandIn.requests().size();
        launch(1);
        // The wait ends once the refresh time has been renewed to within the last day.
        StandIn.waitFor(() -> Hawk.get(HawkUser.TOKEN_REFRESH_TIME, 0L) > System.currentTimeMillis() - DAY);
        List<String> sent = StandIn.requests().subList(before, StandIn.requests().size());
        // Exactly one token request must go out, so the start must not both check and refresh, nor
        // check twice.
        assertEquals(1, sent.stream().filter(path -> path.startsWith("api/token/")).count());
        assertTrue(sent.contains("api/token/check token=tok-alice"));
    }

    @Test
    public void testTokenExpirationKeepsAUserWhoseTokenTheServerHolds() throws Exception {
        StandIn.start();
        saveAlice("tok-alice");
        HawkUser.testTokenExpiration();
        StandIn.waitFor(() -> StandIn.requests().contains("api/token/check token=tok-alice"));
        // The sleep and then draining the main looper let any reply handling posted there run
        // before the token is read. A token that StandIn holds must stay unchanged.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals("tok-alice", HawkUser.userInfo().token);
    }

    @Test
    public void refreshedTokenLandsInTheStoredUser() throws Exception {
        StandIn.start();
        saveAlice("tok-alice");
        HawkUser.refreshToken();
        // The renewed token begins with "tok-alice-r". The next assert shows refreshToken writes
        // it to both the token key and the stored user.
        StandIn.waitFor(() -> HawkUser.token().startsWith("tok-alice-r"));
        assertEquals(HawkUser.token(), HawkUser.userInfo().token);
    }

    @Test
    public void invalidTokenAsksForARefresh() throws Exception {
        StandIn.start();
        saveAlice("tok-nobody");
        // "tok-nobody" is not held by StandIn, and the test expects a refresh request sent with
        // that same token.
        HawkUser.checkTokenValidity();
        StandIn.waitFor(() -> StandIn.requests().contains("api/token/refresh token=tok-nobody"));
    }

    @Test
    public void noTokenStopsBeforeSending() throws Exception {
        StandIn.start();
        // With no user saved, token() falls back to "0000", and each of the three calls below must
        // return without sending anything.
        HawkUser.saveUser(null);
        assertEquals("0000", HawkUser.token());
        int before = StandIn.requests().size();
        HawkUser.checkTokenValidity();
        HawkUser.refreshToken();
        HawkUser.testTokenExpiration();
        StandIn.waitFor(() -> true);
        assertEquals(before, StandIn.requests().size());
    }

    @Test
    public void expiringSoonAfterTwentyDays() {
        // 19 days is under the threshold and 21 is over it, so the limit lies between them.
        Hawk.put(HawkUser.TOKEN_REFRESH_TIME, System.currentTimeMillis() - 19 * DAY);
        assertFalse(HawkUser.isTokenExpiringSoon());
        Hawk.put(HawkUser.TOKEN_REFRESH_TIME, System.currentTimeMillis() - 21 * DAY);
        assertTrue(HawkUser.isTokenExpiringSoon());
    }

    @Test
    public void logoutClearsAllThreeKeys() {
        saveAlice("tok-alice");
        assertTrue(HawkUser.checkLogin());
        // Saving null is the logout path.
        HawkUser.saveUser(null);
        assertFalse(Hawk.contains(HawkUser.USER_DATA));
        assertFalse(Hawk.contains(HawkUser.USER_TOKEN));
        assertFalse(Hawk.contains(HawkUser.TOKEN_REFRESH_TIME));
    }

    @Test
    public void userInfoIgnoresAStoredUserWhoseCodeIsNot1() {
        // The stored JSON parses, but userInfo returns null because its code is 0 rather than 1.
        Hawk.put(HawkUser.USER_DATA, App.gson().toJson(AdmUser.objectFromData("{\"code\":0,\"data\":{\"userinfo\":{\"token\":\"t\"}}}")));
        assertNull(HawkUser.userInfo());
    }
}
