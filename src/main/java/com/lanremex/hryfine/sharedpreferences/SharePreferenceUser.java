package com.lanremex.hryfine.sharedpreferences;

import android.content.Context;

import com.google.gson.Gson;
import com.lanremex.hryfine.Constans;
import com.lanremex.hryfine.function.userinfo.dto.UserInfoDTO;

/**
 * The profile, kept as JSON under Constans.SHAREDPREFERENCES_USERINFO; its user id is also the
 * owner of the band's step data.
 */
public class SharePreferenceUser {

    public static UserInfoDTO readShareMember(Context context) {
        return new Gson().fromJson(SpUtils.readData(Constans.SHAREDPREFERENCES_USERINFO), UserInfoDTO.class);
    }

    public static void saveShareMember(Context context, UserInfoDTO info) {
        SpUtils.saveData(Constans.SHAREDPREFERENCES_USERINFO, new Gson().toJson(info));
        SpUtils.saveData(Constans.SHAREDPREFERENCES_USERID_CODE, info.getUsrId());
    }
}
