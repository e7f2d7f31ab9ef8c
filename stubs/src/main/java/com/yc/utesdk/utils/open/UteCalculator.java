/*
 * Stand-in for the vendor's UTE smartwatch SDK (com.yc.utesdk), which no registry serves: simulates one
 * watch so that the app's code runs.
 *
 * Distance and calories from a step count, using the body height and weight last written to the watch
 * (syncDeviceParameters; 170 cm and 60 kg until then). type 0 is walking, 1 running.
 */
package com.yc.utesdk.utils.open;

import com.yc.utesdk.bean.DeviceParametersInfo;
import com.yc.utesdk.ble.open.UteBleClient;

public class UteCalculator {
    private static final float WALK_STRIDE_FACTOR = 0.415f;   // stride = height * factor
    private static final float RUN_STRIDE_FACTOR = 0.52f;
    private static final float WALK_KCAL_PER_KG_KM = 0.8f;
    private static final float RUN_KCAL_PER_KG_KM = 1.036f;
    private static final float MILES_PER_KILOMETRE = 0.621371f;

    private DeviceParametersInfo body() {
        return UteBleClient.getUteBleClient().getSimulatedWatch().deviceParameters;
    }

    /** Distance in kilometres. */
    public float calculateDistance(int steps, int type) {
        Integer height = body().getBodyHeight();
        float heightCm = height == null || height <= 0 ? 170f : height;
        float strideCm = heightCm * (type == 1 ? RUN_STRIDE_FACTOR : WALK_STRIDE_FACTOR);
        return steps * strideCm / 100000f;
    }

    /** Calories in kcal. */
    public float calculateCalories(int steps, int type) {
        Float weight = body().getBodyWeight();
        float weightKg = weight == null || weight <= 0 ? 60f : weight;
        return weightKg * calculateDistance(steps, type) * (type == 1 ? RUN_KCAL_PER_KG_KM : WALK_KCAL_PER_KG_KM);
    }

    public float kilometerToMile(float kilometres) {
        return kilometres * MILES_PER_KILOMETRE;
    }
}
