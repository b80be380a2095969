/*
 * Connects a DeviceFragment to its inflated layout. The constructor looks up each required view
 * under the source root and writes typed references into the fragment's fields. It also attaches a
 * debouncing click listener to eighteen rows and buttons, and every one of them forwards to the
 * fragment's single click(View) method. Those clickable views are also kept in this object's own
 * fields so that unbind can later detach their listeners. unbind may run only once per
 * construction: it clears the fragment's view fields, removes every listener and then hands over
 * to the base binding's unbind.
 */
package com.lanremex.hryfine.function.home.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanremex.hryfine.R;
import com.lanremex.hryfine.base.fragment.BaseFragment_ViewBinding;
import com.lanremex.hryfine.base.title.TitleBar;

public class DeviceFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Fragment that receives the views. It is set to null by unbind, and that null is how a second
   * unbind call is detected.
   */
  private DeviceFragment target;

  /**
   * Each of these View fields holds a click target so unbind can remove its listener. Apart from
   * tv_unbandle_device, the fragment gets no field for these views, so this object holds the only
   * reference to them here.
   */
  private View unbindDeviceView;

  private View messageRemindView;

  private View alarmClockView;

  private View sedentaryRemindView;

  private View remoteControlView;

  private View moreSettingView;

  private View scanView;

  private View handBrightSwitchView;

  private View sleepMonitorSwitchView;

  private View heartRateSwitchView;

  private View disturbModeView;

  private View findDeviceView;

  private View resetView;

  private View deviceUpgView;

  private View languageView;

  private View wearTypeView;

  private View syncSysTimeView;

  private View bindDeviceView;

  @UiThread
  public DeviceFragment_ViewBinding(final DeviceFragment target, View source) {
    // The base binding runs first and binds its own views and listeners before the device-screen
    // ones below are added.
    super(target, source);

    this.target = target;

    // Scratch reference reused for each click target: it is looked up, optionally cast into a
    // fragment field, saved in its own field and then given a listener.
    View view;
    // findRequiredViewAsType fails with an exception if the id is absent from source or the view
    // is not of the given class. The quoted description only feeds that exception's message, which
    // names the field being bound.
    target.tb_title = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tb_title'", TitleBar.class);
    target.tv_device_name = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tv_device_name'", TextView.class);
    target.iv_battery = Utils.findRequiredViewAsType(source, R.id.iv_battery, "field 'iv_battery'", ImageView.class);
    target.tv_setting_language2 = Utils.findRequiredViewAsType(source, R.id.tv_setting_language2, "field 'tv_setting_language2'", TextView.class);
    target.tv_setting_wearing_way2 = Utils.findRequiredViewAsType(source, R.id.tv_setting_wearing_way2, "field 'tv_setting_wearing_way2'", TextView.class);
    target.cb_vibration = Utils.findRequiredViewAsType(source, R.id.cb_vibration, "field 'cb_vibration'", CheckBox.class);
    target.deviceInfoSkinLayout = Utils.findRequiredViewAsType(source, R.id.device_info_layout, "field 'deviceInfoSkinLayout'", RelativeLayout.class);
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
    // This view is both a fragment field and a click target, so it is looked up once and the error
    // text names both uses. castView then checks its type separately from the lookup.
    view = Utils.findRequiredView(source, R.id.tv_unbandle_device, "field 'unbindDeviceSkinTv' and method 'click'");
    target.unbindDeviceSkinTv = Utils.castView(view, R.id.tv_unbandle_device, "field 'unbindDeviceSkinTv'", TextView.class);
    unbindDeviceView = view;
    // ButterKnife's DebouncingOnClickListener drops further clicks until the current click has
    // been handled and the handler re-enables on a later posted pass. For example, two taps
    // landing before that pass produce only one call to click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener in this constructor forwards to the same click method, so the fragment
        // must tell the rows apart by the clicked view, for example by its id.
        target.click(clicked);
      }
    });
    // Rows from here on are click-only: no fragment field receives them, so a plain
    // findRequiredView is enough and the message names only the click method.
    view = Utils.findRequiredView(source, R.id.rl_message_remind, "method 'click'");
    messageRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_alarm_remind, "method 'click'");
    alarmClockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sedentary_remind, "method 'click'");
    sedentaryRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_remote_control, "method 'click'");
    remoteControlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_more_setting, "method 'click'");
    moreSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    // Scan button, bound the same way as the setting rows; it also reaches the shared click
    // handler rather than a method of its own.
    view = Utils.findRequiredView(source, R.id.btn_scan, "method 'click'");
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hand_bright_switch, "method 'click'");
    handBrightSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sleep_monitoring_switch, "method 'click'");
    sleepMonitorSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_heart_rate_switch, "method 'click'");
    heartRateSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    // Do-not-disturb row. Its icon was bound to disturbSkinIcon above, but the clickable view is
    // the surrounding row, not the icon.
    view = Utils.findRequiredView(source, R.id.rl_disturb_mode, "method 'click'");
    disturbModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_set_find_device, "method 'click'");
    findDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_restore_factory, "method 'click'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_equipment_update, "method 'click'");
    deviceUpgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_language, "method 'click'");
    languageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_wearing_way, "method 'click'");
    wearTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_system_time, "method 'click'");
    syncSysTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    // Last click target. It must have a matching setOnClickListener(null) and null assignment in
    // unbind, as each field above does.
    view = Utils.findRequiredView(source, R.id.rl_bandle_device, "method 'click'");
    bindDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceFragment target = this.target;
    // A second unbind, or one after the bindings were cleared some other way, ends here with an
    // exception instead of touching null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other work, so even if a later step throws, a repeat call still
    // hits the check above.
    this.target = null;

    // Nulling the fragment's view fields lets the old view tree be garbage collected while the
    // fragment object itself stays alive, for example while the fragment is kept on the back
    // stack.
    target.tb_title = null;
    target.tv_device_name = null;
    target.iv_battery = null;
    target.tv_setting_language2 = null;
    target.tv_setting_wearing_way2 = null;
    target.cb_vibration = null;
    target.deviceInfoSkinLayout = null;
    target.messageRemindSkinIcon = null;
    target.alarmClockSkinIcon = null;
    target.sedentaryRemindSkinIcon = null;
    target.remoteControlSkinIcon = null;
    target.findDeviceSkinIcon = null;
    target.resetSkinIcon = null;
    target.deviceUpgSkinIcon = null;
    target.languageSkinIcon = null;
    target.wearTypeSkinIcon = null;
    target.syncSysTimeSkinIcon = null;
    target.vibrationSkinIcon = null;
    target.handBrightSkinIcon = null;
    target.sleepMonitorkinIcon = null;
    target.hrAutoMeasureSkinIcon = null;
    target.disturbSkinIcon = null;
    // The only fragment field that is also a click target. Its listener is removed below through
    // unbindDeviceView, which refers to the same view.
    target.unbindDeviceSkinTv = null;

    // Each anonymous listener captures the fragment, so removing it stops a still-referenced view
    // from keeping the fragment reachable. The views are then dropped from this object as well.
    // This relies on the constructor having set every one of these fields, which is true because
    // each lookup there either succeeds or throws.
    unbindDeviceView.setOnClickListener(null);
    unbindDeviceView = null;
    messageRemindView.setOnClickListener(null);
    messageRemindView = null;
    alarmClockView.setOnClickListener(null);
    alarmClockView = null;
    sedentaryRemindView.setOnClickListener(null);
    sedentaryRemindView = null;
    remoteControlView.setOnClickListener(null);
    remoteControlView = null;
    moreSettingView.setOnClickListener(null);
    moreSettingView = null;
    scanView.setOnClickListener(null);
    scanView = null;
    handBrightSwitchView.setOnClickListener(null);
    handBrightSwitchView = null;
    sleepMonitorSwitchView.setOnClickListener(null);
    sleepMonitorSwitchView = null;
    heartRateSwitchView.setOnClickListener(null);
    heartRateSwitchView = null;
    disturbModeView.setOnClickListener(null);
    disturbModeView = null;
    findDeviceView.setOnClickListener(null);
    findDeviceView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    deviceUpgView.setOnClickListener(null);
    deviceUpgView = null;
    languageView.setOnClickListener(null);
    languageView = null;
    wearTypeView.setOnClickListener(null);
    wearTypeView = null;
    syncSysTimeView.setOnClickListener(null);
    syncSysTimeView = null;
    bindDeviceView.setOnClickListener(null);
    bindDeviceView = null;

    // The base binding's unbind runs last, after this class has released everything it added.
    super.unbind();
  }
}
