/*
 * Stand-in for Google Play services Tasks (play-services-tasks): an already completed task that
 * holds either its result or its failure.
 */
package com.google.android.gms.tasks;

/**
 * A completed task. getResult gives the result, or throws the failure when it is of the given type.
 */
public class Task<TResult> {

    private final TResult result;
    private final Exception failure;

    public Task(TResult result, Exception failure) {
        this.result = result;
        this.failure = failure;
    }

    /**
     * A failure of another type than the given one is wrapped in an IllegalStateException.
     */
    public <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X {
        if (failure != null) {
            if (exceptionType.isInstance(failure)) {
                throw exceptionType.cast(failure);
            }
            throw new IllegalStateException(failure);
        }
        return result;
    }
}
