/*
 * Stand-in for the chip vendor's BLE OTA library (FrBleCodeSDK): UpgradeActivity only names the type, so it
 * has no members; FrBleOTASDK reads the image itself.
 */
package com.ixmelix.FlagFitPro.ota;

public class FrBleCodeSDK {
}
