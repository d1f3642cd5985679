/*
 * Response listing users together with the total count of active users.
 */
package com.zalrora.android.models.response;

import com.zalrora.android.models.UserModel;

import java.util.ArrayList;

public class AllUsersResponse {
    public int totalActiveUserCount;
    public ArrayList<UserModel> users;
}
