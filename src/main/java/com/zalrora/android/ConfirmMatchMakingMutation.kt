/*
 * Sends one GraphQL mutation through the Apollo runtime to confirm a matchmaking session, and
 * turns the reply into typed Kotlin objects. The outer class holds the session id and exposes it
 * as the request's only variable. It builds request bodies through OperationRequestBodyComposer.
 * Replies go through parse to SimpleOperationResponseParser, which runs the response mapper to
 * build Data and then the nested ConfirmMatchMaking. Data and ConfirmMatchMaking each keep a
 * RESPONSE_FIELDS array whose index order their reader and marshaller must share.
 */
package com.zalrora.android

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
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

data class ConfirmMatchMakingMutation(val matchmakingSessionId: String) :
        Mutation<ConfirmMatchMakingMutation.Data, ConfirmMatchMakingMutation.Data, Operation.Variables>
{
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Declared in the class body, so it is left out of the data class's equals, hashCode and copy,
     * and its JVM field is marked transient.
     */
    @Transient
    private val variables =
            object : Operation.Variables() {
                // Builds a new map on each call that holds only the session id, under the same
                // name the query document declares as its variable.
                override fun valueMap(): Map<String, Any?> =
                        mutableMapOf<String, Any?>()
                                .also { it["matchmakingSessionId"] = matchmakingSessionId }

                // Writes the same single value as valueMap, for the variables part of the request
                // JSON.
                override fun marshaller(): InputFieldMarshaller =
                        InputFieldMarshaller {
                            it.writeString("matchmakingSessionId", matchmakingSessionId)
                        }
            }

    override fun variables(): Operation.Variables = variables

    override fun responseFieldMapper(): ResponseFieldMapper<Data> =
            ResponseFieldMapper<Data> {
                Data(it)
            }

    /**
     * Returns its argument unchanged, because the operation's data type and wrapped type are both
     * Data.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * The other parse overloads all end here: a ByteString is first written into an okio Buffer,
     * and a call without adapters passes ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
            SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
            parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: BufferedSource): Response<Data> =
            parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<Data> =
            parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * This overload and the one without arguments fix autoPersistQueries to false and
     * withQueryDocument to true. The third overload lets the caller choose both flags.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(
                    operation = this,
                    autoPersistQueries = false,
                    withQueryDocument = true,
                    scalarTypeAdapters = scalarTypeAdapters
            )

    override fun composeRequestBody(): ByteString =
            OperationRequestBodyComposer.compose(
                    operation = this,
                    autoPersistQueries = false,
                    withQueryDocument = true,
                    scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
            )

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString =
            OperationRequestBodyComposer.compose(
                    operation = this,
                    autoPersistQueries = autoPersistQueries,
                    withQueryDocument = withQueryDocument,
                    scalarTypeAdapters = scalarTypeAdapters
            )

    data class Data(val confirmMatchMaking: ConfirmMatchMaking) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller =
                ResponseFieldMarshaller {
                    it.writeObject(RESPONSE_FIELDS[0], confirmMatchMaking.marshaller())
                }

        companion object {
            /**
             * The argument map marks matchmakingSessionId as a reference to the variable of that
             * name rather than a literal. The false argument makes the field non-optional.
             */
            private val RESPONSE_FIELDS = arrayOf(ResponseField.forObject("confirmMatchMaking", "confirmMatchMaking",
                    mapOf(
                            Pair("matchmakingSessionId", mapOf(
                                    Pair("kind", "Variable"),
                                    Pair("variableName", "matchmakingSessionId")
                            ))
                    ), false, null))

            /**
             * The result of readObject is asserted non-null with !!, so a null confirmMatchMaking
             * in the reply throws NullPointerException instead of producing Data.
             */
            operator fun invoke(reader: ResponseReader): Data {
                val confirmMatchMakingField = reader.readObject<ConfirmMatchMaking>(RESPONSE_FIELDS[0]) {
                    reader: ResponseReader ->
                    ConfirmMatchMaking(reader)
                }!!
                return Data(confirmMatchMaking = confirmMatchMakingField)
            }

            /**
             * Gives the same mapping as the operation's responseFieldMapper, built from this
             * companion's invoke.
             */
            fun Mapper(): ResponseFieldMapper<Data> =
                    ResponseFieldMapper<Data> {
                        Data(it)
                    }
        }
    }

    /**
     * __typename defaults to the payload type name, so code that builds this object by hand only
     * has to supply success.
     */
    data class ConfirmMatchMaking(val __typename: String = "ConfirmMatchmakingSessionPayload", val success: Boolean) {
        fun marshaller(): ResponseFieldMarshaller =
                ResponseFieldMarshaller {
                    // Index 0 is __typename and index 1 is success. If the RESPONSE_FIELDS order
                    // changes, these writes and the reads in invoke must change with it.
                    it.writeString(RESPONSE_FIELDS[0], __typename)
                    it.writeBoolean(RESPONSE_FIELDS[1], success)
                }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forBoolean("success", "success", null, false, null))

            /**
             * Both reads are asserted non-null, so a missing or null __typename or success throws
             * rather than falling back to a default.
             */
            operator fun invoke(reader: ResponseReader): ConfirmMatchMaking =
                    ConfirmMatchMaking(
                            __typename = reader.readString(RESPONSE_FIELDS[0])!!, success =
                    reader.readBoolean(RESPONSE_FIELDS[1])!!
                    )

            fun Mapper(): ResponseFieldMapper<ConfirmMatchMaking> =
                    ResponseFieldMapper<ConfirmMatchMaking> {
                        ConfirmMatchMaking(it)
                    }
        }
    }

    companion object {
        const val OPERATION_ID: String =
                "7a12c0e9bc79112285de43660bb247f6ccc610919614cfe3794cc31d02991662"

        /**
         * Minified once, when the companion is initialised. The dollar signs are escaped so that
         * Kotlin leaves the GraphQL variable references as plain text.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                "mutation ConfirmMatchMaking(\$matchmakingSessionId: String!) {\n" +
                "  confirmMatchMaking(matchmakingSessionId: \$matchmakingSessionId) {\n" +
                "    __typename\n" +
                "    success\n" +
                "  }\n" +
                "}"
        )

        /**
         * Gives the operation name as plain text; it matches the name declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "ConfirmMatchMaking"
        }
    }
}
