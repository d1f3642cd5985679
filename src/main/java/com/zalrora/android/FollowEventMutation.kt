package com.zalrora.android

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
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

data class FollowEventMutation(val eventId: String) : Mutation<FollowEventMutation.Data, FollowEventMutation.Data, Operation.Variables> {

    override fun operationId(): String {
        return OPERATION_ID
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    override fun variables(): Operation.Variables {
        return variables
    }

    override fun name(): OperationName {
        return OPERATION_NAME
   }

    /**
     * Data is both the parsed and the exposed type, so no conversion is needed.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data>{
        return object : ResponseFieldMapper<Data> {
            override fun map(responseReader: ResponseReader): Data {
                return Data(responseReader)
            }
        }
    }

    data class Data(val followEvent: FollowEvent) : Operation.Data {

        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    // Writes the same field shape that invoke reads, so marshalled data can be
                    // read back by Data(reader).
                    writer.writeObject(RESPONSE_FIELDS[0], followEvent.marshaller())
                }
            }
        }

        companion object {
            /**
             * The argument map holds a variable reference, not a literal: "eventId" is filled from
             * variables() when the request is built, so one field definition serves every
             * instance.
             */
            val RESPONSE_FIELDS: Array<com.apollographql.apollo.api.ResponseField> = arrayOf(com.apollographql.apollo.api.ResponseField.forObject("followEvent", "followEvent", mapOf("eventId" to mapOf("kind" to "Variable", "variableName" to "eventId")), false, null))
            operator fun invoke(reader: ResponseReader): Data {
                // The field is declared non-optional, so a null followEvent in the response throws
                // a NullPointerException here instead of yielding Data with a missing value.
                return Data(reader.readObject<FollowEvent>(RESPONSE_FIELDS[0]) { reader ->
                    FollowEvent(reader)
                }!!)
            }

            fun Mapper(): ResponseFieldMapper<Data> {
                return object : ResponseFieldMapper<Data> {
                    override fun map(responseReader: ResponseReader): Data {
                        return Data.invoke(responseReader)
                    }
                }
            }
        }
    }

    /**
     * The __typename default only applies when building an instance in code. Parsing always passes
     * the server's value.
     */
    data class FollowEvent(val __typename: kotlin.String = "FollowEventPayload", val event: Event) {
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    writer.writeObject(RESPONSE_FIELDS[1], event.marshaller())
                }
            }

        }

        companion object {
            val RESPONSE_FIELDS: Array<com.apollographql.apollo.api.ResponseField> = arrayOf(com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, null), com.apollographql.apollo.api.ResponseField.forObject("event", "event", null, false, null))
            operator fun invoke(reader: ResponseReader): FollowEvent {
                return FollowEvent(reader.readString(RESPONSE_FIELDS[0])!!, reader.readObject<Event>(RESPONSE_FIELDS[1]) { reader ->
                    Event(reader)
                }!!)
            }

            fun Mapper(): ResponseFieldMapper<FollowEvent> {
                return object : ResponseFieldMapper<FollowEvent> {
                    override fun map(responseReader: ResponseReader): FollowEvent {
                        return FollowEvent.invoke(responseReader)
                    }
                }
            }
        }
    }

    data class Event(val __typename: kotlin.String = "Event", val id: kotlin.String, val isFollowedByCurrentUser: kotlin.Boolean) {
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    writer.writeString(RESPONSE_FIELDS[1], id)
                    writer.writeBoolean(RESPONSE_FIELDS[2], isFollowedByCurrentUser)
                }
            }
        }

        companion object {
            val RESPONSE_FIELDS: Array<com.apollographql.apollo.api.ResponseField> = arrayOf(com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, null), com.apollographql.apollo.api.ResponseField.forString("id", "id", null, false, null), com.apollographql.apollo.api.ResponseField.forBoolean("isFollowedByCurrentUser", "isFollowedByCurrentUser", null, false, null))
            operator fun invoke(reader: ResponseReader): Event {
                // Reads must use the same RESPONSE_FIELDS entries as the marshaller writes. A null
                // in any of the three fields throws rather than building a partial Event.
                return Event(reader.readString(RESPONSE_FIELDS[0])!!, reader.readString(RESPONSE_FIELDS[1])!!, reader.readBoolean(RESPONSE_FIELDS[2])!!)
            }

            fun Mapper(): ResponseFieldMapper<Event> {
                return object : ResponseFieldMapper<Event> {
                    override fun map(responseReader: ResponseReader): Event {
                        return Event.invoke(responseReader)
                    }
                }
            }
        }
    }

    companion object {
        val OPERATION_NAME = object : OperationName {
            override fun name(): String {
                return "FollowEvent"
            }
        }

        /**
         * Identifies this operation to the server in place of the document; it must be kept in
         * step with QUERY_DOCUMENT, or the two will describe different operations.
         */
        const val OPERATION_ID: String = "a91f742ac428357c2a9b280757d8b3b217d4a1608f51a6671d4235fbb5ba3b1b"

        /**
         * Minified once, when the class is loaded, so every request sends the same compact text
         * without the newlines and indentation written here.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "mutation FollowEvent(\$eventId: String!) {\n  followEvent(eventId: \$eventId) {\n    __typename\n    event {\n      __typename\n      id\n      isFollowedByCurrentUser\n    }\n  }\n}"
        )
    }

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    /**
     * Wraps the bytes in an okio Buffer so byte input goes through the same stream parser.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

    override fun parse(source: BufferedSource): Response<Data> {
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }
    /**
     * Always sends the full document and never relies on a persisted id; use the three-argument
     * overload to change either flag.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = scalarTypeAdapters
        )
    }

    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = autoPersistQueries,
            withQueryDocument = withQueryDocument,
            scalarTypeAdapters = scalarTypeAdapters
        )
    }
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any> {
            return mutableMapOf(
                "eventId" to eventId
            )
        }

        override fun marshaller(): InputFieldMarshaller {
            return object : InputFieldMarshaller {
                override fun marshal(writer: InputFieldWriter) {
                    writer.writeString("eventId",
                                    eventId)
                }
            }
        }
    }
}
