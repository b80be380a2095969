/*
 * Wires HeartRateTestActivity to its layout in the ButterKnife way: the constructor looks up six
 * views into the activity's fields and hangs one debounced listener on four row views, each
 * forwarding to the activity's click(View). The row views are kept in clickViews only so that
 * unbind can detach their listeners again. unbind empties the fields and listeners once, and a
 * second call throws.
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

/**
 * Binds HeartRateTestActivity's views, and its four clickable rows to click(View).
 */
public class HeartRateTestActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and this is what marks the binding as already cleared.
   */
  private HeartRateTestActivity target;

  /**
   * Holds the four rows given listeners, in the order of the ids array, so that unbind can reach
   * them again.
   */
  private View[] clickViews;

  @UiThread
  public HeartRateTestActivity_ViewBinding(HeartRateTestActivity target) {
    // Without a separate view, lookups start from the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeartRateTestActivity_ViewBinding(final HeartRateTestActivity target, View source) {
    this.target = target;

    // Each required lookup fails at once if the id is missing or the view is not of the given
    // type, rather than leaving a null field.
    target.tb_title = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tb_title'", TitleBar.class);
    target.cb_heart_test = Utils.findRequiredViewAsType(source, R.id.cb_heart_test, "field 'cb_heart_test'", CheckBox.class);
    target.cb_heart_sleep = Utils.findRequiredViewAsType(source, R.id.cb_heart_sleep, "field 'cb_heart_sleep'", CheckBox.class);
    target.tv_hearttest_start_time = Utils.findRequiredViewAsType(source, R.id.tv_hearttest_start_time, "field 'tv_hearttest_start_time'", TextView.class);
    target.tv_hearttest_end_time = Utils.findRequiredViewAsType(source, R.id.tv_hearttest_end_time, "field 'tv_hearttest_end_time'", TextView.class);
    target.tv_hearttest_repeat_cyc = Utils.findRequiredViewAsType(source, R.id.tv_hearttest_repeat_cyc, "field 'tv_hearttest_repeat_cyc'", TextView.class);
    int[] ids = {R.id.rl_heart_test, R.id.rl_hearttest_start_time, R.id.rl_hearttest_end_time, R.id.rl_hearttest_repeat_cyc};
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // The four rows are only required to exist, not to have any particular type, because they
      // only need a listener.
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'click'");
      // DebouncingOnClickListener drops further clicks until the current one has been handled, so
      // a quick double tap calls click(View) only once.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    HeartRateTestActivity target = this.target;
    // Calling unbind a second time ends up here, because target was already set to null on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb_title = null;
    target.cb_heart_test = null;
    target.cb_heart_sleep = null;
    target.tv_hearttest_start_time = null;
    target.tv_hearttest_end_time = null;
    target.tv_hearttest_repeat_cyc = null;

    // Removing the listeners lets the rows stop holding a reference to the activity through the
    // listener's target.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
