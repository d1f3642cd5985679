/*
 * Holds one table's details and fills its active users from an open-gatherings query result,
 * replacing any earlier ones.
 */
package com.zalrora.android.models.lobby;

import com.zalrora.android.QueryOpenGatheringsActiveUsersQuery;
import com.zalrora.android.models.ProfileUser;
import com.zalrora.android.models.UserModel;

import java.util.ArrayList;

public class TableModel {
    public String id;
    public String title;
    public String activitySlug;
    public int totalActive;
    public ArrayList<UserModel> activeUsers = new ArrayList<>();

    //convert query gathering users to user models
    public void convertActiveUsers(QueryOpenGatheringsActiveUsersQuery.GatheringUsers gatheringsUsers) {
        // A null result or a null or empty node list sets the count to 0 and empties the list, so
        // users from an earlier call never linger.
        if (gatheringsUsers == null || gatheringsUsers.getNodes() == null || gatheringsUsers.getNodes().size() <= 0) {
            totalActive = 0;
            activeUsers.clear();
            return;
        }
        // The server's total can exceed the nodes returned: a total of 12 with 3 nodes gives
        // totalActive 12 but only three activeUsers.
        totalActive = gatheringsUsers.getTotalCount(); //count
        activeUsers.clear();
        for (QueryOpenGatheringsActiveUsersQuery.Node item : gatheringsUsers.getNodes()) {
            UserModel userModel = new UserModel(item.getUid());
            userModel.profileUser = new ProfileUser(item.getPublic_().getDisplayName(), item.getPublic_().getPhotoURL());
            activeUsers.add(userModel);
        }
    }
}
