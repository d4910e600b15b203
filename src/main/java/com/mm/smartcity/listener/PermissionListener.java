/*
 * Receives the result of BaseActivity.requestRuntimePermission: onGranted when nothing was denied,
 * otherwise onDenied with the denied permission names.
 */
package com.mm.smartcity.listener;

import java.util.List;

/**
 * 运行时权限申请结果
 */
public interface PermissionListener {
    void onGranted();

    void onDenied(List<String> deniedPermission);
}
