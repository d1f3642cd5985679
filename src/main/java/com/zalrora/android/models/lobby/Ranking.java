/*
 * Turns leaderboard subscription rankings into flat Ranking objects, copying each user's uid,
 * display name and photo URL along with rank and score.
 */
package com.zalrora.android.models.lobby;

import com.zalrora.android.EventLeaderBoardSubscription;

import java.util.ArrayList;
import java.util.List;

public class Ranking {

    public String userId;
    public String displayName;
    public String photoURL;
    public int rank;
    public int score;

    /**
     * Keeps input order with one entry per item; an empty input yields an empty list, and each
     * item needs a user with a public part.
     */
    public static  List<Ranking> toArray(List<EventLeaderBoardSubscription.Ranking> rankings) {
        List<Ranking> ls = new ArrayList<>();
        for (EventLeaderBoardSubscription.Ranking item : rankings) {
            Ranking ranking = new Ranking();
            ranking.userId = item.getUser().getUid();
            ranking.displayName = item.getUser().getPublic_().getDisplayName();
            ranking.photoURL = item.getUser().getPublic_().getPhotoURL();
            ranking.rank = item.getRank();
            ranking.score = item.getScore();
            ls.add(ranking);
        }
        return ls;
    }
}
