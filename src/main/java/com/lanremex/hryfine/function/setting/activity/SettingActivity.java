/*
 * Settings screen for the account. Password and phone changes are written into the saved login
 * through a text dialog. Logout removes the login and restarts the task at LoginActivity. Clearing
 * the cache empties the cache directory, and the shown size is measured again afterwards. The
 * version check posts to the server and stores the newer version's name under
 * MyFragment.KEY_NEW_VERSION, which both this screen and the My tab use to show or hide the
 * new-version mark.
 */
package com.lanremex.hryfine.function.setting.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanremex.hryfine.R;
import com.lanremex.hryfine.base.activity.BaseTitleWithSkinActivity;
import com.lanremex.hryfine.base.activity.WebViewActivity;
import com.lanremex.hryfine.base.title.TitleBar;
import com.lanremex.hryfine.enums.YN;
import com.lanremex.hryfine.function.home.fragment.MyFragment;
import com.lanremex.hryfine.function.login.activity.LoginActivity;
import com.lanremex.hryfine.function.setting.dto.SettingDTO;
import com.lanremex.hryfine.function.setting.param.VesionParam;
import com.lanremex.hryfine.sharedpreferences.LoginInfo;
import com.lanremex.hryfine.sharedpreferences.SharePreferenceLogin;
import com.lanremex.hryfine.sharedpreferences.SpUtils;
import com.selviro.net.dto.base.MessageDTO;
import com.selviro.net.response.RequestListener;
import com.selviro.net.response.ResponseInfo;
import com.ys.module.toast.ToastTool;

import java.io.File;
import java.util.Locale;

/**
 * Settings: the account's password and phone, the cache, the version check, about and logout.
 */
public class SettingActivity extends BaseTitleWithSkinActivity {
    TitleBar tb_title;
    TextView tv_cache_size;
    TextView tv_vesion_name;
    RelativeLayout rl_alter_pswd;
    Button logoutSkinBtn;
    ImageView mNewVersionImg;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void init() {
        tb_title.setTitle(R.string.setting_title);
        // Falls back to an empty label when the package info cannot be read.
        tv_vesion_name.setText(versionName());
        showCacheSize();
        // The mark shows the result of the last version check, whichever screen ran it.
        mNewVersionImg.setVisibility(SpUtils.readData(MyFragment.KEY_NEW_VERSION).isEmpty() ? View.GONE : View.VISIBLE);
    }

    private String versionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_alter_pswd:
                input(R.string.setting_alter_pswd, true);
                break;
            case R.id.rl_alter_phone:
                input(R.string.setting_alter_phone, false);
                break;
            case R.id.btn_logout:
                // Saving null as the login removes it, so MyFragment falls back to showing the
                // profile's user id.
                SharePreferenceLogin.saveShareMember(this, null);
                // NEW_TASK together with CLEAR_TASK removes every screen in the task, so
                // LoginActivity is left alone and back leaves the app.
                showActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                finish();
                break;
            case R.id.rl_clear_cache:
                delete(getCacheDir());
                // The size is measured again after deleting, so the label shows what is left, for
                // example files that could not be deleted.
                showCacheSize();
                break;
            case R.id.rl_vesion:
                checkVersion();
                break;
            case R.id.rl_about_us:
                showActivity(WebViewActivity.class, new String[]{getString(R.string.my_about_us), "file:///android_asset/about.html"});
                break;
        }
    }

    /**
     * Asks for the new password or phone and keeps it in the login.
     */
    private void input(int title, final boolean password) {
        final EditText text = new EditText(this);
        new AlertDialog.Builder(this).setTitle(title).setView(text)
                .setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String value = text.getText().toString().trim();
                        if (TextUtils.isEmpty(value)) {
                            return;
                        }
                        LoginInfo login = SharePreferenceLogin.readShareMember(SettingActivity.this);
                        if (login == null) {
                            // The profile's user id, or an empty string when there is no profile,
                            // becomes the login's phone.
                            login = new LoginInfo(info == null ? "" : info.getUsrId(), "");
                        }
                        if (password) {
                            login.setLoginPswd(value);
                        } else {
                            login.setLoginPhone(value);
                        }
                        SharePreferenceLogin.saveShareMember(SettingActivity.this, login);
                        ToastTool.showNormalShort(SettingActivity.this, R.string.setting_success_text);
                    }
                }).show();
    }

    private void checkVersion() {
        VesionParam param = new VesionParam();
        param.url = "/version/check";
        param.isIos = YN.N;
        param.appId = getPackageName();
        getHttp().post(param, new ResponseInfo(this, new RequestListener() {
            @Override
            public void onSuccess(MessageDTO messageDTO) {
                SettingDTO newest = (SettingDTO) messageDTO.getData();
                int current;
                try {
                    current = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                    // If the installed version code cannot be read it counts as 0, so any server
                    // version code above 0 counts as newer.
                    current = 0;
                }
                // Only a strictly higher code counts, so an equal code, or no data in the reply,
                // means current.
                boolean newer = newest != null && newest.getVersionCode() > current;
                // Storing an empty string when nothing is newer clears the mark on the My tab as
                // well as here.
                SpUtils.saveData(MyFragment.KEY_NEW_VERSION, newer ? newest.getVersionName() : "");
                mNewVersionImg.setVisibility(newer ? View.VISIBLE : View.GONE);
                ToastTool.showNormalShort(SettingActivity.this, newer
                        ? getString(R.string.setting_new_version, newest.getVersionName()) : getString(R.string.setting_version_current));
            }
        }, MessageDTO.class, SettingDTO.class));
    }

    private void showCacheSize() {
        // The total bytes are shown in kilobytes with one decimal place, for example 2560 bytes
        // shows as 2.5 KB. Locale.US makes the decimal mark always a dot.
        tv_cache_size.setText(String.format(Locale.US, "%.1f KB", size(getCacheDir()) / 1024f));
    }

    /**
     * The size is the length of a plain file, or the sum of the sizes found by walking a
     * directory.
     */
    private static long size(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles gives null when the path cannot be listed, and then the loop adds nothing, so
        // the size is 0.
        File[] children = file.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            size += size(children[i]);
        }
        return size;
    }

    /**
     * Each child's own contents are deleted before the child, because a directory can only be
     * deleted once it is empty. The directory passed in is emptied but not deleted itself.
     */
    private static void delete(File dir) {
        File[] children = dir.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            delete(children[i]);
            children[i].delete();
        }
    }
}
