/*
 * Tracks the state of an asynchronous result on one mutable instance; each transition sets the
 * status and returns this for chaining. Transitions differ in what they clear: loading and success
 * clear the error, loading, error and warning clear the data, no method resets the warning, and
 * complete and forceOut() keep data and messages.
 */
package com.zalrora.android.models.livedata;

public class StateData<T> {

    public enum DataStatus {
        CREATED,
        SUCCESS,
        ERROR,
        WARNING,
        LOADING,
        COMPLETE,
        FORCEOUT
    }

    private DataStatus status;
    private T data;
    private String error;
    private String warning;

    /**
     * Starts in CREATED with no data and no error.
     */
    public StateData() {
        this.status = DataStatus.CREATED;
        data = null;
        error = null;
    }

    public StateData(T data) {
        this.status = DataStatus.CREATED;
        error = null;
        this.data = data;

    }

    public StateData<T> loading() {
        status = DataStatus.LOADING;
        data = null;
        error = null;
        return this;
    }

    public StateData<T> success(T data) {
        status = DataStatus.SUCCESS;
        this.data = data;
        error = null;
        return this;
    }

    public StateData<T> error(String error) {
        status = DataStatus.ERROR;
        data = null;
        this.error = error;
        return this;
    }

    /**
     * An earlier error message stays readable through getError after this call.
     */
    public StateData<T> warning(String warning) {
        status = DataStatus.WARNING;
        data = null;
        this.warning = warning;
        return this;
    }

    public StateData<T> complete() {
        status = DataStatus.COMPLETE;
        return this;
    }

    public StateData<T> forceOut() {
        status = DataStatus.FORCEOUT;
        return this;
    }

    /**
     * Same as forceOut() but also replaces the data.
     */
    public StateData<T> forceOut(T data) {
        status = DataStatus.FORCEOUT;
        this.data = data;
        return this;
    }

    public DataStatus getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    public String getWarning() {
        return warning;
    }
}
