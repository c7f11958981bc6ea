// Stand-in for Play Core review (see ReviewManager): the ticket for one review flow.
package com.google.android.play.core.review;

public final class ReviewInfo {
    ReviewInfo() {
    }
}
