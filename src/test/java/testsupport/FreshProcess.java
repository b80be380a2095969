package testsupport;

import com.lanremex.hryfine.appstatus.AppStatusHelper;
import com.lanremex.hryfine.ble.bean.HeartAutoTestBean;
import com.lanremex.hryfine.ble.bean.SedentaryRemindBean;
import com.lanremex.hryfine.ble.infoutils.BleDataUtils;
import com.lanremex.hryfine.observerModule.DataSyncHelper;
import com.ys.module.utils.ActivityCollectorUtils;

import java.lang.reflect.Field;
import java.util.Collection;

/**
 * Robolectric keeps static state from one test to the next in its sandbox, where an app would start
 * in a new process: this clears what the screens of an earlier test left behind.
 */
public final class FreshProcess {
    private FreshProcess() {
    }

    public static void reset() throws Exception {
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        clear(ActivityCollectorUtils.class, null, "activities");
        clear(BleDataUtils.class, null, "callBacks");
        clear(DataSyncHelper.class, DataSyncHelper.getInstance(), "listeners");
        clear(AppStatusHelper.class, AppStatusHelper.getInstance(), "set");
        BleDataUtils.autoBean = new HeartAutoTestBean();
        BleDataUtils.remindBean = new SedentaryRemindBean();
    }

    private static void clear(Class<?> owner, Object instance, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        ((Collection<?>) field.get(instance)).clear();
    }
}
