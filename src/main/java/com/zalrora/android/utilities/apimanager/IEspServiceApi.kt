/*
 * Retrofit declarations for account, purchase, transaction and backup endpoints. Each method
 * returns an unexecuted Call, which the caller must execute or enqueue. Every method takes the
 * Authorization header value as its first argument and passes it through unchanged. All paths
 * begin with "/", so Retrofit resolves them against the root of the base URL's host and drops any
 * path segment that base URL carries.
 */
package com.zalrora.android.utilities.apimanager

import com.zalrora.android.kin.model.request.RequestAccountAddress
import com.zalrora.android.kin.model.request.RequestKinPurchase
import com.zalrora.android.kin.model.request.RequestRegisterKinAccount
import com.zalrora.android.kin.model.request.RequestRegisterTransaction
import com.zalrora.android.kin.model.request.RequestTransactionId
import com.zalrora.android.kin.model.response.ResponseKinAddress
import com.zalrora.android.kin.model.response.ResponseKinBackup
import com.zalrora.android.kin.model.response.ResponseKinPurchase
import com.zalrora.android.kin.model.response.ResponseWhitelistTransaction
import com.zalrora.android.models.kin.response.JWTOfferResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The interface which provides methods to get result of webservices
 */
interface IEspServiceApi {

    /**
     * userId is URL-encoded and substituted into the {userId} segment.
     */
    @GET("/v1/users/{userId}/getKinAccountAddress")
    fun getKinAccountAddress(@Header("Authorization") header: String,
                             @Path("userId") userId: String): Call<ResponseKinAddress>



    /**
     * The request object is serialized as the body by whichever converter the Retrofit instance is
     * built with.
     */
    @POST("/v1/orders/purchase")
    fun purchase(@Header("Authorization") header: String,
                 @Body requestKinPurchase: RequestKinPurchase): Call<ResponseKinPurchase>

    /**
     * This endpoint and the next three, plus checkTransactionForOrderPayment, all parse their
     * responses into the same JWTOfferResponse type. Callers therefore tell results apart by which
     * call they made, not by the response type.
     */
    @POST("/v1/accounts/registerKinAccount")
    fun registerKinAccount(@Header("Authorization") header: String,
                           @Body requestPrimaryKinAccount: RequestRegisterKinAccount): Call<JWTOfferResponse>
    /**
     * Uses the same RequestAccountAddress body as createKinAccount and setBackupStatus.
     */
    @POST("/v1/accounts/setAsPrimaryKinAccount")
    fun setAsPrimaryKinAccount(@Header("Authorization") header: String,
                               @Body requestAccountAddress: RequestAccountAddress): Call<JWTOfferResponse>
    @POST("/v1/transactions/registerTransaction")
    fun registerTransaction(@Header("Authorization") header: String,
                            @Body requestRegisterTransaction: RequestRegisterTransaction): Call<JWTOfferResponse>

    @POST("/v1/accounts/createKinAccount")
    fun createKinAccount(@Header("Authorization") header: String,
                         @Body requestAccountAddress: RequestAccountAddress): Call<JWTOfferResponse>

    /**
     * The address goes in the query string as accountAddress, not in a body. This call shares its
     * ResponseWhitelistTransaction result type with setBackupStatus.
     */
    @GET("/v1/accounts/ownsKinAccount")
    fun ownsKinAccount(@Header("Authorization") header: String,
                       @Query("accountAddress") accountAddress: String): Call<ResponseWhitelistTransaction>

    @POST("/v1/accounts/setBackupStatus")
    fun setBackupStatus(@Header("Authorization") header: String,
                        @Body requestAccountAddress: RequestAccountAddress): Call<ResponseWhitelistTransaction>

    /**
     * Reads back the value that setBackupStatus posts. It sends the address as a query parameter,
     * whereas the setter sends it inside a body.
     */
    @GET("/v1/accounts/getBackupStatus")
    fun getBackupStatus(@Header("Authorization") header: String,
                        @Query("accountAddress") accountAddress: String): Call<ResponseKinBackup>

    @POST("/v1/transactions/checkTransactionForOrderPayment")
    fun checkTransactionForOrderPayment(@Header("Authorization") header: String,
                                        @Body requestTransactionId: RequestTransactionId): Call<JWTOfferResponse>

}
