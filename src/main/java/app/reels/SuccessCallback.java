/*
 * Single-method callback run when an operation, such as an ad, succeeds.
 */
package app.reels;

public abstract interface SuccessCallback {

    public abstract void onSuccess();
}
