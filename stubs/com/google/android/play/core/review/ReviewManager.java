// Stand-in for Play Core's in-app review, which asks the Play Store to show its rating card.
// There is no store here. requestReviewFlow always succeeds with a ReviewInfo; launchReviewFlow
// shows nothing and its task completes successfully, as the store's does whether or not the card
// was shown. Both tasks call their listeners later on the main looper.
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.play.core.tasks.Task;

public class ReviewManager {
    ReviewManager() {
    }

    public Task<ReviewInfo> requestReviewFlow() {
        return new Task<>(new ReviewInfo());
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        return new Task<>(null);
    }
}
