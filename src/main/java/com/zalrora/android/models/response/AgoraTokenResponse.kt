/*
 * JWT response that also carries a token; reading it before assignment throws.
 */
package com.zalrora.android.models.response

import com.zalrora.android.models.kin.response.JWTResponse

class AgoraTokenResponse: JWTResponse() {
    lateinit var token: String
}
