/*
 * Stand-in for ApolloCallback of apollo-android-support 2.x, which no registry here serves:
 * hands each callback of an ApolloCall on to the wrapped callback on the given Handler's thread.
 */
package com.apollographql.apollo;

import android.os.Handler;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloCanceledException;
import com.apollographql.apollo.exception.ApolloException;
import com.apollographql.apollo.exception.ApolloHttpException;
import com.apollographql.apollo.exception.ApolloNetworkException;
import com.apollographql.apollo.exception.ApolloParseException;

public final class ApolloCallback<T> extends ApolloCall.Callback<T> {
    private final ApolloCall.Callback<T> delegate;
    private final Handler handler;

    /**
     * The library's constructor rejects a null callback or handler at once; this stub stores them
     * unchecked, so a null fails only later, with a NullPointerException when a callback is posted
     * or run.
     */
    public ApolloCallback(ApolloCall.Callback<T> callback, Handler handler) {
        this.delegate = callback;
        this.handler = handler;
    }

    @Override
    public void onResponse(Response<T> response) {
        handler.post(() -> delegate.onResponse(response));
    }

    @Override
    public void onFailure(ApolloException e) {
        handler.post(() -> delegate.onFailure(e));
    }

    @Override
    public void onStatusEvent(ApolloCall.StatusEvent event) {
        handler.post(() -> delegate.onStatusEvent(event));
    }

    @Override
    public void onHttpError(ApolloHttpException e) {
        handler.post(() -> delegate.onHttpError(e));
    }

    @Override
    public void onNetworkError(ApolloNetworkException e) {
        handler.post(() -> delegate.onNetworkError(e));
    }

    @Override
    public void onParseError(ApolloParseException e) {
        handler.post(() -> delegate.onParseError(e));
    }

    @Override
    public void onCanceledError(ApolloCanceledException e) {
        handler.post(() -> delegate.onCanceledError(e));
    }
}
