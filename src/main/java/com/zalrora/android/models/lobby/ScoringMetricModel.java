/*
 * Turns leaderboard scoring metrics into flat ScoringMetricModel objects holding the metric
 * definition's name and its point value.
 */
package com.zalrora.android.models.lobby;

import com.zalrora.android.EventLeaderBoardSubscription;

import java.util.ArrayList;
import java.util.List;

public class ScoringMetricModel {
    public String name;
    public int metricPoint;

    /**
     * Keeps input order with one entry per item; an empty list gives an empty result, and each
     * item needs a metric definition.
     */
    public static List<ScoringMetricModel> toArray(List<EventLeaderBoardSubscription.ScoringMetric> scoringMetricList) {
        List<ScoringMetricModel> ls = new ArrayList<>();
        for (EventLeaderBoardSubscription.ScoringMetric item : scoringMetricList) {
            ScoringMetricModel scoringMetricModel = new ScoringMetricModel();
            scoringMetricModel.name = item.getMetricDefinition().getName();
            scoringMetricModel.metricPoint = item.getMetricPointValue();
            ls.add(scoringMetricModel);
        }
        return ls;
    }
}
