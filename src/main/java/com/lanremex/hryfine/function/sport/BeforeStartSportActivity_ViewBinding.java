/*
 * Binds BeforeStartSportActivity's title bar field and attaches listeners to the continue and
 * cancel buttons, each forwarding the clicked view to target.click. The activity and both button
 * views are held so that unbind can clear the field and detach the listeners, and unbind may run
 * only once.
 */
package com.lanremex.hryfine.function.sport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanremex.hryfine.R;
import com.lanremex.hryfine.base.title.TitleBar;

public class BeforeStartSportActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; null means the bindings were already cleared.
   */
  private BeforeStartSportActivity target;

  private View sportContinueBtnView;

  private View cancelBtnView;

  @UiThread
  public BeforeStartSportActivity_ViewBinding(BeforeStartSportActivity target) {
    // Searches the whole decor view, so tb_title, sport_continueBtn and cancelBtn must exist in
    // the current window or the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeforeStartSportActivity_ViewBinding(final BeforeStartSportActivity target, View source) {
    this.target = target;

    View view;
    target.tb_title = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tb_title'", TitleBar.class);
    // Neither button gets a field on the activity; the views are kept here only so that unbind can
    // remove their listeners.
    view = Utils.findRequiredView(source, R.id.sport_continueBtn, "method 'click'");
    sportContinueBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelBtn, "method 'click'");
    cancelBtnView = view;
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
    BeforeStartSportActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb_title = null;

    sportContinueBtnView.setOnClickListener(null);
    sportContinueBtnView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
  }
}
