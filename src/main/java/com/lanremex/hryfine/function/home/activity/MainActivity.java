package com.lanremex.hryfine.function.home.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.lanremex.hryfine.R;
import com.lanremex.hryfine.appstatus.AppStatusHelper;
import com.lanremex.hryfine.base.activity.BaseReconnectBlueActivity;
import com.lanremex.hryfine.function.home.fragment.DeviceFragment;
import com.lanremex.hryfine.function.home.fragment.MyFragment;
import com.lanremex.hryfine.function.home.fragment.ReportFragment;
import com.lanremex.hryfine.function.home.fragment.SportFragment;

/**
 * The home screen: one tab a fragment, picked in the bottom bar; the bound band is reconnected and
 * hears when the app goes to the background and back.
 */
public class MainActivity extends BaseReconnectBlueActivity {
    /**
     * The order must match fragments: index 0 is sport, 1 report, 2 device, 3 my.
     */
    private static final int[] TABS = {R.id.tab_sport, R.id.tab_report, R.id.tab_device, R.id.tab_my};
    private final Fragment[] fragments = {new SportFragment(), new ReportFragment(), new DeviceFragment(), new MyFragment()};

    @Override
    protected int setLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        // The base init runs first, before the app status listener and fragments are set up.
        super.init();
        AppStatusHelper.getInstance().registerAppStatusListener(this);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            transaction.add(R.id.main_content, fragment);
        }
        // commitNow adds the fragments at once, so the showTab(0) call below can already show and
        // hide them.
        transaction.commitNow();
        for (int i = 0; i < TABS.length; i++) {
            // Copying the loop index to a final variable gives each listener its own tab number to
            // pass to showTab.
            final int tab = i;
            findViewById(TABS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(tab);
                }
            });
        }
        // Sport is the first tab shown.
        showTab(0);
    }

    public void showTab(int tab) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Hiding the fragments instead of replacing them keeps each one alive, so a fragment is
        // hidden or shown rather than recreated.
        for (int i = 0; i < fragments.length; i++) {
            if (i == tab) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
            // The selected flag on each bar button follows the shown fragment, for example
            // showTab(2) selects only the device tab.
            findViewById(TABS[i]).setSelected(i == tab);
        }
        transaction.commitNow();
    }
}
