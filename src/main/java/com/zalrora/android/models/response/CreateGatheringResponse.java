package com.zalrora.android.models.response;

//model response when client request create gathering
public class CreateGatheringResponse extends BaseResponse {
    /**
     * Read together with the inherited error fields.
     */
    public String id; //gathering Id
}
