// Stand-in for Google Play services tasks, as ML Kit's detectors return them: a task's result
// goes to its success listeners.
package com.google.android.gms.tasks;

public abstract class Task<TResult> {
    public abstract Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener);
}
