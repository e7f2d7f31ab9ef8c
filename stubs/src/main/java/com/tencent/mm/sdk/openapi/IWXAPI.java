/*
 * Stand-in for the old WeChat SDK (libammsdk, com.tencent.mm.sdk.openapi.IWXAPI): the handle the
 * app registers its app id with. Here WeChat is a service that is not there.
 */
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {

    /** Registers the app id with WeChat; false when WeChat cannot be reached. */
    boolean registerApp(String appId);
}
