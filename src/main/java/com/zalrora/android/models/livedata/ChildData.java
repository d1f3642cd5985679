/*
 * Reports one change to a child item, tagged as added, changed or removed. Each builder method
 * sets status and data on the same instance and returns it for chaining.
 */
package com.zalrora.android.models.livedata;

public class ChildData<T> {

    public enum DataStatus {
        ADDED,
        CHANGED,
        REMOVED
    }

    private T data;
    private DataStatus status;

    /**
     * Reusing one instance overwrites the previous status and data, so a caller that keeps an
     * earlier reference sees the new values.
     */
    public ChildData<T> added(T data) {
        status = DataStatus.ADDED;
        this.data = data;
        return this;
    }

    public ChildData<T> changed(T data) {
        status = DataStatus.CHANGED;
        this.data = data;
        return this;
    }

    public ChildData<T> removed(T data) {
        status = DataStatus.REMOVED;
        this.data = data;
        return this;
    }

    public DataStatus getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }
}
