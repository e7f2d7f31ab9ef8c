/*
 * Answers whether the connected device supports a feature by testing bits against one of seven
 * capability bitmasks stored in MySPUtil, one method per mask. Each check logs the mask and the
 * requested bits. The fourth-mask check also records in DataRepo, for bit 0x8000, whether the
 * linked device is a headset or a bracelet, so calling it changes shared state.
 */
package com.ixmelix.FlagFitPro.http.date;

import android.content.Context;

import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.sport.DataRepo;
import com.ixmelix.FlagFitPro.sport.util.Config;
import com.ixmelix.FlagFitPro.utils.MySPUtil;

public class GetFunctionList {
    /**
     * True only when every bit of functionType is set in the mask. Example: mask 11 (binary 1011)
     * with type 2 gives 11&2=2, so true; with type 6 it gives 11&6=2, so false. A type of 0 is
     * always true.
     */
    public static boolean isSupportFunction(int functionType) {
        int functionList = MySPUtil.getInstance().getCharacterisicFunctionList1();
        boolean isSupport = (functionList & functionType) == functionType;
        MyApplication.LogE("isSupport =" + isSupport + ",functionType =" + functionType + ",function=" + functionList);
        return isSupport;
    }

    public static boolean isSupportFunction_Second(int functionType) {
        int functionList = MySPUtil.getInstance().getCharacterisicFunctionList2();
        boolean isSupport = (functionList & functionType) == functionType;
        MyApplication.LogE("isSupport2 =" + isSupport + ",functionType =" + functionType + ",function =" + functionList);
        return isSupport;
    }

    public static boolean isSupportFunction_Third(int functionType) {
        int functionList3 = MySPUtil.getInstance().getCharacterisicFunctionList3();
        boolean isSupport = (functionList3 & functionType) == functionType;
        MyApplication.LogE("isSupport3 =" + isSupport + ",functionType =" + functionType + ",function =" + functionList3);
        return isSupport;
    }

    public static boolean isSupportFunction_Fourth(int functionType) {
        int functionList4 = MySPUtil.getInstance().getCharacterisicFunctionList4();
        boolean isSupport = (functionList4 & functionType) == functionType;
        MyApplication.LogE("isSupport4 =" + isSupport + ",functionType =" + functionType + ",function =" + functionList4);
        // Asking about 0x8000 sets the linked device type as a side effect: HeadSet when the bit
        // is set, Bracelet otherwise. Other types leave the device type unchanged.
        if (functionType == 0x8000) {
            if (isSupport) {
                DataRepo.getInstance().setLinkedDevType(Config.DevType.HeadSet);
            } else {
                DataRepo.getInstance().setLinkedDevType(Config.DevType.Bracelet);
            }
        }
        return isSupport;
    }

    public static boolean isSupportFunction_Fifth(int functionType) {
        int functionList5 = MySPUtil.getInstance().getCharacterisicFunctionList5();
        boolean isSupport = (functionList5 & functionType) == functionType;
        MyApplication.LogE("isSupport5 =" + isSupport + ",functionType =" + functionType + ",function =" + functionList5);
        return isSupport;
    }

    public static boolean isSupportFunction_Sixth(int functionType) {
        int functionList6 = MySPUtil.getInstance().getCharacterisicFunctionList6();
        boolean isSupport = (functionList6 & functionType) == functionType;
        MyApplication.LogE("isSupport6 =" + isSupport + ",functionType =" + functionType + ",function =" + functionList6);
        return isSupport;
    }

    public static boolean isSupportFunction_Seven(int functionType) {
        int functionList7 = MySPUtil.getInstance().getCharacterisicFunctionList7();
        boolean isSupport = (functionList7 & functionType) == functionType;
        MyApplication.LogE("isSupport7 =" + isSupport + ",functionType =" + functionType + ",function =" + functionList7);
        return isSupport;
    }


    /**
     * Makes the same test on the sixth mask as the one-argument overload and returns the same
     * result; only its log prefix differs.
     */
    public static boolean isSupportFunction_Sixth(Context context, int functionType) {
        int functionList6 = MySPUtil.getInstance().getCharacterisicFunctionList6();
        boolean isSupport = (functionList6 & functionType) == functionType;
        MyApplication.LogE("GetFunctionListisSupport6 =" + isSupport + ",functionType =" + functionType + ",function =" + functionList6);
        return isSupport;
    }
}
