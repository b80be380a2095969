/*
 * Shows a health report of step data for the signed-in user of the host activity, read from
 * StepServiceImpl. It covers totals and an average over the last thirty days, plus a seven-day
 * summary. init styles the hidden title bar, gives four of the numeric TextViews the app's number
 * typeface, and registers the fragment with DataSyncHelper. From then on, every successful sync,
 * whatever its type, calls update to refill the figures, until onDestroy unregisters. The share
 * action screenshots the report area to a fixed file and passes that path to ShareUtils.
 */
package com.lanremex.hryfine.function.home.fragment;

import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanremex.hryfine.MyApp;
import com.lanremex.hryfine.R;
import com.lanremex.hryfine.base.activity.BaseActivity;
import com.lanremex.hryfine.base.fragment.BaseFragment;
import com.lanremex.hryfine.base.title.TitleBar;
import com.lanremex.hryfine.databaseMoudle.step.DayStepEntity;
import com.lanremex.hryfine.databaseMoudle.step.StepServiceImpl;
import com.lanremex.hryfine.databaseMoudle.util.DateUtils;
import com.lanremex.hryfine.observerModule.DataSyncHelper;
import com.lanremex.hryfine.utils.ScreenshotsUtils;
import com.lanremex.hryfine.utils.ShareUtils;
import com.lanremex.hryfine.utils.StringUtils;
import com.ys.module.log.LogUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class ReportFragment extends BaseFragment implements DataSyncHelper.DataSyncListener {


    @BindView(R.id.tb_title)
    TitleBar titleBar;

    @BindView(R.id.report_thirty_all_step_tv)
    TextView thirtyAllStepTv;

    @BindView(R.id.report_done_days_tv)
    TextView doneDaysTv;

    @BindView(R.id.report_seven_step_tv)
    TextView sevenStepTv;

    @BindView(R.id.report_seven_distance_tv)
    TextView sevenDistanceTv;

    @BindView(R.id.report_thirty_distance_tv)
    TextView thirtyDistanceTv;

    @BindView(R.id.report_thirty_average_tv)
    TextView thirtyAverageTv;

    @BindView(R.id.report_share_ll)
    LinearLayout shareLl;

    private StepServiceImpl stepService = StepServiceImpl.getInstance();

    /**
     * Formats dates as year-month-day strings, the form in which dates are passed to every step
     * service query below.
     */
    private SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");

    /**
     * The shared image is written to this directory under external storage, always with the fixed
     * name below, so every share uses the same path.
     */
    private String filePath = Environment.getExternalStorageDirectory() + "/HryFine/ScreenShot";
    private String fileName = "sharePic.jpg";

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_report;
    }

    @Override
    protected void init() {
        titleBar.setTitle(R.string.text_health_report);
        titleBar.setTitleBg(R.color.report_title);
        titleBar.gone();

        titleBar.setRightImage(R.mipmap.icon_share);

        titleBar.setRightCallback(new TitleBar.RightCallback() {
            @Override
            public void rightClick(View v) {
                showShare();
            }
        });
        view_status_bar.setBackgroundResource(R.color.report_title);
        thirtyAllStepTv.setTypeface(MyApp.getApplication().getNumberTypeface());
        doneDaysTv.setTypeface(MyApp.getApplication().getNumberTypeface());
        sevenStepTv.setTypeface(MyApp.getApplication().getNumberTypeface());
        sevenDistanceTv.setTypeface(MyApp.getApplication().getNumberTypeface());

        // Paired with unRegisterListener in onDestroy; until then, each sync success calls update.
        DataSyncHelper.getInstance().registerListener(this);
    }

    /**
     * Recomputes every figure from the database. The host activity must be a BaseActivity, or the
     * casts throw ClassCastException. Every number string from the service and from the user info
     * must parse as an integer, or Integer.valueOf throws NumberFormatException.
     */
    public void update() {

        String endDate = sdf.format(new Date());
        // Going back 29 days gives today plus the 29 days before it, 30 days in all, which matches
        // the divisor used for the average below.
        String startDate = sdf.format(DateUtils.getTheDayAfterDate(new Date(), -29));

        LogUtils.e("startDate == " + startDate + " endDate == " + endDate);

        // 最近30天的平均步数和距离
        String[] data = stepService.avgData(((BaseActivity) mActivity).info.getUsrId(), startDate, endDate);
        LogUtils.e("data == " + Arrays.toString(data));
        thirtyAllStepTv.setText(data[0]);
        // Distance is divided by 1000 for display; for example, "12345" becomes 12.345 and is
        // shown with two decimals. A zero total skips the formatter and shows
        // String.valueOf(0.0f), which is "0.0".
        float distance = (Integer.valueOf(data[1]) / 1000F);
        if (distance == 0f) {
            thirtyDistanceTv.setText(String.valueOf(distance));
        } else {
            thirtyDistanceTv.setText(StringUtils.formatStr("%.2f", distance));
        }
        // Integer division over the full 30 days, whether or not each day has data. For example,
        // 95000 steps gives 3166, and the remainder is dropped.
        thirtyAverageTv.setText(String.valueOf((Integer.valueOf(data[0]) / 30)));

        // 最近7天的每天的健康总数据
        List<DayStepEntity> dayStepEntityList = new ArrayList<>();
        // i runs from 0 to 6, covering today back to six days ago. Days for which the service
        // returns null are skipped, so the list can hold fewer than seven entries.
        for (int i = 0; i < 7; i++) {
            String todayDate = sdf.format(DateUtils.getTheDayAfterDate(new Date(), -i));
            DayStepEntity dayStepEntity = stepService.totalDataByMinuteData(((BaseActivity) mActivity).info.getUsrId(), todayDate);
            if(dayStepEntity != null) {
                dayStepEntityList.add(dayStepEntity);
            }
        }

        LogUtils.e("dayStepEntityList size == " + dayStepEntityList.size());
        int sevenStep = 0;
        int sevenDistance = 0;
        int doneDays = 0;

        for (DayStepEntity dayStepEntity : dayStepEntityList) {
            sevenStep += Integer.valueOf(dayStepEntity.getSteps());
            sevenDistance += Integer.valueOf(dayStepEntity.getDistance());

            // A day counts as done when its steps reach or pass the user's step aim. With an aim
            // of 8000, days of 8000 and 9500 count, but 7999 does not.
            if (Integer.valueOf(dayStepEntity.getSteps()) >= Integer.valueOf(((BaseActivity) mActivity).info.getAimStep())) {
                doneDays += 1;
            }
        }
        doneDaysTv.setText(String.valueOf(doneDays));

        sevenStepTv.setText(String.valueOf(sevenStep));
        // Same display rule as the thirty-day distance: zero shows "0.0", and any other value
        // shows two decimals.
        float sevenDistanceStr = (sevenDistance / 1000F);
        if (sevenDistanceStr == 0f) {
            sevenDistanceTv.setText(String.valueOf(sevenDistanceStr));
        } else {
            sevenDistanceTv.setText(StringUtils.formatStr("%.2f", sevenDistanceStr));
        }
    }

    // 分享的方法
    private void showShare() {
        // Captures only the shareLl area, with a watermark. The share sheet opens only if
        // savePicture reports success, so a failed save shows nothing to the user.
        Bitmap bitmap = ScreenshotsUtils.getAreaBitmapWithWaterMark(getContext(), shareLl, true);
        if (ScreenshotsUtils.savePicture(bitmap, filePath, fileName)) {
            ShareUtils shareUtils = new ShareUtils();
            shareUtils.showShare(getContext(), filePath + File.separator + fileName);
        }
    }


    @Override
    public void onDataSyncSuccess(int type) {
        update();
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy, so the helper stops calling update on a fragment
        // that is being torn down.
        DataSyncHelper.getInstance().unRegisterListener(this);
        super.onDestroy();
    }
}
