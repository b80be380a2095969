/*
 * Binds a PowerSaveModeActivity's views and clicks. The constructor looks up the title bar and the
 * two time text views from the source view and stores them in the activity's fields. It then finds
 * five row views and gives each a debouncing listener, and every listener forwards to the
 * activity's single click method. unbind reverses all of this: it clears those fields and detaches
 * each listener, and it can run only once.
 */
package com.lanremex.hryfine.function.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanremex.hryfine.R;
import com.lanremex.hryfine.base.title.TitleBar;

public class PowerSaveModeActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, set to null by unbind so that a second unbind call can be detected.
   */
  private PowerSaveModeActivity target;

  /**
   * Each row view that gets a listener is kept in a field so that unbind can remove that listener
   * later.
   */
  private View view2131689788;

  private View view2131689791;

  private View view2131689794;

  private View view2131689797;

  private View view2131689800;

  @UiThread
  public PowerSaveModeActivity_ViewBinding(PowerSaveModeActivity target) {
    // Binds against the whole window, so the activity's content view must already be set or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PowerSaveModeActivity_ViewBinding(final PowerSaveModeActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing or the view has the wrong type, and the
    // quoted text names the field in that error.
    target.tb_title = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tb_title'", TitleBar.class);
    target.tv_power_save_start_time = Utils.findRequiredViewAsType(source, R.id.tv_power_save_start_time, "field 'tv_power_save_start_time'", TextView.class);
    target.tv_power_save_end_time = Utils.findRequiredViewAsType(source, R.id.tv_power_save_end_time, "field 'tv_power_save_end_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_power_save, "method 'click'");
    view2131689788 = view;
    // All five rows share target.click, which must tell them apart by view id. A debouncing
    // listener ignores a click that arrives before the re-enable posted by the previous click has
    // run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_power_start_time, "method 'click'");
    view2131689791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_power_end_time, "method 'click'");
    view2131689794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_power_equipment_shake, "method 'click'");
    view2131689797 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_power_hand_bright_screen, "method 'click'");
    view2131689800 = view;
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
    PowerSaveModeActivity target = this.target;
    // A second call throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb_title = null;
    target.tv_power_save_start_time = null;
    target.tv_power_save_end_time = null;

    // Listeners are removed as well as fields, so the views stop holding the activity through the
    // anonymous listeners.
    view2131689788.setOnClickListener(null);
    view2131689788 = null;
    view2131689791.setOnClickListener(null);
    view2131689791 = null;
    view2131689794.setOnClickListener(null);
    view2131689794 = null;
    view2131689797.setOnClickListener(null);
    view2131689797 = null;
    view2131689800.setOnClickListener(null);
    view2131689800 = null;
  }
}
