/*
 * Connects a MyFragment to its inflated layout using ButterKnife. The constructor finds twelve
 * views by resource id and stores them in the fragment's fields. It then attaches a debounced
 * click listener to ten more views, and all ten forward to the fragment's single click(View)
 * method. Each clickable view is also kept in a field of this binding so that unbind can detach
 * its listener later. unbind undoes the work in order: fragment fields, then listeners, then the
 * base binding. It can succeed only once per binding.
 */
package com.lanremex.hryfine.function.home.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanremex.hryfine.R;
import com.lanremex.hryfine.base.fragment.BaseFragment_ViewBinding;

import me.panpf.sketch.SketchImageView;

public class MyFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * The fragment being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private MyFragment target;

  /**
   * This and the nine View fields below hold the clickable views only so that unbind can remove
   * their listeners; the fragment itself never sees them.
   */
  private View editUserInfoLayout;

  private View rlStepTarget;

  private View rlUnit;

  private View rlUserManual;

  private View rlAboutSetting;

  private View rlAboutUs;

  private View rlDeviceState;

  private View rlSwitchTheme;

  private View myNotificationRl;

  private View myScanDeviceLl;

  /**
   * Must run on the main thread with source already inflated. If an id is missing, or a view is
   * not of the requested class, the ButterKnife lookup throws IllegalStateException, and the
   * quoted description names the field or method in its message. The layout must therefore contain
   * every id used here.
   */
  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    super(target, source);

    this.target = target;

    // Scratch variable reused for each clickable view in turn, before that view is copied into its
    // own field.
    View view;
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", SketchImageView.class);
    target.tv_nick_name = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tv_nick_name'", TextView.class);
    target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", TextView.class);
    target.item_tv_step_target = Utils.findRequiredViewAsType(source, R.id.item_tv_step_target, "field 'item_tv_step_target'", TextView.class);
    // Resource id and field name need not match: iv_device_state fills skinMyDeviceIcon, and the
    // next four lines follow the same pattern.
    target.skinMyDeviceIcon = Utils.findRequiredViewAsType(source, R.id.iv_device_state, "field 'skinMyDeviceIcon'", ImageView.class);
    target.skinTargetIcon = Utils.findRequiredViewAsType(source, R.id.iv_step_target, "field 'skinTargetIcon'", ImageView.class);
    target.skinSwitchSkinIcon = Utils.findRequiredViewAsType(source, R.id.iv_switch_theme, "field 'skinSwitchSkinIcon'", ImageView.class);
    target.skinUserManualIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_manual, "field 'skinUserManualIcon'", ImageView.class);
    target.skinAboutUsIcon = Utils.findRequiredViewAsType(source, R.id.iv_about_us, "field 'skinAboutUsIcon'", ImageView.class);
    target.iv_battery = Utils.findRequiredViewAsType(source, R.id.iv_battery, "field 'iv_battery'", ImageView.class);
    target.mNewVersionImg = Utils.findRequiredViewAsType(source, R.id.my_new_app_version_img, "field 'mNewVersionImg'", ImageView.class);
    target.deviceTv = Utils.findRequiredViewAsType(source, R.id.my_device_tv, "field 'deviceTv'", TextView.class);
    // Each clickable view gets its own listener, yet every listener calls the same
    // target.click(p0) with the tapped view. The handler therefore has to tell the ten apart by
    // the view's id. ButterKnife's debouncing listener drops any click that arrives before the
    // main thread has run the re-enable step posted by the previous click, so a fast double tap
    // does not run the handler twice.
    view = Utils.findRequiredView(source, R.id.edit_user_info_layout, "method 'click'");
    editUserInfoLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_step_target, "method 'click'");
    rlStepTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_unit, "method 'click'");
    rlUnit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_manual, "method 'click'");
    rlUserManual = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_setting, "method 'click'");
    rlAboutSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_us, "method 'click'");
    rlAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_device_state, "method 'click'");
    rlDeviceState = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_switch_theme, "method 'click'");
    rlSwitchTheme = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_notification_rl, "method 'click'");
    myNotificationRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_scan_device_ll, "method 'click'");
    myScanDeviceLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call, because the first call sets target to null
   * before doing anything else.
   */
  @Override
  public void unbind() {
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The twelve fragment fields are nulled so that the fragment stops referencing views from the
    // released layout.
    target.iv_head = null;
    target.tv_nick_name = null;
    target.tv_email = null;
    target.item_tv_step_target = null;
    target.skinMyDeviceIcon = null;
    target.skinTargetIcon = null;
    target.skinSwitchSkinIcon = null;
    target.skinUserManualIcon = null;
    target.skinAboutUsIcon = null;
    target.iv_battery = null;
    target.mNewVersionImg = null;
    target.deviceTv = null;

    // Each listener is removed before its view field is nulled. Reversing any pair would make
    // setOnClickListener(null) run on null and throw NullPointerException.
    editUserInfoLayout.setOnClickListener(null);
    editUserInfoLayout = null;
    rlStepTarget.setOnClickListener(null);
    rlStepTarget = null;
    rlUnit.setOnClickListener(null);
    rlUnit = null;
    rlUserManual.setOnClickListener(null);
    rlUserManual = null;
    rlAboutSetting.setOnClickListener(null);
    rlAboutSetting = null;
    rlAboutUs.setOnClickListener(null);
    rlAboutUs = null;
    rlDeviceState.setOnClickListener(null);
    rlDeviceState = null;
    rlSwitchTheme.setOnClickListener(null);
    rlSwitchTheme = null;
    myNotificationRl.setOnClickListener(null);
    myNotificationRl = null;
    myScanDeviceLl.setOnClickListener(null);
    myScanDeviceLl = null;

    // The base binding is released last, mirroring the constructor, which called super first.
    super.unbind();
  }
}
