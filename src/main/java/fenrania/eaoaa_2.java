/*
 * Implements eaaeaaa_2 so that every declared operation, whether it takes points, bounds, images,
 * paths, clip operations or a float array, throws UnsupportedOperationException. No state is kept,
 * and no argument is read. Any code that calls through this object therefore fails at its first
 * call, whichever operation it uses. Code that uses an instance must not issue any of these calls.
 */
package fenrania;

import flow.sharing.eeoeaaa_2;

import oaaeaea.eaaeaaa_2;
import oaaeaea.oeeaaeae_2;

public final class eaoaa_2 implements eaaeaaa_2 {
    @Override public final void aaaeaoeo(float x, float y) {
        // Throws before any argument is read, so null or extreme inputs give the same exception.
        throw new UnsupportedOperationException();
    }

    @Override public final void aaaeeeoaoa() {
        throw new UnsupportedOperationException();
    }

    /**
     * Both angle arguments and the paint are ignored; the call fails the same way as the others.
     */
    @Override public final void aeaeooeooe(float left, float top, float right, float bottom, float startAngle, float sweepAngle, eeoeaaa_2 paint) {
        throw new UnsupportedOperationException();
    }

    @Override public final void aeeaao(oaaeaea.aeeaao_2 image, long topLeft, eeoeaaa_2 paint) {
        throw new UnsupportedOperationException();
    }

    @Override public final void aeoaaeeo(aooeaoa.eaaooaoeo_2 bounds, eeoeaaa_2 paint) {
        throw new UnsupportedOperationException();
    }

    @Override public final void aoeaeoaae() {
        throw new UnsupportedOperationException();
    }

    @Override public final void aoeeoeaoea() {
        throw new UnsupportedOperationException();
    }

    @Override public final void aoeoooaoo(float x, float y) {
        throw new UnsupportedOperationException();
    }

    /**
     * The array is never read or changed, so even a null array gets UnsupportedOperationException
     * rather than NullPointerException.
     */
    @Override public final void eaaaeo(float[] values) {
        throw new UnsupportedOperationException();
    }

    @Override public final void eaaeaaa(oaaeaea.aeeaao_2 image, long srcOffset, long srcSize, long dstOffset, long dstSize, eeoeaaa_2 paint) {
        throw new UnsupportedOperationException();
    }

    @Override public final void eaoaa(oeeaaeae_2 path, eeoeaaa_2 paint) {
        throw new UnsupportedOperationException();
    }

    @Override public final void eeeeeaeaea() {
        throw new UnsupportedOperationException();
    }

    @Override public final void eeeoooa(float radius, long center, eeoeaaa_2 paint) {
        throw new UnsupportedOperationException();
    }

    @Override public final void eeooooa(long start, long end, eeoeaaa_2 paint) {
        throw new UnsupportedOperationException();
    }

    @Override public final void eoeao(float left, float top, float right, float bottom, eeoeaaa_2 paint) {
        throw new UnsupportedOperationException();
    }

    @Override public final void eoooeea() {
        throw new UnsupportedOperationException();
    }

    /**
     * The clipOp value is not checked; every value, valid or not, gives the same exception.
     */
    @Override public final void oeeae(oeeaaeae_2 path, int clipOp) {
        throw new UnsupportedOperationException();
    }

    @Override public final void ooeoooee(float left, float top, float right, float bottom, float radiusX, float radiusY, eeoeaaa_2 paint) {
        throw new UnsupportedOperationException();
    }

    /**
     * The rectangle edges and clip mode go unused here too.
     */
    @Override public final void oooa(float left, float top, float right, float bottom, int clipOp) {
        throw new UnsupportedOperationException();
    }
}
