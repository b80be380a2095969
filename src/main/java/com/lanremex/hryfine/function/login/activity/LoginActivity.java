/*
 * Runs the account's login. The entered phone and password are saved as the login, and a profile
 * is created when none has a user id, using the phone as both user id and nick name. The profile
 * then picks the next screen: UserInfoActivity when any of birthday, gender, height or weight is
 * missing, otherwise MainActivity. Either way the login screen finishes.
 */
package com.lanremex.hryfine.function.login.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lanremex.hryfine.R;
import com.lanremex.hryfine.base.activity.BaseActivity;
import com.lanremex.hryfine.function.home.activity.MainActivity;
import com.lanremex.hryfine.function.userinfo.activity.UserInfoActivity;
import com.lanremex.hryfine.function.userinfo.dto.UserInfoDTO;
import com.lanremex.hryfine.sharedpreferences.LoginInfo;
import com.lanremex.hryfine.sharedpreferences.SharePreferenceLogin;
import com.lanremex.hryfine.sharedpreferences.SharePreferenceUser;
import com.ys.module.toast.ToastTool;

/**
 * The account start's login: phone and password are saved, the phone is the user id of a new
 * profile, then an incomplete profile opens UserInfoActivity and a complete one MainActivity.
 */
public class LoginActivity extends BaseActivity {

    @Override
    protected int setLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void init() {
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone is trimmed but the password is taken exactly as typed.
                login(((EditText) findViewById(R.id.et_phone)).getText().toString().trim(),
                        ((EditText) findViewById(R.id.et_password)).getText().toString());
            }
        });
    }

    private void login(String phone, String password) {
        // Nothing is saved when either field is empty, and the user only sees a toast.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
            ToastTool.showNormalShort(this, R.string.login_empty);
            return;
        }
        // The login is saved before the profile is checked, so it is stored even when the next
        // screen asks for the profile.
        SharePreferenceLogin.saveShareMember(this, new LoginInfo(phone, password));
        UserInfoDTO profile = SharePreferenceUser.readShareMember(this);
        // An existing profile with a user id is kept as it is, even if it was made with another
        // phone.
        if (profile == null || TextUtils.isEmpty(profile.getUsrId())) {
            profile = new UserInfoDTO();
            profile.setUsrId(phone);
            profile.setNickName(phone);
            SharePreferenceUser.saveShareMember(this, profile);
        }
        // A new profile always has birthday, gender, height and weight unset, so it always goes to
        // UserInfoActivity.
        if (TextUtils.isEmpty(profile.getBirthday()) || TextUtils.isEmpty(profile.getGender())
                || profile.getHeight() == null || profile.getWeight() == null) {
            startActivity(new Intent(this, UserInfoActivity.class).putExtra("intOpsType", 0));
        } else {
            showActivity(MainActivity.class);
        }
        // Finishing takes the login screen off the back stack, so pressing back from the next
        // screen does not return here.
        finish();
    }
}
