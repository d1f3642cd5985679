/*
 * Describes a GraphQL subscription for Apollo Android that watches a stage, picked by a gathering
 * id: it supplies the query text, the variables and the request body, and turns each response
 * payload into a tree of immutable data classes. Parsing runs from parse through
 * SimpleOperationResponseParser to responseFieldMapper, which calls Data.invoke. Each nested
 * type's invoke reads its own fields with a ResponseReader and hands any nested object to the next
 * type's invoke. Each type keeps a private RESPONSE_FIELDS array whose index order is shared by
 * its invoke and its marshaller, and whose names must match the selections in QUERY_DOCUMENT. The
 * marshallers walk the same tree to write the values back out.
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
 * Only gatheringId is a constructor property, so the data-class equals, hashCode and copy look at
 * that id alone; two instances for the same gathering compare equal.
 */
data class StageSubscription(val gatheringId: String) : Subscription<StageSubscription.Data, StageSubscription.Data, Operation.Variables> {

    /**
     * Data serves as both the raw and the wrapped result type, so wrapping hands the parsed value
     * back unchanged, null included.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Returns the single variables object built when this instance is constructed, not a fresh one
     * per call.
     */
    override fun variables(): Operation.Variables = variables

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Every other parse overload ends here; the library parser reads the JSON payload and builds
     * Data through responseFieldMapper, using the given adapters for custom scalars.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * The ByteString is copied into a new okio Buffer so that it can be read as a BufferedSource
     * by the overload above.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Uses the library's default scalar adapters; this file declares no custom scalars.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    override fun name(): OperationName = OPERATION_NAME

    override fun operationId(): String = OPERATION_ID

    /**
     * Passing false and true asks for a body that carries the full QUERY_DOCUMENT and no
     * persisted-query request, with variables taken from the marshaller below.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * Lets the caller choose between sending the query text and sending a persisted-query request
     * instead.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * The parser calls this mapper once, with a reader positioned at the payload's data object.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

    /**
     * Being a JVM transient field, it is skipped by Java serialization, and it stays outside the
     * data-class equality because it is not a constructor parameter.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The lambda is invoked at once, so each call builds a new map with the single key
        // gatheringId.
        override fun valueMap(): Map<String, Any?> = {
            val result = mutableMapOf<String, Any?>()

            result["gatheringId"] = gatheringId

            result
        }()

        // Writes the id under the key gatheringId, which must match the variable name declared in
        // QUERY_DOCUMENT, or the server would see it as unset.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
            writer ->
                writer.writeString("gatheringId", gatheringId)
            }
    }

    /**
     * stageSubscription is nullable because its field is declared optional below, so a null in the
     * payload gives Data with a null stage rather than an error.
     */
    data class Data(val stageSubscription: Stage?) : Operation.Data {

        /**
         * When the stage is null, a null marshaller is passed and the field is written as null.
         */
        override fun marshaller(): ResponseFieldMarshaller =
            ResponseFieldMarshaller {
                responseWriter ->
                    responseWriter.writeObject(RESPONSE_FIELDS[0], stageSubscription?.marshaller())
            }

        companion object {
            /**
             * The argument map binds the field's gatheringId argument to the operation variable of
             * the same name, through an object whose kind is Variable, instead of a fixed value.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject("stageSubscription", "stageSubscription", mapOf<String, Any>(
                    "gatheringId" to mapOf<String, Any>(
                        "kind" to "Variable",
                        "variableName" to "gatheringId"
                )
                ), true, null)
            )

            /**
             * readObject calls the lambda only for a non-null object, so a missing stage passes
             * through as null.
             */
            operator fun invoke(reader: ResponseReader): StageSubscription.Data {
                return StageSubscription.Data(
                    stageSubscription = reader.readObject<Stage>(RESPONSE_FIELDS[0], {
                        reader -> StageSubscription.Stage(reader)
                    })
                )
            }

            /**
             * Gives the same result as invoke, wrapped as a mapper for callers that want one.
             */
            fun Mapper(): ResponseFieldMapper<StageSubscription.Data> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * The __typename default only matters when an instance is built by hand; invoke always passes
     * the value read from the payload.
     */
    data class Stage(val __typename: String = "Stage", val maxCapacity: Int, val tiles: List<Tile>) {

        fun marshaller(): ResponseFieldMarshaller =
            ResponseFieldMarshaller {
                responseWriter ->
                    responseWriter.writeString(RESPONSE_FIELDS[0], __typename)
                    // Every write uses the same index as the matching read in invoke, so
                    // reordering RESPONSE_FIELDS changes both sides together.
                    responseWriter.writeInt(RESPONSE_FIELDS[1], maxCapacity)
                    // Each tile is written as a nested object by its own marshaller; an empty list
                    // writes an empty array.
                    responseWriter.writeList(RESPONSE_FIELDS[2], tiles, {
                        items, listItemWriter ->
                            items?.forEach {
                                value ->
                                    listItemWriter.writeObject(value.marshaller())
                            }
                    })
            }

        // Text form carries the name of the GraphQL field this type belongs to
        override fun toString(): String =
            "StageSubscription(__typename=" + __typename + ", maxCapacity=" + maxCapacity + ", tiles=" + tiles + ")"

        companion object {
            /**
             * Every field here is declared non-null, which matches the !! assertions in invoke.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("maxCapacity", "maxCapacity", null, false, null),
                ResponseField.forList("tiles", "tiles", null, false, null)
            )

            /**
             * A missing __typename, maxCapacity or tiles value makes the !! throw a
             * NullPointerException. A tiles array that holds a null element throws at map { it!!
             * }, while an empty array gives an empty list.
             */
            operator fun invoke(reader: ResponseReader): StageSubscription.Stage {
                return StageSubscription.Stage(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    maxCapacity = reader.readInt(RESPONSE_FIELDS[1])!!,
                    tiles = reader.readList<Tile>(RESPONSE_FIELDS[2], {
                        listItemReader ->
                            listItemReader.readObject<StageSubscription.Tile>({
                                reader -> StageSubscription.Tile(reader)
                            })
                    })!!.map { it!! }
                )
            }

            fun Mapper(): ResponseFieldMapper<StageSubscription.Stage> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * joinedAt, invitedBy and user are nullable; the other four properties are required, matching
     * the optional flags in RESPONSE_FIELDS.
     */
    data class Tile(val __typename: String = "StageTile", val id: String, val invitedAt: Double, val joinedAt: Double?, val invitedBy: InvitedBy?, val type: String, val user: User?) {

        fun marshaller(): ResponseFieldMarshaller =
            ResponseFieldMarshaller {
                responseWriter ->
                    responseWriter.writeString(RESPONSE_FIELDS[0], __typename)
                    responseWriter.writeString(RESPONSE_FIELDS[1], id)
                    responseWriter.writeDouble(RESPONSE_FIELDS[2], invitedAt)
                    // joinedAt may be null, in which case a null value is written for that key.
                    responseWriter.writeDouble(RESPONSE_FIELDS[3], joinedAt)
                    // A tile without an inviter writes invitedBy as null.
                    responseWriter.writeObject(RESPONSE_FIELDS[4], invitedBy?.marshaller())
                    responseWriter.writeString(RESPONSE_FIELDS[5], type)
                    responseWriter.writeObject(RESPONSE_FIELDS[6], user?.marshaller())
            }

        companion object {
            /**
             * The fourth argument marks each field as optional, and only joinedAt, invitedBy and
             * user are marked true.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("id", "id", null, false, null),
                ResponseField.forDouble("invitedAt", "invitedAt", null, false, null),
                ResponseField.forDouble("joinedAt", "joinedAt", null, true, null),
                ResponseField.forObject("invitedBy", "invitedBy", null, true, null),
                ResponseField.forString("type", "type", null, false, null),
                ResponseField.forObject("user", "user", null, true, null)
            )

            /**
             * Required values use !! and optional ones pass through as null, so a tile with, for
             * example, no joinedAt and no user still parses.
             */
            operator fun invoke(reader: ResponseReader): StageSubscription.Tile {
                return StageSubscription.Tile(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    id = reader.readString(RESPONSE_FIELDS[1])!!,
                    invitedAt = reader.readDouble(RESPONSE_FIELDS[2])!!,
                    joinedAt = reader.readDouble(RESPONSE_FIELDS[3]),
                    invitedBy = reader.readObject<InvitedBy>(RESPONSE_FIELDS[4], {
                        reader -> StageSubscription.InvitedBy(reader)
                    }),
                    type = reader.readString(RESPONSE_FIELDS[5])!!,
                    user = reader.readObject<User>(RESPONSE_FIELDS[6], {
                        reader -> StageSubscription.User(reader)
                    })
                )
            }

            fun Mapper(): ResponseFieldMapper<StageSubscription.Tile> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * uid may be null, but public_ and isBot are required; public_ maps to the response key
     * public.
     */
    data class User(val __typename: String = "User", val uid: String?, val public_: Public_1, val isBot: Boolean) {

        fun marshaller(): ResponseFieldMarshaller =
            ResponseFieldMarshaller {
                responseWriter ->
                    responseWriter.writeString(RESPONSE_FIELDS[0], __typename)
                    responseWriter.writeString(RESPONSE_FIELDS[1], uid)
                    // public_ is non-null, so its marshaller is always called, unlike the nullable
                    // objects in Tile.
                    responseWriter.writeObject(RESPONSE_FIELDS[2], public_.marshaller())
                    responseWriter.writeBoolean(RESPONSE_FIELDS[3], isBot)
            }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("uid", "uid", null, true, null),
                ResponseField.forObject("public", "public", null, false, null),
                ResponseField.forBoolean("isBot", "isBot", null, false, null)
            )

            /**
             * A user whose public object is absent fails at the !! on readObject rather than
             * yielding a null public_.
             */
            operator fun invoke(reader: ResponseReader): StageSubscription.User {
                return StageSubscription.User(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    uid = reader.readString(RESPONSE_FIELDS[1]),
                    public_ = reader.readObject<Public_1>(RESPONSE_FIELDS[2], {
                        reader -> StageSubscription.Public_1(reader)
                    })!!,
                    isBot = reader.readBoolean(RESPONSE_FIELDS[3])!!
                )
            }

            fun Mapper(): ResponseFieldMapper<StageSubscription.User> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * Holds the public profile selected under user, and unlike Public_ it includes bio.
     */
    data class Public_1(val __typename: String = "PublicUserData", val displayName: String, val photoURL: String, val bio: String) {

        fun marshaller(): ResponseFieldMarshaller =
            ResponseFieldMarshaller {
                responseWriter ->
                    responseWriter.writeString(RESPONSE_FIELDS[0], __typename)
                    responseWriter.writeString(RESPONSE_FIELDS[1], displayName)
                    responseWriter.writeString(RESPONSE_FIELDS[2], photoURL)
                    responseWriter.writeString(RESPONSE_FIELDS[3], bio)
            }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("displayName", "displayName", null, false, null),
                ResponseField.forString("photoURL", "photoURL", null, false, null),
                ResponseField.forString("bio", "bio", null, false, null)
            )

            /**
             * All four strings are required, so a null bio throws here even though displayName and
             * photoURL were read without error.
             */
            operator fun invoke(reader: ResponseReader): StageSubscription.Public_1 {
                return StageSubscription.Public_1(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    displayName = reader.readString(RESPONSE_FIELDS[1])!!,
                    photoURL = reader.readString(RESPONSE_FIELDS[2])!!,
                    bio = reader.readString(RESPONSE_FIELDS[3])!!
                )
            }

            fun Mapper(): ResponseFieldMapper<StageSubscription.Public_1> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * Has the same shape as User but without isBot, and its public object is read as Public_,
     * which has no bio.
     */
    data class InvitedBy(val __typename: String = "User", val uid: String?, val public_: Public_) {

        fun marshaller(): ResponseFieldMarshaller =
            ResponseFieldMarshaller {
                responseWriter ->
                    responseWriter.writeString(RESPONSE_FIELDS[0], __typename)
                    responseWriter.writeString(RESPONSE_FIELDS[1], uid)
                    responseWriter.writeObject(RESPONSE_FIELDS[2], public_.marshaller())
            }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("uid", "uid", null, true, null),
                ResponseField.forObject("public", "public", null, false, null)
            )

            /**
             * A missing public object throws at the !!; a null uid is kept as null.
             */
            operator fun invoke(reader: ResponseReader): StageSubscription.InvitedBy {
                return StageSubscription.InvitedBy(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    uid = reader.readString(RESPONSE_FIELDS[1]),
                    public_ = reader.readObject<Public_>(RESPONSE_FIELDS[2], {
                        reader -> StageSubscription.Public_(reader)
                    })!!
                )
            }

            fun Mapper(): ResponseFieldMapper<StageSubscription.InvitedBy> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * Holds the public profile selected under invitedBy, which asks only for displayName and
     * photoURL.
     */
    data class Public_(val __typename: String = "PublicUserData", val displayName: String, val photoURL: String) {

        fun marshaller(): ResponseFieldMarshaller =
            ResponseFieldMarshaller {
                responseWriter ->
                    responseWriter.writeString(RESPONSE_FIELDS[0], __typename)
                    responseWriter.writeString(RESPONSE_FIELDS[1], displayName)
                    responseWriter.writeString(RESPONSE_FIELDS[2], photoURL)
            }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("displayName", "displayName", null, false, null),
                ResponseField.forString("photoURL", "photoURL", null, false, null)
            )

            /**
             * Reads three fields; there is no bio entry here, because the invitedBy selection in
             * QUERY_DOCUMENT does not request it.
             */
            operator fun invoke(reader: ResponseReader): StageSubscription.Public_ {
                return StageSubscription.Public_(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    displayName = reader.readString(RESPONSE_FIELDS[1])!!,
                    photoURL = reader.readString(RESPONSE_FIELDS[2])!!
                )
            }

            fun Mapper(): ResponseFieldMapper<StageSubscription.Public_> = ResponseFieldMapper { invoke(it) }
        }
    }

    companion object {
        /**
         * Returned by operationId() and not derived anywhere in this file.
         */
        const val OPERATION_ID: String = "c24a3e9b781f278178dac2484fe15c1185d62b5d108f566000f0061be6d9ef5e"

        /**
         * trimMargin strips everything up to each leading bar and the minifier collapses the
         * whitespace. The ${'$'} form writes a literal dollar sign inside the raw string, so the
         * variable reads $gatheringId. Each selection set must list the same fields as the
         * matching RESPONSE_FIELDS array.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |subscription StageSubscription(${'$'}gatheringId: String!) {
        |  stageSubscription(gatheringId: ${'$'}gatheringId) {
        |    __typename
        |    maxCapacity
        |    tiles {
        |      __typename
        |      id
        |      invitedAt
        |      joinedAt
        |      invitedBy {
        |        __typename
        |        uid
        |        public {
        |          __typename
        |          displayName
        |          photoURL
        |        }
        |      }
        |      type
        |      user {
        |        __typename
        |        uid
        |        public {
        |          __typename
        |          displayName
        |          photoURL
        |          bio
        |        }
        |        isBot
        |      }
        |    }
        |  }
        |}
        """.trimMargin())

        /**
         * name() hands back this object, whose name is the operation name used in the query text.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "StageSubscription"
        }
    }
}
