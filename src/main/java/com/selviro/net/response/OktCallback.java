/*
 * Adapts OkHttp callbacks to a RequestListener. The constructor builds the Gson target type and
 * calls onStart, which reads the listener's messages and may show a loading dialog. onResponse and
 * onFailure run on the network thread: they close the dialog, post COMPLETE, then post one result
 * code (SUCCESS, SHOW_INFO, ERROR or PARSE_ERROR) to a main-looper Handler. The Handler delivers
 * that code to the listener, and subclasses handle non-success server codes in responseInfo.
 */
package com.selviro.net.response;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.gson.Gson;
import com.ys.module.dialog.LoadingDialog;
import com.ys.module.log.LogUtils;
import com.ys.module.toast.ToastTool;
import com.ys.module.utils.StringUtils;
import com.selviro.net.R;
import com.selviro.net.dto.base.MessageDTO;
import com.selviro.net.log.LogNetUtils;
import com.selviro.net.utils.ParameterizedTypeImpl;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class OktCallback implements Callback {

    /**
     * Message codes passed from the network thread to mHandler.
     */
    public static final int SUCCESS = 0;
    public static final int ERROR = 1002;
    public static final int SHOW_INFO = 1003;
    public static final int PARSE_ERROR = 1004;
    public static final int COMPLETE = 1005;
    protected Context mContext;
    private RequestListener mCallBack;
    private LoadingDialog mLoadingDialog;
    /**
     * Gson target type for the response body, built in the constructor.
     */
    Type type;

    Gson gson = new Gson();
    /**
     * 加载弹窗的提示信息
     */
    private String mLoadingMsg;
    /**
     * 请求失败提示语
     */
    private String mFaileMsg;

    /**
     * At least one class is required, since types[0] is read. One class is used as is. With two or
     * more, types[1] becomes the only type argument of types[0], so {MessageDTO.class, Foo.class}
     * parses as MessageDTO<Foo>, and any further classes are ignored.
     */
    public OktCallback(Context context, RequestListener callback, Class... types) {
        this.mContext = context;
        this.mCallBack = callback;

        if (types.length == 1) {
            type = types[0];
        } else {
            type = new ParameterizedTypeImpl(types[0], new Class[]{types[1]});
        }
        // Runs after the field initializers, so mHandler already exists here.
        onStart();
    }


    /**
     * Called on the main thread for a non-success code only when the listener's onError returns
     * true.
     */
    public abstract void responseInfo(ReturnCodeType codeType, MessageDTO messageDTO);

    @Override
    public void onResponse(Call call, Response response) {
        // COMPLETE is queued before the result message, so the listener's complete() runs before
        // onSuccess, onError or netError.
        complate();
        LogUtils.e(response.toString());
        //服务器状态不在此范围之内报错
        if (response.code() != 200) {
            response.close();
            mHandler.obtainMessage(ERROR, mContext.getString(R.string.net_conn_fail)).sendToTarget();
            return;
        }
        LogNetUtils.e("response::" + response.toString());
        // Without a listener there is nobody to deliver to, so the body is closed unread.
        if (mCallBack == null) {
            response.close();
            return;
        }
        try {
            String json = response.body().string();
            LogNetUtils.e("response::" + json);
            LogNetUtils.e("response::" + type.getClass().toString());
            MessageDTO resultBean = gson.fromJson(json, type);
            LogNetUtils.e("debug===>" + resultBean.getCode());
            // The code field of the parsed body chooses between the SUCCESS and SHOW_INFO paths.
            ReturnCodeType code = ReturnCodeType.getType(resultBean.getCode());
            // The code and the DTO travel to the main thread together in a Bundle, and
            // handleMessage unpacks them under the same keys.
            Bundle bundle = new Bundle();
            bundle.putSerializable("type", code);
            bundle.putSerializable("dto", resultBean);
            if (code == ReturnCodeType.SUCCEE) {
                mHandler.obtainMessage(SUCCESS, bundle).sendToTarget();
            } else {
                mHandler.obtainMessage(SHOW_INFO, bundle).sendToTarget();
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.obtainMessage(PARSE_ERROR, null).sendToTarget();
            LogNetUtils.e("response::解析错误");
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        LogNetUtils.e("response::" + call.toString());
        complate();
        String message = null;
        // The listener's own failure text takes priority over the default connection-failure
        // string.
        if (!StringUtils.isEmpty(mFaileMsg)) {
            message = mFaileMsg;
        }
        if (e != null) {
            LogUtils.e("连接服务器失败请求的数据:" + call.request().toString());
            if (message == null) {
                message = mContext.getString(R.string.net_conn_fail);
            }
        }
        mHandler.obtainMessage(ERROR, message).sendToTarget();
        e.printStackTrace();
    }


    /**
     * Bound to the main looper, so every listener callback runs on the UI thread whichever thread
     * posted the message.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mCallBack == null) {
                return;
            }
            ReturnCodeType code = null;
            MessageDTO resultBean = null;
            // Only SUCCESS and SHOW_INFO carry a Bundle; for the other codes, code and resultBean
            // stay null.
            if (msg.obj instanceof Bundle) {
                Bundle bundle = (Bundle) msg.obj;
                code = (ReturnCodeType) bundle.getSerializable("type");
                resultBean = (MessageDTO) bundle.getSerializable("dto");
            }
            switch (msg.what) {
                case SUCCESS://请求成功
                    mCallBack.onSuccess(resultBean);
                    break;
                case ERROR://连接服务器失败
                    if (!StringUtils.isEmpty(msg.obj.toString())) {
                        // The toast is shown only when the listener asked for loading UI.
                        if (mCallBack.isLoading()) {
                            ToastTool.showNormalShort(mContext, msg.obj.toString());
                        }
                    }
                    mCallBack.netError();
                    break;
                case SHOW_INFO:
                    // A true return from onError means the listener leaves the default handling to
                    // responseInfo.
                    if (mCallBack.onError(code, resultBean)) {
                        responseInfo(code, resultBean);
                    }
                    break;
                case PARSE_ERROR:
                    LogNetUtils.e("response::JSON解析出错");
                    mCallBack.netError();
                    break;

                case COMPLETE:
                    mCallBack.complete();
                    break;
                default:
                    break;
            }
        }
    };


    public void onStart() {
        if (mCallBack != null) {
            // The failure and loading texts are read once, at construction, and reused for the
            // whole call.
            mFaileMsg = mCallBack.failedMsg();
            mLoadingMsg = mCallBack.loadingMsg();
            if (mCallBack.isLoading()) {
                showLoading();
            }
        }
    }

    /**
     * 取消加载动画
     */
    private void cancelDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.cancel();
            // Clearing the field lets a later showLoading build a new dialog.
            mLoadingDialog = null;
        }
    }


    /**
     * 显示加载动画
     */
    private void showLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(mContext);
        }
        mLoadingDialog.show(mLoadingMsg);
    }

    private void complate() {
        cancelDialog();
        mHandler.obtainMessage(COMPLETE, null).sendToTarget();
    }

}
