/*
 * Describes a GraphQL subscription that streams one event's details, selected by eventId, for the
 * Apollo Android runtime. The runtime gets the minified query text, the variables and the request
 * body from the outer class, and later hands each incoming payload to a parse overload. Parsing
 * goes through responseFieldMapper to Data.invoke, which reads the nested EventSubscription object
 * and, through it, every child object. Each nested type pairs a private RESPONSE_FIELDS array with
 * an invoke reader and a marshaller writer, and both of them address fields by position in that
 * array.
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
import com.zalrora.android.type.EventStateUIHint
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The eventId passed here is the only input to the subscription, and the variables object below
 * reads it each time it is asked.
 */
data class EventSubscription(val eventId: String) :
    Subscription<EventSubscription.Data, EventSubscription.Data, Operation.Variables> {

    override fun operationId(): String = OPERATION_ID
    override fun queryDocument(): String = QUERY_DOCUMENT
    override fun name(): OperationName = OPERATION_NAME
    override fun variables(): Operation.Variables = variables
    /**
     * Every parse path ends here: the runtime calls this mapper with a reader positioned on the
     * payload's data object, and Data.invoke builds the whole result tree from it.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data.invoke(it) }
    /**
     * The operation's data type and wrapped type are both Data, so the parsed value is returned
     * unchanged.
     */
    override fun wrapData(data: Data?): Data? = data
    /**
     * The other three parse overloads all funnel into this one: a ByteString is first copied into
     * an okio Buffer, and a missing adapter set becomes ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters) =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters) =
        parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource) = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString) = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * The flags false and true send the full query document and do not request automatic persisted
     * queries, so the server does not need to know OPERATION_ID in advance.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters) =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    override fun composeRequestBody() = OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    /**
     * Lets the caller choose both flags, for example sending only the identifier once the server
     * has stored the document.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ) = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Builds a new one-entry map on each call, so a caller that mutates the returned map
        // cannot affect later requests.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>("eventId" to eventId)

        // Writes eventId as a plain string under the same name that the document declares as a
        // non-null String variable.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeString("eventId", eventId)
        }
    }

    companion object {
        /**
         * Fixed identifier returned by operationId(), sent with or in place of the document
         * depending on the composeRequestBody flags.
         */
        const val OPERATION_ID: String = "ab8482bb1a256173d2b3197ef7e83af786dc1e29896d3734e1bcd75a94d8c59c"
        /**
         * The raw string uses ${'$'} so Kotlin emits a literal dollar sign instead of treating
         * $eventId as a template; trimMargin then strips everything up to each leading "|", and
         * the result is minified once when the companion is initialized.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
              |subscription Event(${'$'}eventId: String!) {
              |  eventSubscription(eventId: ${'$'}eventId) {
              |    __typename
              |    id
              |    title
              |    beginWindDownAt
              |    endAt
              |    state
              |    host {
              |      __typename
              |      uid
              |      public {
              |        __typename
              |        displayName
              |        photoURL
              |      }
              |    }
              |    gatheringActivity {
              |      __typename
              |      id
              |      name
              |      slug
              |      smallIconUrl
              |    }
              |    gatheringSettings {
              |      __typename
              |      id
              |      name
              |      slug
              |    }
              |    stateUIHint
              |    lobbyGathering {
              |      __typename
              |      id
              |    }
              |    matchmakingQueue {
              |      __typename
              |      id
              |    }
              |  }
              |}
            """.trimMargin()
        )
        /**
         * Returns "Event", the same name the subscription declares in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "Event"
        }
    }

    /**
     * Root of a parsed payload; eventSubscription is null when the server sends null for that
     * field.
     */
    data class Data(val eventSubscription: EventSubscription?) : Operation.Data {
        /**
         * A null eventSubscription makes the writer emit null for the field rather than calling a
         * marshaller.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], eventSubscription?.marshaller())
        }

        companion object {
            /**
             * The single field is nullable (the true flag) and carries one argument whose value
             * refers to the operation variable eventId instead of a literal, so the field matches
             * the document's eventSubscription(eventId: $eventId).
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("eventSubscription", "eventSubscription", mapOf(
          "eventId" to mapOf(
            "kind" to "Variable",
            "variableName" to "eventId"
          )
        ), true, null)
            )

            /**
             * readObject calls the lambda only for a non-null object, and the lambda hands the
             * nested reader to the nested EventSubscription's reader.
             */
            operator fun invoke(reader: ResponseReader) = Data(
                eventSubscription = reader.readObject<EventSubscription>(RESPONSE_FIELDS[0]) { reader ->
                EventSubscription.invoke(reader)
            }
            )

            /**
             * No constructor takes a ResponseReader, so Data(responseReader) resolves to the
             * companion invoke above.
             */
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader -> Data(responseReader) }
        }
    }

    /**
     * Nested result object, separate from the outer operation class of the same name; __typename
     * defaults to "Event" only when built directly, because invoke always passes the value read
     * from the payload.
     */
    data class EventSubscription(
        val __typename: String = "Event",
        val id: String,
        val title: String,
        val beginWindDownAt: Double,
        val endAt: Double,
        val state: String,
        val host: Host,
        val gatheringActivity: GatheringActivity,
        val gatheringSettings: GatheringSettings,
        val stateUIHint: EventStateUIHint,
        val lobbyGathering: LobbyGathering?,
        val matchmakingQueue: MatchmakingQueue?
    ) {
        /**
         * Writes the fields in the same index order as RESPONSE_FIELDS, delegates each child
         * object to its own marshaller, and passes null for an absent lobbyGathering or
         * matchmakingQueue.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], id)
            writer.writeString(RESPONSE_FIELDS[2], title)
            writer.writeDouble(RESPONSE_FIELDS[3], beginWindDownAt)
            writer.writeDouble(RESPONSE_FIELDS[4], endAt)
            writer.writeString(RESPONSE_FIELDS[5], state)
            writer.writeObject(RESPONSE_FIELDS[6], host.marshaller())
            writer.writeObject(RESPONSE_FIELDS[7], gatheringActivity.marshaller())
            writer.writeObject(RESPONSE_FIELDS[8], gatheringSettings.marshaller())
            // The enum is written back as its rawValue string, mirroring how invoke reads it as a
            // string.
            writer.writeString(RESPONSE_FIELDS[9], stateUIHint.rawValue)
            writer.writeObject(RESPONSE_FIELDS[10], lobbyGathering?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[11], matchmakingQueue?.marshaller())
        }

        companion object {
            /**
             * Positions here are shared with invoke and marshaller: field 9 is stateUIHint and 10
             * and 11 are the only nullable (true) entries, so reordering this array without
             * reordering both users would read or write values under the wrong names.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("id", "id", null, false, null),
        ResponseField.forString("title", "title", null, false, null),
        ResponseField.forDouble("beginWindDownAt", "beginWindDownAt", null, false, null),
        ResponseField.forDouble("endAt", "endAt", null, false, null),
        ResponseField.forString("state", "state", null, false, null),
        ResponseField.forObject("host", "host", null, false, null),
        ResponseField.forObject("gatheringActivity", "gatheringActivity", null, false, null),
        ResponseField.forObject("gatheringSettings", "gatheringSettings", null, false, null),
        ResponseField.forEnum("stateUIHint", "stateUIHint", null, false, null),
        ResponseField.forObject("lobbyGathering", "lobbyGathering", null, true, null),
        ResponseField.forObject("matchmakingQueue", "matchmakingQueue", null, true, null)
            )

            /**
             * Every field marked false in RESPONSE_FIELDS is forced with !!, so a payload that
             * sends null or omits, for example, title throws a NullPointerException here instead
             * of yielding a partial object; stateUIHint is read as a string and converted with
             * EventStateUIHint.safeValueOf, while lobbyGathering and matchmakingQueue simply stay
             * null when absent.
             */
            operator fun invoke(reader: ResponseReader) = EventSubscription(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                id = reader.readString(RESPONSE_FIELDS[1])!!,
                title = reader.readString(RESPONSE_FIELDS[2])!!,
                beginWindDownAt = reader.readDouble(RESPONSE_FIELDS[3])!!,
                endAt = reader.readDouble(RESPONSE_FIELDS[4])!!,
                state = reader.readString(RESPONSE_FIELDS[5])!!,
                host = reader.readObject<Host>(RESPONSE_FIELDS[6]) { reader ->
                    Host.invoke(reader)
                }!!,
                gatheringActivity = reader.readObject<GatheringActivity>(RESPONSE_FIELDS[7]) { reader ->
                    GatheringActivity.invoke(reader)
                }!!,
                gatheringSettings = reader.readObject<GatheringSettings>(RESPONSE_FIELDS[8]) { reader ->
                    GatheringSettings.invoke(reader)
                }!!,
                stateUIHint = EventStateUIHint.safeValueOf(reader.readString(RESPONSE_FIELDS[9])!!),
                lobbyGathering = reader.readObject<LobbyGathering>(RESPONSE_FIELDS[10]) { reader ->
                    LobbyGathering.invoke(reader)
                },
                matchmakingQueue = reader.readObject<MatchmakingQueue>(RESPONSE_FIELDS[11]) { reader ->
                    MatchmakingQueue.invoke(reader)
                }
            )

            /**
             * Like Data.Mapper, the call EventSubscription(responseReader) resolves to the
             * companion invoke.
             */
            fun Mapper(): ResponseFieldMapper<EventSubscription> = ResponseFieldMapper { responseReader -> EventSubscription(responseReader) }
        }
    }

    /**
     * The response key "public" is held in the property public_; the mapping between them comes
     * only from RESPONSE_FIELDS[2], not from the property name.
     */
    data class Host(
        val __typename: String = "User",
        val uid: String?,
        val public_: Public_
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // uid is nullable, so null is written through as is.
            writer.writeString(RESPONSE_FIELDS[1], uid)
            writer.writeObject(RESPONSE_FIELDS[2], public_.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("uid", "uid", null, true, null),
        ResponseField.forObject("public", "public", null, false, null)
            )

            /**
             * uid is read without !! because its field is marked nullable, while public_ is
             * required and throws if the payload lacks it.
             */
            operator fun invoke(reader: ResponseReader) = Host(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                uid = reader.readString(RESPONSE_FIELDS[1]),
                public_ = reader.readObject<Public_>(RESPONSE_FIELDS[2]) { reader ->
                    Public_.invoke(reader)
                }!!
            )

            fun Mapper(): ResponseFieldMapper<Host> = ResponseFieldMapper { responseReader -> Host(responseReader) }
        }
    }

    /**
     * All three fields are required, so invoke below fails on a null displayName or photoURL.
     */
    data class Public_(
        val __typename: String = "PublicUserData",
        val displayName: String,
        val photoURL: String
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], displayName)
            writer.writeString(RESPONSE_FIELDS[2], photoURL)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("displayName", "displayName", null, false, null),
        ResponseField.forString("photoURL", "photoURL", null, false, null)
            )

            /**
             * Reads the three strings by position, forcing each with !! to match the false flags
             * above.
             */
            operator fun invoke(reader: ResponseReader) = Public_(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                displayName = reader.readString(RESPONSE_FIELDS[1])!!,
                photoURL = reader.readString(RESPONSE_FIELDS[2])!!
            )

            fun Mapper(): ResponseFieldMapper<Public_> = ResponseFieldMapper { responseReader -> Public_(responseReader) }
        }
    }

    /**
     * Only smallIconUrl may be null; id, name and slug are required.
     */
    data class GatheringActivity(
        val __typename: String = "ActivityRegistryEntry",
        val id: String,
        val name: String,
        val slug: String,
        val smallIconUrl: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], id)
            writer.writeString(RESPONSE_FIELDS[2], name)
            writer.writeString(RESPONSE_FIELDS[3], slug)
            writer.writeString(RESPONSE_FIELDS[4], smallIconUrl)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("id", "id", null, false, null),
        ResponseField.forString("name", "name", null, false, null),
        ResponseField.forString("slug", "slug", null, false, null),
        ResponseField.forString("smallIconUrl", "smallIconUrl", null, true, null)
            )

            /**
             * smallIconUrl is the one field read without !!, matching its true flag at index 4.
             */
            operator fun invoke(reader: ResponseReader) = GatheringActivity(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                id = reader.readString(RESPONSE_FIELDS[1])!!,
                name = reader.readString(RESPONSE_FIELDS[2])!!,
                slug = reader.readString(RESPONSE_FIELDS[3])!!,
                smallIconUrl = reader.readString(RESPONSE_FIELDS[4])
            )

            fun Mapper(): ResponseFieldMapper<GatheringActivity> = ResponseFieldMapper { responseReader -> GatheringActivity(responseReader) }
        }
    }

    /**
     * Here slug is nullable, unlike GatheringActivity where the same field name is required.
     */
    data class GatheringSettings(
        val __typename: String = "GatheringSettings",
        val id: String,
        val name: String,
        val slug: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], id)
            writer.writeString(RESPONSE_FIELDS[2], name)
            writer.writeString(RESPONSE_FIELDS[3], slug)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("id", "id", null, false, null),
        ResponseField.forString("name", "name", null, false, null),
        ResponseField.forString("slug", "slug", null, true, null)
            )

            /**
             * slug keeps a null from the payload, while id and name throw if absent.
             */
            operator fun invoke(reader: ResponseReader) = GatheringSettings(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                id = reader.readString(RESPONSE_FIELDS[1])!!,
                name = reader.readString(RESPONSE_FIELDS[2])!!,
                slug = reader.readString(RESPONSE_FIELDS[3])
            )

            fun Mapper(): ResponseFieldMapper<GatheringSettings> = ResponseFieldMapper { responseReader -> GatheringSettings(responseReader) }
        }
    }

    /**
     * Both the object and its id may be null: the parent reads the object without !! and this
     * reader reads id without !!.
     */
    data class LobbyGathering(
        val __typename: String = "Gathering",
        val id: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], id)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("id", "id", null, true, null)
            )

            /**
             * id stays null when the payload gives null, matching the true flag at index 1.
             */
            operator fun invoke(reader: ResponseReader) = LobbyGathering(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                id = reader.readString(RESPONSE_FIELDS[1])
            )

            fun Mapper(): ResponseFieldMapper<LobbyGathering> = ResponseFieldMapper { responseReader -> LobbyGathering(responseReader) }
        }
    }

    /**
     * The object itself is nullable in the parent, but when present its id is required.
     */
    data class MatchmakingQueue(
        val __typename: String = "MatchmakingQueue",
        val id: String
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], id)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("id", "id", null, false, null)
            )

            /**
             * Both fields are forced with !!, so a present queue without an id throws.
             */
            operator fun invoke(reader: ResponseReader) = MatchmakingQueue(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                id = reader.readString(RESPONSE_FIELDS[1])!!
            )

            fun Mapper(): ResponseFieldMapper<MatchmakingQueue> = ResponseFieldMapper { responseReader -> MatchmakingQueue(responseReader) }
        }
    }
}
