package com.lanremex.hryfine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.LayoutInflater;
import android.widget.TextView;

import bird.videoads.core.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BuildWiringTest {

    @Test
    public void resourcesOfTheThreePackagesAndSpUtilsWork() {
        Application app = RuntimeEnvironment.getApplication();
        LayoutInflater inflater = LayoutInflater.from(app);
        TextView startBg = (TextView) inflater.inflate(R.layout.app_start_bg, null);
        assertEquals(app.getString(R.string.app_name), startBg.getText().toString());
        assertNotNull(inflater.inflate(R.layout.activity_debug, null));

        assertEquals("Me", app.getString(R.string.text_nickname));
        assertEquals("Connecting to the server failed", app.getString(com.selviro.net.R.string.net_conn_fail));
        assertNotNull(app.getDrawable(bird.videoads.lib.R.drawable.bird_button_shap_2));
        assertEquals(2131296908, R.id.rl_heart_test);

        SPUtils sp = SPUtils.getInstance(app);
        sp.put("update_data_time", 1234L).put("last_app_data", "cfg");
        assertEquals(1234L, sp.getLong("update_data_time"));
        assertEquals("cfg", SPUtils.getInstance(app).getString("last_app_data"));
        assertEquals(-1L, sp.getLong("missing"));
    }
}
