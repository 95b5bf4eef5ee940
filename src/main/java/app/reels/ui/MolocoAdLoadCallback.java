/*
 * Serves four unrelated two-argument callbacks chosen by caseIndex, with target holding the object
 * each case works on. Case 0 handles a drag: it adds the drag's Y amount to an offset kept in a
 * state holder and writes back a new packed offset. Cases 1 to 3 receive ad creation results for
 * interstitial, native and rewarded ads. A creation error or a null ad is reported to the
 * adapter's failure callback as an AdError; otherwise the ad is stored on the adapter and its load
 * starts with the adapter as listener. A caseIndex paired with the wrong target type throws
 * ClassCastException.
 */
package app.reels.ui;

import com.google.ads.mediation.moloco.MolocoInterstitialAd;
import com.google.ads.mediation.moloco.MolocoNativeAd;
import com.google.ads.mediation.moloco.MolocoRewardedAd;
import com.google.android.gms.ads.AdError;
import com.moloco.sdk.publisher.InterstitialAd;
import com.moloco.sdk.publisher.MolocoAdError;
import com.moloco.sdk.publisher.NativeAd;
import com.moloco.sdk.publisher.RewardedInterstitialAd;
import core.Unit;
import functions.TwoArgFunction;
import geometry.PackedOffset;
import input.PointerChange;
import offsets.OffsetPacking;
import runtime.BooleanState;
import widgets.CommonWidgets;

public final class MolocoAdLoadCallback implements TwoArgFunction {
    public final int caseIndex;
    /**
     * Typed only as Object; each branch casts it to the state holder or adapter that branch
     * expects.
     */
    public final Object target;

    public MolocoAdLoadCallback(Object obj, int n) {
        this.caseIndex = n;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Unit unit = Unit.INSTANCE;
        Object closure = this.target;
        int type = this.caseIndex;
        switch (type) {
            case 0: {
                PointerChange change = (PointerChange) p0;
                PackedOffset dragAmount = (PackedOffset) p1;
                BooleanState offsetState = (BooleanState) closure;
                // Current Y of the stored offset; the X part is later read back from the state
                // unchanged.
                float current = PackedOffset.getY(CommonWidgets.unpackValue(offsetState));
                // For example, a stored Y of 30 with a drag Y of -50 gives -20, which is written
                // as 0, while a drag of +10 gives 40.
                float sum = PackedOffset.getY(dragAmount.packedValue) + current;
                // Keep the first component and clamp the accumulated one at zero
                long packed = sum > 0.0F
                        ? OffsetPacking.pack(PackedOffset.getX(((PackedOffset) offsetState.getValue()).packedValue), sum)
                        : OffsetPacking.pack(PackedOffset.getX(((PackedOffset) offsetState.getValue()).packedValue), 0.0F);
                // Writing back through setValue is what lets the next drag event start from the
                // clamped value, since it reads the state again via unpackValue.
                offsetState.setValue(new PackedOffset(packed));
                return unit;
            }
            case 1: {
                InterstitialAd interstitialAd = (InterstitialAd) p0;
                MolocoAdError.AdCreateError createError = (MolocoAdError.AdCreateError) p1;
                MolocoInterstitialAd molocoInterstitialAd = (MolocoInterstitialAd) closure;
                MolocoInterstitialAd.Companion companion = MolocoInterstitialAd.Companion;
                // The creation error is checked before the ad, so an error wins even if an ad
                // object was also returned. Its code and description go into an AdError with the
                // SDK's domain.
                if (createError != null) {
                    AdError adError;
                    adError = new AdError(createError.getErrorCode(), createError.getDescription(), "com.moloco.sdk");
                    molocoInterstitialAd.eeeeeaeaea.onFailure(adError);
                } else if (interstitialAd == null) {
                    AdError adError;
                    // With neither an error nor an ad, the failure is reported with code 103 and
                    // the mediation adapter's domain.
                    adError = new AdError(103, "Moloco ad object returned was null.", "com.google.ads.mediation.moloco");
                    molocoInterstitialAd.eeeeeaeaea.onFailure(adError);
                } else {
                    // The ad is stored on the adapter before load starts, so any load callback
                    // reaching the adapter finds the field already set.
                    molocoInterstitialAd.eeooooa = interstitialAd;
                    interstitialAd.load(molocoInterstitialAd.aeoaaeeo, molocoInterstitialAd);
                }
                return unit;
            }
            case 2: {
                NativeAd nativeAd2 = (NativeAd) p0;
                MolocoAdError.AdCreateError createError2 = (MolocoAdError.AdCreateError) p1;
                MolocoNativeAd molocoNativeAd2 = (MolocoNativeAd) closure;
                // The native branch tests the ad first. A null ad fails with the creation error
                // when one is present, and with code 103 otherwise. A non-null ad is loaded even
                // if an error object was also passed.
                if (nativeAd2 == null) {
                    AdError adError;
                    MolocoNativeAd.Companion companion = MolocoNativeAd.Companion;
                    if (createError2 != null) {
                        adError = new AdError(createError2.getErrorCode(), createError2.getDescription(), "com.moloco.sdk");
                    } else {
                        adError = new AdError(103, "Moloco ad object returned was null.", "com.google.ads.mediation.moloco");
                    }
                    molocoNativeAd2.aeaeooeooe.onFailure(adError);
                } else {
                    molocoNativeAd2.eeooooa = nativeAd2;
                    nativeAd2.load(molocoNativeAd2.eaaeaaa, molocoNativeAd2);
                }
                return unit;
            }
            default: {
                RewardedInterstitialAd rewardedInterstitialAd2 = (RewardedInterstitialAd) p0;
                MolocoAdError.AdCreateError createError2 = (MolocoAdError.AdCreateError) p1;
                MolocoRewardedAd molocoRewardedAd2 = (MolocoRewardedAd) closure;
                MolocoRewardedAd.Companion companion2 = MolocoRewardedAd.Companion;
                // The rewarded branch follows the interstitial order: the error first, then a null
                // ad, then store and load.
                if (createError2 != null) {
                    AdError adError;
                    adError = new AdError(createError2.getErrorCode(), createError2.getDescription(), "com.moloco.sdk");
                    molocoRewardedAd2.eeeeeaeaea.onFailure(adError);
                } else if (rewardedInterstitialAd2 == null) {
                    AdError adError;
                    adError = new AdError(103, "Moloco ad object returned was null.", "com.google.ads.mediation.moloco");
                    molocoRewardedAd2.eeeeeaeaea.onFailure(adError);
                } else {
                    molocoRewardedAd2.eeooooa = rewardedInterstitialAd2;
                    rewardedInterstitialAd2.load(molocoRewardedAd2.aeoaaeeo, molocoRewardedAd2);
                }
                return unit;
            }
        }
    }
}
