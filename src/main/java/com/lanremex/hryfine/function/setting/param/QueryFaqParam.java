/*
 * Holds paging parameters rows and page, which default to 100 and 1. getAES folds url, rows and
 * page through the same encryptFirsth, encrypt and parseByte2HexStr chain.
 */
package com.lanremex.hryfine.function.setting.param;

import com.ys.module.encrypt.AESUtils;
import com.ys.module.utils.StringUtils;
import com.selviro.net.param.base.BaseParam;

public class QueryFaqParam extends BaseParam {
    public int rows=100;
    public int page=1;

    @Override
    public String getAES() {
        return AESUtils.parseByte2HexStr(AESUtils.encrypt(
                AESUtils.encryptFirsth(url,
                        "rows=" + StringUtils.nullTanst(rows),
                        "page=" + StringUtils.nullTanst(page))));
    }
}
