// Stand-in for Android's hidden com.android.internal.util.Predicate, gone from the platform since
// Android 11 (API 30), which ACRA 4.9 still names (its line filters for process names and logcat).
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
