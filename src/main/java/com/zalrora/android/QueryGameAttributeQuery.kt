/*
 * Defines a GraphQL query that fetches the name and JSON-text value of the game attributes for one
 * gathering id, plus the types that turn the server reply back into Kotlin objects. A caller
 * builds the query with a gathering id, and the Apollo runtime reads the document, name and
 * variables from it to compose a request body. The reply is handed to parse, which goes through
 * responseFieldMapper into Data and then into GameAttribute, each reading fields by position in
 * its own RESPONSE_FIELDS array. The marshaller methods write the same fields back in the same
 * order, so each field table and its readers and writers must stay in step.
 */
package com.zalrora.android

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * gatheringId is the only input, and as a data class two queries with the same id compare equal.
 */
data class QueryGameAttributeQuery(
    val gatheringId: String
) : Query<QueryGameAttributeQuery.Data, QueryGameAttributeQuery.Data, Operation.Variables> {
    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
        Data(responseReader)
    }

    /**
     * Apollo's parser builds Data through this query's responseFieldMapper, and every other parse
     * overload funnels into this one.
     */
    override fun parse(
        source: BufferedSource,
        scalarTypeAdapters: ScalarTypeAdapters
    ): Response<Data> = SimpleOperationResponseParser.parse(
        source,
        this,
        scalarTypeAdapters
    )

    /**
     * The ByteString is copied into a fresh okio Buffer so it can be read as a BufferedSource.
     */
    override fun parse(
        byteString: ByteString,
        scalarTypeAdapters: ScalarTypeAdapters
    ): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * This overload and the no-argument one always send the full query text and never request
     * persisted queries. Only the three-argument form lets the caller change those flags.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = scalarTypeAdapters
        )

    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = false,
        withQueryDocument = true,
        scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
    )

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = autoPersistQueries,
        withQueryDocument = withQueryDocument,
        scalarTypeAdapters = scalarTypeAdapters
    )

    override fun operationId(): String = OPERATION_ID

    /**
     * Excluded from Java serialization. The object is built once per query and reads gatheringId
     * from the enclosing instance on each call.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // A new map is built on every call, so a caller changing the result does not affect later
        // calls.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            put("gatheringId", this@QueryGameAttributeQuery.gatheringId)
        }

        // Writes the id under the same name the document declares as $gatheringId, so both must
        // change together if the variable is renamed.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
            writer ->
            writer.writeString("gatheringId", this@QueryGameAttributeQuery.gatheringId)
        }
    }

    /**
     * Data serves as both the raw and the wrapped type, so no conversion happens.
     */
    override fun wrapData(data: Data?): Data? = data

    data class Data(
        val gameAttributes: List<GameAttribute>
    ) : Operation.Data {
        /**
         * Each attribute is written as a nested object through GameAttribute's own marshaller.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeList(RESPONSE_FIELDS[0], gameAttributes) { value, listItemWriter ->
                value?.forEach { value ->
                    listItemWriter.writeObject(value.marshaller())
                }
            }
        }

        companion object {
            /**
             * The arguments map says gatheringId takes its value from the query variable of that
             * name rather than a literal, matching the document.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forList(
                    responseName = "gameAttributes",
                    fieldName = "gameAttributes",
                    arguments = mapOf(
                        "gatheringId" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "gatheringId"
                        )
                    ),
                    optional = false,
                    conditions = null
                )
            )

            operator fun invoke(reader: ResponseReader): Data = reader.run {
                // The field is not optional, so a missing list or a null entry throws a
                // NullPointerException through !! instead of giving a partial list. An empty list
                // from the server yields an empty gameAttributes.
                val gameAttributes = readList(RESPONSE_FIELDS[0]) { value ->
                    value.readObject<GameAttribute> { reader ->
                        GameAttribute(reader)
                    }
                }!!.map { it!! }
                Data(
                    gameAttributes = gameAttributes
                )
            }

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
                Data(responseReader)
            }
        }
    }

    /**
     * __typename defaults to "GameAttribute" so instances can be built by hand without it. When
     * read from a reply, the server's value is kept.
     */
    data class GameAttribute(
        val __typename: String = "GameAttribute",
        val name: String,
        val jsonValue: String
    ) {
        /**
         * The writes use indexes 0 to 2 in the same order as RESPONSE_FIELDS. Reordering the array
         * alone would put values under the wrong names.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], name)
            writer.writeString(RESPONSE_FIELDS[2], jsonValue)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = null,
                    optional = false,
                    conditions = null
                ),
                ResponseField.forString(
                    responseName = "name",
                    fieldName = "name",
                    arguments = null,
                    optional = false,
                    conditions = null
                ),
                ResponseField.forString(
                    responseName = "jsonValue",
                    fieldName = "jsonValue",
                    arguments = null,
                    optional = false,
                    conditions = null
                )
            )

            /**
             * All three fields are required, so any null from the reply fails here with a
             * NullPointerException. jsonValue is kept as raw text and is not parsed.
             */
            operator fun invoke(reader: ResponseReader): GameAttribute = reader.run {
                val __typename = readString(RESPONSE_FIELDS[0])!!
                val name = readString(RESPONSE_FIELDS[1])!!
                val jsonValue = readString(RESPONSE_FIELDS[2])!!
                GameAttribute(
                    __typename = __typename,
                    name = name,
                    jsonValue = jsonValue
                )
            }

            fun Mapper(): ResponseFieldMapper<GameAttribute> = ResponseFieldMapper { responseReader ->
                GameAttribute(responseReader)
            }
        }
    }

    companion object {
        /**
         * Returned by operationId(), which the runtime can use to identify the operation, for
         * instance when persisted queries are requested.
         */
        const val OPERATION_ID: String = "be92944b7006a87156081110e625de7472820831ee0c45e14db00eccf6876263"

        /**
         * Minified once, when the companion is initialised. ${'$'} yields a literal dollar sign
         * inside the raw string. The document selects exactly the three fields GameAttribute
         * reads, so a new field needs changes here and in RESPONSE_FIELDS.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            |query QueryGameAttribute(${'$'}gatheringId: String!) {
            |  gameAttributes(gatheringId: ${'$'}gatheringId) {
            |    __typename
            |    name
            |    jsonValue
            |  }
            |}
            """.trimMargin()
        )

        /**
         * Must match the operation name written in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "QueryGameAttribute"
        }
    }
}
