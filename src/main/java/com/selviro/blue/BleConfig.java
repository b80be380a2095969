package com.selviro.blue;

import com.selviro.blue.bean.NotifyUUIDBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The band's GATT service and characteristics, and the notify channels to subscribe to.
 */
public class BleConfig {
    public String SERVICE_UUID1;
    public String CHA_NOTIFY;
    public String CHA_WRITE;
    private boolean closeFile = true;
    private List<NotifyUUIDBean> notifyList = new ArrayList<>();

    /**
     * True keeps the module's log out of the file log.
     */
    public void setCloseFile(boolean closeFile) {
        this.closeFile = closeFile;
    }

    public boolean isCloseFile() {
        return closeFile;
    }

    public void setNotifyList(List<NotifyUUIDBean> notifyList) {
        this.notifyList = notifyList;
    }

    public List<NotifyUUIDBean> getNotifyList() {
        return notifyList;
    }
}
