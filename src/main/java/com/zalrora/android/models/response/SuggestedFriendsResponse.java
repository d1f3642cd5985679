/*
 * Response listing suggested friends by uid.
 */
package com.zalrora.android.models.response;

import java.util.ArrayList;

public class SuggestedFriendsResponse {
    public ArrayList<String> uids;
}
