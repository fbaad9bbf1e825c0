// Stand-in for Play In-App Review (com.google.android.play.core.review), which no registry here
// serves: there is no Play Store, so the review sheet opens and closes at once.
package com.google.android.play.core.review;

import android.content.Context;

public final class ReviewManagerFactory {
    private ReviewManagerFactory() {
    }

    public static ReviewManager create(Context context) {
        return new ReviewManager();
    }
}
