/*
 * Checks two Apollo query classes against hand-written JSON replies. The request body must carry
 * the id variable, and parse must turn the reply into the typed getters the screens read.
 */
package com.zalrora.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.apollographql.apollo.api.Response;

import org.junit.Test;

import okio.Buffer;

public class QueryResponsesTest {

    /** The landing event card's "who's coming" sample, and the referral a user shares. */
    @Test
    public void followersSampleAndReferralParseWhatTheScreensRead() throws Exception {
        QueryEventFollowersSampleQuery followers = new QueryEventFollowersSampleQuery("e1");
        // The body is compact JSON, so the variables object must match character for character,
        // with no spaces around the colons.
        assertTrue(followers.composeRequestBody().utf8().contains("\"variables\":{\"id\":\"e1\"}"));
        // Each object in the reply states its __typename alongside its fields.
        Response<QueryEventFollowersSampleQuery.Data> sample = followers.parse(new Buffer().writeUtf8(
                "{\"data\":{\"event\":{\"__typename\":\"Event\",\"followerCount\":7,\"followersSample\":"
                        + "[{\"__typename\":\"User\",\"uid\":\"u1\",\"public\":{\"__typename\":\"PublicUserData\",\"photoURL\":\"p1\"}}]}}}"));
        QueryEventFollowersSampleQuery.Event event = sample.getData().getEvent();
        assertEquals(7, event.getFollowerCount());
        assertEquals("u1", event.getFollowersSample().get(0).getUid());
        // The field named public is read through getPublic_(), since public is a Java keyword.
        assertEquals("p1", event.getFollowersSample().get(0).getPublic_().getPhotoURL());

        // Only parsing is checked for the referral query; its request body is not.
        Response<QueryUserReferralQuery.Data> referral = new QueryUserReferralQuery("u1").parse(new Buffer().writeUtf8(
                "{\"data\":{\"user\":{\"__typename\":\"User\",\"referralData\":{\"__typename\":\"ReferralData\",\"content\":\"Join me\",\"url\":\"https://l.example/u1\"}}}}"));
        assertEquals("Join me", referral.getData().getUser().getReferralData().getContent());
        assertEquals("https://l.example/u1", referral.getData().getUser().getReferralData().getUrl());
    }
}
