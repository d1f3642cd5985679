package com.zalrora.android.models.response;

//response - jwt for user
public class JWTResponse extends BaseResponse {
    /**
     * Also carries the inherited error and errorCode fields.
     */
    public String jwt; //jwt
}
