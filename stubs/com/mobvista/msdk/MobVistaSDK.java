/*
 * Stand-in for the Mobvista SDK's MobVistaSDK (com.mobvista.msdk.MobVistaSDK): preloading builds
 * the plain campaigns of a unit ahead of its next load (see out.MvNativeHandler).
 */
package com.mobvista.msdk;

import com.mobvista.msdk.out.MvNativeHandler;

import java.util.Map;

public class MobVistaSDK {

    public void preload(Map<String, Object> properties) {
        MvNativeHandler.preload(properties);
    }
}
