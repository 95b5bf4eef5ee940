/*
 * Contract for a bid token source that returns the token, reports readiness and accepts refresh
 * requests.
 */
package com.moloco.sdk.internal.services.bidtoken.providers;

public interface BidTokenProvider {
    String getToken();

    boolean isReady();

    void refresh();
}
