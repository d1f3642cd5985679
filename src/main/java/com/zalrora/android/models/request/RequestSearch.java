/*
 * Builds search request bodies with paging through from and size, query text q, optional Boolean
 * filters and a context map of extra criteria; each constructor or factory sets its own mix of
 * filters and leaves the rest null.
 */
package com.zalrora.android.models.request;

import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.HashMap;

//request search from server
public class RequestSearch {
    /**
     * Defaults to offset 0 and page size 20; any variant that takes no size keeps 20.
     */
    public int from = 0;
    public int size = 20;
    public String q;
    public Boolean limitToFriends;
    public Boolean limitToFollowers;
    public Boolean limitToFollowing;
    public Boolean lookingForGroup;
    public HashMap<String, Object> context;

    public RequestSearch() {

    }

    public RequestSearch(int from, int size, String q) {
        this.from = from;
        this.size = size;
        this.q = q;
        limitToFriends = true;
    }

    /**
     * Like the three-argument constructor, but also adds the context key isNotInGatheringId
     * holding gId.
     */
    public RequestSearch(int from, int size, String q, String gId) {
        this.from = from;
        this.q = q;
        this.size = size;
        this.context = new HashMap<>();
        limitToFriends = true;
        this.context.put("isNotInGatheringId", gId);
    }

    /**
     * Searches followers rather than friends, sets lookingForGroup false and leaves size at 20,
     * while still excluding the given gathering through isNotInGatheringId.
     */
    public RequestSearch(int from, String q, String gatheringId) {
        this.from = from;
        this.q = q;
        this.context = new HashMap<>();
        limitToFollowers = true;
        lookingForGroup = false;
        this.context.put("isNotInGatheringId", gatheringId);
    }

    /**
     * Leaves every Boolean filter null and instead sets context ignoreFriendList true plus
     * ignoreUids listing only the signed-in user's uid, so a user must be signed in.
     */
    public static RequestSearch requestGetByName(int from, int size, String name) {
        RequestSearch requestSearch = new RequestSearch();
        requestSearch.from = from;
        requestSearch.q = name;
        requestSearch.size = size;
        requestSearch.context = new HashMap<>();
        requestSearch.context.put("ignoreFriendList", true);
        ArrayList<String> ignoreUids = new ArrayList<>();
        ignoreUids.add(FirebaseAuth.getInstance().getCurrentUser().getUid());
        requestSearch.context.put("ignoreUids", ignoreUids);
        return requestSearch;
    }

    public static RequestSearch requestFollower(int from, String name) {
        RequestSearch requestSearch = new RequestSearch();
        requestSearch.from = from;
        requestSearch.limitToFollowers = true;
        requestSearch.lookingForGroup = false;
        requestSearch.q = name;
        return requestSearch;
    }

    /**
     * Mirrors requestFollower but sets limitToFollowing instead; neither factory creates a context
     * map, so context stays null.
     */
    public static RequestSearch requestFollowing(int from, String name) {
        RequestSearch requestSearch = new RequestSearch();
        requestSearch.from = from;
        requestSearch.limitToFollowing = true;
        requestSearch.lookingForGroup = false;
        requestSearch.q = name;
        return requestSearch;
    }
}
