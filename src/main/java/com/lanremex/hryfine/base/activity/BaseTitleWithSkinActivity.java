/*
 * Base activity that recolours the title bar from the saved theme each time it resumes, unless a
 * subclass overrides isTitleBarBgWithSkinChange to return false.
 */
package com.lanremex.hryfine.base.activity;

import android.content.Context;

import butterknife.BindView;

import com.lanremex.hryfine.R;
import com.lanremex.hryfine.base.title.TitleBar;
import com.lanremex.hryfine.sharedpreferences.SpUtils;

public abstract class BaseTitleWithSkinActivity extends BaseActivity {
    @BindView(R.id.tb_title)
    TitleBar tb_title;

    private boolean isTitleBarBgWithSkinChange = true;

    @Override
    protected void init() {
    }

    public boolean isTitleBarBgWithSkinChange(){
        return isTitleBarBgWithSkinChange;
    }

    /**
     * The theme colours the My tab offers, in the order of R.array.theme_names; the chosen one is
     * saved under KEY_THEME.
     */
    public static final String KEY_THEME = "key_theme";
    /**
     * Colour resources indexed by the saved theme value.
     */
    public static final int[] THEME_COLORS = {R.color.home_title_bg_color, R.color.bg_title_color_green, R.color.report_title};

    /**
     * An empty saved value picks index 0, and "1" picks bg_title_color_green. A value that is not
     * 0, 1 or 2 makes parseInt or the array lookup throw.
     */
    public static int themeColor(Context context) {
        String theme = SpUtils.readData(KEY_THEME);
        return THEME_COLORS[theme.isEmpty() ? 0 : Integer.parseInt(theme)];
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isTitleBarBgWithSkinChange()) {
            ((TitleBar) findViewById(R.id.tb_title)).setTitleBg(themeColor(this));
        }
    }
}
