/*
 * Search reply adding a SearchResultsData payload to the inherited error fields.
 */
package com.zalrora.android.models.response;

import com.zalrora.android.models.SearchResultsData;

//search result
public class SearchResponse extends BaseResponse {
    public SearchResultsData results;
}
