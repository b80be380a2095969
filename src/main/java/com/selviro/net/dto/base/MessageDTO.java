package com.selviro.net.dto.base;

import java.io.Serializable;

/**
 * An API answer: its code, its message and its data.
 */
public class MessageDTO<T> implements Serializable {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
