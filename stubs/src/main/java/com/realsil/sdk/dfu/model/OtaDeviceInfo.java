/*
 * Stand-in for Realtek's DFU SDK (com.realsil.sdk), which no registry serves: it accepts the firmware-update
 * calls of the app and answers them plainly (no watch is reached; nothing reports progress).
 *
 * What the app knows about the device being updated (only passed through).
 */
package com.realsil.sdk.dfu.model;

public class OtaDeviceInfo {
}
