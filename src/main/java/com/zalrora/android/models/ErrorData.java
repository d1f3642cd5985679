/*
 * Carries an error code and a readable message as two plain strings.
 */
package com.zalrora.android.models;

public class ErrorData {

    public String errorCode;

    public String message;
}
