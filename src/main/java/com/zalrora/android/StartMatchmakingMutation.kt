/*
 * Sends a GraphQL mutation that starts matchmaking for one queue id and reads the reply into a
 * tree of immutable data classes. The caller builds the operation with a queue id. The variables
 * object feeds that id to both the variables map and the request-body writer, and
 * composeRequestBody pairs them with the minified document. For replies, every parse overload ends
 * in SimpleOperationResponseParser, which uses responseFieldMapper. Each nested class's invoke
 * then reads its fields by RESPONSE_FIELDS index, descending Data, StartMatchmaking,
 * MatchmakingSession, Player, User, Public_, and each marshaller writes the same fields back at
 * the same indices.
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
import com.zalrora.android.type.MatchmakingSessionAbandonCode
import com.zalrora.android.type.MatchmakingSessionState
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Equality, hashCode and copy depend only on matchmakingQueueId, because the variables object is
 * declared in the body rather than the primary constructor; Data serves as both the raw and
 * wrapped result type, so wrapData has nothing to convert.
 */
data class StartMatchmakingMutation(val matchmakingQueueId: String) : Mutation<StartMatchmakingMutation.Data, StartMatchmakingMutation.Data, Operation.Variables> {
    /**
     * Marked transient so Java serialization skips it.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> {
            // A new map is built on every call, so a caller that edits the returned map does not
            // change later results.
            val result = mutableMapOf<String, Any?>()
            result["matchmakingQueueId"] = matchmakingQueueId
            return result
        }

        override fun marshaller(): InputFieldMarshaller {
            // The key written here must match both the valueMap key and the $matchmakingQueueId
            // variable declared in QUERY_DOCUMENT; renaming one without the others breaks the
            // request.
            return InputFieldMarshaller { writer ->
                writer.writeString("matchmakingQueueId", matchmakingQueueId)
            }
        }
    }

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper {
            // Entry point of the read chain: Data.invoke reads the root field and recurses into
            // the nested classes.
            responseReader -> StartMatchmakingMutation.Data.invoke(responseReader)
        }
    }

    override fun wrapData(data: Data?): Data? = data

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        // Copies the bytes into an okio Buffer, which is itself a BufferedSource, so both
        // byte-based overloads share the source-based path.
        val buffer: Buffer = Buffer().write(byteString)
        return parse(buffer, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
            = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Defaults to no automatic persisted queries and always includes the full document text.
     */
    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = false,
        withQueryDocument = true,
        scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
    )

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString
            = OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = false,
        withQueryDocument = true,
        scalarTypeAdapters = scalarTypeAdapters
    )

    /**
     * Passes the caller's flags straight through without adjusting them.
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
     * Returns the fixed OPERATION_ID constant from the companion object.
     */
    override fun operationId(): String = OPERATION_ID

    /**
     * Root of the result; startMatchmaking is non-nullable here, matching optional = false in its
     * field definition.
     */
    data class Data(val startMatchmaking: StartMatchmaking) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                writer -> writer.writeObject(RESPONSE_FIELDS[0], startMatchmaking.marshaller())
            }
        }

        companion object {
            /**
             * The argument map marks matchmakingQueueId as a "Variable" named matchmakingQueueId,
             * so its value comes from the operation's variables rather than from a literal.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    responseName = "startMatchmaking",
                    fieldName = "startMatchmaking",
                    arguments = mapOf<String, Any?>(
                        "matchmakingQueueId" to mapOf<String, Any?>(
                            "kind" to "Variable",
                            "variableName" to "matchmakingQueueId"
                        )
                    ),
                    optional = false,
                    conditions = null
                )
            )

            /**
             * The trailing !! turns a null startMatchmaking in the reply into a
             * NullPointerException instead of a Data with a missing payload.
             */
            fun invoke(reader: ResponseReader) = Data(
                startMatchmaking = reader.readObject(RESPONSE_FIELDS[0]) { reader -> StartMatchmaking.invoke(reader)
                }!!
            )

            /**
             * Wraps invoke so it can be passed wherever a ResponseFieldMapper is expected.
             */
            fun Mapper() = ResponseFieldMapper {
                reader -> invoke(reader)
            }
        }
    }

    /**
     * Payload of the mutation. The __typename default applies only when code constructs the
     * object; invoke always passes the value read from the reply.
     */
    data class StartMatchmaking(
        val __typename: String = "StartMatchmakingPayload",
        val matchmakingSession: MatchmakingSession?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // When matchmakingSession is null, the safe call passes a null marshaller, so the
                // field is written as null.
                writer.writeObject(RESPONSE_FIELDS[1], matchmakingSession?.marshaller())
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = null,
                    optional = false,
                    conditions = null
                ),
                ResponseField.forObject(
                    responseName = "matchmakingSession",
                    fieldName = "matchmakingSession",
                    arguments = null,
                    optional = true,
                    conditions = null
                )
            )

            /**
             * Index 0 is __typename and index 1 is matchmakingSession; the session is optional, so
             * no !! is applied and a null reply stays null.
             */
            fun invoke(reader: ResponseReader) = StartMatchmaking(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                matchmakingSession = reader.readObject(RESPONSE_FIELDS[1]) { reader ->
                    MatchmakingSession.invoke(reader)
                }
            )

            fun Mapper() = ResponseFieldMapper {
                reader -> invoke(reader)
            }
        }
    }

    /**
     * A session always carries an id, a state and a non-null list of non-null players; only
     * abandonedReasonCode may be absent.
     */
    data class MatchmakingSession(
        val __typename: String = "MatchmakingSession",
        val id: String,
        val state: MatchmakingSessionState,
        val players: List<Player>,

        val abandonedReasonCode: MatchmakingSessionAbandonCode?
    ) {
        fun marshaller() = ResponseFieldMarshaller {
            writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], id)
            // Enums are written as their rawValue strings, mirroring how invoke reads them back
            // through safeValueOf.
            writer.writeString(RESPONSE_FIELDS[2], state.rawValue)
            // Each player is written as a nested object through its own marshaller; the safe call
            // on values covers a null list handed back by the writer.
            writer.writeList(RESPONSE_FIELDS[3], players) { values, listItemWriter ->
                values?.forEach { listItemWriter.writeObject(it.marshaller()) }
            }
            // A null abandonedReasonCode writes null for the field.
            writer.writeString(RESPONSE_FIELDS[4], abandonedReasonCode?.rawValue)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = null,
                    optional = false,
                    conditions = null
                ),
                ResponseField.forString(
                    responseName = "id",
                    fieldName = "id",
                    arguments = null,
                    optional = false,
                    conditions = null
                ),
                ResponseField.forEnum(
                    responseName = "state",
                    fieldName = "state",
                    arguments = null,
                    optional = false,
                    conditions = null
                ),
                ResponseField.forList(
                    responseName = "players",
                    fieldName = "players",
                    arguments = null,
                    optional = false,
                    conditions = null
                ),
                ResponseField.forEnum(
                    responseName = "abandonedReasonCode",
                    fieldName = "abandonedReasonCode",
                    arguments = null,
                    optional = true,
                    conditions = null
                )
            )

            /**
             * Reads the fields by index in RESPONSE_FIELDS order: 0 __typename, 1 id, 2 state, 3
             * players, 4 abandonedReasonCode. The state string goes through safeValueOf. The
             * players list is forced non-null and every entry goes through it!!, so a reply with
             * three players where the second is null throws a NullPointerException.
             * abandonedReasonCode is converted only when present.
             */
            fun invoke(reader: ResponseReader) = MatchmakingSession(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                id = reader.readString(RESPONSE_FIELDS[1])!!,
                state = reader.readString(RESPONSE_FIELDS[2])!!.let { MatchmakingSessionState.safeValueOf(it) },
                players = reader.readList<Player>(RESPONSE_FIELDS[3]) { reader -> reader.readObject<Player> { reader -> Player.invoke(reader) } }!!.map { it!! },
                abandonedReasonCode = reader
                    .readString(RESPONSE_FIELDS[4])
                    ?.let { MatchmakingSessionAbandonCode.safeValueOf(it) }
            )

            fun Mapper() = ResponseFieldMapper { reader -> invoke(reader) }
        }
    }

    /**
     * Wraps the user in a list entry; user is required.
     */
    data class Player(
        val __typename: String = "MatchmakingSessionPlayer",
        val user: User
    ) {
        fun marshaller() = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeObject(RESPONSE_FIELDS[1], user.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = null,
                    optional = false,
                    conditions = null
                ),
                ResponseField.forObject(
                    responseName = "user",
                    fieldName = "user",
                    arguments = null,
                    optional = false,
                    conditions = null
                )
            )

            /**
             * A null user in the reply throws at the !! rather than producing a Player without
             * one.
             */
            fun invoke(reader: ResponseReader) = Player(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                user = reader.readObject(RESPONSE_FIELDS[1]) { reader -> User.invoke(reader) }!!
            )

            fun Mapper() = ResponseFieldMapper { reader -> invoke(reader) }
        }
    }

    /**
     * uid may be null, but the nested public data must be present.
     */
    data class User(
        val __typename: String = "User",
        val uid: String?,
        val public_: Public_
    ) {
        fun marshaller() = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], uid)
            // The property public_ is written to the response field named "public" at index 2, the
            // name used in the query document.
            writer.writeObject(RESPONSE_FIELDS[2], public_.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = null,
                    optional = false,
                    conditions = null
                ),
                ResponseField.forString(
                    responseName = "uid",
                    fieldName = "uid",
                    arguments = null,
                    optional = true,
                    conditions = null
                ),
                ResponseField.forObject(
                    responseName = "public",
                    fieldName = "public",
                    arguments = null,
                    optional = false,
                    conditions = null
                )
            )

            /**
             * uid has no !!, so a missing uid stays null, while a null "public" object throws a
             * NullPointerException.
             */
            fun invoke(reader: ResponseReader) = User(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                uid = reader.readString(RESPONSE_FIELDS[1]),
                public_ = reader.readObject(RESPONSE_FIELDS[2]) { reader -> Public_.invoke(reader) }!!
            )

            fun Mapper() = ResponseFieldMapper { reader -> invoke(reader) }
        }
    }

    /**
     * Public profile fields for a user; all three strings are required.
     */
    data class Public_(
        val __typename: String = "PublicUserData",
        val displayName: String,
        val photoURL: String
    ) {
        fun marshaller() = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], displayName)
            writer.writeString(RESPONSE_FIELDS[2], photoURL)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = null,
                    optional = false,
                    conditions = null
                ),
                ResponseField.forString(
                    responseName = "displayName",
                    fieldName = "displayName",
                    arguments = null,
                    optional = false,
                    conditions = null
                ),
                ResponseField.forString(
                    responseName = "photoURL",
                    fieldName = "photoURL",
                    arguments = null,
                    optional = false,
                    conditions = null
                )
            )

            /**
             * Each of the three strings is forced non-null, so a reply missing displayName or
             * photoURL fails here.
             */
            fun invoke(reader: ResponseReader) = Public_(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                displayName = reader.readString(RESPONSE_FIELDS[1])!!,
                photoURL = reader.readString(RESPONSE_FIELDS[2])!!
            )

            fun Mapper() = ResponseFieldMapper { reader -> invoke(reader) }
        }
    }

    companion object {
        /**
         * Returned unchanged by operationId().
         */
        const val OPERATION_ID = "4c320262d563ac4fc1d6ebe15a1f773ed075c9b113de6b464135e46c2e743183"
        /**
         * Minified once when the companion object is initialized. ${'$'} yields a literal dollar
         * sign inside the raw string, so $matchmakingQueueId is not taken as a Kotlin template.
         * The selection set must match the RESPONSE_FIELDS arrays: adding or removing a field here
         * needs the same change in the matching class's array, invoke and marshaller.
         */
        val QUERY_DOCUMENT = QueryDocumentMinifier.minify("""
            mutation StartMatchmaking(${'$'}matchmakingQueueId: String!) {
              startMatchmaking(matchmakingQueueId: ${'$'}matchmakingQueueId) {
                __typename
                matchmakingSession {
                  __typename
                  id
                  state
                  players {
                    __typename
                    user {
                      __typename
                      uid
                      public {
                        __typename
                        displayName
                        photoURL
                      }
                    }
                  }
                  abandonedReasonCode
                }
              }
            }
        """.trimIndent())

        /**
         * The name returned here matches the operation name written in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "StartMatchmaking"
        }
    }
}
