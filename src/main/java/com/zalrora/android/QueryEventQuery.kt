/*
 * Defines a single GraphQL query that fetches one event by its string id, along with the model its
 * JSON response is read into and written back out of. The outer class supplies the query text, a
 * fixed operation id and name, and a variables object built from id. Its parse overloads all end
 * in SimpleOperationResponseParser, which calls responseFieldMapper and so Data.invoke.
 * Data.invoke then descends through Event.invoke into each nested type's own invoke. Every nested
 * type keeps a private RESPONSE_FIELDS array whose indices its reader and marshaller share, and
 * those names must match the selections in QUERY_DOCUMENT.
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
import com.zalrora.android.type.EventStateUIHint
import com.zalrora.android.type.EventSubgatheringViewMode
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The only constructor value is id, so as a data class its equality, hashCode and copy depend on
 * id alone. Two instances with the same id compare equal even though each builds its own variables
 * object.
 */
data class QueryEventQuery(

    val id: String

) : Query<QueryEventQuery.Data, QueryEventQuery.Data, Operation.Variables> {

    /**
     * Returns the fixed constant from the companion object; the value does not depend on id.
     */
    override fun operationId(): String = OPERATION_ID

    /**
     * Returns the text minified once in the companion object, so no work is repeated per call.
     */
    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The key "id" must match the $id variable in QUERY_DOCUMENT and the variableName in
        // Data's RESPONSE_FIELDS argument map. Renaming any one of the three alone breaks the link
        // between the argument and its value.
        override fun valueMap(): Map<String, Any?> = mapOf("id" to this@QueryEventQuery.id)

        // Writes the same single value as valueMap, as a string, when a request body is composed;
        // for id "e1" it emits the pair "id" -> "e1".
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeString("id", this@QueryEventQuery.id)
        }
    }
    /**
     * Returns the one object built at construction, so repeated calls see the same instance.
     */
    override fun variables(): Operation.Variables = variables

    /**
     * Hands the reader to Data.invoke, which is where reading of the whole response tree starts.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

    /**
     * All four parse overloads end here. The parser reads the JSON body from source and builds the
     * Response through this query's responseFieldMapper and the given adapters, and read failures
     * surface as IOException.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into a fresh okio Buffer so they can be read as a BufferedSource by the
     * overload above.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Uses the default adapters, so this path applies no custom scalar mappings.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    /**
     * Goes first to the ByteString overload with default adapters, then through the Buffer wrap to
     * the source overload, so all three hops reach the same parser.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Passes false for automatic persisted queries and true for including the query document, so
     * the body carries the full text of QUERY_DOCUMENT.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    /**
     * Uses the same two flags as the overload above, with the default adapters.
     */
    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * Lets the caller choose both flags; the two shorter overloads are this call with fixed
     * values.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Data is both the raw and the wrapped type in the Query signature, so wrapping is the
     * identity and a null stays null.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * One event as selected in QUERY_DOCUMENT. Non-null properties match fields marked
     * non-optional in RESPONSE_FIELDS and are read with !!, so a null for any of them throws
     * NullPointerException while parsing. lobbyGathering, matchmakingQueue, countdownTime and
     * countdownEndAt are the only optional fields and may be null. The __typename default applies
     * only when an instance is built by hand.
     */
    data class Event(
        val __typename: String = "Event",
        val id: String,
        val host: Host,
        val gatheringActivity: GatheringActivity,
        val title: String,
        val createdAt: Double,
        val startAt: Double,
        val beginWindDownAt: Double,
        val endAt: Double,
        val state: String,
        val gatheringSettings: GatheringSettings,
        val stateUIHint: EventStateUIHint,
        val lobbyGathering: LobbyGathering?,
        val matchmakingQueue: MatchmakingQueue?,
        val deepLinkToSubgatheringsEnabled: Boolean,
        val matchmakingEnabled: Boolean,
        val subgatheringViewMode: EventSubgatheringViewMode,
        val hasCountdownState: Boolean,
        val countdownTime: Double?,
        val countdownEndAt: Double?
    ) {
        /**
         * Writes every field back out at the same indices the reader uses, with nested objects
         * going through their own marshaller. For the two optional objects, a null is written as a
         * null object instead of calling a marshaller.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->

            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], id)
            writer.writeObject(RESPONSE_FIELDS[2], host.marshaller())
            writer.writeObject(RESPONSE_FIELDS[3], gatheringActivity.marshaller())
            writer.writeString(RESPONSE_FIELDS[4], title)
            writer.writeDouble(RESPONSE_FIELDS[5], createdAt)
            writer.writeDouble(RESPONSE_FIELDS[6], startAt)
            writer.writeDouble(RESPONSE_FIELDS[7], beginWindDownAt)
            writer.writeDouble(RESPONSE_FIELDS[8], endAt)
            writer.writeString(RESPONSE_FIELDS[9], state)
            writer.writeObject(RESPONSE_FIELDS[10], gatheringSettings.marshaller())
            // Enum values are written as their rawValue string, mirroring the reader, which turns
            // the string back into an enum with safeValueOf.
            writer.writeString(RESPONSE_FIELDS[11], stateUIHint.rawValue)
            writer.writeObject(RESPONSE_FIELDS[12], lobbyGathering?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[13], matchmakingQueue?.marshaller())
            writer.writeBoolean(RESPONSE_FIELDS[14], deepLinkToSubgatheringsEnabled)
            writer.writeBoolean(RESPONSE_FIELDS[15], matchmakingEnabled)
            writer.writeString(RESPONSE_FIELDS[16], subgatheringViewMode.rawValue)
            writer.writeBoolean(RESPONSE_FIELDS[17], hasCountdownState)
            // countdownTime is nullable, so a null here is written as a null double, just as the
            // reader returns null for it.
            writer.writeDouble(RESPONSE_FIELDS[18], countdownTime)
            writer.writeDouble(RESPONSE_FIELDS[19], countdownEndAt)
        }

        companion object {
            /**
             * Order matters through the indices: marshaller and invoke both address fields by
             * position, so inserting an entry shifts every later index and both blocks must change
             * together. The fourth argument marks a field optional; for example, index 12,
             * lobbyGathering, is true and is read without !!.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("id", "id", null, false, null),
                ResponseField.forObject("host", "host", null, false, null),
                ResponseField.forObject("gatheringActivity", "gatheringActivity", null, false, null),
                ResponseField.forString("title", "title", null, false, null),
                ResponseField.forDouble("createdAt", "createdAt", null, false, null),
                ResponseField.forDouble("startAt", "startAt", null, false, null),
                ResponseField.forDouble("beginWindDownAt", "beginWindDownAt", null, false, null),
                ResponseField.forDouble("endAt", "endAt", null, false, null),
                ResponseField.forString("state", "state", null, false, null),
                ResponseField.forObject("gatheringSettings", "gatheringSettings", null, false, null),
                ResponseField.forEnum("stateUIHint", "stateUIHint", null, false, null),
                ResponseField.forObject("lobbyGathering", "lobbyGathering", null, true, null),
                ResponseField.forObject("matchmakingQueue", "matchmakingQueue", null, true, null),
                ResponseField.forBoolean("deepLinkToSubgatheringsEnabled", "deepLinkToSubgatheringsEnabled", null, false, null),
                ResponseField.forBoolean("matchmakingEnabled", "matchmakingEnabled", null, false, null),
                ResponseField.forEnum("subgatheringViewMode", "subgatheringViewMode", null, false, null),
                ResponseField.forBoolean("hasCountdownState", "hasCountdownState", null, false, null),
                ResponseField.forDouble("countdownTime", "countdownTime", null, true, null),
                ResponseField.forDouble("countdownEndAt", "countdownEndAt", null, true, null)
            )

            /**
             * Reads each field by its descriptor and builds nested objects through their own
             * invoke. If the response gives null for gatheringSettings, the !! after readObject
             * throws NullPointerException, while a null matchmakingQueue simply yields null.
             */
            operator fun invoke(reader: ResponseReader): Event =
                    Event(
                        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                        id = reader.readString(RESPONSE_FIELDS[1])!!,
                        host = reader.readObject<Host>(RESPONSE_FIELDS[2]) { Host(it) }!!,
                        gatheringActivity = reader.readObject<GatheringActivity>(RESPONSE_FIELDS[3]) {
                            GatheringActivity(it)
                        }!!,
                        title = reader.readString(RESPONSE_FIELDS[4])!!,
                        createdAt = reader.readDouble(RESPONSE_FIELDS[5])!!,
                        startAt = reader.readDouble(RESPONSE_FIELDS[6])!!,
                        beginWindDownAt = reader.readDouble(RESPONSE_FIELDS[7])!!,
                        endAt = reader.readDouble(RESPONSE_FIELDS[8])!!,
                        state = reader.readString(RESPONSE_FIELDS[9])!!,
                        gatheringSettings = reader.readObject<GatheringSettings>(RESPONSE_FIELDS[10]) {
                            GatheringSettings(it)
                        }!!,
                        stateUIHint = EventStateUIHint.safeValueOf(reader.readString(RESPONSE_FIELDS[11])!!),
                        lobbyGathering = reader.readObject<LobbyGathering>(RESPONSE_FIELDS[12]) {
                            LobbyGathering(it)
                        },
                        matchmakingQueue = reader.readObject<MatchmakingQueue>(RESPONSE_FIELDS[13]) {
                            MatchmakingQueue(it)
                        },
                        deepLinkToSubgatheringsEnabled = reader.readBoolean(RESPONSE_FIELDS[14])!!,
                        matchmakingEnabled = reader.readBoolean(RESPONSE_FIELDS[15])!!,
                        subgatheringViewMode = EventSubgatheringViewMode.safeValueOf(reader.readString(RESPONSE_FIELDS[16])!!),
                        hasCountdownState = reader.readBoolean(RESPONSE_FIELDS[17])!!,
                        countdownTime = reader.readDouble(RESPONSE_FIELDS[18]),
                        countdownEndAt = reader.readDouble(RESPONSE_FIELDS[19])
                    )

            /**
             * Wraps invoke in a ResponseFieldMapper for callers that need a mapper object instead
             * of a direct call; each nested type has the same pair.
             */
            fun Mapper(): ResponseFieldMapper<Event> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * The event's host. uid may be null, but public_ is required, so a host without public data
     * fails the !! in invoke.
     */
    data class Host(
        val __typename: String = "User",
        val uid: String?,
        val public_: Public_
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->

            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], uid)
            // The property public_ is stored under the response name "public", the name used in
            // QUERY_DOCUMENT and in RESPONSE_FIELDS[2].
            writer.writeObject(RESPONSE_FIELDS[2], public_.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("uid", "uid", null, true, null),
                ResponseField.forObject("public", "public", null, false, null)
            )

            /**
             * Reads public through Public_.invoke. uid is read without !!, so a null uid stays
             * null.
             */
            operator fun invoke(reader: ResponseReader): Host =
                    Host(
                        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                        uid = reader.readString(RESPONSE_FIELDS[1]),
                        public_ = reader.readObject<Public_>(RESPONSE_FIELDS[2]) { Public_(it) }!!
                    )

            fun Mapper(): ResponseFieldMapper<Host> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * The event's activity. smallIconUrl is the only optional field; the other four strings are
     * read with !!.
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

            operator fun invoke(reader: ResponseReader): GatheringActivity =
                    GatheringActivity(
                        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                        id = reader.readString(RESPONSE_FIELDS[1])!!,
                        name = reader.readString(RESPONSE_FIELDS[2])!!,
                        slug = reader.readString(RESPONSE_FIELDS[3])!!,
                        smallIconUrl = reader.readString(RESPONSE_FIELDS[4])
                    )

            fun Mapper(): ResponseFieldMapper<GatheringActivity> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * Settings selected directly on the event, including id; slug is the only optional field.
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

            operator fun invoke(reader: ResponseReader): GatheringSettings =
                    GatheringSettings(
                        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                        id = reader.readString(RESPONSE_FIELDS[1])!!,
                        name = reader.readString(RESPONSE_FIELDS[2])!!,
                        slug = reader.readString(RESPONSE_FIELDS[3])
                    )

            fun Mapper(): ResponseFieldMapper<GatheringSettings> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * Every field except __typename is optional, so a lobby gathering with only a type name parses
     * into an instance whose other properties are all null.
     */
    data class LobbyGathering(
        val __typename: String = "Gathering",
        val id: String?,
        val title: String?,
        val activitySlug: String?,
        val settings: Settings?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->

            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], id)
            writer.writeString(RESPONSE_FIELDS[2], title)
            writer.writeString(RESPONSE_FIELDS[3], activitySlug)
            // settings is nullable, so a null is written as a null object, matching the optional
            // flag on RESPONSE_FIELDS[4].
            writer.writeObject(RESPONSE_FIELDS[4], settings?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("id", "id", null, true, null),
                ResponseField.forString("title", "title", null, true, null),
                ResponseField.forString("activitySlug", "activitySlug", null, true, null),
                ResponseField.forObject("settings", "settings", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): LobbyGathering =
                    LobbyGathering(
                        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                        id = reader.readString(RESPONSE_FIELDS[1]),
                        title = reader.readString(RESPONSE_FIELDS[2]),
                        activitySlug = reader.readString(RESPONSE_FIELDS[3]),
                        settings = reader.readObject<Settings>(RESPONSE_FIELDS[4]) { Settings(it) }
                    )

            fun Mapper(): ResponseFieldMapper<LobbyGathering> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * Public user data nested under Host. All four fields are required, so a null for displayName,
     * username or photoURL fails parsing.
     */
    data class Public_(
        val __typename: String = "PublicUserData",
        val displayName: String,
        val username: String,
        val photoURL: String
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->

            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], displayName)
            writer.writeString(RESPONSE_FIELDS[2], username)
            writer.writeString(RESPONSE_FIELDS[3], photoURL)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("displayName", "displayName", null, false, null),
                ResponseField.forString("username", "username", null, false, null),
                ResponseField.forString("photoURL", "photoURL", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): Public_ =
                    Public_(
                        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                        displayName = reader.readString(RESPONSE_FIELDS[1])!!,
                        username = reader.readString(RESPONSE_FIELDS[2])!!,
                        photoURL = reader.readString(RESPONSE_FIELDS[3])!!
                    )

            fun Mapper(): ResponseFieldMapper<Public_> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * Root of the response. event is optional, so a response with a null event parses to
     * Data(event = null) instead of failing, and marshaller then writes a null object.
     */
    data class Data(
        val event: Event?
    ) : Operation.Data {

        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->

            writer.writeObject(RESPONSE_FIELDS[0], event?.marshaller())
        }

        companion object {
            /**
             * The argument map says this field's id argument takes the operation variable named
             * "id", which valueMap supplies. This lets field arguments be resolved against the
             * query's variables.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("event", "event", mapOf<String, Any>("id" to mapOf<String, Any>("kind" to "Variable"
                    , "variableName" to "id")), true, null)
            )

            /**
             * Starting point of reading: responseFieldMapper calls this, and it descends into
             * Event.invoke only when event is present.
             */
            operator fun invoke(reader: ResponseReader): Data =
                    Data(
                        event = reader.readObject<Event>(RESPONSE_FIELDS[0]) { Event(it) }
                    )

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * A matchmaking queue. The two counts are required Ints, so a null for either fails the !! in
     * invoke.
     */
    data class MatchmakingQueue(
        val __typename: String = "MatchmakingQueue",
        val id: String,
        val minPlayers: Int,
        val activeMatchmakingSessionsCount: Int
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->

            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], id)
            // Ints are written with writeInt to match the forInt descriptors in RESPONSE_FIELDS.
            writer.writeInt(RESPONSE_FIELDS[2], minPlayers)
            writer.writeInt(RESPONSE_FIELDS[3], activeMatchmakingSessionsCount)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("id", "id", null, false, null),
                ResponseField.forInt("minPlayers", "minPlayers", null, false, null),
                ResponseField.forInt("activeMatchmakingSessionsCount", "activeMatchmakingSessionsCount", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): MatchmakingQueue =
                    MatchmakingQueue(
                        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                        id = reader.readString(RESPONSE_FIELDS[1])!!,
                        minPlayers = reader.readInt(RESPONSE_FIELDS[2])!!,
                        activeMatchmakingSessionsCount = reader.readInt(RESPONSE_FIELDS[3])!!
                    )

            fun Mapper(): ResponseFieldMapper<MatchmakingQueue> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * A narrower selection under LobbyGathering.settings. It shares the type name
     * GatheringSettings with the event-level class but omits id, so the two classes are not
     * interchangeable.
     */
    data class Settings(
        val __typename: String = "GatheringSettings",
        val name: String,
        val slug: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->

            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], name)
            writer.writeString(RESPONSE_FIELDS[2], slug)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("name", "name", null, false, null),
                ResponseField.forString("slug", "slug", null, true, null)
            )

            /**
             * name is read with !! and slug without, matching the optional flags in
             * RESPONSE_FIELDS.
             */
            operator fun invoke(reader: ResponseReader): Settings =
                    Settings(
                        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                        name = reader.readString(RESPONSE_FIELDS[1])!!,
                        slug = reader.readString(RESPONSE_FIELDS[2])
                    )

            fun Mapper(): ResponseFieldMapper<Settings> = ResponseFieldMapper { invoke(it) }
        }
    }

    companion object {
        /**
         * Built once when the companion is initialized. ${'$'} puts a literal dollar sign in the
         * text, since a bare $id would be read as a Kotlin string template. trimMargin strips each
         * line up to and including its leading |, and the minifier then condenses whitespace.
         * Field names here must match the RESPONSE_FIELDS entries, or the reader will not find
         * them.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            |query QueryEvent(${'$'}id: String!) {
              |  event(id: ${'$'}id) {
              |    __typename
              |    id
              |    host {
              |      __typename
              |      uid
              |      public {
              |        __typename
              |        displayName
              |        username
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
              |    title
              |    createdAt
              |    startAt
              |    beginWindDownAt
              |    endAt
              |    state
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
              |      title
              |      activitySlug
              |      settings {
              |        __typename
              |        name
              |        slug
              |      }
              |    }
              |    matchmakingQueue {
              |      __typename
              |      id
              |      minPlayers
              |      activeMatchmakingSessionsCount
              |    }
              |    deepLinkToSubgatheringsEnabled
              |    matchmakingEnabled
              |    subgatheringViewMode
              |    hasCountdownState
              |    countdownTime
              |    countdownEndAt
              |  }
              |}
            """.trimMargin()
        )

        /**
         * A fixed value returned by operationId for every instance; as a const it is inlined at
         * compile time.
         */
        const val OPERATION_ID: String =
            "f6d9c7f24ca92c29902c779fbd4f4a15ef8ff4244102c41e63c2a543c785357c"

        /**
         * A single shared name object whose name() returns "QueryEvent", the same name the query
         * declares in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "QueryEvent"
        }
    }
}
