/*
 * Defines a GraphQL query for the Apollo runtime that fetches one event by its id, together with
 * the event's state hint, its gathering activity and its list of gatherings. The caller supplies
 * the id. The variables object exposes it both as a map and through an input marshaller, and
 * OperationRequestBodyComposer turns the operation into a request body. On the way back,
 * SimpleOperationResponseParser calls responseFieldMapper. That walks Data, then Event, then
 * GatheringActivity and each Gathering, each read through its companion invoke. Every nested type
 * keeps a private RESPONSE_FIELDS array that its reader and its marshaller index by position, so
 * the two must stay in the same order.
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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.zalrora.android.type.EventStateUIHint
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Since this is a data class, two queries are equal exactly when their id strings are equal.
 */
data class QueryTablesQuery(val id: String) : Query<QueryTablesQuery.Data, QueryTablesQuery.Data, Operation.Variables> {
    /**
     * The JVM field is marked transient, so Java serialization skips it; its values come from id
     * anyway.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Builds a new map on each call; for QueryTablesQuery("e1") it returns {"id": "e1"}.
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            result["id"] = id
            return result
        }

        // The key "id" must match the $id variable declared in QUERY_DOCUMENT, or the server will
        // not bind the argument.
        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller { writer ->
                writer.writeString("id", id)
            }
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * The response type and the wrapped type are both Data, so wrapping returns its input
     * unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

    /**
     * The parser uses responseFieldMapper to turn the JSON "data" object into Data and wraps it in
     * a Response.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into a new okio Buffer so the BufferedSource overload does the actual
     * parsing.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Falls back to ScalarTypeAdapters.DEFAULT; this query reads only strings, an enum and
     * objects.
     */
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * The full query text is always sent and automatic persisted queries are turned off.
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

    /**
     * Passing withQueryDocument = false leaves the query text out of the body.
     */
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

    /**
     * event is null when the server returns null for event(id:), because the field is declared
     * nullable.
     */
    data class Data(val event: Event?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], event?.marshaller())
        }

        companion object {
            /**
             * The argument map binds the event field's id argument to the operation variable named
             * "id"; the true flag marks the field as optional.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject("event", "event", mapOf<String, Any>(
                    "id" to mapOf<String, Any>(
                        "kind" to "Variable",
                        "variableName" to "id"
                    )
                ), true, null)
            )

            /**
             * The nested lambda runs only when the event object is present, so a null event
             * becomes Data(null).
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    event = reader.readObject<Event>(RESPONSE_FIELDS[0]) { reader ->
                        Event(reader)
                    }
                )
            }

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
                invoke(reader)
            }
        }
    }

    /**
     * __typename defaults to the GraphQL type name, but invoke always overwrites it with the value
     * the server sent.
     */
    data class Event(
        val __typename: String = "Event",
        val id: String,
        val stateUIHint: EventStateUIHint,
        val gatheringActivity: GatheringActivity,
        val gatherings: List<Gathering>
    ) {
        /**
         * Each index here must point at the same field as in RESPONSE_FIELDS below.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], id)
            // The enum is written back as its raw string, the inverse of safeValueOf in invoke.
            writer.writeString(RESPONSE_FIELDS[2], stateUIHint.rawValue)
            writer.writeObject(RESPONSE_FIELDS[3], gatheringActivity.marshaller())
            // The lambda receives a nullable list, hence value?.; each gathering writes itself
            // through its own marshaller.
            writer.writeList(RESPONSE_FIELDS[4], gatherings) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it.marshaller()) }
            }
        }

        companion object {
            /**
             * All five fields are declared non-optional, which is why invoke asserts non-null on
             * each read.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("id", "id", null, false, null),
                ResponseField.forEnum("stateUIHint", "stateUIHint", null, false, null),
                ResponseField.forObject("gatheringActivity", "gatheringActivity", null, false, null),
                ResponseField.forList("gatherings", "gatherings", null, false, null)
            )

            /**
             * Any null for these fields throws NullPointerException through !!. The trailing map {
             * it!! } also fails if any element of gatherings is null.
             */
            operator fun invoke(reader: ResponseReader): Event {
                return Event(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    id = reader.readString(RESPONSE_FIELDS[1])!!,
                    stateUIHint = EventStateUIHint.safeValueOf(reader.readString(RESPONSE_FIELDS[2])!!),
                    gatheringActivity = reader.readObject<GatheringActivity>(RESPONSE_FIELDS[3]) { reader ->
                        GatheringActivity(reader)
                    }!!,
                    gatherings = reader.readList<Gathering>(RESPONSE_FIELDS[4]) { reader ->
                        reader.readObject { reader ->
                            Gathering(reader)
                        }
                    }!!.map { it!! }
                )
            }

            fun Mapper(): ResponseFieldMapper<Event> = ResponseFieldMapper { reader ->
                invoke(reader)
            }
        }
    }

    /**
     * Only __typename is required here; id, activitySlug and title may each be null.
     */
    data class Gathering(
        val __typename: String = "Gathering",
        val id: String?,
        val activitySlug: String?,
        val title: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], id)
            writer.writeString(RESPONSE_FIELDS[2], activitySlug)
            writer.writeString(RESPONSE_FIELDS[3], title)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("id", "id", null, true, null),
                ResponseField.forString("activitySlug", "activitySlug", null, true, null),
                ResponseField.forString("title", "title", null, true, null)
            )

            /**
             * Only __typename is asserted, so a gathering with every other field null still
             * parses.
             */
            operator fun invoke(reader: ResponseReader): Gathering {
                return Gathering(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    id = reader.readString(RESPONSE_FIELDS[1]),
                    activitySlug = reader.readString(RESPONSE_FIELDS[2]),
                    title = reader.readString(RESPONSE_FIELDS[3])
                )
            }

            fun Mapper(): ResponseFieldMapper<Gathering> = ResponseFieldMapper { reader ->
                invoke(reader)
            }
        }
    }

    /**
     * The default typename "ActivityRegistryEntry" is the server-side type behind the
     * gatheringActivity field.
     */
    data class GatheringActivity(
        val __typename: String = "ActivityRegistryEntry",
        val name: String,
        val slug: String,
        val smallIconUrl: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], name)
            writer.writeString(RESPONSE_FIELDS[2], slug)
            writer.writeString(RESPONSE_FIELDS[3], smallIconUrl)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("name", "name", null, false, null),
                ResponseField.forString("slug", "slug", null, false, null),
                ResponseField.forString("smallIconUrl", "smallIconUrl", null, true, null)
            )

            /**
             * name and slug are required and asserted with !!, while smallIconUrl may be null.
             */
            operator fun invoke(reader: ResponseReader): GatheringActivity {
                return GatheringActivity(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    name = reader.readString(RESPONSE_FIELDS[1])!!,
                    slug = reader.readString(RESPONSE_FIELDS[2])!!,
                    smallIconUrl = reader.readString(RESPONSE_FIELDS[3])
                )
            }

            fun Mapper(): ResponseFieldMapper<GatheringActivity> = ResponseFieldMapper { reader ->
                invoke(reader)
            }
        }
    }

    companion object {
        /**
         * Returned unchanged by operationId().
         */
        const val OPERATION_ID: String = "3b8c44bbe12566c2585351c92c7393517a2562a0fbd76fb0f128e883b4d64455"

        /**
         * Built once when the class loads. ${'$'} puts a literal $ into the raw string so the text
         * reads $id; trimMargin strips the | margins and the minifier then compacts the
         * whitespace.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            |query QueryTables(${'$'}id: String!) {
            |  event(id: ${'$'}id) {
            |    __typename
            |    id
            |    stateUIHint
            |    gatheringActivity {
            |      __typename
            |      name
            |      slug
            |      smallIconUrl
            |    }
            |    gatherings {
            |      __typename
            |      id
            |      activitySlug
            |      title
            |    }
            |  }
            |}
            """.trimMargin()
        )
        /**
         * The name must match the one after the query keyword in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "QueryTables"
            }
        }
    }
}
