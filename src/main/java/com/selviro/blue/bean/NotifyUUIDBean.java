package com.selviro.blue.bean;

/**
 * A notify characteristic and the service that holds it.
 */
public class NotifyUUIDBean {
    private final String service;
    private final String notify;

    public NotifyUUIDBean(String service, String notify) {
        this.service = service;
        this.notify = notify;
    }

    public String getService() {
        return service;
    }

    public String getNotify() {
        return notify;
    }
}
