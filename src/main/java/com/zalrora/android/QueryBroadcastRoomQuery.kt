/*
 * Requests the broadcast room for one gathering and room name from a GraphQL server, and turns the
 * reply into typed Kotlin objects. The two constructor values feed the variables object, which
 * exposes them as a map and writes them as strings into the request body built by
 * OperationRequestBodyComposer. Every parse overload ends in SimpleOperationResponseParser, which
 * builds Data through responseFieldMapper. Data then reads the nullable broadcastRoom object and
 * builds BroadcastRoom from its two required string fields.
 */
package com.zalrora.android

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class QueryBroadcastRoomQuery(
    val gatheringId: String,
    val roomName: String
) : Query<QueryBroadcastRoomQuery.Data, QueryBroadcastRoomQuery.Data, Operation.Variables> {
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Excluded from Java serialization. The anonymous object reads gatheringId and roomName from
     * the enclosing instance each time it is called, so its map and marshaller always match this
     * query's constructor values.
     */
    @Transient
    private val variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            // These keys must equal the variable names declared in QUERY_DOCUMENT and the
            // variableName entries in Data.RESPONSE_FIELDS, or the server would get no value for
            // them.
            result["gatheringId"] = gatheringId
            result["roomName"] = roomName
            return result
        }

        override fun marshaller(): InputFieldMarshaller {
            // Both values are non-null Kotlin strings, matching the String! declarations in the
            // query text.
            return InputFieldMarshaller { writer ->
                writer.writeString("gatheringId", gatheringId)
                writer.writeString("roomName", roomName)
            }
        }
    }

    override fun variables(): Operation.Variables = variables

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper { responseReader -> Data(responseReader) }
    }

    /**
     * Every other parse overload ends up here, and the parser uses responseFieldMapper to build
     * Data.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Wraps the bytes in an okio Buffer so the stream-based overload can be reused.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Sends the full query text and leaves automatic persisted queries off, the same as the
     * no-argument overload below.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(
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

    /**
     * Only this overload lets the caller switch on persisted queries or leave out the query text.
     * The other two fix these flags to false and true.
     */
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

    /**
     * The raw and wrapped data types are both Data, so nothing needs converting.
     */
    override fun wrapData(data: Data?): Data? = data

    data class Data(
        val broadcastRoom: BroadcastRoom?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(RESPONSE_FIELDS[0], broadcastRoom?.marshaller())
            }
        }

        companion object {
            /**
             * Each argument takes its value from the operation variable of the same name rather
             * than from a literal. The true flag marks the field optional, so a null room becomes
             * broadcastRoom = null.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("broadcastRoom", "broadcastRoom", mapOf<String, Any>(
                "gatheringId" to mapOf(
                "kind" to "Variable",
                "variableName" to "gatheringId"
                ),
                "roomName" to mapOf(
                "kind" to "Variable",
                "variableName" to "roomName"
                )
                ), true, null)
            )

            /**
             * The nested lambda builds BroadcastRoom from a reader scoped to the broadcastRoom
             * object.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    broadcastRoom = reader.readObject(RESPONSE_FIELDS[0]) { reader ->
                        BroadcastRoom(reader)
                    }
                )
            }

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
                Data(reader)
            }
        }
    }

    /**
     * The __typename default lets callers build one by hand with only an id. Parsing replaces it
     * with the value the server sent.
     */
    data class BroadcastRoom(
        val __typename: String = "BroadcastRoom",
        val id: String
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], id)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("id", "id", null, false, null)
            )

            /**
             * Both fields are declared non-optional, so !! throws a NullPointerException if the
             * server sends null for either. The indices 0 and 1 must stay aligned with the
             * marshaller above.
             */
            operator fun invoke(reader: ResponseReader): BroadcastRoom {
                return BroadcastRoom(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    id = reader.readString(RESPONSE_FIELDS[1])!!
                )
            }

            fun Mapper(): ResponseFieldMapper<BroadcastRoom> = ResponseFieldMapper { reader ->
                BroadcastRoom(reader)
            }
        }
    }

    companion object {
        /**
         * Returned by operationId(), so every instance reports the same identifier.
         */
        const val OPERATION_ID = "2ec9dbd1796bdcb1e474dff761ad8ac622021375d41b6107c4b7ef5a0fee95b5"

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "QueryBroadcastRoom"
        }

        /**
         * The query text is minified once, when the companion object is first used. ${'$'} yields
         * a literal dollar sign, so Kotlin does not read $gatheringId as a string template.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            query QueryBroadcastRoom(${'$'}gatheringId: String!, ${'$'}roomName: String!) {
              broadcastRoom(gatheringId: ${'$'}gatheringId, roomName: ${'$'}roomName) {
                __typename
                id
              }
            }
            """.trimIndent()
        )
    }
}
