// Stand-in for Google Play services' Tasks API (com.google.android.gms.tasks), which no
// registry here serves.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
