/*
 * Retrofit interface with one GET endpoint that returns a gathering's user summary, sending the
 * token as the Authorization header and count as the limit query parameter.
 */
package com.zalrora.android.utilities.apimanager;

import com.zalrora.android.models.response.AllUsersResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PresenceRestServiceApi {
    //Get users summary
    @GET("/gatherings/{gatheringId}/user_summary")
    Call<AllUsersResponse> getUserSummary(@Header("Authorization") String token,
                                          @Path("gatheringId") String gatheringId,
                                          @Query("limit") int count);
}
