/*
 * Connects the device settings screen's views to fields of DeviceSettingActivity and sends taps on
 * eighteen of them to the activity's single click(View) method. The constructor looks up every
 * view by id under one root view. Views the activity keeps are cast to their widget type and
 * stored in its fields. Views that get a listener are also kept in this object's own fields, so
 * that unbind can detach the listeners later. unbind must run once, after the screen is done; it
 * clears everything it set, and a second call throws.
 */
package com.lanremex.hryfine.function.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanremex.hryfine.R;
import com.lanremex.hryfine.base.title.TitleBar;

/**
 * Holds the activity plus each listener-carrying view from construction until unbind. A view that
 * is both an activity field and a click target is looked up once and then used for both.
 */
public class DeviceSettingActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. Its being null is the only sign that the bindings
     * are already cleared, and unbind checks it first.
     */
    private DeviceSettingActivity target;

    /**
     * Each field in this block keeps one view that received a click listener, so unbind can remove
     * that exact listener. Views bound only to activity fields are not kept here.
     */
    private View deviceInfoLayoutView;
    private View unbindDeviceView;
    private View messageRemindLayoutView;
    private View alarmRemindLayoutView;
    private View sedentaryRemindLayoutView;
    private View remoteControlLayoutView;
    private View moreSettingLayoutView;
    private View handBrightSwitchLayoutView;
    private View sleepMonitoringLayoutView;
    private View heartRateSwitchLayoutView;
    private View disturbModeLayoutView;
    private View setFindDeviceLayoutView;
    private View restoreFactoryLayoutView;
    private View equipmentUpdateLayoutView;
    private View languageLayoutView;
    private View wearingWayLayoutView;
    private View systemTimeLayoutView;
    private View bandleDeviceLayoutView;

    /**
     * Uses the window's decor view as the root, so ids anywhere in the window are found. The
     * activity's layout must already be set, or the required lookups below throw.
     */
    @UiThread
    public DeviceSettingActivity_ViewBinding(DeviceSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Fills the target's fields in the order shown. If any required id is missing, the lookup
     * throws and the fields after it stay unset. The quoted description names the field or method
     * for the error message.
     */
    @UiThread
    public DeviceSettingActivity_ViewBinding(final DeviceSettingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType finds the view and casts it in one step. A missing id or a view
        // of another class makes it throw instead of leaving the field null.
        target.tb_title = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tb_title'", TitleBar.class);
        target.tv_device_name = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tv_device_name'", TextView.class);
        target.tv_setting_language2 = Utils.findRequiredViewAsType(source, R.id.tv_setting_language2, "field 'tv_setting_language2'", TextView.class);
        target.tv_setting_wearing_way2 = Utils.findRequiredViewAsType(source, R.id.tv_setting_wearing_way2, "field 'tv_setting_wearing_way2'", TextView.class);
        // The vibration checkbox is only bound to a field. It gets no click listener here, so its
        // changes are handled wherever the activity sets them up.
        target.cb_vibration = Utils.findRequiredViewAsType(source, R.id.cb_vibration, "field 'cb_vibration'", CheckBox.class);
        // This view is both a field and a click target. It is found untyped first so the same
        // instance can be cast for the field and kept for the listener.
        view = Utils.findRequiredView(source, R.id.device_info_layout, "field 'deviceInfoSkinLayout' and method 'click'");
        target.deviceInfoSkinLayout = Utils.castView(view, R.id.device_info_layout, "field 'deviceInfoSkinLayout'", RelativeLayout.class);
        // Kept so unbind can clear this listener. Without it, the view would still point at the
        // activity after the bindings are cleared.
        deviceInfoLayoutView = view;
        // DebouncingOnClickListener drops a repeat tap that arrives before the previous one has
        // finished, so a fast double tap calls click only once. The tapped view is passed on so
        // click can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.messageRemindSkinIcon = Utils.findRequiredViewAsType(source, R.id.iv_message_remind, "field 'messageRemindSkinIcon'", ImageView.class);
        target.alarmClockSkinIcon = Utils.findRequiredViewAsType(source, R.id.iv_alarm_remind, "field 'alarmClockSkinIcon'", ImageView.class);
        target.sedentaryRemindSkinIcon = Utils.findRequiredViewAsType(source, R.id.iv_sedentary_remind, "field 'sedentaryRemindSkinIcon'", ImageView.class);
        target.remoteControlSkinIcon = Utils.findRequiredViewAsType(source, R.id.iv_remote_control, "field 'remoteControlSkinIcon'", ImageView.class);
        target.findDeviceSkinIcon = Utils.findRequiredViewAsType(source, R.id.iv_set_find_device, "field 'findDeviceSkinIcon'", ImageView.class);
        target.resetSkinIcon = Utils.findRequiredViewAsType(source, R.id.iv_setting_restore_factory, "field 'resetSkinIcon'", ImageView.class);
        target.deviceUpgSkinIcon = Utils.findRequiredViewAsType(source, R.id.iv_setting_equipment_update, "field 'deviceUpgSkinIcon'", ImageView.class);
        target.languageSkinIcon = Utils.findRequiredViewAsType(source, R.id.iv_setting_language, "field 'languageSkinIcon'", ImageView.class);
        target.wearTypeSkinIcon = Utils.findRequiredViewAsType(source, R.id.iv_setting_wearing_way, "field 'wearTypeSkinIcon'", ImageView.class);
        target.syncSysTimeSkinIcon = Utils.findRequiredViewAsType(source, R.id.iv_setting_system_time, "field 'syncSysTimeSkinIcon'", ImageView.class);
        target.vibrationSkinIcon = Utils.findRequiredViewAsType(source, R.id.iv_vibration_switch, "field 'vibrationSkinIcon'", ImageView.class);
        target.handBrightSkinIcon = Utils.findRequiredViewAsType(source, R.id.iv_hand_bright_switch, "field 'handBrightSkinIcon'", ImageView.class);
        target.sleepMonitorkinIcon = Utils.findRequiredViewAsType(source, R.id.iv_sleep_monitoring_switch, "field 'sleepMonitorkinIcon'", ImageView.class);
        target.hrAutoMeasureSkinIcon = Utils.findRequiredViewAsType(source, R.id.iv_heart_rate_switch, "field 'hrAutoMeasureSkinIcon'", ImageView.class);
        target.disturbSkinIcon = Utils.findRequiredViewAsType(source, R.id.iv_disturb_mode, "field 'disturbSkinIcon'", ImageView.class);
        // The unbind-device text is both a field and a click target, handled like the device info
        // layout above.
        view = Utils.findRequiredView(source, R.id.tv_unbandle_device, "field 'unbindDeviceSkinTv' and method 'click'");
        target.unbindDeviceSkinTv = Utils.castView(view, R.id.tv_unbandle_device, "field 'unbindDeviceSkinTv'", TextView.class);
        unbindDeviceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // The band image is the last field-only view. Every lookup after it is a click target with
        // no activity field.
        target.mBandImg = Utils.findRequiredViewAsType(source, R.id.iv_band, "field 'mBandImg'", ImageView.class);
        // From here on, the description says only "method 'click'". These views have no field on
        // the activity and exist here just to forward taps to click.
        view = Utils.findRequiredView(source, R.id.rl_message_remind, "method 'click'");
        messageRemindLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_alarm_remind, "method 'click'");
        alarmRemindLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_sedentary_remind, "method 'click'");
        sedentaryRemindLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_remote_control, "method 'click'");
        remoteControlLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_more_setting, "method 'click'");
        moreSettingLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_hand_bright_switch, "method 'click'");
        handBrightSwitchLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_sleep_monitoring_switch, "method 'click'");
        sleepMonitoringLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_heart_rate_switch, "method 'click'");
        heartRateSwitchLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_disturb_mode, "method 'click'");
        disturbModeLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_set_find_device, "method 'click'");
        setFindDeviceLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_setting_restore_factory, "method 'click'");
        restoreFactoryLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_setting_equipment_update, "method 'click'");
        equipmentUpdateLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_setting_language, "method 'click'");
        languageLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_setting_wearing_way, "method 'click'");
        wearingWayLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_setting_system_time, "method 'click'");
        systemTimeLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // Last click target. Every listener-carrying field now holds a view, which unbind relies
        // on when it calls setOnClickListener without a null check.
        view = Utils.findRequiredView(source, R.id.rl_bandle_device, "method 'click'");
        bandleDeviceLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceSettingActivity t = this.target;
        if (t == null) {
            // Reached on a second unbind, or on an unbind after a failed construction that never
            // set the target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the activity's view fields lets the views be collected with the layout even if
        // the activity object lives on.
        t.tb_title = null;
        t.tv_device_name = null;
        t.tv_setting_language2 = null;
        t.tv_setting_wearing_way2 = null;
        t.cb_vibration = null;
        t.deviceInfoSkinLayout = null;
        t.messageRemindSkinIcon = null;
        t.alarmClockSkinIcon = null;
        t.sedentaryRemindSkinIcon = null;
        t.remoteControlSkinIcon = null;
        t.findDeviceSkinIcon = null;
        t.resetSkinIcon = null;
        t.deviceUpgSkinIcon = null;
        t.languageSkinIcon = null;
        t.wearTypeSkinIcon = null;
        t.syncSysTimeSkinIcon = null;
        t.vibrationSkinIcon = null;
        t.handBrightSkinIcon = null;
        t.sleepMonitorkinIcon = null;
        t.hrAutoMeasureSkinIcon = null;
        t.disturbSkinIcon = null;
        t.unbindDeviceSkinTv = null;
        t.mBandImg = null;

        // Each listener is an anonymous class that holds the activity. Detaching it before
        // dropping the view stops the view from keeping the activity reachable. Each view field is
        // set to null right after its listener is removed.
        deviceInfoLayoutView.setOnClickListener(null);
        deviceInfoLayoutView = null;
        unbindDeviceView.setOnClickListener(null);
        unbindDeviceView = null;
        messageRemindLayoutView.setOnClickListener(null);
        messageRemindLayoutView = null;
        alarmRemindLayoutView.setOnClickListener(null);
        alarmRemindLayoutView = null;
        sedentaryRemindLayoutView.setOnClickListener(null);
        sedentaryRemindLayoutView = null;
        remoteControlLayoutView.setOnClickListener(null);
        remoteControlLayoutView = null;
        moreSettingLayoutView.setOnClickListener(null);
        moreSettingLayoutView = null;
        handBrightSwitchLayoutView.setOnClickListener(null);
        handBrightSwitchLayoutView = null;
        sleepMonitoringLayoutView.setOnClickListener(null);
        sleepMonitoringLayoutView = null;
        heartRateSwitchLayoutView.setOnClickListener(null);
        heartRateSwitchLayoutView = null;
        disturbModeLayoutView.setOnClickListener(null);
        disturbModeLayoutView = null;
        setFindDeviceLayoutView.setOnClickListener(null);
        setFindDeviceLayoutView = null;
        restoreFactoryLayoutView.setOnClickListener(null);
        restoreFactoryLayoutView = null;
        equipmentUpdateLayoutView.setOnClickListener(null);
        equipmentUpdateLayoutView = null;
        languageLayoutView.setOnClickListener(null);
        languageLayoutView = null;
        wearingWayLayoutView.setOnClickListener(null);
        wearingWayLayoutView = null;
        systemTimeLayoutView.setOnClickListener(null);
        systemTimeLayoutView = null;
        bandleDeviceLayoutView.setOnClickListener(null);
        bandleDeviceLayoutView = null;
    }
}
