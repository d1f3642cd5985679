/*
 * Firestore-mapped game type entry; @IgnoreExtraProperties lets documents hold fields this class
 * lacks without mapping warnings.
 */
package com.zalrora.android.models.main;

import com.google.firebase.firestore.IgnoreExtraProperties;

//definition for server
@IgnoreExtraProperties
public class GameTypeModel {
    public String name;
    public String slug;
    public String wideTileUrl;
    public String smallIconUrl;
    public int count;
    public String firstGatheringId;
    public int sortScore;
    public int startedCount;
}
