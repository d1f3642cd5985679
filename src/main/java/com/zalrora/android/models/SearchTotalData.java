/*
 * Wraps the total number of search matches in one value field.
 */
package com.zalrora.android.models;

import com.google.firebase.database.IgnoreExtraProperties;

@IgnoreExtraProperties
@com.google.firebase.firestore.IgnoreExtraProperties
public class SearchTotalData {
    public int value;
}
