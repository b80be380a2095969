/*
 * Builds the My tab. show() reads the profile, the login and the new-version flag from
 * preferences, then refreshes the shared band rows. It runs on resume, when the tab is unhidden
 * and after each dialog answer. Clicks open other screens or pickers, and any click it does not
 * handle goes to DeviceRowsHandler. Picker results come back through handler, which saves the step
 * target in the profile or the theme index in preferences.
 */
package com.lanremex.hryfine.function.home.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanremex.hryfine.R;
import com.lanremex.hryfine.base.activity.BaseTitleWithSkinActivity;
import com.lanremex.hryfine.base.activity.WebViewActivity;
import com.lanremex.hryfine.base.fragment.BaseFragment;
import com.lanremex.hryfine.function.device.DeviceRowsHandler;
import com.lanremex.hryfine.function.device.DeviceSettingActivity;
import com.lanremex.hryfine.function.setting.activity.SettingActivity;
import com.lanremex.hryfine.function.userinfo.activity.UserInfoActivity;
import com.lanremex.hryfine.function.userinfo.dto.UserInfoDTO;
import com.lanremex.hryfine.sharedpreferences.LoginInfo;
import com.lanremex.hryfine.sharedpreferences.SharePreferenceLogin;
import com.lanremex.hryfine.sharedpreferences.SharePreferenceUser;
import com.lanremex.hryfine.sharedpreferences.SpUtils;
import com.lanremex.hryfine.utils.ChooserUtils;

import java.util.Arrays;
import java.util.List;

import me.panpf.sketch.SketchImageView;

/**
 * The My tab: the profile and its step target, the band (through the shared band rows), the theme
 * colour, the manual and about pages and the settings.
 */
public class MyFragment extends BaseFragment {
    /**
     * These codes come back as msg.what and tell the handler which picker answered.
     */
    private static final int CODE_STEP_TARGET = 3001;
    private static final int CODE_THEME = 3002;
    /**
     * Holds the newer version name that SettingActivity found, or an empty string when there is
     * none.
     */
    public static final String KEY_NEW_VERSION = "key_new_version";
    SketchImageView iv_head;
    TextView tv_nick_name;
    TextView tv_email;
    TextView item_tv_step_target;
    ImageView skinMyDeviceIcon;
    ImageView skinTargetIcon;
    ImageView skinSwitchSkinIcon;
    ImageView skinUserManualIcon;
    ImageView skinAboutUsIcon;
    ImageView iv_battery;
    ImageView mNewVersionImg;
    TextView deviceTv;
    private DeviceRowsHandler rows;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void init() {
        rows = new DeviceRowsHandler(mActivity, mView);
    }

    @Override
    public void onResume() {
        super.onResume();
        show();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            show();
        }
    }

    private void show() {
        // The profile is read fresh on every show and stored on the activity, so the step dialog
        // and the handler work with the same object.
        mActivity.info = SharePreferenceUser.readShareMember(mActivity);
        UserInfoDTO info = mActivity.info;
        LoginInfo login = SharePreferenceLogin.readShareMember(mActivity);
        tv_nick_name.setText(info == null ? "" : info.getNickName());
        // The login's phone takes priority, and the profile's user id is shown only when there is
        // no saved login.
        tv_email.setText(login != null ? login.getLoginPhone() : info == null ? "" : info.getUsrId());
        item_tv_step_target.setText(info == null ? "" : String.valueOf(info.getAimStep()));
        // Any saved version name shows the new-version mark, and an empty value hides it.
        mNewVersionImg.setVisibility(SpUtils.readData(KEY_NEW_VERSION).isEmpty() ? View.GONE : View.VISIBLE);
        // Because the band rows are refreshed from here, they update whenever the profile part
        // does.
        rows.resume();
    }

    public void click(View view) {
        switch (view.getId()) {
            case R.id.edit_user_info_layout:
                showActivity(UserInfoActivity.class);
                break;
            case R.id.rl_step_target:
                List<String> steps = Arrays.asList(getResources().getStringArray(R.array.step_targets));
                // The current step target, written as text, is passed as the preselected entry of
                // the step_targets list.
                ChooserUtils.showSingleDialog(mActivity, getString(R.string.my_step_target), CODE_STEP_TARGET, handler,
                        String.valueOf(mActivity.info.getAimStep()), steps);
                break;
            case R.id.rl_switch_theme:
                List<String> themes = Arrays.asList(getResources().getStringArray(R.array.theme_names));
                // The theme is stored as an index into theme_names, and an empty value falls back
                // to the first name.
                String theme = SpUtils.readData(BaseTitleWithSkinActivity.KEY_THEME);
                ChooserUtils.showSingleDialog(mActivity, getString(R.string.my_theme), CODE_THEME, handler,
                        themes.get(theme.isEmpty() ? 0 : Integer.parseInt(theme)), themes);
                break;
            case R.id.rl_user_manual:
                // Both pages come from files in the app's assets, each shown by WebViewActivity
                // with its title.
                showActivity(WebViewActivity.class, new String[]{getString(R.string.my_user_manual), "file:///android_asset/manual.html"});
                break;
            case R.id.rl_about_us:
                showActivity(WebViewActivity.class, new String[]{getString(R.string.my_about_us), "file:///android_asset/about.html"});
                break;
            case R.id.rl_about_setting:
                showActivity(SettingActivity.class);
                break;
            case R.id.rl_device_state:
                showActivity(DeviceSettingActivity.class);
                break;
            case R.id.my_notification_rl:
                // This action string opens the system screen where the user grants or removes the
                // app's notification access.
                startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
                break;
            default:
                // Ids not handled above, the shared band rows among them, go to the row handler.
                rows.click(view);
                break;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == CODE_STEP_TARGET) {
                // The picked entry is text from step_targets and is parsed back into a number
                // before the profile is saved.
                mActivity.info.setAimStep(Integer.valueOf(msg.obj.toString()));
                SharePreferenceUser.saveShareMember(mActivity, mActivity.info);
            } else if (msg.what == CODE_THEME) {
                // The theme is stored as the picked name's index, for example the second name in
                // theme_names saves "1".
                SpUtils.saveData(BaseTitleWithSkinActivity.KEY_THEME,
                        String.valueOf(Arrays.asList(getResources().getStringArray(R.array.theme_names)).indexOf(msg.obj)));
            }
            show();
        }
    };

    @Override
    public void onDestroy() {
        // The handler is released before super.onDestroy().
        rows.destroy();
        super.onDestroy();
    }
}
