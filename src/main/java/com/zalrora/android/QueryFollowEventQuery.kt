/*
 * Defines a GraphQL query with no variables that asks for the type name and id of each followed
 * event, and turns the JSON reply into Kotlin data classes. Every parse overload ends in the
 * two-argument BufferedSource version, which hands the bytes to SimpleOperationResponseParser.
 * That parser reads them through responseFieldMapper: Data's companion builds the list, and
 * FollowedEvent's companion builds each item. The marshallers do the reverse, writing fields by
 * the same RESPONSE_FIELDS entries the readers use, so the indexes into each array must stay in
 * step.
 */
package com.zalrora.android

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser

import okio.Buffer
import okio.BufferedSource
import okio.ByteString

class QueryFollowEventQuery : Query<QueryFollowEventQuery.Data, QueryFollowEventQuery.Data, Operation.Variables> {
    companion object {
        const val OPERATION_ID = "a1539f7272d1d62c84ff8305007d2e226098103aa1c8758e6a8308cf118ecae6"

        /**
         * The query text is minified once, when the companion object is initialized, and
         * queryDocument returns that same string on every call.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query QueryFollowEvent {\n" +
                "  followedEvents {\n" +
                "    __typename\n" +
                "    id\n" +
                "  }\n" +
                "}")
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "QueryFollowEvent"
        }
    }


    override fun operationId(): String = Companion.OPERATION_ID

    override fun queryDocument(): String = Companion.QUERY_DOCUMENT

    /**
     * The parsed data and the wrapped data are the same type, so the value is passed through
     * unchanged, null included.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

    override fun name(): OperationName = OPERATION_NAME

    /**
     * The other three parse overloads all end here, filling in ScalarTypeAdapters.DEFAULT or
     * wrapping bytes as needed.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * The ByteString is written into a fresh okio Buffer so it can be read as a BufferedSource.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * With autoPersistQueries false and withQueryDocument true, the request body carries the full
     * query text.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

    data class Data(
            val followedEvents: List<FollowedEvent>
    ) : Operation.Data {
        // Each list item is written by FollowedEvent's own marshaller, and a null list writes no
        // items.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeList(RESPONSE_FIELDS[0], followedEvents) { list, listItemWriter ->
                list?.forEach { it ->
                    listItemWriter.writeObject(it.marshaller())
                }
            }
        }

        companion object {
            /**
             * The false argument marks followedEvents as required, which matches the non-null list
             * property.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forList("followedEvents", "followedEvents", null, false, null))
            /**
             * Both !! operators make a missing list or a null element throw NullPointerException
             * rather than yield partial data; for example, [{"__typename":"Event","id":"7"}]
             * becomes Data(listOf(FollowedEvent("Event", "7"))).
             */
            operator fun invoke(reader: ResponseReader): Data = reader.run {
                with(RESPONSE_FIELDS[0]) {
                    Data(
                            followedEvents = readList<FollowedEvent>(this) { it ->
                                it.readObject<FollowedEvent> { reader ->
                                    FollowedEvent(reader)
                                }
                            }!!.map { item ->
                                item!!
                            }
                    )
                }
            }

            /**
             * Despite its capitalized name this is a function, and each call returns a new mapper
             * that delegates to invoke.
             */
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * The "Event" default applies only when the class is built directly in code, because parsing
     * always passes the type name it read.
     */
    data class FollowedEvent(
            val __typename: String = "Event",
            val id: String
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], id)
        }

        companion object {
            /**
             * Both fields are marked as required strings, at index 0 for __typename and index 1
             * for id.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("id", "id", null, false, null))
            /**
             * A null or absent __typename or id makes the !! throw instead of producing an event.
             */
            operator fun invoke(reader: ResponseReader): FollowedEvent = reader.run {
                FollowedEvent(
                        __typename = readString(RESPONSE_FIELDS[0])!!,
                        id = readString(RESPONSE_FIELDS[1])!!
                )
            }

            fun Mapper(): ResponseFieldMapper<FollowedEvent> = ResponseFieldMapper { invoke(it) }
        }
    }
}
