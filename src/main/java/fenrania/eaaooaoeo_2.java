/*
 * Declares a scope interface, extending aeoae.aooaooee_2. Its abstract methods take colour,
 * position, size, alpha, style, colour filter and blend mode arguments, and two default methods
 * derive a size and a centre from oaaaaeaa(). The static helpers take caller values plus a bit
 * mask, replace the masked arguments with fixed defaults, and forward to the matching method on
 * the scope or node scope.
 */
package fenrania;

import oaaeaea.eeooooa_2;
import oaaeaea.eoeao_2;
import oaaeaea.oeeaaeae_2;
import oaaeaea.oeeae_2;
import oaaeaea.oooao_2;

import oeoeaooo.oeee_2;

public interface eaaooaoeo_2 extends aeoae.aooaooee_2 {
    // The static helpers below fill in default arguments for every bit set in mask.
    static void aaaeaoaaee(eaaooaoeo_2 scope, long color, long topLeft, long size, float alpha, eeooooa_2 colorFilter, int mask) {
        // Bit 2 resets topLeft to the aooeaoa.eeeoooa_2.aooaooee constant before the size default
        // is computed, so a derived size uses the reset offset.
        if ((mask & 2) != 0) {
            topLeft = aooeaoa.eeeoooa_2.aooaooee;
        }
        // Bit 4 derives size from eeeoooa() minus topLeft, bit 8 sets alpha to 1, bit 0x20 drops
        // the filter, and bit 0x40 picks blend mode 3 (else 0). The style is always
        // oooa_2.aaaeaoeo.
        scope.aaaeeeoaoa(color, topLeft, (mask & 4) != 0 ? ooeae(scope.eeeoooa(), topLeft) : size, (mask & 8) != 0 ? 1.0f : alpha,
                oooa_2.aaaeaoeo, (mask & 0x20) != 0 ? null : colorFilter, (mask & 0x40) != 0 ? 3 : 0);
    }

    static void aeeeoaeo(eaaooaoeo_2 scope, oaaeaea.aeeaao_2 image, long srcOffset, long srcSize, long dstSize, float alpha,
            eeooooa_2 colorFilter, int filterQuality, int mask) {
        // Bit 2 defaults srcOffset, bit 0x10 makes dstSize equal srcSize, bit 0x20 sets alpha to
        // 1, and bit 0x200 sets filterQuality to 1. dstOffset is always the default constant and
        // blend mode is always 3.
        scope.ooaaoo(image, (mask & 2) != 0 ? aeoae.aoeoooaoo.aooaooee : srcOffset, srcSize, aeoae.aoeoooaoo.aooaooee,
                (mask & 0x10) != 0 ? srcSize : dstSize, (mask & 0x20) != 0 ? 1.0f : alpha, oooa_2.aaaeaoeo, colorFilter, 3,
                (mask & 0x200) != 0 ? 1 : filterQuality);
    }

    static void eaeaooo(eaaooaoeo_2 scope, long color, long start, long end, float strokeWidth, int cap, int mask) {
        // Only bit 0x10 is read, forcing cap 0; alpha 1, a null filter and blend mode 3 are fixed.
        scope.ooeo(color, start, end, strokeWidth, (mask & 0x10) != 0 ? 0 : cap, 1.0f, null, 3);
    }

    /**
     * Takes no mask: alpha 1, the default style, a null filter and blend mode 3 are always used.
     */
    static void eaoe(oeee_2 nodeScope, oaaeaea.oooa_2 path, long color) {
        nodeScope.eaaooaoeo(path, color, 1.0f, oooa_2.aaaeaoeo, null, 3);
    }

    static void eeee(eaaooaoeo_2 scope, oaaeaea.aeeaao_2 image, long topLeft, eoeao_2 colorFilter, int mask) {
        // Bit 2 defaults topLeft and bit 0x10 drops the colour filter.
        scope.oeaaeeoe(image, (mask & 2) != 0 ? aooeaoa.eeeoooa_2.aooaooee : topLeft, 1.0f, oooa_2.aaaeaoeo,
                (mask & 0x10) != 0 ? null : colorFilter, 3);
    }

    static void eoeaeoaa(oeee_2 nodeScope, oooao_2 brush, long topLeft, long size, long cornerRadius, aeeaao_2 style, int mask) {
        if ((mask & 2) != 0) {
            topLeft = aooeaoa.eeeoooa_2.aooaooee;
        }
        // The derived size comes from the node scope's eeeeeaeaea.eeeoooa(); bit 0x20 swaps in the
        // default style.
        nodeScope.eaoaa(brush, topLeft, (mask & 4) != 0 ? ooeae(nodeScope.eeeeeaeaea.eeeoooa(), topLeft) : size, cornerRadius, 1.0f,
                (mask & 0x20) != 0 ? oooa_2.aaaeaoeo : style, null, 3);
    }

    static void oeaeeoeoae(eaaooaoeo_2 scope, oeeaaeae_2 path, oeeae_2 brush, float alpha, aoeoooaoo style, int mask) {
        // Bit 4 sets alpha to 1, bit 8 uses the default style, and bit 0x20 picks blend mode 3
        // (else 0); the filter is always null.
        scope.eeaaaaae(path, brush, (mask & 4) != 0 ? 1.0f : alpha, (mask & 8) != 0 ? oooa_2.aaaeaoeo : style,
                null, (mask & 0x20) != 0 ? 3 : 0);
    }

    static void oeeaaeae(eaaooaoeo_2 scope, long color, float radius, long center, int mask) {
        // Bit 4 uses eaao() as the centre.
        scope.aoeaeoaae(color, radius, (mask & 4) != 0 ? scope.eaao() : center, 1.0f, oooa_2.aaaeaoeo, null, 3);
    }

    static void ooaaeaooa(eaaooaoeo_2 scope, long color, float startAngle, float sweepAngle, long size, aoeoooaoo style) {
        // The top-left is always the default constant, with alpha 1 and blend mode 3.
        scope.oeee(color, startAngle, sweepAngle, aooeaoa.eeeoooa_2.aooaooee, size, 1.0f, style, null, 3);
    }

    /**
     * Subtracts the offset's two components from the size's two components and packs the result;
     * first components 100 and 10 give 90.
     */
    static long ooeae(long size, long offset) {
        return eeeoaeee.aaaeaoeo_2.oeeaaeae(aooeaoa.eaoaa_2.eaaooaoeo(size) - aooeaoa.eeeoooa_2.eaaooaoeo(offset),
                aooeaoa.eaoaa_2.aooaooee(size) - aooeaoa.eeeoooa_2.aeeaao(offset));
    }

    static void ooeoooee(oeee_2 nodeScope, oeeae_2 brush, long topLeft, long size, float alpha, aeeaao_2 style, int mask) {
        if ((mask & 2) != 0) {
            topLeft = aooeaoa.eeeoooa_2.aooaooee;
        }
        // Bit 4 derives size from the node scope, bit 8 sets alpha to 1, and bit 0x10 uses the
        // default style.
        nodeScope.aeeaao(brush, topLeft, (mask & 4) != 0 ? ooeae(nodeScope.eeeeeaeaea.eeeoooa(), topLeft) : size, (mask & 8) != 0 ? 1.0f : alpha,
                (mask & 0x10) != 0 ? oooa_2.aaaeaoeo : style, null, 3);
    }

    /**
     * Passes the value from eeeoooa() through eeeoaeee.aaaeaoeo_2.oooaaeeoe; the circle helper
     * uses the result as its default centre.
     */
    default long eaao() {
        return eeeoaeee.aaaeaoeo_2.oooaaeeoe(oaaaaeaa().aeaeooeooe());
    }

    /**
     * Supplies the size from which the helpers derive their default sizes.
     */
    default long eeeoooa() {
        return oaaaaeaa().aeaeooeooe();
    }

    void aaaeeeoaoa(long color, long topLeft, long size, float alpha, aeeaao_2 style, eeooooa_2 colorFilter, int blendMode);

    void aoaa(long color, long topLeft, long size, long cornerRadius, aeeaao_2 style, float alpha, eeooooa_2 colorFilter, int blendMode);

    void aoeaeoaae(long color, float radius, long center, float alpha, aeeaao_2 style, eeooooa_2 colorFilter, int blendMode);

    void eeaaaaae(oeeaaeae_2 path, oeeae_2 brush, float alpha, aeeaao_2 style, eeooooa_2 colorFilter, int blendMode);

    aeoae.eoeao_2 getLayoutDirection();

    eaaoaoaooe.aoeoooaoo oaaaaeaa();

    void oeaaeeoe(oaaeaea.aeeaao_2 image, long topLeft, float alpha, aeeaao_2 style, eeooooa_2 colorFilter, int blendMode);

    void oeee(long color, float startAngle, float sweepAngle, long topLeft, long size, float alpha, aeeaao_2 style, eeooooa_2 colorFilter, int blendMode);

    void ooaaoo(oaaeaea.aeeaao_2 image, long srcOffset, long srcSize, long dstOffset, long dstSize, float alpha, aeeaao_2 style, eeooooa_2 colorFilter, int blendMode,
            int filterQuality);

    void ooeo(long color, long start, long end, float strokeWidth, int cap, float alpha, eeooooa_2 colorFilter, int blendMode);
}
