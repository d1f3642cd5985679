package com.zalrora.android.models.request;

/**
 * Carries one GraphQL document (a query or a mutation) for the raw GraphQL endpoint.
 */
public class RequestAction {
    public String query;

    public RequestAction(String query) {
        this.query = query;
    }
}
