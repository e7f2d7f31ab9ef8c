package com.ixmelix.FlagFitPro.bean;

/**
 * An entry of SafeListBean (a "safe period" day of the female-health calendar). SafeListBean is
 * used nowhere, so no member of this class is read or written.
 */
public class SafeBean {
}
