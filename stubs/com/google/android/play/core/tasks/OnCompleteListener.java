// Stand-in for Play Core's task API (see Task): told when a task has completed.
package com.google.android.play.core.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
