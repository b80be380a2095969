/*
 * Binds a SportFragment's title bar field and routes clicks from five views, the four sport type
 * buttons and the start button, to the fragment's click method, which branches on the view id.
 * Each clickable view is kept in a field here only so that unbind can detach its listener. unbind
 * clears the fragment field, then the listeners, then the base binding, and only the first call
 * succeeds.
 */
package com.lanremex.hryfine.function.home.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanremex.hryfine.R;
import com.lanremex.hryfine.base.fragment.BaseFragment_ViewBinding;
import com.lanremex.hryfine.base.title.TitleBar;

public class SportFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SportFragment target;

  private View sportTypeWalk;

  private View sportTypeRun;

  private View sportTypeRide;

  private View sportTypeClime;

  private View sportFragmentStartBtn;

  /**
   * The lookups throw IllegalStateException if any of the six ids is missing from source or the
   * tb_title view is not a TitleBar. The debouncing listeners drop a click that arrives before the
   * main thread has run the previous click's re-enable step.
   */
  @UiThread
  public SportFragment_ViewBinding(final SportFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tb_title = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tb_title'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.sport_type_walk, "method 'click'");
    sportTypeWalk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sport_type_run, "method 'click'");
    sportTypeRun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sport_type_ride, "method 'click'");
    sportTypeRide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sport_type_clime, "method 'click'");
    sportTypeClime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sport_fragment_start_btn, "method 'click'");
    sportFragmentStartBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Nulling this.target first makes a repeated call fail with IllegalStateException instead of
   * reaching the listener fields, which the first call already cleared.
   */
  @Override
  public void unbind() {
    SportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb_title = null;

    // Each listener is removed before its field is nulled, since calling setOnClickListener on a
    // null field would throw NullPointerException.
    sportTypeWalk.setOnClickListener(null);
    sportTypeWalk = null;
    sportTypeRun.setOnClickListener(null);
    sportTypeRun = null;
    sportTypeRide.setOnClickListener(null);
    sportTypeRide = null;
    sportTypeClime.setOnClickListener(null);
    sportTypeClime = null;
    sportFragmentStartBtn.setOnClickListener(null);
    sportFragmentStartBtn = null;

    super.unbind();
  }
}
