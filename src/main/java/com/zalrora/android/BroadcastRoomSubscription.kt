/*
 * Defines a GraphQL subscription for the Apollo Android runtime that watches one broadcast room by
 * its string id and turns each pushed payload into a tree of Kotlin data classes. The outer class
 * supplies the minified query document, the operation name and id, and the single id variable. Its
 * parse overloads all lead to SimpleOperationResponseParser, which calls Data's mapper, and
 * reading then recurses down through BroadcastRoom, Stats, the user types and their public profile
 * types. Each nested type pairs a private ResponseField descriptor set with an invoke that reads
 * fields and a marshaller that writes them back in the same order.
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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Only id is a constructor property, so the generated equals, hashCode, copy and toString look at
 * id alone. Two subscriptions for the same room compare equal.
 */
data class BroadcastRoomSubscription(
    val id: String
) : Subscription<BroadcastRoomSubscription.Data, BroadcastRoomSubscription.Data, Operation.Variables> {
    /**
     * Returns the companion constant, which does not depend on id, so every instance reports the
     * same value.
     */
    override fun operationId(): String = OPERATION_ID

    /**
     * The document is minified once, when the companion is initialized, and each call then returns
     * that same string.
     */
    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The map is built on each call from the immutable id, so it always has exactly one entry.
        // For example, BroadcastRoomSubscription("r1") yields mapOf("id" to "r1").
        override fun valueMap(): Map<String, Any?> = mapOf(
            "id" to id
        )

        // Writes id as a String under the name "id", matching the $id: String! declaration in the
        // query document. The qualified this points the writer at the outer subscription's id
        // rather than at the anonymous Variables object.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeString("id", this@BroadcastRoomSubscription.id)
        }
    }

    /**
     * Hands out the one Variables object that was created with this instance, so repeated calls
     * return the same reference.
     */
    override fun variables(): Operation.Variables = variables

    /**
     * The parsed data type and the wrapped type are both Data, so the value passes through
     * unchanged, null included.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * The parser uses this to turn the response's data object into Data through the companion
     * invoke below.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader ->
        Data(reader)
    }

    /**
     * Every other parse overload ends up here. SimpleOperationResponseParser reads the JSON from
     * the source and builds the Data tree through responseFieldMapper().
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    /**
     * Copies the bytes into a fresh okio Buffer so they can be read as a BufferedSource by the
     * overload above.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

    /**
     * Uses ScalarTypeAdapters.DEFAULT; the query uses only built-in scalar types (String, Int,
     * Float as Double).
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> {
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * Goes ByteString, then the adapter overload, then the Buffer wrapper, and finally the
     * BufferedSource parser.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * Passes false for autoPersistQueries and true for withQueryDocument, in the same order as the
     * three-argument overload below, so the body carries the full query text.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    }

    /**
     * Same flags as the overload above, with the default scalar adapters filled in.
     */
    override fun composeRequestBody(): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * This is the only overload that lets the caller choose whether to use persisted queries and
     * whether to send the document text.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    /**
     * Root of the parsed result. broadcastRoomSubscription is null when the server sends null for
     * that field, e.g. a payload of {"broadcastRoomSubscription": null} yields Data(null).
     */
    data class Data(
        val broadcastRoomSubscription: BroadcastRoom?
    ) : Operation.Data {
        /**
         * A null room writes a null object, because the safe call yields no marshaller.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], broadcastRoomSubscription?.marshaller())
        }

        companion object {
            /**
             * The argument map tells the runtime that the field's id argument takes the
             * operation's $id variable rather than a literal value. The true flag marks the field
             * optional, which matches the nullable property.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("broadcastRoomSubscription", "broadcastRoomSubscription", mapOf(
                    "id" to mapOf(
                        "kind" to "Variable",
                        "variableName" to "id"
                    )
                ), true, null)
            )

            /**
             * readObject returns null for a null field; otherwise it hands a nested reader to the
             * lambda, which builds the room.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                broadcastRoomSubscription = reader.readObject(RESPONSE_FIELDS[0]) { reader ->
                    BroadcastRoom.Companion.invoke(reader) }
            )

            /**
             * Wraps invoke for callers that need a ResponseFieldMapper rather than a direct call.
             */
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> invoke(reader) }
        }
    }

    /**
     * The room as selected by the query. The three user lists are non-null and hold no null items,
     * while stats may be absent.
     */
    data class BroadcastRoom(
        val __typename: String = "BroadcastRoom",
        val maxParticipants: Int,
        val stats: Stats?,
        val users: List<User>,
        val invitedUsers: List<InvitedUser>,
        val broadcastRoomUsers: List<BroadcastRoomUser>
    ) {
        /**
         * Writes the six fields in RESPONSE_FIELDS index order, which is the same order invoke
         * reads them in.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeInt(RESPONSE_FIELDS[1], maxParticipants)
            writer.writeObject(RESPONSE_FIELDS[2], stats?.marshaller())
            // value0 is the whole list and each element writes itself as a nested object through
            // its own marshaller. The safe call only matters if the writer passes null, since the
            // property itself is non-null.
            writer.writeList(RESPONSE_FIELDS[3], users) { value0, listItemWriter ->
                value0?.forEach { value1 ->
                    listItemWriter.writeObject(value1.marshaller())}}
            writer.writeList(RESPONSE_FIELDS[4], invitedUsers) { value0, listItemWriter ->
                value0?.forEach { value1 ->
                    listItemWriter.writeObject(value1.marshaller())}}
            writer.writeList(RESPONSE_FIELDS[5], broadcastRoomUsers) { value0, listItemWriter ->
                value0?.forEach { value1 ->
                    listItemWriter.writeObject(value1.marshaller())}}
        }

        // Printed under the subscription field's generated type name
        override fun toString(): String =
            "BroadcastRoomSubscription(__typename=" + __typename + ", maxParticipants=" + maxParticipants +
                ", stats=" + stats + ", users=" + users + ", invitedUsers=" + invitedUsers +
                ", broadcastRoomUsers=" + broadcastRoomUsers + ")"

        companion object {
            /**
             * marshaller and invoke both address these entries by index, so reordering or
             * inserting an entry requires updating both. Only stats, at index 2, is optional.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("maxParticipants", "maxParticipants", null, false, null),
                ResponseField.forObject("stats", "stats", null, true, null),
                ResponseField.forList("users", "users", null, false, null),
                ResponseField.forList("invitedUsers", "invitedUsers", null, false, null),
                ResponseField.forList("broadcastRoomUsers", "broadcastRoomUsers", null, false, null)
            )

            /**
             * Required scalars use !!, so a missing __typename or maxParticipants throws
             * NullPointerException and aborts the parse. Each list is forced non-null and then
             * mapped item by item with !!. For example, users [A, null] throws, while [] yields an
             * empty list.
             */
            operator fun invoke(reader: ResponseReader): BroadcastRoom = BroadcastRoom(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                maxParticipants = reader.readInt(RESPONSE_FIELDS[1])!!,
                stats = reader.readObject(RESPONSE_FIELDS[2]) { reader ->
                    Stats.Companion.invoke(reader) },
                users = reader.readList(RESPONSE_FIELDS[3]) { reader ->
                    reader.readObject { reader ->
                        User.Companion.invoke(reader) }}!!.map { it!! },
                invitedUsers = reader.readList(RESPONSE_FIELDS[4]) { reader ->
                    reader.readObject { reader ->
                        InvitedUser.Companion.invoke(reader) }}!!.map { it!! },
                broadcastRoomUsers = reader.readList(RESPONSE_FIELDS[5]) { reader ->
                    reader.readObject { reader ->
                        BroadcastRoomUser.Companion.invoke(reader) }}!!.map { it!! }
            )

            /**
             * Same construction path as invoke, exposed as a mapper.
             */
            fun Mapper(): ResponseFieldMapper<BroadcastRoom> = ResponseFieldMapper { reader -> invoke(reader) }
        }
    }

  /**
   * Unlike BroadcastRoom, this shape makes all three lists nullable and adds name, liveURL and
   * userLimit. Its descriptors are named constants rather than an indexed array.
   */
  data class BroadcastRoomSubscription1(
    val id: String,
    val stats: Stats?,
    val users: List<User>?,
    val invitedUsers: List<InvitedUser>?,
    val broadcastRoomUsers: List<BroadcastRoomUser>?,
    val name: String,
    val liveURL: String?,
    val userLimit: Int
  ) {
    /**
     * Writes eight fields in the same order invoke reads them. Only liveURL and the nullable lists
     * and stats can be written as null.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(ID, this@BroadcastRoomSubscription1.id)
      writer.writeObject(STATS, this@BroadcastRoomSubscription1.stats?.marshaller())
      // The lambda's outer value is the list, and the inner value shadows it as each item. A null
      // list skips iteration through the safe call.
      writer.writeList(USERS, this@BroadcastRoomSubscription1.users) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
      writer.writeList(INVITEDUSERS, this@BroadcastRoomSubscription1.invitedUsers) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
      writer.writeList(BROADCASTROOMUSERS, this@BroadcastRoomSubscription1.broadcastRoomUsers) {
        value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
      // name is non-null here; liveURL on the next line may be written as null.
      writer.writeString(NAME, this@BroadcastRoomSubscription1.name)
      writer.writeString(LIVEURL, this@BroadcastRoomSubscription1.liveURL)
      writer.writeInt(USERLIMIT, this@BroadcastRoomSubscription1.userLimit)
    }

    companion object {
      /**
       * Descriptors with an optional flag of true are stats, users, invitedUsers,
       * broadcastRoomUsers and liveURL. id, name and userLimit are required and read with !!.
       */
      private val ID: ResponseField = ResponseField.forString("id", "id", null, false, null)

      private val STATS: ResponseField = ResponseField.forObject("stats", "stats", null, true, null)

      private val USERS: ResponseField = ResponseField.forList("users", "users", null, true, null)

      private val INVITEDUSERS: ResponseField = ResponseField.forList("invitedUsers", "invitedUsers",
          null, true, null)

      private val BROADCASTROOMUSERS: ResponseField = ResponseField.forList("broadcastRoomUsers",
          "broadcastRoomUsers", null, true, null)

      private val NAME: ResponseField = ResponseField.forString("name", "name", null, false, null)

      private val LIVEURL: ResponseField = ResponseField.forString("liveURL", "liveURL", null, true,
          null)

      private val USERLIMIT: ResponseField = ResponseField.forInt("userLimit", "userLimit", null,
          false, null)

      /**
       * reader.run makes the bare readString, readObject and readList calls go to this reader.
       * Calls such as Stats(reader) resolve to the companion invoke because no constructor takes a
       * ResponseReader.
       */
      operator fun invoke(reader: ResponseReader): BroadcastRoomSubscription1 = reader.run {
        // A missing id throws NullPointerException before any other field is read.
        val id = readString(ID)!!
        val stats = readObject<Stats>(STATS) { reader ->
          Stats(reader)
        }
        // List items are non-null, only the lists themselves may be missing
        val users = readList<User>(USERS) { reader ->
          reader.readObject<User> { reader ->
            User(reader)
          }
        }?.map { it!! }
        // Same handling as users: an absent invitedUsers stays null, and [] gives an empty list.
        val invitedUsers = readList<InvitedUser>(INVITEDUSERS) { reader ->
          reader.readObject<InvitedUser> { reader ->
            InvitedUser(reader)
          }
        }?.map { it!! }
        // Same pattern again: a null item inside a present list still throws.
        val broadcastRoomUsers = readList<BroadcastRoomUser>(BROADCASTROOMUSERS) { reader ->
          reader.readObject<BroadcastRoomUser> { reader ->
            BroadcastRoomUser(reader)
          }
        }?.map { it!! }
        // name and userLimit are required, so a missing one throws NullPointerException, as id
        // does.
        val name = readString(NAME)!!
        // liveURL keeps null when absent, with no default substituted.
        val liveURL = readString(LIVEURL)
        val userLimit = readInt(USERLIMIT)!!
        // Arguments are positional, so their order must match the constructor's parameter list
        // exactly.
        BroadcastRoomSubscription1(id, stats, users, invitedUsers, broadcastRoomUsers,
            name, liveURL, userLimit)
      }

      /**
       * it is the ResponseReader handed in by the mapper.
       */
      fun Mapper(): ResponseFieldMapper<BroadcastRoomSubscription1> = ResponseFieldMapper.invoke {
        invoke(it)
      }
    }
  }

    /**
     * The room's participant figures. All three fields are required.
     */
    data class Stats(
        val __typename: String = "BroadcastRoomStats",
        val currentParticipants: Int,
        val freeSlots: Int
    ) {
        /**
         * Writes in descriptor index order: the type name, then the two counts.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeInt(RESPONSE_FIELDS[1], currentParticipants)
            writer.writeInt(RESPONSE_FIELDS[2], freeSlots)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("currentParticipants", "currentParticipants", null, false, null),
                ResponseField.forInt("freeSlots", "freeSlots", null, false, null)
            )

            /**
             * A payload such as
             * {"__typename":"BroadcastRoomStats","currentParticipants":3,"freeSlots":null} throws
             * NullPointerException at freeSlots.
             */
            operator fun invoke(reader: ResponseReader): Stats = Stats(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                currentParticipants = reader.readInt(RESPONSE_FIELDS[1])!!,
                freeSlots = reader.readInt(RESPONSE_FIELDS[2])!!
            )

            fun Mapper(): ResponseFieldMapper<Stats> = ResponseFieldMapper { reader -> invoke(reader) }
        }
    }

    /**
     * One entry of the room's users list. uid may be null, while the public profile is required;
     * the JSON key is "public" and the property is public_.
     */
    data class User(
        val __typename: String = "User",
        val uid: String?,
        val public_: Public_
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], uid)
            // public_ is non-null, so it is written without a safe call.
            writer.writeObject(RESPONSE_FIELDS[2], public_.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("uid", "uid", null, true, null),
                ResponseField.forObject("public", "public", null, false, null)
            )

            /**
             * uid is read without !!, so null is kept. A null public object fails the !! and
             * aborts the parse.
             */
            operator fun invoke(reader: ResponseReader): User = User(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                uid = reader.readString(RESPONSE_FIELDS[1]),
                public_ = reader.readObject(RESPONSE_FIELDS[2]) { reader ->
                    Public_.Companion.invoke(reader) }!!
            )

            fun Mapper(): ResponseFieldMapper<User> = ResponseFieldMapper { reader -> invoke(reader) }
        }
    }

    /**
     * Same fields as User, but tied to Public_1, because the invitedUsers selection gets its own
     * generated types.
     */
    data class InvitedUser(
        val __typename: String = "User",
        val uid: String?,
        val public_: Public_1
    ) {
        /**
         * Same field order as User.marshaller: __typename, uid, then the profile object.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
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
             * Same null handling as User: uid may be null, public must be present.
             */
            operator fun invoke(reader: ResponseReader): InvitedUser = InvitedUser(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                uid = reader.readString(RESPONSE_FIELDS[1]),
                public_ = reader.readObject(RESPONSE_FIELDS[2]) { reader ->
                    Public_1.Companion.invoke(reader) }!!
            )

            fun Mapper(): ResponseFieldMapper<InvitedUser> = ResponseFieldMapper { reader -> invoke(reader) }
        }
    }

    /**
     * One membership record in broadcastRoomUsers. invitedBy is optional, while user, status and
     * createdAt are required. createdAt is held as a Double read from the JSON number.
     */
    data class BroadcastRoomUser(
        val __typename: String = "BroadcastRoomUser",
        val id: String,
        val invitedBy: InvitedBy?,
        val user: User1,
        val status: String,
        val createdAt: Double
    ) {
        /**
         * Writes six fields in descriptor order. A null invitedBy is written as a null object.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], id)
            writer.writeObject(RESPONSE_FIELDS[2], invitedBy?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[3], user.marshaller())
            writer.writeString(RESPONSE_FIELDS[4], status)
            writer.writeDouble(RESPONSE_FIELDS[5], createdAt)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("id", "id", null, false, null),
                ResponseField.forObject("invitedBy", "invitedBy", null, true, null),
                ResponseField.forObject("user", "user", null, false, null),
                ResponseField.forString("status", "status", null, false, null),
                ResponseField.forDouble("createdAt", "createdAt", null, false, null)
            )

            /**
             * invitedBy keeps null when absent, but a missing user, status or createdAt throws
             * NullPointerException.
             */
            operator fun invoke(reader: ResponseReader): BroadcastRoomUser = BroadcastRoomUser(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                id = reader.readString(RESPONSE_FIELDS[1])!!,
                invitedBy = reader.readObject(RESPONSE_FIELDS[2]) { reader ->
                    InvitedBy.Companion.invoke(reader) },
                user = reader.readObject(RESPONSE_FIELDS[3]) { reader ->
                    User1.Companion.invoke(reader) }!!,
                status = reader.readString(RESPONSE_FIELDS[4])!!,
                createdAt = reader.readDouble(RESPONSE_FIELDS[5])!!
            )

            fun Mapper(): ResponseFieldMapper<BroadcastRoomUser> = ResponseFieldMapper { reader -> invoke(reader) }
        }
    }

    /**
     * The profile under a users entry. displayName and photoURL are both required strings.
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
             * Any missing string among the three throws NullPointerException through !!.
             */
            operator fun invoke(reader: ResponseReader): Public_ = Public_(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                displayName = reader.readString(RESPONSE_FIELDS[1])!!,
                photoURL = reader.readString(RESPONSE_FIELDS[2])!!
            )

            fun Mapper(): ResponseFieldMapper<Public_> = ResponseFieldMapper { reader -> invoke(reader) }
        }
    }

    /**
     * Same shape as Public_, but used only under InvitedUser.
     */
    data class Public_1(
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
             * Same strict reading as Public_.invoke: all three strings are required.
             */
            operator fun invoke(reader: ResponseReader): Public_1 = Public_1(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                displayName = reader.readString(RESPONSE_FIELDS[1])!!,
                photoURL = reader.readString(RESPONSE_FIELDS[2])!!
            )

            fun Mapper(): ResponseFieldMapper<Public_1> = ResponseFieldMapper { reader -> invoke(reader) }
        }
    }

    /**
     * The user inside a BroadcastRoomUser. Its profile type is Public_3, so it cannot be used in
     * place of User.
     */
    data class User1(
        val __typename: String = "User",
        val uid: String?,
        val public_: Public_3
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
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
             * uid may be null; a missing profile throws NullPointerException.
             */
            operator fun invoke(reader: ResponseReader): User1 = User1(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                uid = reader.readString(RESPONSE_FIELDS[1]),
                public_ = reader.readObject(RESPONSE_FIELDS[2]) { reader ->
                    Public_3.Companion.invoke(reader) }!!
            )

            fun Mapper(): ResponseFieldMapper<User1> = ResponseFieldMapper { reader -> invoke(reader) }
        }
    }

    /**
     * The inviting user in a BroadcastRoomUser, holding a Public_2 profile.
     */
    data class InvitedBy(
        val __typename: String = "User",
        val uid: String?,
        val public_: Public_2
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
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
             * The same rules as User1: a nullable uid and a required profile.
             */
            operator fun invoke(reader: ResponseReader): InvitedBy = InvitedBy(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                uid = reader.readString(RESPONSE_FIELDS[1]),
                public_ = reader.readObject(RESPONSE_FIELDS[2]) { reader ->
                    Public_2.Companion.invoke(reader) }!!
            )

            fun Mapper(): ResponseFieldMapper<InvitedBy> = ResponseFieldMapper { reader -> invoke(reader) }
        }
    }

    /**
     * Profile type under User1, read and written exactly like the other profile types.
     */
    data class Public_3(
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

            operator fun invoke(reader: ResponseReader): Public_3 = Public_3(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                displayName = reader.readString(RESPONSE_FIELDS[1])!!,
                photoURL = reader.readString(RESPONSE_FIELDS[2])!!
            )

            fun Mapper(): ResponseFieldMapper<Public_3> = ResponseFieldMapper { reader -> invoke(reader) }
        }
    }

    /**
     * Profile type under InvitedBy, with the same three required strings.
     */
    data class Public_2(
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

            operator fun invoke(reader: ResponseReader): Public_2 = Public_2(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                displayName = reader.readString(RESPONSE_FIELDS[1])!!,
                photoURL = reader.readString(RESPONSE_FIELDS[2])!!
            )

            fun Mapper(): ResponseFieldMapper<Public_2> = ResponseFieldMapper { reader -> invoke(reader) }
        }
    }

    /**
     * Holds the shared operation constants that the outer class's accessor methods return.
     */
    companion object {
        /**
         * Returned as-is by operationId() for every instance.
         */
        const val OPERATION_ID: String = "6209b54a9a89211c592c487db2602fd0803a9fee45b5c8c95dd5b58a692790ca"

        /**
         * trimMargin strips each line up to and including its '|', and ${'$'} produces a literal
         * dollar sign inside the raw string. Minify then compacts the whitespace. Each selection
         * here must match the descriptors and readers of its type; e.g. adding a field under stats
         * also needs a Stats descriptor and a read.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |subscription BroadcastRoomSubscription(${'$'}id: String!) {
          |  broadcastRoomSubscription(id: ${'$'}id) {
          |    __typename
          |    maxParticipants
          |    stats {
          |      __typename
          |      currentParticipants
          |      freeSlots
          |    }
          |    users {
          |      __typename
          |      uid
          |      public {
          |        __typename
          |        displayName
          |        photoURL
          |      }
          |    }
          |    invitedUsers {
          |      __typename
          |      uid
          |      public {
          |        __typename
          |        displayName
          |        photoURL
          |      }
          |    }
          |    broadcastRoomUsers {
          |      __typename
          |      id
          |      invitedBy {
          |        __typename
          |        uid
          |        public {
          |          __typename
          |          displayName
          |          photoURL
          |        }
          |      }
          |      user {
          |        __typename
          |        uid
          |        public {
          |          __typename
          |          displayName
          |          photoURL
          |        }
          |      }
          |      status
          |      createdAt
          |    }
          |  }
          |}
          """.trimMargin()
        )

        /**
         * A single shared instance whose name equals the subscription name declared in the query
         * document.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "BroadcastRoomSubscription"
        }
    }
}
