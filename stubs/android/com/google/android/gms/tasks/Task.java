// Stand-in for Play services' Task: only completed tasks exist here (see Tasks); getResult returns
// the result or throws the task's exception.
package com.google.android.gms.tasks;

public abstract class Task<TResult> {

    /**
     * Returns the result, or throws the task's exception if it is of the given type; any other
     * exception is wrapped in a RuntimeException.
     */
    public abstract <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X;
}
