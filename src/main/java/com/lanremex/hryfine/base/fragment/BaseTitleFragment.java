/*
 * Fragment base with an empty init; its own view_status_bar field hides the one in BaseFragment.
 */
package com.lanremex.hryfine.base.fragment;

import android.view.View;

import butterknife.BindView;

import com.lanremex.hryfine.R;

public abstract class BaseTitleFragment extends BaseFragment {

    @BindView(R.id.view_status_bar)
    View view_status_bar;

    @Override
    protected void init() {
    }
}
