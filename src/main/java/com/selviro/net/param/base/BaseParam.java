package com.selviro.net.param.base;

/**
 * A request: the path under NetConfig.URL_ROOT and its encrypted parameter.
 */
public abstract class BaseParam {
    public String url;

    public abstract String getAES();
}
