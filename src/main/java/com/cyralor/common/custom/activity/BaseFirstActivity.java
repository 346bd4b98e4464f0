/*
 * Gates the activity behind runtime permissions: onCreate gathers the external-storage and camera
 * permissions plus the subclass's extras, requests only those not yet held in one dialog, and
 * calls onPermissionsGranted once all are held. A denied permission, or a result for any other
 * request code, finishes the activity. Both onCreate and onRequestPermissionsResult are final, so
 * onPermissionsGranted is the subclass's only entry point for startup work.
 */
package com.cyralor.common.custom.activity;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

public abstract class BaseFirstActivity extends Activity {
    /**
     * 权限请求REQUEST CODE
     */
    private static final int PERMISSION_REQUEST_CODE = 1005;
    /**
     * 所需权限
     *
     * @return 权限数组
     */
    private String[] getRequiredPermissions(){
        return new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
        };
    }
    /**
     * 补充权限
     *
     * @return 额外需要申请的权限数组，可为null
     */
    protected abstract String[] getExtraPermissions();

    /**
     * 权限全部获取后回调
     */
    protected abstract void onPermissionsGranted();

    @Override
    public final void onRequestPermissionsResult(int reqCode, String[] perms, int[] res) {
        super.onRequestPermissionsResult(reqCode, perms, res);
        // Any other request code, such as one from a subclass calling requestPermissions itself,
        // finishes the activity.
        switch (reqCode) {
            case PERMISSION_REQUEST_CODE: {
                // Empty arrays mean the request was interrupted (a second one while the first is
                // still showing); the first request's own result follows.
                if (res.length == 0) {
                    return;
                }
                // One non-granted entry is enough to finish: results [GRANTED, DENIED] finish the
                // activity without calling onPermissionsGranted.
                for(int i = 0; i < res.length; i++){
                    if(res[i] != PackageManager.PERMISSION_GRANTED){
                        finish();
                        return;
                    }
                }
                onPermissionsGranted();
                break;
            }
            default: {
                finish();
                break;
            }
        }
    }

    /**
     * 请求权限
     */
    private void requestPermissionsIfNeeded() {
        // Runtime permission checks exist from API 23; on older devices permissions are granted at
        // install, so the callback runs directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //需要申请的权限列表
            Set<String> requires = new HashSet<String>();
            String[] required = getRequiredPermissions();
            String[] extras = getExtraPermissions();
            for (String p : required) {
                if (p == null) {
                    continue;
                }
                if (checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                    requires.add(p);
                }
            }
            if(null != extras && extras.length > 0){
                for (String p : extras) {
                    if (p == null) {
                        continue;
                    }
                    if (checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                        requires.add(p);
                    }
                }
            }

            //权限没有全部拿到的弹出申请框
            if (requires.size() != 0) {
                requestPermissions(requires.toArray(new String[0]), PERMISSION_REQUEST_CODE);
            } else {
                // Everything is already granted, so the callback runs synchronously inside
                // onCreate.
                onPermissionsGranted();
            }
        } else {
            onPermissionsGranted();
        }
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPermissionsIfNeeded();
    }
}
