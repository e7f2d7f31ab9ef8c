/*
 * Stand-in for the old WeChat SDK (libammsdk, com.tencent.mm.sdk.openapi.WXAPIFactory). The API
 * it hands out answers as WeChat not being there: registration fails and WeChat counts as not
 * installed.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public final class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return false;
            }
        };
    }
}
