/*
 * Shows the stored user from HawkUser: the display name, VIP end date and score, plus the app
 * version and links to history and favourites. Logout saves a null user and then redraws, so the
 * screen switches to its logged-out state in place.
 */
package com.valraria.android.tv.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.valraria.android.tv.databinding.ActivityUserBinding;
import com.valraria.android.tv.lvdou.HawkUser;
import com.valraria.android.tv.lvdou.Utils;
import com.valraria.android.tv.lvdou.bean.AdmUser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The stored user: name, VIP end time, score and the app version; logout clears the user.
 */
public class UserActivity extends AppCompatActivity {
    public ActivityUserBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityUserBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mBinding.btnLogout.setText("退出登录");
        mBinding.btnLogout.setOnClickListener(v -> {
            HawkUser.saveUser(null);
            // showUser rereads the stored user, so the view reflects whatever HawkUser holds after
            // saving null.
            showUser();
        });
        mBinding.history.setOnClickListener(v -> HistoryActivity.start(this));
        mBinding.keep.setOnClickListener(v -> KeepActivity.start(this));
        mBinding.version.setText("版本 " + Utils.getAppMark());
        showUser();
    }

    private void showUser() {
        AdmUser.DataBean.UserinfoBean user = HawkUser.userInfo();
        boolean in = user != null;
        // Nickname first; a null or empty nickname falls back to username, and no user shows the
        // logged-out label.
        mBinding.name.setText(in ? (user.nickname == null || user.nickname.isEmpty() ? user.username : user.nickname) : "未登录");
        // vip_endtime is in seconds and is multiplied by 1000 into milliseconds for Date, then
        // formatted as year-month-day; zero or less leaves the line blank.
        mBinding.vipEndTime.setText(in && user.vip_endtime > 0 ? "VIP到期：" + new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(user.vip_endtime * 1000)) : "");
        mBinding.score.setText(in ? "积分：" + user.score : "");
        // The logout button is hidden when no user is stored.
        mBinding.btnLogout.setVisibility(in ? View.VISIBLE : View.GONE);
    }
}
