/*
 * Binds a RepetitionPeriodActivity's views and clicks. The constructor stores the title bar in the
 * activity's tb_title field. It then finds the seven weekday rows and gives each one a debouncing
 * listener that forwards to the activity's click method, which toggles that day. unbind clears the
 * field and detaches every listener; a second call throws. The one-argument constructor binds
 * against the window's decor view.
 */
package com.lanremex.hryfine.function.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanremex.hryfine.R;
import com.lanremex.hryfine.base.title.TitleBar;

public class RepetitionPeriodActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, set to null by unbind so that a repeated unbind can be detected.
   */
  private RepetitionPeriodActivity target;

  /**
   * Each weekday row view is kept in a field so that unbind can remove its listener.
   */
  private View view2131689711;

  private View view2131689714;

  private View view2131689717;

  private View view2131689720;

  private View view2131689723;

  private View view2131689726;

  private View view2131689729;

  @UiThread
  public RepetitionPeriodActivity_ViewBinding(RepetitionPeriodActivity target) {
    // Binds against the whole window, so the content view must already be set or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepetitionPeriodActivity_ViewBinding(final RepetitionPeriodActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws with the quoted field name if the id is missing or the view is not a
    // TitleBar.
    target.tb_title = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tb_title'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.rl_time_sunday, "method 'click'");
    view2131689711 = view;
    // All seven rows call the same click method, which picks the bit to flip from the view id. The
    // debouncing listener ignores a click that comes before the re-enable posted by the last click
    // has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_time_monday, "method 'click'");
    view2131689714 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_time_tuesday, "method 'click'");
    view2131689717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_time_wednesday, "method 'click'");
    view2131689720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_time_thursday, "method 'click'");
    view2131689723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_time_friday, "method 'click'");
    view2131689726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_time_saturday, "method 'click'");
    view2131689729 = view;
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
    RepetitionPeriodActivity target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb_title = null;

    // Removing the listeners drops the views' references to the activity held by the anonymous
    // classes.
    view2131689711.setOnClickListener(null);
    view2131689711 = null;
    view2131689714.setOnClickListener(null);
    view2131689714 = null;
    view2131689717.setOnClickListener(null);
    view2131689717 = null;
    view2131689720.setOnClickListener(null);
    view2131689720 = null;
    view2131689723.setOnClickListener(null);
    view2131689723 = null;
    view2131689726.setOnClickListener(null);
    view2131689726 = null;
    view2131689729.setOnClickListener(null);
    view2131689729 = null;
  }
}
