/*
 * Profile editor. init fills the form from the info field of BaseActivity when there is one, and
 * the title bar's right button runs save. save checks the form, copies it into the profile and
 * stores it through SharePreferenceUser, then closes the screen. Before closing it opens
 * MainActivity when the intent's intOpsType is 0.
 */
package com.lanremex.hryfine.function.userinfo.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.lanremex.hryfine.R;
import com.lanremex.hryfine.base.activity.BaseActivity;
import com.lanremex.hryfine.base.title.TitleBar;
import com.lanremex.hryfine.function.home.activity.MainActivity;
import com.lanremex.hryfine.function.userinfo.dto.UserInfoDTO;
import com.lanremex.hryfine.sharedpreferences.SharePreferenceUser;
import com.ys.module.toast.ToastTool;

/**
 * Edits the profile. Opened with intOpsType 0 (a profile to complete after login) the confirm goes
 * on to MainActivity; otherwise it closes.
 */
public class UserInfoActivity extends BaseActivity {
    private EditText nickName;
    private EditText birthday;
    private EditText height;
    private EditText weight;
    /**
     * Only this button is read, so gender is GIRL when it is checked and BOY in every other case,
     * including when no choice was made.
     */
    private RadioButton girl;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void init() {
        nickName = (EditText) findViewById(R.id.et_nickname);
        birthday = (EditText) findViewById(R.id.et_birthday);
        height = (EditText) findViewById(R.id.et_height);
        weight = (EditText) findViewById(R.id.et_weight);
        girl = (RadioButton) findViewById(R.id.rb_girl);
        TitleBar title = (TitleBar) findViewById(R.id.tb_title);
        title.setTitle(R.string.title_user_info);
        title.setRightBtnText(R.string.text_confirm);
        title.setRightCallback(new TitleBar.RightCallback() {
            @Override
            public void rightClick(View view) {
                save();
            }
        });
        if (info != null) {
            nickName.setText(info.getNickName());
            birthday.setText(info.getBirthday());
            // Height and weight are boxed and stay null until set, so an unset value shows as an
            // empty field rather than the text null.
            height.setText(info.getHeight() == null ? "" : String.valueOf(info.getHeight()));
            weight.setText(info.getWeight() == null ? "" : String.valueOf(info.getWeight()));
            girl.setChecked("GIRL".equals(info.getGender()));
        }
    }

    private void save() {
        // A loaded profile is changed in place, so the info object itself carries the new values.
        // Without one, a fresh profile starts with its default step aim.
        UserInfoDTO profile = info == null ? new UserInfoDTO() : info;
        String birthdayText = birthday.getText().toString().trim();
        // The birthday is trimmed, but height and weight are checked exactly as typed. Each must
        // be two or three digits: 175 passes, while 9 or 1750 shows the incomplete toast. The
        // match also guarantees that Integer.valueOf below cannot throw.
        if (!birthdayText.matches("\\d{4}-\\d{2}-\\d{2}") || !height.getText().toString().matches("\\d{2,3}")
                || !weight.getText().toString().matches("\\d{2,3}")) {
            ToastTool.showNormalShort(this, R.string.user_info_incomplete);
            return;
        }
        profile.setNickName(nickName.getText().toString().trim());
        profile.setBirthday(birthdayText);
        profile.setHeight(Integer.valueOf(height.getText().toString()));
        profile.setWeight(Integer.valueOf(weight.getText().toString()));
        profile.setGender(girl.isChecked() ? "GIRL" : "BOY");
        SharePreferenceUser.saveShareMember(this, profile);
        // A missing extra reads as -1, so only an explicit 0 leads on to MainActivity. finish runs
        // either way.
        if (getIntent().getIntExtra("intOpsType", -1) == 0) {
            showActivity(MainActivity.class);
        }
        finish();
    }
}
