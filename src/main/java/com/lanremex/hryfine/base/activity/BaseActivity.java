/*
 * Subclasses supply setLayoutId and init. onCreate runs a fixed sequence before init (register
 * with ActivityCollectorUtils, optional fullscreen, layout, view binding, dialog, profile), so
 * init may use bound views, dialog and info. Permission requests pass through requestPermission
 * and onRequestPermissionsResult into the okPermissions or notPermissions hooks. The showActivity
 * helpers pass an optional extra under the key "value", which receivers such as WebViewActivity
 * read back.
 */
package com.lanremex.hryfine.base.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanremex.hryfine.function.userinfo.dto.UserInfoDTO;
import com.lanremex.hryfine.net.OkHttp;
import com.lanremex.hryfine.sharedpreferences.SharePreferenceUser;
import com.selviro.blue.BleManage;
import com.selviro.blue.enums.DeviceState;
import com.ys.module.dialog.LoadingDialog;
import com.ys.module.utils.ActivityCollectorUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Every screen's base: sets the layout, binds its views, keeps the current profile in info and a
 * loading dialog in dialog, and asks for runtime permissions.
 */
public abstract class BaseActivity extends FragmentActivity {
    /**
     * Tags this class's permission requests; results carrying any other code are ignored here.
     */
    private static final int PERMISSION_CODE = 100;
    public UserInfoDTO info;
    public LoadingDialog dialog;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollectorUtils.addActivity(this);
        if (isDisableStatusBar()) {
            // Subclasses whose isDisableStatusBar returns true get a fullscreen window without the
            // status bar, set before the layout goes in.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(setLayoutId());
        // Binding needs the content view set above. The Unbinder is kept so onDestroy can release
        // the bindings.
        unbinder = ButterKnife.bind(this);
        dialog = new LoadingDialog(this);
        // Loaded before init so subclasses can read the profile at once.
        info = SharePreferenceUser.readShareMember(this);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reread on every resume so a profile changed on another screen is current when the user
        // comes back here.
        info = SharePreferenceUser.readShareMember(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dialog.dismiss();
        unbinder.unbind();
        // Matches the addActivity in onCreate.
        ActivityCollectorUtils.removeActivity(this);
    }

    protected abstract int setLayoutId();

    protected abstract void init();

    public boolean isDisableStatusBar() {
        return false;
    }

    /**
     * Asks for the runtime (dangerous) permissions among these that are not granted yet; the others
     * are granted at install. Ends in okPermissions when all are granted, else in notPermissions.
     */
    public void requestPermission(String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            try {
                PermissionInfo permissionInfo = getPackageManager().getPermissionInfo(permission, 0);
                // PROTECTION_MASK_BASE strips flag bits so only the base level is compared. A
                // permission whose base level is normal is therefore never asked for, even if
                // checkSelfPermission does not report it granted.
                if ((permissionInfo.protectionLevel & PermissionInfo.PROTECTION_MASK_BASE) == PermissionInfo.PROTECTION_DANGEROUS
                        && ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            } catch (PackageManager.NameNotFoundException e) {
                // Not a permission of this platform version.
            }
        }
        // An empty array, or one whose entries are all granted or not dangerous, goes straight to
        // okPermissions with no dialog.
        if (missing.isEmpty()) {
            okPermissions();
        } else {
            // Only the missing permissions are asked for; the answer arrives in
            // onRequestPermissionsResult with PERMISSION_CODE.
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), PERMISSION_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_CODE) {
            return;
        }
        // A single denial is enough for notPermissions. An empty grantResults array falls through
        // to okPermissions.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                notPermissions();
                return;
            }
        }
        okPermissions();
    }

    /**
     * Empty hook for subclasses. It runs once every requested permission is granted, either at
     * once or after the dialog.
     */
    public void okPermissions() {
    }

    /**
     * Empty hook for subclasses, run when at least one requested permission is denied.
     */
    public void notPermissions() {
    }

    public void showActivity(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    public void showActivity(Class<?> clazz, int flag) {
        // setFlags replaces the Intent's flags rather than adding to them.
        startActivity(new Intent(this, clazz).setFlags(flag));
    }

    public void showActivity(Class<?> clazz, Serializable value) {
        // The receiver reads this back with getSerializableExtra("value"); WebViewActivity, for
        // one, casts it to String[].
        startActivity(new Intent(this, clazz).putExtra("value", value));
    }

    public void showActivityForResult(Class<?> clazz, int requestCode, int value) {
        // Here "value" is an int. The result comes back to onActivityResult under requestCode.
        startActivityForResult(new Intent(this, clazz).putExtra("value", value), requestCode);
    }

    public OkHttp getHttp() {
        return OkHttp.getInstance();
    }

    /**
     * True while the band is connected.
     */
    public boolean isConnect() {
        // Any state of BleManage's driver other than DeviceState.CONNECT counts as not connected.
        return BleManage.getInstance().getMySingleDriver().getDeviceState() == DeviceState.CONNECT;
    }
}
