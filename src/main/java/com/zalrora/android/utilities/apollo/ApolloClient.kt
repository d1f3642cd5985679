/*
 * Builds a GraphQL client whose HTTP and subscription traffic share one OkHttp client. An
 * interceptor stamps the stored token and two fixed headers onto each HTTP request, and
 * subscriptions receive the same three values as connection params. Normalized responses are
 * cached in an in-memory LRU first, then in SQLite. Each call creates a new OkHttp client, new
 * cache factories and a new GraphQL client.
 */
package com.zalrora.android.utilities.apollo

import android.content.Context

import com.apollographql.apollo.cache.normalized.lru.EvictionPolicy
import com.apollographql.apollo.cache.normalized.lru.LruNormalizedCacheFactory
import com.apollographql.apollo.cache.normalized.sql.SqlNormalizedCacheFactory
import com.apollographql.apollo.subscription.SubscriptionConnectionParams
import com.apollographql.apollo.subscription.WebSocketSubscriptionTransport
import com.zalrora.android.utilities.ConstantConfig
import com.zalrora.android.utilities.PrefManager

import java.util.concurrent.TimeUnit

object ApolloClient {

    fun getApolloClient(context: Context):com.apollographql.apollo.ApolloClient {
        // The token is read once here, so subscription params keep its build-time value. A later
        // token change reaches HTTP requests through the interceptor but not these params.
        val connectionParams : Map<String,Any?> = mapOf(
            Pair("Authorization", PrefManager.getToken(context)),
            Pair("x-app-id", "mighty"),
            Pair("platform", "android")
        )

        // Adds the auth token and app headers to every HTTP request
        val okHttpClient = okhttp3.OkHttpClient.Builder()
            .addInterceptor(object : okhttp3.Interceptor{
                override fun intercept(chain: okhttp3.Interceptor.Chain): okhttp3.Response {
                    val request = chain.request().newBuilder()

                    // The token is re-read on every request, so one stored after the client was
                    // built is still sent.
                    val authorization = PrefManager.getToken(context)

                    request.addHeader("Authorization", authorization)
                            .addHeader("x-app-id", "mighty")
                            .addHeader("platform", "android")
                    return chain.proceed(request.build())
                }

            })
            .retryOnConnectionFailure(true)
            .pingInterval(30,TimeUnit.SECONDS)
            .callTimeout(15,TimeUnit.SECONDS)
        .build()

        val sqlNormalizedCacheFactory = SqlNormalizedCacheFactory(context,"db_name")
        // The memory layer is capped at 10 × 1024 × 1024 = 10,485,760 bytes. Misses fall through
        // the chain to the SQL cache.
        val memoryFirstThenSqlCacheFactory = LruNormalizedCacheFactory(
            EvictionPolicy.builder().maxSizeBytes(10L * 1024 * 1024).build()
        ).chain(sqlNormalizedCacheFactory)

        // The WebSocket transport reuses okHttpClient, so the 30-second ping interval set above
        // also applies to the subscription socket.
        return com.apollographql.apollo.ApolloClient.builder()
            .serverUrl(ConstantConfig.APOLLO_HOST)
            .normalizedCache(memoryFirstThenSqlCacheFactory)
            .subscriptionConnectionParams(SubscriptionConnectionParams(connectionParams))
            .subscriptionTransportFactory(WebSocketSubscriptionTransport.Factory(ConstantConfig.APOLLO_WSS,okHttpClient))
            .okHttpClient(okHttpClient).build()
    }
}
