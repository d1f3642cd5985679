/*
 * Describes a GraphQL subscription that, for one gathering id, asks a server for a stream of
 * attributes, each a name paired with a JSON value kept as a string. The gatheringId is sent as a
 * variable and referenced by the field argument in the query text. The Data and GameAttribute
 * companions build typed objects by reading the fields listed in their RESPONSE_FIELDS arrays.
 * Every parse overload ends in SimpleOperationResponseParser, and every request body comes from
 * OperationRequestBodyComposer.
 */
package com.zalrora.android

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.Subscription
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser

import java.io.IOException

import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * As a data class, two instances with the same gatheringId are equal; variables is declared in the
 * body, so it takes no part in equals, hashCode or copy.
 */
public data class GameAttributesSubscription(
    public val gatheringId: String
) : Subscription<GameAttributesSubscription.Data, GameAttributesSubscription.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // This key, the $gatheringId variable in QUERY_DOCUMENT and the variableName in Data's
        // field arguments must stay identical.
        public override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            this["gatheringId"] = gatheringId
        }

        // Writes the same single value that valueMap reports, so both views of the variables
        // agree.
        public override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeString("gatheringId", gatheringId)
        }
    }

    public override fun queryDocument(): String = QUERY_DOCUMENT

    public override fun variables(): Operation.Variables = variables

    public override fun name(): OperationName = OPERATION_NAME

    /**
     * Gives the parser a way to build Data from the top-level reader by delegating to Data.invoke.
     */
    public override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
        Data.invoke(it)
    }

    /**
     * The other three parse overloads converge on this one, which hands this operation to the
     * Apollo response parser.
     */
    @Throws(IOException::class)
    public override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
            Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into an okio Buffer so the BufferedSource overload can read them.
     */
    @Throws(IOException::class)
    public override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
            Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Overloads without adapters fall back to ScalarTypeAdapters.DEFAULT.
     */
    @Throws(IOException::class)
    public override fun parse(source: BufferedSource): Response<Data> = parse(source,
            ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    public override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
            ScalarTypeAdapters.DEFAULT)

    /**
     * Both short overloads always send the full query text and never request persisted queries;
     * the three-argument overload lets a caller choose.
     */
    public override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(
                operation = this,
                autoPersistQueries = false,
                withQueryDocument = true,
                scalarTypeAdapters = scalarTypeAdapters
            )

    public override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
        )

    public override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = autoPersistQueries,
            withQueryDocument = withQueryDocument,
            scalarTypeAdapters = scalarTypeAdapters
        )

    public override fun operationId(): String = OPERATION_ID

    /**
     * Data is also the wrapped type here, so the value passes through unchanged.
     */
    public override fun wrapData(data: Data?): Data? = data

    public data class Data(
        public val gameAttributesSubscription: List<GameAttribute>
    ) : Operation.Data {
        /**
         * Writes the list under RESPONSE_FIELDS[0] and each element through its own marshaller,
         * mirroring how invoke reads them.
         */
        public override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
                writer ->
            writer.writeList(RESPONSE_FIELDS[0], gameAttributesSubscription) { value, listItemWriter
                    ->
                value?.forEach { listItemWriter.writeObject(it.marshaller()) }
            }
        }

        public companion object {
            /**
             * The argument map marks gatheringId as a variable reference, so its value comes from
             * the operation's variables rather than a literal.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forList(
                    responseName = "gameAttributesSubscription",
                    fieldName = "gameAttributesSubscription",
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

            /**
             * The !! on the list and on each element means a null list or a null item throws
             * NullPointerException instead of giving an empty or partial list; for example, a list
             * holding a valid attribute followed by null fails on the second item.
             */
            public operator fun invoke(reader: ResponseReader): Data = Data(
                    gameAttributesSubscription = reader.readList<GameAttribute>(RESPONSE_FIELDS[0]) {
                listItemReader ->
                    listItemReader.readObject<GameAttribute> {
                            reader ->
                        GameAttribute.invoke(reader)
                    }
                }!!.map { it!! }
            )

            /**
             * Same result as invoke, wrapped as a ResponseFieldMapper for callers that need that
             * type.
             */
            public fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
                    reader: ResponseReader ->
                Data.invoke(reader)
            }
        }
    }

    /**
     * __typename defaults to "GameAttribute", so hand-built instances need only name and
     * jsonValue; jsonValue is never parsed here.
     */
    public data class GameAttribute(
        public val __typename: String = "GameAttribute",
        public val name: String,
        public val jsonValue: String
    ) {
        public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], name)
            writer.writeString(RESPONSE_FIELDS[2], jsonValue)
        }

        public override fun toString(): String =
                "GameAttributesSubscription(__typename=" + __typename + ", name=" + name + ", jsonValue=" +
                jsonValue + ")"

        public companion object {
            /**
             * invoke and marshaller both use indices 0, 1 and 2, so reordering this array shifts
             * which value lands in which field on both sides.
             */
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
             * All three fields are required: a missing or null one throws NullPointerException
             * through !!, and no object is built.
             */
            public operator fun invoke(reader: ResponseReader): GameAttribute {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val name = reader.readString(RESPONSE_FIELDS[1])!!
                val jsonValue = reader.readString(RESPONSE_FIELDS[2])!!
                return GameAttribute(
                    __typename = __typename,
                    name = name,
                    jsonValue = jsonValue
                )
            }

            public fun Mapper(): ResponseFieldMapper<GameAttribute> = ResponseFieldMapper {
                    reader: ResponseReader ->
                GameAttribute.invoke(reader)
            }
        }
    }

    public companion object {
        /**
         * Returned by operationId() and so passed along with this operation when a request body is
         * composed.
         */
        public const val OPERATION_ID: String =
                "de4c8dd7099dc600a4a09339e140caf3ff7ef309916ac73563d0198a36585f15"

        /**
         * ${'$'} yields a literal dollar sign, since a bare $ would start a Kotlin template;
         * trimMargin strips the | markers and minify compacts whitespace before sending.
         */
        public val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                """
                |subscription GameAttributes(${'$'}gatheringId: String!) {
                |  gameAttributesSubscription(gatheringId: ${'$'}gatheringId) {
                |    __typename
                |    name
                |    jsonValue
                |  }
                |}
                """.trimMargin()
            )

        /**
         * "GameAttributes" matches the subscription name declared in QUERY_DOCUMENT.
         */
        public val OPERATION_NAME: OperationName = object : OperationName {
            public override fun name(): String = "GameAttributes"
        }
    }
}
