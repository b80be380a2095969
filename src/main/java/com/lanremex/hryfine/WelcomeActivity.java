/*
 * Splash screen that decides where the app opens. It asks for permissions and starts loading a
 * splash ad at the same moment. The ad callbacks, a 5-second fallback timer started once
 * permissions are granted, and a permission denial all lead to start(). After 500 ms, start()
 * routes to the main, login or profile screen and finishes. Constans.isNetVersion picks the
 * branch: the local branch writes a default profile when needed, and the network branch needs
 * saved login data and a complete profile.
 */
package com.lanremex.hryfine;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.FrameLayout;

import bird.videoads.core.common.SdkAdListener;
import bird.videoads.lib.SDKAgent;

import butterknife.BindView;

import com.lanremex.hryfine.base.activity.BaseActivity;
import com.lanremex.hryfine.databaseMoudle.util.DateUtils;
import com.lanremex.hryfine.function.home.activity.MainActivity;
import com.lanremex.hryfine.function.login.activity.LoginActivity;
import com.lanremex.hryfine.function.userinfo.activity.UserInfoActivity;
import com.lanremex.hryfine.function.userinfo.dto.UserInfoDTO;
import com.lanremex.hryfine.sharedpreferences.LoginInfo;
import com.lanremex.hryfine.sharedpreferences.SharePreferenceLogin;
import com.lanremex.hryfine.sharedpreferences.SharePreferenceUser;
import com.lanremex.hryfine.utils.GetDeviceId;
import com.ys.module.log.LogUtils;
import com.ys.module.utils.ActivityCollectorUtils;

import java.util.Calendar;

public class WelcomeActivity extends BaseActivity {

    @BindView(R.id.welcome_ad_container)
    FrameLayout adContainer;

    /**
     * Runs on the thread that creates the activity. Message 0 is the fallback timer sent by
     * okPermissions(), and it triggers start() if the ad has not already cancelled it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runnables posted by start() bypass handleMessage, so only the explicit message 0
            // reaches this branch.
            if (msg.what == 0) {
                start();
            }
            super.handleMessage(msg);
        }
    };

    //判断是否debug版本
    private boolean isDebug = false;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public boolean isDisableStatusBar() {
        return true;
    }

    @Override
    protected void init() {
        // If the main screen is already alive, this splash closes without asking for permissions
        // or loading an ad, so no second routing happens.
        if (ActivityCollectorUtils.isActivityExist(MainActivity.class)) {
            finish();
            return;
        }
        // The prompt and the ad load below start together. The result comes back through
        // okPermissions() or notPermissions().
        requestPermission(new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.MODIFY_AUDIO_SETTINGS,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_SETTINGS,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.CHANGE_WIFI_STATE,
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.READ_SMS,
                Manifest.permission.RECEIVE_SMS,
                Manifest.permission.REQUEST_INSTALL_PACKAGES,
                Manifest.permission.READ_CALL_LOG,
        });
        iniAdListener();
    }

    /**
     * Loads the splash ad. Each callback either shows the ad or falls through to start().
     */
    private void iniAdListener() {
        // 设置 Listener
        SDKAgent.loadSplash(this, new SdkAdListener() {

            @Override
            public void onAdInit(String message) {
                LogUtils.e("onAdInit");
                super.onAdInit(message);

            }

            @Override
            public void onAdError(String msg, Exception e) {
                // 广告加载失败时回调
                LogUtils.e("onAdError = " + msg);
                // A failed load routes right away, without waiting for the fallback timer.
                start();
            }

            @Override
            public void onAdLoadSucceed() {
                // 当广告加载成功时的回调
                LogUtils.e("onAdLoadSucceeded");
                // Cancels the pending fallback timer so the shown ad is not cut short. Routing
                // then waits for onAdClosed().
                mHandler.removeMessages(0);
                // The ad is drawn into adContainer, which is bound from welcome_ad_container, with
                // the colour resource passed to the SDK.
                SDKAgent.showSplash(WelcomeActivity.this, adContainer, R.color.home_title_bg_color);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                LogUtils.e("onAdClosed");
                start();
            }

        });
    }


    /**
     * Every exit path ends here: ad closed, ad error, fallback timeout and permission denied. Each
     * route finishes the splash, so only the first exit routes.
     */
    private void start() {
        // Nothing in this class sets isDebug to true. When it is true, this branch opens the debug
        // screen and does not finish the splash.
        if (isDebug) {
            showActivity(DebugActivity.class);
            return;
        }

        // The isFinishing() check drops a run queued after an earlier run already called finish(),
        // for example an ad error followed by the 5 s timer.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                if (Constans.isNetVersion) {
                    openStartNet();
                } else {
                    openStart();
                }
            }
        }, 500);
    }

    /**
     * Local-only flow. Every path ends on MainActivity, and a missing or incomplete saved profile
     * is replaced first.
     */
    private void openStart() {
        UserInfoDTO info = SharePreferenceUser.readShareMember(WelcomeActivity.this);
        if (info != null) {
            // A blank birthday or gender, or a null height or weight, makes the profile count as
            // incomplete. The whole profile is then overwritten with defaults, which drops any
            // fields that were present.
            if (TextUtils.isEmpty(info.getBirthday()) || TextUtils.isEmpty(info.getGender())
                    || info.getHeight() == null
                    || info.getWeight() == null) {
                // The default birthday is today moved back 20 years and formatted with
                // DateUtils.yyyyMMddSmp, so the default age is 20. The id comes from GetDeviceId,
                // and height 170 and weight 50 are stored as given.
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.YEAR, -20);
                String birthday = DateUtils.yyyyMMddSmp.format(calendar.getTime());
                UserInfoDTO userInfoDTO = new UserInfoDTO();
                userInfoDTO.setNickName(getString(R.string.text_nickname));
                userInfoDTO.setUsrId(GetDeviceId.getDeviceId(MyApp.getApplication()));
                userInfoDTO.setGender("BOY");
                userInfoDTO.setBirthday(birthday);
                userInfoDTO.setHeight(170);
                userInfoDTO.setWeight(50);

                SharePreferenceUser.saveShareMember(WelcomeActivity.this, userInfoDTO);
                showActivity(MainActivity.class);
                finish();
            } else {
                showActivity(MainActivity.class);
                finish();
            }
        } else {
            // With no saved profile, the same defaults as above are written before the main screen
            // opens.
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.YEAR, -20);
            String birthday = DateUtils.yyyyMMddSmp.format(calendar.getTime());
            UserInfoDTO userInfoDTO = new UserInfoDTO();
            userInfoDTO.setNickName(getString(R.string.text_nickname));
            userInfoDTO.setUsrId(GetDeviceId.getDeviceId(MyApp.getApplication()));
            userInfoDTO.setGender("BOY");
            userInfoDTO.setBirthday(birthday);
            userInfoDTO.setHeight(170);
            userInfoDTO.setWeight(50);

            SharePreferenceUser.saveShareMember(WelcomeActivity.this, userInfoDTO);
            showActivity(MainActivity.class);
            finish();
        }
    }

    /**
     * Network flow. It needs both a saved user id and a saved login password, otherwise the user
     * goes to LoginActivity.
     */
    private void openStartNet() {
        LoginInfo info = SharePreferenceLogin.readShareMember(this);
        UserInfoDTO infoDTO = SharePreferenceUser.readShareMember(this);
        if (infoDTO == null || TextUtils.isEmpty(infoDTO.getUsrId())
                || info == null || TextUtils.isEmpty(info.getLoginPswd())) {
            showActivity(LoginActivity.class);
            finish();
            return;
        }


        if (infoDTO != null) {
            // An incomplete profile, judged the same way as in openStart(), opens UserInfoActivity
            // with intOpsType 0 instead of the main screen. Nothing is filled in automatically
            // here.
            if (TextUtils.isEmpty(infoDTO.getBirthday())
                    || TextUtils.isEmpty(infoDTO.getGender())
                    || infoDTO.getHeight() == null
                    || infoDTO.getWeight() == null) {
                Intent intent = new Intent(this, UserInfoActivity.class);
                intent.putExtra("intOpsType", 0);
                startActivity(intent);
                finish();
            } else {
                showActivity(MainActivity.class);
                finish();
            }
        }
    }


    @Override
    public void okPermissions() {
        super.okPermissions();
        // Fallback: if no ad callback routes or cancels this within 5 s of the grant, message 0
        // calls start().
        mHandler.sendEmptyMessageDelayed(0, 5000);
    }

    @Override
    public void notPermissions() {
        super.notPermissions();
        // A denial skips the timer and routes at once. A later ad callback's start() run is then
        // dropped by the isFinishing() check.
        start();
    }
}
