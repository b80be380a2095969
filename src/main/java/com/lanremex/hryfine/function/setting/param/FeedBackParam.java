/*
 * Holds the parameters for a feedback request. getAES passes the url and the four fields, as
 * name=value strings, through encryptFirsth, then encrypt, then parseByte2HexStr to build the
 * returned string.
 */
package com.lanremex.hryfine.function.setting.param;

import com.ys.module.encrypt.AESUtils;
import com.ys.module.utils.StringUtils;
import com.selviro.net.param.base.BaseParam;

public class FeedBackParam extends BaseParam {
    public String content;
    public String deviceInfo;
    public String contacts;
    public String memberId;

    @Override
    public String getAES() {
        // The pairs go in the order memberId, deviceInfo, content, contacts, which is not the
        // declaration order.
        return AESUtils.parseByte2HexStr(AESUtils.encrypt(AESUtils.encryptFirsth(this.url,
                "memberId=" + StringUtils.nullTanst(memberId),
                "deviceInfo=" + StringUtils.nullTanst(deviceInfo),
                "content=" + StringUtils.nullTanst(content),
                "contacts=" + StringUtils.nullTanst(contacts))));
    }
}
