/* Stand-in for XXPermissions (com.hjq.permissions, not served by the registry): asks the platform for what is missing and reports after the user's answer. */
package com.hjq.permissions;

import java.util.List;

/** Result of a permission request. */
public interface OnPermissionCallback {

    /** permissions: those granted; all: whether every requested permission is granted. */
    void onGranted(List<String> permissions, boolean all);

    /** permissions: those denied; never: whether they were denied for good. */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
