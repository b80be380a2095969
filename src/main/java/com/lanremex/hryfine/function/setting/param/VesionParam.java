/*
 * Holds isIos and appId as request parameters, which getAES encodes through encryptFirsth, encrypt
 * and parseByte2HexStr.
 */
package com.lanremex.hryfine.function.setting.param;

import com.lanremex.hryfine.enums.YN;
import com.ys.module.encrypt.AESUtils;
import com.ys.module.utils.StringUtils;
import com.selviro.net.param.base.BaseParam;

public class VesionParam extends BaseParam {

    public YN  isIos;
   public  String appId ;

    @Override
    public String getAES() {
        // Both fields must be set before getAES, since toString is called on each and a null would
        // throw NullPointerException.
        return AESUtils.parseByte2HexStr(AESUtils.encrypt(
                AESUtils.encryptFirsth(url,
                        "isIos=" + StringUtils.nullTanst(isIos.toString()),
                        "appId=" + StringUtils.nullTanst(appId.toString()))));
    }
}
