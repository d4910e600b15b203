package com.mm.smartcity.ui.activity;

import android.app.Activity;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivty extends Activity implements IWXAPIEventHandler{

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only mini-program launch responses carry extMsg, so the cast to WXLaunchMiniProgram.Resp
        // is valid only inside this type check.
        if(baseResp.getType()== ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM){
            String s = ((WXLaunchMiniProgram.Resp) baseResp).extMsg;
        }
    }
}
