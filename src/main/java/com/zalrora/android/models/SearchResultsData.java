/*
 * Holds a search response: the total hit count and the hits, which HitData converts into users.
 */
package com.zalrora.android.models;

import java.util.ArrayList;

public class SearchResultsData {
    public SearchTotalData total;
    public ArrayList<HitData> hits;
}
