// Stand-in for Play In-App Review (com.google.android.play.core.review), which no registry here
// serves: there is no Play Store, so the review sheet opens and closes at once.
package com.google.android.play.core.review;

public final class ReviewInfo {
    ReviewInfo() {
    }
}
