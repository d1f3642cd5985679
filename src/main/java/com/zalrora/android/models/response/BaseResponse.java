/*
 * Base for server replies, carrying an ErrorData and an error code string that subclasses inherit.
 */
package com.zalrora.android.models.response;

import com.zalrora.android.models.ErrorData;

public class BaseResponse {
    //error from server
    public ErrorData error;
    public String errorCode;
}
