/*
 * Shows a sport screen with four selectable sport types and a start button. init hides the title
 * bar, collects the four cursor views under the type buttons, and marks the first one as selected.
 * Clicking a type moves the marker through onSelect, and the start button opens
 * BeforeStartSportActivity.
 */
package com.lanremex.hryfine.function.home.fragment;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanremex.hryfine.R;
import com.lanremex.hryfine.base.fragment.BaseFragment;
import com.lanremex.hryfine.base.title.TitleBar;
import com.lanremex.hryfine.function.sport.BeforeStartSportActivity;

public class SportFragment extends BaseFragment {


    @BindView(R.id.tb_title)
    TitleBar tb_title;
    /**
     * Marker views in the order walk, run, ride, clime, so the index passed to onSelect matches
     * the cases in click.
     */
    private View[] cursorArr = new View[4];

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_sport;
    }

    @Override
    protected void init() {
        tb_title.setTitle(R.string.sport_title);
        tb_title.gone();
        tb_title.setTitleBg(R.color.trans);
        tb_title.setVisibility(View.GONE);

        cursorArr[0] = mView.findViewById(R.id.sport_cursor_1);
        cursorArr[1] = mView.findViewById(R.id.sport_cursor_2);
        cursorArr[2] = mView.findViewById(R.id.sport_cursor_3);
        cursorArr[3] = mView.findViewById(R.id.sport_cursor_4);

        // Must come after the four lookups above, because onSelect touches every element of
        // cursorArr.
        onSelect(0);

    }

    @OnClick({R.id.sport_type_walk, R.id.sport_type_run, R.id.sport_type_ride, R.id.sport_type_clime, R.id.sport_fragment_start_btn})
    void click(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.sport_type_walk:
                onSelect(0);
                break;

            case R.id.sport_type_run:
                onSelect(1);
                break;

            case R.id.sport_type_ride:
                onSelect(2);
                break;

            case R.id.sport_type_clime:
                onSelect(3);
                break;

            case R.id.sport_fragment_start_btn:
                showActivity(BeforeStartSportActivity.class);
                break;
        }

    }

    /**
     * Resets all four markers to the plain background, then gives the chosen one the arrow image.
     * position must be 0 to 3, or the array access throws ArrayIndexOutOfBoundsException.
     */
    public void onSelect(int position) {
        for (int i = 0; i < 4; i++) {
            cursorArr[i].setBackgroundResource(R.color.white_bg_color);
        }
        cursorArr[position].setBackgroundResource(R.mipmap.arrow_transparent);
    }
}
