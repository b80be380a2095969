package com.selviro.net.response;

import com.selviro.net.dto.base.MessageDTO;

/**
 * What a request's caller hears. Only onSuccess must be written; by default a request shows the
 * loading dialog and ResponseInfo shows every error answer.
 */
public abstract class RequestListener {

    public abstract void onSuccess(MessageDTO messageDTO);

    /**
     * An answer whose code is not SUCCEE; true lets ResponseInfo show it.
     */
    public boolean onError(ReturnCodeType codeType, MessageDTO messageDTO) {
        return true;
    }

    public void netError() {
    }

    public void complete() {
    }

    public boolean isLoading() {
        return true;
    }

    public String failedMsg() {
        return null;
    }

    public String loadingMsg() {
        return "";
    }
}
