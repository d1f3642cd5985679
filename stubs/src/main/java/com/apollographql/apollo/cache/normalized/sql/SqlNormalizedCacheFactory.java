/*
 * Stand-in for SqlNormalizedCacheFactory of apollo-normalized-cache-sqlite 2.x, which no registry
 * here serves: the records it would keep in an SQLite file are kept in memory for the process,
 * by the served LruNormalizedCache without eviction.
 */
package com.apollographql.apollo.cache.normalized.sql;

import android.content.Context;

import com.apollographql.apollo.cache.normalized.NormalizedCacheFactory;
import com.apollographql.apollo.cache.normalized.RecordFieldJsonAdapter;
import com.apollographql.apollo.cache.normalized.lru.EvictionPolicy;
import com.apollographql.apollo.cache.normalized.lru.LruNormalizedCache;
import com.apollographql.apollo.cache.normalized.lru.LruNormalizedCacheFactory;

public final class SqlNormalizedCacheFactory extends NormalizedCacheFactory<LruNormalizedCache> {

    public SqlNormalizedCacheFactory(Context context, String name) {
    }

    @Override
    public LruNormalizedCache create(RecordFieldJsonAdapter recordFieldAdapter) {
        return new LruNormalizedCacheFactory(EvictionPolicy.NO_EVICTION).create(recordFieldAdapter);
    }
}
