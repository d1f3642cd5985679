package com.zalrora.android.models.kin.response

/**
 * Reading offerId before it is assigned throws UninitializedPropertyAccessException.
 */
class JWTOfferResponse : JWTResponse() {
    /**
     * Identifier of the offer.
     */
    lateinit var offerId: String
}
