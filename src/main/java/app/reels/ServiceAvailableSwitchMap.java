/*
 * Maps the ordinals of PSSDK.ServiceAvailableResult SUPPORT and NOT_SUPPORT to case numbers 1 and
 * 2 for switch statements. Other ordinals stay 0, and a constant missing at run time is skipped
 * through the caught NoSuchFieldError.
 */
package app.reels;

import com.bytedance.sdk.shortplay.api.PSSDK;

/**
 * Ordinal lookup table for switches over PSSDK.ServiceAvailableResult.
 */
public abstract class ServiceAvailableSwitchMap {
    public static final int[] $SwitchMap$com$bytedance$sdk$shortplay$api$PSSDK$ServiceAvailableResult;

    static {
        int[] map = new int[PSSDK.ServiceAvailableResult.values().length];
        try {
            map[PSSDK.ServiceAvailableResult.SUPPORT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[PSSDK.ServiceAvailableResult.NOT_SUPPORT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$bytedance$sdk$shortplay$api$PSSDK$ServiceAvailableResult = map;
    }
}
