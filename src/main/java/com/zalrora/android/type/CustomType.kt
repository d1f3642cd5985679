/*
 * Apollo scalar mapping whose single entry maps the GraphQL ID type to Kotlin String.
 */
package com.zalrora.android.type

import com.apollographql.apollo.api.ScalarType

enum class CustomType : ScalarType {
  ID {
    override fun typeName(): String = "ID"

    override fun className(): String = "kotlin.String"
  }
}
