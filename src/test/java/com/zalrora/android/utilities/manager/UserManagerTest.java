/*
 * Creates an account with UserManager over the Retrofit client, then reads it back with an
 * uncached GraphQL query. Both run against the test backend that TestHost starts, with user-new
 * signed in. Each callback stores either its result or its failure in an AtomicReference, and the
 * test waits until that reference is set. A stored Throwable then fails the cast to the expected
 * type, so a failed call ends the test instead of leaving it waiting.
 */
package com.zalrora.android.utilities.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.zalrora.android.QueryUserQuery;
import com.zalrora.android.TestHost;
import com.zalrora.android.models.request.RequestAccount;
import com.zalrora.android.models.response.BaseResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Call;
import retrofit2.Callback;

// The account calls over the app's Retrofit and Apollo clients, against the stand-in backend.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserManagerTest {
    /**
     * The Robolectric application, which serves as the context for both UserManager calls.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestHost.start();
        TestHost.signIn("user-new");
    }

    private BaseResponse createAccount(String name) {
        // Holds either the response body or the Throwable, whichever callback runs first. The wait
        // below polls until it is non-null.
        AtomicReference<Object> result = new AtomicReference<>();
        UserManager.createAccount(context, new RequestAccount(name, "+15550100077", null), new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, retrofit2.Response<BaseResponse> response) {
                result.set(response.body());
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                result.set(t);
            }
        });
        TestHost.await(() -> result.get() != null);
        return (BaseResponse) result.get();
    }

    @Test
    public void createdAccountIsReadBackThroughGraphQL() {
        // A null error field means the backend accepted the name and created the account.
        assertNull(createAccount("zed").error);
        AtomicReference<Object> result = new AtomicReference<>();
        // The uncached query for user-new must return the display name that createAccount just
        // set.
        UserManager.getUserPublicDataNoCache(context, "user-new", new ApolloCall.Callback<QueryUserQuery.Data>() {
            @Override
            public void onResponse(Response<QueryUserQuery.Data> response) {
                result.set(response.getData());
            }

            @Override
            public void onFailure(ApolloException e) {
                result.set(e);
            }
        });
        TestHost.await(() -> result.get() != null);
        assertEquals("zed", ((QueryUserQuery.Data) result.get()).getUser().getPublic_().getDisplayName());
    }

    @Test
    public void takenUsernameIsRefusedWithTheServersMessage() {
        // The backend already holds a user named Ava. Creation therefore comes back with an error,
        // and its message is passed through unchanged.
        assertEquals("The username Ava is already taken.", createAccount("Ava").error.message);
    }
}
