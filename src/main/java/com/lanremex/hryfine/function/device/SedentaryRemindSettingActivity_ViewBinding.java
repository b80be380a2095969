/*
 * Binds a SedentaryRemindSettingActivity's views and clicks. The constructor fills the activity's
 * title bar, two checkbox and four text view fields, then gives four row views a debouncing
 * listener each. Every listener forwards to the activity's click method, which picks the action
 * from the view id. unbind clears the seven fields and detaches the four listeners, and it throws
 * if it is called again.
 */
package com.lanremex.hryfine.function.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanremex.hryfine.R;
import com.lanremex.hryfine.base.title.TitleBar;

public class SedentaryRemindSettingActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it becomes null after unbind, which is how a repeated call is detected.
   */
  private SedentaryRemindSettingActivity target;

  /**
   * Each clickable row is kept in a field so that unbind can remove its listener.
   */
  private View view2131689688;

  private View view2131689691;

  private View view2131689694;

  private View view2131689697;

  @UiThread
  public SedentaryRemindSettingActivity_ViewBinding(SedentaryRemindSettingActivity target) {
    // Uses the window's decor view as the source, so the layout must already be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SedentaryRemindSettingActivity_ViewBinding(final SedentaryRemindSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field name when the id is missing or the view has another
    // type. The fields must therefore exist in the activity's layout.
    target.tb_title = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tb_title'", TitleBar.class);
    target.cb_no_disturbing = Utils.findRequiredViewAsType(source, R.id.cb_no_disturbing, "field 'cb_no_disturbing'", CheckBox.class);
    target.cb_sedentary_switch = Utils.findRequiredViewAsType(source, R.id.cb_sedentary_switch, "field 'cb_sedentary_switch'", CheckBox.class);
    target.item_tv_sedentary_time = Utils.findRequiredViewAsType(source, R.id.item_tv_sedentary_time, "field 'item_tv_sedentary_time'", TextView.class);
    target.item_tv_sedentary_start_time = Utils.findRequiredViewAsType(source, R.id.item_tv_sedentary_start_time, "field 'item_tv_sedentary_start_time'", TextView.class);
    target.item_tv_sedentary_end_time = Utils.findRequiredViewAsType(source, R.id.item_tv_sedentary_end_time, "field 'item_tv_sedentary_end_time'", TextView.class);
    target.tv_report_value = Utils.findRequiredViewAsType(source, R.id.tv_report_value, "field 'tv_report_value'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_sedentary_time, "method 'click'");
    view2131689688 = view;
    // The four rows share target.click. A debounced click is ignored until the re-enable posted by
    // the previous click has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sedentary_start_time, "method 'click'");
    view2131689691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sedentary_end_time, "method 'click'");
    view2131689694 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sedentary_repeat_time, "method 'click'");
    view2131689697 = view;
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
    SedentaryRemindSettingActivity target = this.target;
    // Unbinding a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb_title = null;
    target.cb_no_disturbing = null;
    target.cb_sedentary_switch = null;
    target.item_tv_sedentary_time = null;
    target.item_tv_sedentary_start_time = null;
    target.item_tv_sedentary_end_time = null;
    target.tv_report_value = null;

    // Clearing the listeners drops the views' references to the activity held by the anonymous
    // listener classes.
    view2131689688.setOnClickListener(null);
    view2131689688 = null;
    view2131689691.setOnClickListener(null);
    view2131689691 = null;
    view2131689694.setOnClickListener(null);
    view2131689694 = null;
    view2131689697.setOnClickListener(null);
    view2131689697 = null;
  }
}
