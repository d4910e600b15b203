/*
 * Reads the data object from the server reply and compares its versionCode with the installed one;
 * a higher server code reports a new version with name, notes, link and force flag, and anything
 * else reports none.
 */
package com.mm.smartcity.updateServer;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdateProxy;
import com.xuexiang.xupdate.proxy.impl.DefaultUpdateChecker;

/**
 * 解析getAppVersion的应答（code/msg/success/data），服务器版本号高于本机时提示升级
 */
public class MyUpdateChecker extends DefaultUpdateChecker {

    @Override
    public void processCheckResult(@NonNull String result, @NonNull IUpdateProxy updateProxy) {
        try {
            JSONObject data = JSON.parseObject(result).getJSONObject("data");
            // getIntValue gives 0 for a missing versionCode, so such a reply reports no new
            // version.
            if (data != null && data.getIntValue("versionCode") > getVersionCode(updateProxy.getContext())) {
                // force counts only when the value is exactly "1"; any other or missing value
                // makes the update optional.
                updateProxy.findNewVersion(new UpdateEntity()
                        .setVersionName(data.getString("versionName"))
                        .setUpdateContent(data.getString("updateContent"))
                        .setDownloadUrl(data.getString("downloadUrl"))
                        .setForce("1".equals(data.getString("force"))));
            } else {
                updateProxy.noNewVersion(null);
            }
        } catch (Exception e) {
            // Malformed JSON, a missing package entry or any other failure goes to noNewVersion
            // instead of escaping.
            updateProxy.noNewVersion(e);
        }
    }

    private static int getVersionCode(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
    }
}
