/*
 * Supplies the default reaction to each non-success return code. A toast is shown for most codes,
 * nothing is shown for DIMISSION and FINSH, and the server's own message is shown for RESIGNIN and
 * any unlisted code. TOKEN instead sends a broadcast for other components to handle.
 */
package com.selviro.net.response;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.ys.module.toast.ToastTool;
import com.selviro.net.NetConfig;
import com.selviro.net.R;
import com.selviro.net.dto.base.MessageDTO;

public class ResponseInfo extends OktCallback {


    public ResponseInfo(Context context, RequestListener callback, Class<?>... types) {
        super(context, callback, types);
    }

    @Override
    public void responseInfo(ReturnCodeType codeType, MessageDTO messageDTO) {
        // codeType can be null if ReturnCodeType.getType returned null, and a switch on null
        // throws.
        switch (codeType) {
            case RECOIDERROR:
                Toast.makeText(mContext, R.string.return_code_text, Toast.LENGTH_SHORT).show();
                break;
            case EXIST:
                Toast.makeText(mContext, R.string.return_exist_text, Toast.LENGTH_SHORT).show();
                break;
            case NOTEXIST:
                Toast.makeText(mContext, R.string.return_not_exist_text, Toast.LENGTH_SHORT).show();
                break;
            case DIMISSION:
                break;
            case FINSH:
                break;
            case FAIL:
                Toast.makeText(mContext, R.string.return_fail_text, Toast.LENGTH_SHORT).show();
                break;
            case PSWDERROR:
                Toast.makeText(mContext, R.string.return_pswd_error_error, Toast.LENGTH_SHORT).show();
                break;
            case RESIGNIN:
                // RESIGNIN and the default case show the msg field from the server.
                ToastTool.showNormalShort(mContext, messageDTO.getMsg());
                break;
            case TOKEN:
                // The action string NetConfig.TOKEN_VAILD lets any receiver registered for it
                // react to the token result.
                mContext.sendBroadcast(new Intent(NetConfig.TOKEN_VAILD));
                break;
            default:
                ToastTool.showNormalShort(mContext, messageDTO.getMsg());
                break;
        }
    }

}
