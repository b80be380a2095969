/*
 * Binds a ReportFragment's title bar, six report TextViews and the share area to their layout
 * views by resource id, and clears those eight fields again in unbind. No click listeners are set
 * here, because the share button is reached through the title bar's right callback set in the
 * fragment.
 */
package com.lanremex.hryfine.function.home.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lanremex.hryfine.R;
import com.lanremex.hryfine.base.fragment.BaseFragment_ViewBinding;
import com.lanremex.hryfine.base.title.TitleBar;

public class ReportFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ReportFragment target;

  /**
   * Every id must be present in source with the stated class; otherwise the ButterKnife lookup
   * throws IllegalStateException naming the field. The base constructor runs first, so its own
   * bindings are already in place.
   */
  @UiThread
  public ReportFragment_ViewBinding(ReportFragment target, View source) {
    super(target, source);

    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'titleBar'", TitleBar.class);
    target.thirtyAllStepTv = Utils.findRequiredViewAsType(source, R.id.report_thirty_all_step_tv, "field 'thirtyAllStepTv'", TextView.class);
    target.doneDaysTv = Utils.findRequiredViewAsType(source, R.id.report_done_days_tv, "field 'doneDaysTv'", TextView.class);
    target.sevenStepTv = Utils.findRequiredViewAsType(source, R.id.report_seven_step_tv, "field 'sevenStepTv'", TextView.class);
    target.sevenDistanceTv = Utils.findRequiredViewAsType(source, R.id.report_seven_distance_tv, "field 'sevenDistanceTv'", TextView.class);
    target.thirtyDistanceTv = Utils.findRequiredViewAsType(source, R.id.report_thirty_distance_tv, "field 'thirtyDistanceTv'", TextView.class);
    target.thirtyAverageTv = Utils.findRequiredViewAsType(source, R.id.report_thirty_average_tv, "field 'thirtyAverageTv'", TextView.class);
    target.shareLl = Utils.findRequiredViewAsType(source, R.id.report_share_ll, "field 'shareLl'", LinearLayout.class);
  }

  /**
   * A second call throws, since target is already null by then. This class's fields are cleared
   * before the base binding is released.
   */
  @Override
  public void unbind() {
    ReportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.thirtyAllStepTv = null;
    target.doneDaysTv = null;
    target.sevenStepTv = null;
    target.sevenDistanceTv = null;
    target.thirtyDistanceTv = null;
    target.thirtyAverageTv = null;
    target.shareLl = null;

    super.unbind();
  }
}
