// Stand-in for Play's in-app review: there is no Play Store here, so the flow completes without
// showing a review card, as Play does when it decides not to show one.
package com.google.android.play.core.review;

import android.content.Context;

public final class ReviewManagerFactory {
    private ReviewManagerFactory() {
    }

    public static ReviewManager create(Context context) {
        return new ReviewManager();
    }
}
