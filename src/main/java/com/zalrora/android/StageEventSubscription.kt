/*
 * Defines a GraphQL subscription for the Apollo client. It sends a StageEvent document with a
 * single gatheringId variable and maps each pushed payload into a tree of immutable data classes
 * rooted at Data. Each nested class keeps a private RESPONSE_FIELDS array, and its invoke(reader)
 * and marshaller() read and write the fields by position in that array, so the array order, the
 * reads and the writes must stay in step. Incoming bytes go through the parse overloads into
 * SimpleOperationResponseParser, which builds Data through responseFieldMapper(). Outgoing
 * requests are built by OperationRequestBodyComposer from QUERY_DOCUMENT, the operation name and
 * the variables object.
 */
package com.zalrora.android

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ResponseField.Companion.forDouble
import com.apollographql.apollo.api.ResponseField.Companion.forInt
import com.apollographql.apollo.api.ResponseField.Companion.forList
import com.apollographql.apollo.api.ResponseField.Companion.forObject
import com.apollographql.apollo.api.ResponseField.Companion.forString
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.Subscription
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Data class whose only constructor property is gatheringId, so equals, hashCode and copy consider
 * just that value; the variables field declared in the body is left out of them. Data serves as
 * both the raw and the wrapped result type, which is why wrapData can return its argument
 * unchanged.
 */
data class StageEventSubscription(val gatheringId: String) :
    Subscription<StageEventSubscription.Data, StageEventSubscription.Data, Operation.Variables> {

    /**
     * Root of the parsed payload. stageEvents is nullable, so a payload whose stageEvents is null
     * still parses into Data(null) instead of throwing; callers must handle that case.
     */
    data class Data(val stageEvents: StageEvents?) : Operation.Data {
        companion object {
            /**
             * Single entry describing stageEvents. The arguments map binds the field's gatheringId
             * argument to the operation variable of the same name, and the boolean true marks the
             * field as nullable, which matches the nullable property.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                forObject(
                    "stageEvents",
                    "stageEvents",
                    mapOf(
                        "gatheringId" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "gatheringId"
                        )
                    ),
                    true,
                    null
                )
            )

            /**
             * Reads RESPONSE_FIELDS[0] and hands the nested reader to the lambda, which builds
             * StageEvents from it; the lambda's reader parameter shadows the outer one and is
             * scoped to the stageEvents object only. If the field is null, readObject yields null
             * and the lambda is not used.
             */
            operator fun invoke(reader: ResponseReader): Data {
                val stageEvents = reader.readObject<StageEvents>(RESPONSE_FIELDS[0]) { reader ->
                    StageEvents(reader)
                }

                return Data(stageEvents)
            }

            /**
             * Builds a new ResponseFieldMapper that calls invoke on each reader; it does the same
             * as the subscription's responseFieldMapper().
             */
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }
        }

        /**
         * Writes the tree back out under the same ResponseField as invoke reads, so marshalling
         * and parsing round-trip. A null stageEvents turns into a null marshaller and writes a
         * null field.
         */
        override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeObject(RESPONSE_FIELDS[0], stageEvents?.marshaller())
            }
        }
    }

    /**
     * One pushed event. stage is always required, while the six event slots are nullable, and
     * nothing in this class checks how many of them are set: a payload with none or several of
     * them parses the same way. The __typename default only applies when the class is constructed
     * directly; invoke always passes the value it read.
     */
    data class StageEvents(
        val __typename: String = "StageEvent",
        val stage: Stage,
        val userJoined: UserJoined?,
        val userLeft: UserLeft?,
        val userInvited: UserInvited?,
        val userAcceptedInvite: UserAcceptedInvite?,
        val userRejectedInvite: UserRejectedInvite?,
        val stageUpdated: StageUpdated?
    ) {
        companion object {
            /**
             * Index order here is the contract for invoke and marshal: 0 is __typename, 1 is
             * stage, 2 to 7 are the event slots. Inserting or reordering an entry without updating
             * both methods would read or write the wrong field. Only the first two are marked
             * non-null.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                forString("__typename", "__typename", null, false, null),
                forObject("stage", "stage", null, false, null),
                forObject("userJoined", "userJoined", null, true, null),
                forObject("userLeft", "userLeft", null, true, null),
                forObject("userInvited", "userInvited", null, true, null),
                forObject(
                    "userAcceptedInvite",
                    "userAcceptedInvite",
                    null,
                    true,
                    null
                ),
                forObject(
                    "userRejectedInvite",
                    "userRejectedInvite",
                    null,
                    true,
                    null
                ),
                forObject(
                    "stageUpdated", "stageUpdated", null, true,
                    null
                )
            )

            /**
             * Reads the fields in array order. The !! on __typename and stage throws
             * NullPointerException when the server sends null or leaves the field out, which fails
             * the whole payload; the six event slots pass null through.
             */
            operator fun invoke(reader: ResponseReader): StageEvents {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!

                val stage = reader.readObject<Stage>(RESPONSE_FIELDS[1]) { reader ->
                    Stage(reader)
                }!!

                // Each optional event is read the same way: readObject returns null for a null
                // field, and the nested constructor runs only when the object is present.
                val userJoined = reader.readObject<UserJoined>(RESPONSE_FIELDS[2]) { reader ->
                    UserJoined(reader)
                }

                val userLeft = reader.readObject<UserLeft>(RESPONSE_FIELDS[3]) { reader ->
                    UserLeft(reader)
                }

                val userInvited = reader.readObject<UserInvited>(RESPONSE_FIELDS[4]) { reader ->
                    UserInvited(reader)
                }

                val userAcceptedInvite =
                    reader.readObject<UserAcceptedInvite>(RESPONSE_FIELDS[5]) { reader ->
                        UserAcceptedInvite(reader)
                    }

                val userRejectedInvite =
                    reader.readObject<UserRejectedInvite>(RESPONSE_FIELDS[6]) { reader ->
                        UserRejectedInvite(reader)
                    }

                val stageUpdated = reader.readObject<StageUpdated>(RESPONSE_FIELDS[7]) { reader ->
                    StageUpdated(reader)
                }

                // Named arguments keep the mapping explicit, so adding a field to the constructor
                // cannot silently shift values between slots of the same type.
                return StageEvents(
                    __typename = __typename,
                    stage = stage,
                    userJoined = userJoined,
                    userLeft = userLeft,
                    userInvited = userInvited,
                    userAcceptedInvite = userAcceptedInvite,
                    userRejectedInvite = userRejectedInvite,
                    stageUpdated = stageUpdated
                )
            }

            /**
             * Mapper for reading a StageEvents object on its own, without going through Data.
             */
            fun Mapper(): ResponseFieldMapper<StageEvents> = ResponseFieldMapper { StageEvents(it) }
        }

        /**
         * Writes the fields in the same index order invoke reads them. stage is never null here,
         * so its marshaller is always written, while each absent event writes a null object
         * through the safe call.
         */
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeObject(RESPONSE_FIELDS[1], stage.marshaller())
                writer.writeObject(RESPONSE_FIELDS[2], userJoined?.marshaller())
                writer.writeObject(RESPONSE_FIELDS[3], userLeft?.marshaller())
                writer.writeObject(RESPONSE_FIELDS[4], userInvited?.marshaller())
                writer.writeObject(RESPONSE_FIELDS[5], userAcceptedInvite?.marshaller())
                writer.writeObject(RESPONSE_FIELDS[6], userRejectedInvite?.marshaller())
                writer.writeObject(RESPONSE_FIELDS[7], stageUpdated?.marshaller())
            }
        }
    }

    /**
     * Full stage snapshot: a required capacity and a required list of tiles. Nothing here relates
     * the number of tiles to maxCapacity, so a list longer or shorter than the capacity is
     * accepted as sent.
     */
    data class Stage(
        val __typename: String = "Stage",
        val maxCapacity: Int,
        val tiles: List<Tile>
    ) {
        companion object {
            /**
             * tiles is declared with forList, so the reader hands each element to a list item
             * reader instead of reading a single object.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                forString("__typename", "__typename", null, false, null),
                forInt("maxCapacity", "maxCapacity", null, false, null),
                forList("tiles", "tiles", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): Stage {
                // readList gives the lambda a list item reader, and readObject on it builds each
                // Tile. The !! after readList throws if the list itself is null; map with it!!
                // turns the List<Tile?> into List<Tile> and throws on the first null entry. For
                // example, [tileA, null] fails the parse, while an empty list [] yields an empty
                // tiles list.
                return Stage(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    maxCapacity = reader.readInt(RESPONSE_FIELDS[1])!!,
                    // every list entry must be present
                    tiles = reader.readList<Tile>(RESPONSE_FIELDS[2]) { reader ->
                        reader.readObject { reader ->
                            Tile(reader)
                        }
                    }!!.map { it!! }
                )
            }

            /**
             * Standalone mapper that reads a Stage object through invoke.
             */
            fun Mapper(): ResponseFieldMapper<Stage> = ResponseFieldMapper { Stage(it) }
        }

        /**
         * Writes __typename, maxCapacity and tiles in the same order as RESPONSE_FIELDS.
         */
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeInt(RESPONSE_FIELDS[1], maxCapacity)
                // The lambda receives the tiles list back as value and writes each Tile as an
                // object through its own marshaller; an empty list writes an empty array.
                writer.writeList(RESPONSE_FIELDS[2], tiles) { value, listItemWriter ->
                    value?.forEach { listItemWriter.writeObject(it.marshaller()) }
                }
            }
        }
    }

    /**
     * One slot on the stage. invitedAt is a required Double while joinedAt and user are nullable,
     * so a tile can exist with no user and no join value. user here is the narrow User type that
     * carries only uid.
     */
    data class Tile(
        val __typename: String = "StageTile",
        val invitedAt: Double,
        val joinedAt: Double?,
        val user: User?
    ) {
        companion object {
            /**
             * invitedAt is marked non-null and joinedAt and user nullable, matching the Kotlin
             * types.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                forString("__typename", "__typename", null, false, null),
                forDouble("invitedAt", "invitedAt", null, false, null),
                forDouble("joinedAt", "joinedAt", null, true, null),
                forObject("user", "user", null, true, null)
            )

            /**
             * invitedAt!! throws when the value is missing; joinedAt and user are passed through
             * as read, null included.
             */
            operator fun invoke(reader: ResponseReader): Tile {
                return Tile(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    invitedAt = reader.readDouble(RESPONSE_FIELDS[1])!!,
                    joinedAt = reader.readDouble(RESPONSE_FIELDS[2]),
                    user = reader.readObject<User>(RESPONSE_FIELDS[3]) { reader ->
                        User(reader)
                    }
                )
            }

            fun Mapper(): ResponseFieldMapper<Tile> = ResponseFieldMapper { Tile(it) }
        }

        /**
         * writeDouble takes the nullable joinedAt directly, so a tile with no join value writes a
         * null field.
         */
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeDouble(RESPONSE_FIELDS[1], invitedAt)
                writer.writeDouble(RESPONSE_FIELDS[2], joinedAt)
                writer.writeObject(RESPONSE_FIELDS[3], user?.marshaller())
            }
        }
    }

    /**
     * Slimmest user shape, selected under tiles: only __typename and a nullable uid, with no
     * public profile data.
     */
    data class User(
        val __typename: String = "User",
        val uid: String?
    ) {
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                forString("__typename", "__typename", null, false, null),
                forString("uid", "uid", null, true, null)
            )

            /**
             * __typename must be present, uid may be null.
             */
            operator fun invoke(reader: ResponseReader): User {
                return User(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    uid = reader.readString(RESPONSE_FIELDS[1])
                )
            }

            fun Mapper(): ResponseFieldMapper<User> = ResponseFieldMapper { User(it) }
        }

        /**
         * Writes __typename then uid, nulls included, in RESPONSE_FIELDS order.
         */
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], uid)
            }
        }
    }

    /**
     * Event for a user joining. user is required; User1 and the other numbered User and Public_
     * classes share the same fields but are distinct types, so a value of one cannot be passed
     * where another is expected without copying its fields.
     */
    data class UserJoined(
        val __typename: String = "UserJoinedStageEvent",
        val user: User1
    ) {
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                forString("__typename", "__typename", null, false, null),
                forObject("user", "user", null, false, null)
            )

            /**
             * The user object is mandatory: a null user makes the !! throw and fails the whole
             * event.
             */
            operator fun invoke(reader: ResponseReader): UserJoined {
                return UserJoined(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    user = reader.readObject<User1>(RESPONSE_FIELDS[1]) { reader ->
                        User1(reader)
                    }!!
                )
            }

            fun Mapper(): ResponseFieldMapper<UserJoined> = ResponseFieldMapper { UserJoined(it) }
        }

        /**
         * Writes __typename and the required user in index order.
         */
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeObject(RESPONSE_FIELDS[1], user.marshaller())
            }
        }
    }

    /**
     * User with a public profile. The property public_ is read and written under the response key
     * "public" given in RESPONSE_FIELDS[2], not under the property name.
     */
    data class User1(
        val __typename: String = "User",
        val uid: String?,
        val public_: Public_
    ) {
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                forString("__typename", "__typename", null, false, null),
                forString("uid", "uid", null, true, null),
                forObject("public", "public", null, false, null)
            )

            /**
             * uid may be null, but the public object must be present or the !! throws.
             */
            operator fun invoke(reader: ResponseReader): User1 {
                return User1(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    uid = reader.readString(RESPONSE_FIELDS[1]),
                    public_ = reader.readObject<Public_>(RESPONSE_FIELDS[2]) { reader ->
                        Public_(reader)
                    }!!
                )
            }

            fun Mapper(): ResponseFieldMapper<User1> = ResponseFieldMapper { User1(it) }
        }

        /**
         * Writes __typename, uid and the public object in index order.
         */
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], uid)
                writer.writeObject(RESPONSE_FIELDS[2], public_.marshaller())
            }
        }
    }

    /**
     * Public profile data; all three strings are required, so a null displayName or photoURL
     * throws during parsing. photoURL is kept as a plain string and is not checked as a URL here.
     */
    data class Public_(
        val __typename: String = "PublicUserData",
        val displayName: String,
        val photoURL: String
    ) {
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                forString("__typename", "__typename", null, false, null),
                forString("displayName", "displayName", null, false, null),
                forString("photoURL", "photoURL", null, false, null)
            )

            /**
             * Each !! throws NullPointerException when its field is null.
             */
            operator fun invoke(reader: ResponseReader): Public_ {
                return Public_(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    displayName = reader.readString(RESPONSE_FIELDS[1])!!,
                    photoURL = reader.readString(RESPONSE_FIELDS[2])!!
                )
            }

            fun Mapper(): ResponseFieldMapper<Public_> = ResponseFieldMapper { Public_(it) }
        }

        /**
         * Writes the three strings in RESPONSE_FIELDS order.
         */
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], displayName)
                writer.writeString(RESPONSE_FIELDS[2], photoURL)
            }
        }
    }

    /**
     * Event for a user leaving; the same shape as UserJoined, with its own User2 type.
     */
    data class UserLeft(
        val __typename: String = "UserLeftStageEvent",
        val user: User2
    ) {
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                forString("__typename", "__typename", null, false, null),
                forObject("user", "user", null, false, null)
            )

            /**
             * A null user makes the !! throw.
             */
            operator fun invoke(reader: ResponseReader): UserLeft {
                return UserLeft(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    user = reader.readObject<User2>(RESPONSE_FIELDS[1]) { reader ->
                        User2(reader)
                    }!!
                )
            }

            fun Mapper(): ResponseFieldMapper<UserLeft> = ResponseFieldMapper { UserLeft(it) }
        }

        /**
         * Writes __typename and user in index order.
         */
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeObject(RESPONSE_FIELDS[1], user.marshaller())
            }
        }
    }

    /**
     * Same fields as User1; public_ maps to the response key "public".
     */
    data class User2(
        val __typename: String = "User",
        val uid: String?,
        val public_: Public_1
    ) {
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                forString("__typename", "__typename", null, false, null),
                forString("uid", "uid", null, true, null),
                forObject("public", "public", null, false, null)
            )

            /**
             * uid may be null, the public object may not.
             */
            operator fun invoke(reader: ResponseReader): User2 {
                return User2(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    uid = reader.readString(RESPONSE_FIELDS[1]),
                    public_ = reader.readObject<Public_1>(RESPONSE_FIELDS[2]) { reader ->
                        Public_1(reader)
                    }!!
                )
            }

            fun Mapper(): ResponseFieldMapper<User2> = ResponseFieldMapper { User2(it) }
        }

        /**
         * Writes __typename, uid and public in index order.
         */
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], uid)
                writer.writeObject(RESPONSE_FIELDS[2], public_.marshaller())
            }
        }
    }

    /**
     * Public profile under UserLeft.user; all fields required.
     */
    data class Public_1(
        val __typename: String = "PublicUserData",
        val displayName: String,
        val photoURL: String
    ) {
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                forString("__typename", "__typename", null, false, null),
                forString("displayName", "displayName", null, false, null),
                forString("photoURL", "photoURL", null, false, null)
            )

            /**
             * Each !! throws on a null string.
             */
            operator fun invoke(reader: ResponseReader): Public_1 {
                return Public_1(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    displayName = reader.readString(RESPONSE_FIELDS[1])!!,
                    photoURL = reader.readString(RESPONSE_FIELDS[2])!!
                )
            }

            fun Mapper(): ResponseFieldMapper<Public_1> = ResponseFieldMapper { Public_1(it) }
        }

        /**
         * Writes the three strings in index order.
         */
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], displayName)
                writer.writeString(RESPONSE_FIELDS[2], photoURL)
            }
        }
    }

    /**
     * Invitation event with two users: invitedBy is optional, user is required. Index 1 is
     * invitedBy and index 2 is user, and invoke and marshal depend on that order.
     */
    data class UserInvited(
        val __typename: String = "UserInvitedToStageEvent",
        val invitedBy: InvitedBy?,
        val user: User3
    ) {
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                forString("__typename", "__typename", null, false, null),
                forObject("invitedBy", "invitedBy", null, true, null),
                forObject("user", "user", null, false, null)
            )

            /**
             * invitedBy is read without !!, so a missing inviter yields null; user uses !! and
             * throws when it is absent.
             */
            operator fun invoke(reader: ResponseReader): UserInvited {
                return UserInvited(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    invitedBy = reader.readObject<InvitedBy>(
                        RESPONSE_FIELDS[1]
                    ) { reader ->
                        InvitedBy(reader)
                    },
                    user = reader.readObject<User3>(RESPONSE_FIELDS[2]) { reader ->
                        User3(reader)
                    }!!
                )
            }

            fun Mapper(): ResponseFieldMapper<UserInvited> = ResponseFieldMapper { UserInvited(it) }
        }

        /**
         * The safe call writes a null invitedBy when there is no inviter, while user is always
         * written.
         */
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeObject(RESPONSE_FIELDS[1], invitedBy?.marshaller())
                writer.writeObject(RESPONSE_FIELDS[2], user.marshaller())
            }
        }
    }

    /**
     * Inviter inside UserInvited; its __typename default is "User", the same as the other user
     * shapes.
     */
    data class InvitedBy(
        val __typename: String = "User",
        val uid: String?,
        val public_: Public_2
    ) {
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                forString("__typename", "__typename", null, false, null),
                forString("uid", "uid", null, true, null),
                forObject("public", "public", null, false, null)
            )

            /**
             * uid may be null, public must be present.
             */
            operator fun invoke(reader: ResponseReader): InvitedBy {
                return InvitedBy(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    uid = reader.readString(RESPONSE_FIELDS[1]),
                    public_ = reader.readObject<Public_2>(RESPONSE_FIELDS[2]) { reader ->
                        Public_2(reader)
                    }!!
                )
            }

            fun Mapper(): ResponseFieldMapper<InvitedBy> = ResponseFieldMapper { InvitedBy(it) }
        }

        /**
         * Writes __typename, uid and public in index order.
         */
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], uid)
                writer.writeObject(RESPONSE_FIELDS[2], public_.marshaller())
            }
        }
    }

    /**
     * Public profile of the inviter; all fields required.
     */
    data class Public_2(
        val __typename: String = "PublicUserData",
        val displayName: String,
        val photoURL: String
    ) {
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                forString("__typename", "__typename", null, false, null),
                forString("displayName", "displayName", null, false, null),
                forString("photoURL", "photoURL", null, false, null)
            )

            /**
             * Each !! throws on a null string.
             */
            operator fun invoke(reader: ResponseReader): Public_2 {
                return Public_2(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    displayName = reader.readString(RESPONSE_FIELDS[1])!!,
                    photoURL = reader.readString(RESPONSE_FIELDS[2])!!
                )
            }

            fun Mapper(): ResponseFieldMapper<Public_2> = ResponseFieldMapper { Public_2(it) }
        }

        /**
         * Writes the three strings in index order.
         */
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], displayName)
                writer.writeString(RESPONSE_FIELDS[2], photoURL)
            }
        }
    }

    /**
     * Invited user inside UserInvited.
     */
    data class User3(
        val __typename: String = "User",
        val uid: String?,
        val public_: Public_3
    ) {
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                forString("__typename", "__typename", null, false, null),
                forString("uid", "uid", null, true, null),
                forObject("public", "public", null, false, null)
            )

            /**
             * uid may be null, public must be present.
             */
            operator fun invoke(reader: ResponseReader): User3 {
                return User3(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    uid = reader.readString(RESPONSE_FIELDS[1]),
                    public_ = reader.readObject<Public_3>(RESPONSE_FIELDS[2]) { reader ->
                        Public_3(reader)
                    }!!
                )
            }

            fun Mapper(): ResponseFieldMapper<User3> = ResponseFieldMapper { User3(it) }
        }

        /**
         * Writes __typename, uid and public in index order.
         */
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], uid)
                writer.writeObject(RESPONSE_FIELDS[2], public_.marshaller())
            }
        }
    }

    /**
     * Public profile of the invited user; all fields required.
     */
    data class Public_3(
        val __typename: String = "PublicUserData",
        val displayName: String,
        val photoURL: String
    ) {
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                forString("__typename", "__typename", null, false, null),
                forString("displayName", "displayName", null, false, null),
                forString("photoURL", "photoURL", null, false, null)
            )

            /**
             * Each !! throws on a null string.
             */
            operator fun invoke(reader: ResponseReader): Public_3 {
                return Public_3(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    displayName = reader.readString(RESPONSE_FIELDS[1])!!,
                    photoURL = reader.readString(RESPONSE_FIELDS[2])!!
                )
            }

            fun Mapper(): ResponseFieldMapper<Public_3> = ResponseFieldMapper { Public_3(it) }
        }

        /**
         * Writes the three strings in index order.
         */
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], displayName)
                writer.writeString(RESPONSE_FIELDS[2], photoURL)
            }
        }
    }

    /**
     * Event for a user accepting an invitation; user is required.
     */
    data class UserAcceptedInvite(
        val __typename: String = "UserAcceptedInviteStageEvent",
        val user: User4
    ) {
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                forString("__typename", "__typename", null, false, null),
                forObject("user", "user", null, false, null)
            )

            /**
             * A null user makes the !! throw.
             */
            operator fun invoke(reader: ResponseReader): UserAcceptedInvite {
                return UserAcceptedInvite(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    user = reader.readObject<User4>(RESPONSE_FIELDS[1]) { reader ->
                        User4(reader)
                    }!!
                )
            }

            fun Mapper(): ResponseFieldMapper<UserAcceptedInvite> =
                ResponseFieldMapper { UserAcceptedInvite(it) }
        }

        /**
         * Writes __typename and user in index order.
         */
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeObject(RESPONSE_FIELDS[1], user.marshaller())
            }
        }
    }

    /**
     * User inside UserAcceptedInvite.
     */
    data class User4(
        val __typename: String = "User",
        val uid: String?,
        val public_: Public_4
    ) {
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                forString("__typename", "__typename", null, false, null),
                forString("uid", "uid", null, true, null),
                forObject("public", "public", null, false, null)
            )

            /**
             * uid may be null, public must be present.
             */
            operator fun invoke(reader: ResponseReader): User4 {
                return User4(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    uid = reader.readString(RESPONSE_FIELDS[1]),
                    public_ = reader.readObject<Public_4>(RESPONSE_FIELDS[2]) { reader ->
                        Public_4(reader)
                    }!!
                )
            }

            fun Mapper(): ResponseFieldMapper<User4> = ResponseFieldMapper { User4(it) }
        }

        /**
         * Writes __typename, uid and public in index order.
         */
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], uid)
                writer.writeObject(RESPONSE_FIELDS[2], public_.marshaller())
            }
        }
    }

    /**
     * Public profile under UserAcceptedInvite.user; all fields required.
     */
    data class Public_4(
        val __typename: String = "PublicUserData",
        val displayName: String,
        val photoURL: String
    ) {
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                forString("__typename", "__typename", null, false, null),
                forString("displayName", "displayName", null, false, null),
                forString("photoURL", "photoURL", null, false, null)
            )

            /**
             * Each !! throws on a null string.
             */
            operator fun invoke(reader: ResponseReader): Public_4 {
                return Public_4(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    displayName = reader.readString(RESPONSE_FIELDS[1])!!,
                    photoURL = reader.readString(RESPONSE_FIELDS[2])!!
                )
            }

            fun Mapper(): ResponseFieldMapper<Public_4> = ResponseFieldMapper { Public_4(it) }
        }

        /**
         * Writes the three strings in index order.
         */
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], displayName)
                writer.writeString(RESPONSE_FIELDS[2], photoURL)
            }
        }
    }

    /**
     * Event for a user rejecting an invitation; user is required.
     */
    data class UserRejectedInvite(
        val __typename: String = "UserRejectedInviteToStageEvent",
        val user: User5
    ) {
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                forString("__typename", "__typename", null, false, null),
                forObject("user", "user", null, false, null)
            )

            /**
             * A null user makes the !! throw.
             */
            operator fun invoke(reader: ResponseReader): UserRejectedInvite {
                return UserRejectedInvite(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    user = reader.readObject<User5>(RESPONSE_FIELDS[1]) { reader ->
                        User5(reader)
                    }!!
                )
            }

            fun Mapper(): ResponseFieldMapper<UserRejectedInvite> =
                ResponseFieldMapper { UserRejectedInvite(it) }
        }

        /**
         * Writes __typename and user in index order.
         */
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeObject(RESPONSE_FIELDS[1], user.marshaller())
            }
        }
    }

    /**
     * User inside UserRejectedInvite.
     */
    data class User5(
        val __typename: String = "User",
        val uid: String?,
        val public_: Public_5
    ) {
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                forString("__typename", "__typename", null, false, null),
                forString("uid", "uid", null, true, null),
                forObject("public", "public", null, false, null)
            )

            /**
             * uid may be null, public must be present.
             */
            operator fun invoke(reader: ResponseReader): User5 {
                return User5(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    uid = reader.readString(RESPONSE_FIELDS[1]),
                    public_ = reader.readObject<Public_5>(RESPONSE_FIELDS[2]) { reader ->
                        Public_5(reader)
                    }!!
                )
            }

            fun Mapper(): ResponseFieldMapper<User5> = ResponseFieldMapper { User5(it) }
        }

        /**
         * Writes __typename, uid and public in index order.
         */
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], uid)
                writer.writeObject(RESPONSE_FIELDS[2], public_.marshaller())
            }
        }
    }

    /**
     * Public profile under UserRejectedInvite.user; all fields required.
     */
    data class Public_5(
        val __typename: String = "PublicUserData",
        val displayName: String,
        val photoURL: String
    ) {
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                forString("__typename", "__typename", null, false, null),
                forString("displayName", "displayName", null, false, null),
                forString("photoURL", "photoURL", null, false, null)
            )

            /**
             * Each !! throws on a null string.
             */
            operator fun invoke(reader: ResponseReader): Public_5 {
                return Public_5(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    displayName = reader.readString(RESPONSE_FIELDS[1])!!,
                    photoURL = reader.readString(RESPONSE_FIELDS[2])!!
                )
            }

            fun Mapper(): ResponseFieldMapper<Public_5> = ResponseFieldMapper { Public_5(it) }
        }

        /**
         * Writes the three strings in index order.
         */
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], displayName)
                writer.writeString(RESPONSE_FIELDS[2], photoURL)
            }
        }
    }

    /**
     * Stage change event; newStage is required and carries only maxCapacity, so an update holds no
     * tiles. Tile data in this payload comes only from StageEvents.stage.
     */
    data class StageUpdated(
        val __typename: String = "StageUpdatedEvent",
        val newStage: NewStage
    ) {
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                forString("__typename", "__typename", null, false, null),
                forObject("newStage", "newStage", null, false, null)
            )

            /**
             * A null newStage makes the !! throw and fails the event.
             */
            operator fun invoke(reader: ResponseReader): StageUpdated {
                return StageUpdated(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    newStage = reader.readObject<NewStage>(RESPONSE_FIELDS[1]) { reader ->
                        NewStage(reader)
                    }!!
                )
            }

            fun Mapper(): ResponseFieldMapper<StageUpdated> = ResponseFieldMapper { StageUpdated(it) }
        }

        /**
         * Writes __typename and newStage in index order.
         */
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeObject(RESPONSE_FIELDS[1], newStage.marshaller())
            }
        }
    }

    /**
     * Reduced stage shape for StageUpdated: only __typename and a required Int capacity.
     */
    data class NewStage(
        val __typename: String = "Stage",
        val maxCapacity: Int
    ) {
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                forString("__typename", "__typename", null, false, null),
                forInt("maxCapacity", "maxCapacity", null, false, null)
            )

            /**
             * readInt(...)!! throws when maxCapacity is null.
             */
            operator fun invoke(reader: ResponseReader): NewStage {
                return NewStage(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    maxCapacity = reader.readInt(RESPONSE_FIELDS[1])!!
                )
            }

            fun Mapper(): ResponseFieldMapper<NewStage> = ResponseFieldMapper { NewStage(it) }
        }

        /**
         * Writes __typename and maxCapacity in index order.
         */
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeInt(RESPONSE_FIELDS[1], maxCapacity)
            }
        }
    }

    /**
     * Shared by all instances: the id, document and name do not depend on gatheringId, which
     * travels only through variables.
     */
    companion object {
        /**
         * Constant returned by operationId(); nothing in this class derives it from
         * QUERY_DOCUMENT, so editing the document text leaves this value unchanged.
         */
        const val OPERATION_ID =
            "a07a0bec9215b5cacdeed37d76260473f1d926b99fe2d6511376d17e6e8d628b"

        /**
         * The \$ escapes keep a literal dollar sign in the Kotlin string instead of starting a
         * template. Every field read with !! in the classes above must be selected here, and the
         * field names must match the RESPONSE_FIELDS keys; a field dropped from this text but
         * still read with !! would make each payload throw. minify compacts the whitespace once,
         * when the companion is initialised.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "subscription StageEvent(\$gatheringId: String!) {\n" +
                    "  stageEvents(gatheringId: \$gatheringId) {\n" +
                    "    __typename\n" +
                    "    stage {\n" +
                    "      __typename\n" +
                    "      maxCapacity\n" +
                    "      tiles {\n" +
                    "        __typename\n" +
                    "        invitedAt\n" +
                    "        joinedAt\n" +
                    "        user {\n" +
                    "          __typename\n" +
                    "          uid\n" +
                    "        }\n" +
                    "      }\n" +
                    "    }\n" +
                    "    userJoined {\n" +
                    "      __typename\n" +
                    "      user {\n" +
                    "        __typename\n" +
                    "        uid\n" +
                    "        public {\n" +
                    "          __typename\n" +
                    "          displayName\n" +
                    "          photoURL\n" +
                    "        }\n" +
                    "      }\n" +
                    "    }\n" +
                    "    userLeft {\n" +
                    "      __typename\n" +
                    "      user {\n" +
                    "        __typename\n" +
                    "        uid\n" +
                    "        public {\n" +
                    "          __typename\n" +
                    "          displayName\n" +
                    "          photoURL\n" +
                    "        }\n" +
                    "      }\n" +
                    "    }\n" +
                    "    userInvited {\n" +
                    "      __typename\n" +
                    "      invitedBy {\n" +
                    "        __typename\n" +
                    "        uid\n" +
                    "        public {\n" +
                    "          __typename\n" +
                    "          displayName\n" +
                    "          photoURL\n" +
                    "        }\n" +
                    "      }\n" +
                    "      user {\n" +
                    "        __typename\n" +
                    "        uid\n" +
                    "        public {\n" +
                    "          __typename\n" +
                    "          displayName\n" +
                    "          photoURL\n" +
                    "        }\n" +
                    "      }\n" +
                    "    }\n" +
                    "    userAcceptedInvite {\n" +
                    "      __typename\n" +
                    "      user {\n" +
                    "        __typename\n" +
                    "        uid\n" +
                    "        public {\n" +
                    "          __typename\n" +
                    "          displayName\n" +
                    "          photoURL\n" +
                    "        }\n" +
                    "      }\n" +
                    "    }\n" +
                    "    userRejectedInvite {\n" +
                    "      __typename\n" +
                    "      user {\n" +
                    "        __typename\n" +
                    "        uid\n" +
                    "        public {\n" +
                    "          __typename\n" +
                    "          displayName\n" +
                    "          photoURL\n" +
                    "        }\n" +
                    "      }\n" +
                    "    }\n" +
                    "    stageUpdated {\n" +
                    "      __typename\n" +
                    "      newStage {\n" +
                    "        __typename\n" +
                    "        maxCapacity\n" +
                    "      }\n" +
                    "    }\n" +
                    "  }\n" +
                    "}"
        )

        /**
         * Anonymous OperationName whose name() gives "StageEvent", matching the name written after
         * subscription in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "StageEvent"
            }
        }
    }

    /**
     * Returns the shared companion constant, so every instance reports the same id whatever its
     * gatheringId.
     */
    override fun operationId(): String {
        return OPERATION_ID
    }

    /**
     * Returns the minified document built once in the companion.
     */
    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    /**
     * Returns the single shared OperationName object.
     */
    override fun name(): OperationName {
        return OPERATION_NAME
    }

    // Exposes gatheringId as the subscription's only variable
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Builds a new map on each call with a single entry, gatheringId, read from the outer
        // instance through the labelled this.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            this["gatheringId"] = this@StageEventSubscription.gatheringId
        }

        // Writes gatheringId as a string input; the key must match $gatheringId in QUERY_DOCUMENT
        // and the variableName in Data's arguments map, or the server receives the variable under
        // the wrong name.
        override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
            override fun marshal(writer: InputFieldWriter) {
                writer.writeString("gatheringId", this@StageEventSubscription.gatheringId)
            }
        }
    }

    /**
     * Returns the same variables object on every call for this instance.
     */
    override fun variables(): Operation.Variables {
        return variables
    }

    /**
     * Creates a new mapper on each call; it builds Data from the root reader in the same way as
     * Data.Mapper().
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper { Data(it) }
    }

    /**
     * Identity mapping, since Data is used as both raw and wrapped type; null stays null.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    /**
     * Main parse entry; the other three overloads end up here. SimpleOperationResponseParser reads
     * the response from the source and uses this operation's mapper to build Data, and IOException
     * from reading the source propagates.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
            Response<Data> {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    /**
     * Copies the ByteString into a new okio Buffer so it can be read as a BufferedSource, then
     * delegates to the overload above.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
            Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Uses ScalarTypeAdapters.DEFAULT when the caller supplies none.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> =
        parse(source, ScalarTypeAdapters.DEFAULT)

    /**
     * Goes through the ByteString overload with default adapters, which then wraps the bytes in a
     * Buffer.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> =
        parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Composes the request with the full query document and with automatic persisted queries
     * turned off.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters):
            ByteString =
        OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = scalarTypeAdapters
        )

    /**
     * Same as the overload above with ScalarTypeAdapters.DEFAULT.
     */
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    /**
     * Passes the caller's flags straight through, so with withQueryDocument set to false the body
     * leaves out the document text.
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
}
