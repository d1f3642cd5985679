package com.zalrora.android.models.kin.response

/*
 * The base type for JWT responses.
 */
open class JWTResponse {
    /**
     * The JWT encoded response
     */
    var jwt: String? = null
}
