/*
 * Receives WeChat SDK callbacks. On each launch it hands the incoming intent to an IWXAPI built
 * with WXShareManager.WX_APP_ID, which dispatches to onReq or onResp on this handler. The activity
 * then finishes without showing any content.
 */
package com.mm.smartcity.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import com.mm.smartcity.utils.WXShareManager;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivty extends Activity implements IWXAPIEventHandler{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The WeChat SDK starts <package>.wxapi.WXEntryActivity (an alias of this activity) with its response.
        WXAPIFactory.createWXAPI(this, WXShareManager.WX_APP_ID).handleIntent(getIntent(), this);
        // This is called only after handleIntent, so the intent is dispatched before the activity
        // closes.
        finish();
    }

    /**
     * Requests sent from WeChat are ignored.
     */
    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // The cast below depends on this type check; every other response type is ignored.
        if(baseResp.getType()== ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM){
            String s = ((WXLaunchMiniProgram.Resp) baseResp).extMsg;
        }
    }
}
