/*
 * Describes one Apollo GraphQL subscription that takes a gathering id and a room name and receives
 * room events, and turns each response into a tree of immutable Kotlin data objects. The outer
 * class gives the Apollo runtime the query text, variables, name and id, and builds request
 * bodies. Parsing runs from parse through SimpleOperationResponseParser to responseFieldMapper and
 * Data.invoke, which calls each nested type's invoke in turn. Each nested type keeps a private
 * RESPONSE_FIELDS array that its invoke reads by and its marshaller writes by, and QUERY_DOCUMENT
 * and those arrays must describe the same fields.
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
 * The suppressions silence warnings that the naming and shape of this code set off, such as
 * underscore-prefixed properties, class names like Public_ and redundant modifiers.
 */
@kotlin.Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RedundantVisibilityModifier", "PropertyName", "RedundantNullableReturnType", "USELESS_CAST",
    "RedundantVisibilityModifier", "UNCHECKED_CAST", "RemoveExplicitTypeArguments",
    "FunctionName", "ClassName")
/**
 * Two instances with the same gatheringId and roomName are equal, because data class equality,
 * hashCode and toString use only the constructor parameters; the variables object below plays no
 * part in them.
 */
public data class BroadcastRoomEventSubscription(
  public val gatheringId: String,
  public val roomName: String
) : Subscription<BroadcastRoomEventSubscription.Data, BroadcastRoomEventSubscription.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a fresh map on each call, keyed by the same names as the $gatheringId and $roomName
    // variables in QUERY_DOCUMENT; for example BroadcastRoomEventSubscription("g1", "lobby") gives
    // {gatheringId=g1, roomName=lobby}.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["gatheringId"] = this@BroadcastRoomEventSubscription.gatheringId
      this["roomName"] = this@BroadcastRoomEventSubscription.roomName
    }

    // Writes the same two variables as strings into the request body. Both are non-null Kotlin
    // Strings, matching the String! types in the document, and the key names must stay equal to
    // those in valueMap and the document.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeString("gatheringId", this@BroadcastRoomEventSubscription.gatheringId)
      writer.writeString("roomName", this@BroadcastRoomEventSubscription.roomName)
    }
  }

  /**
   * Returns the text minified once in the companion, so every instance shares the same string and
   * no minifying happens per call.
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Returns the single variables object held by this instance rather than building a new one on
   * each call.
   */
  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The parser calls this mapper with a reader at the root of the response data; the mapper hands
   * off to Data.invoke, which walks down through every nested type.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data.invoke(it)
  }

  /**
   * Every parse overload ends here. SimpleOperationResponseParser reads the JSON from source, uses
   * this operation's responseFieldMapper to build Data, and wraps the result in a Response. An
   * IOException from reading the source passes through to the caller.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a new okio Buffer so the ByteString form can reuse the BufferedSource
   * path above.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * The two single-argument overloads fall back to ScalarTypeAdapters.DEFAULT. The fields read in
   * this document are all String or Int.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Always sends the full document text and never asks for automatic persisted queries; only the
   * scalar adapters can be chosen.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Same body as the overload above, with ScalarTypeAdapters.DEFAULT filled in.
   */
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  /**
   * Lets the caller pick both flags. For example, autoPersistQueries = true with withQueryDocument
   * = false asks the composer for a body without the document text.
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
   * Returns the fixed OPERATION_ID string from the companion, the same for every instance whatever
   * its variables.
   */
  public override fun operationId(): String = OPERATION_ID

  /**
   * Data is both the raw and the wrapped data type in the Subscription type parameters, so the
   * value passes through unchanged, null included.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Room settings selected under broadcastRoom. The __typename default applies only when an
   * instance is built in code, since invoke always passes the value read from the response.
   */
  data class BroadcastRoom(
    public val __typename: String = "BroadcastRoom",
    public val maxParticipants: Int
  ) {
    /**
     * Writes each field at the same index invoke reads it from. writeInt here and readInt in
     * invoke must stay paired with the forInt entry in the array.
     */
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeInt(RESPONSE_FIELDS[1], maxParticipants)
    }

    companion object {
      /**
       * The fourth argument of each ResponseField factory marks the field optional. Both are false
       * here, which is why invoke applies !! to each read.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("maxParticipants", "maxParticipants", null, false, null)
      )

      /**
       * For a payload {"__typename":"BroadcastRoom","maxParticipants":8} this returns
       * BroadcastRoom("BroadcastRoom", 8). A null value for either field makes !! throw a
       * NullPointerException instead of producing a partial object.
       */
      public operator fun invoke(reader: ResponseReader): BroadcastRoom {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val maxParticipants = reader.readInt(RESPONSE_FIELDS[1])!!

        return BroadcastRoom(
          __typename = __typename,
          maxParticipants = maxParticipants
        )
      }

      /**
       * Wraps invoke as a ResponseFieldMapper for callers that need the mapper interface. Each
       * nested type here has the same invoke and Mapper pair.
       */
      public fun Mapper(): ResponseFieldMapper<BroadcastRoom> = ResponseFieldMapper.invoke {
        BroadcastRoom.invoke(it)
      }
    }
  }

  /**
   * Public profile fields of the user in userJoined. Public_1 to Public_4 have the same fields but
   * are separate types, one per place the selection appears, so a value of one can't be passed
   * where another is expected.
   */
  data class Public_(
    public val __typename: String = "PublicUserData",
    public val displayName: String,
    public val photoURL: String
  ) {
    /**
     * Writes all three strings in array order. None of them can be null here, since the
     * constructor types are non-null.
     */
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], displayName)
      writer.writeString(RESPONSE_FIELDS[2], photoURL)
    }

    companion object {
      /**
       * All three fields are non-optional, so a null displayName or photoURL in the response makes
       * invoke throw rather than yield an empty string.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("displayName", "displayName", null, false, null),
        ResponseField.forString("photoURL", "photoURL", null, false, null)
      )

      /**
       * Reads __typename, displayName and photoURL in array order, with the reader scoped to the
       * public object by the enclosing User.invoke.
       */
      public operator fun invoke(reader: ResponseReader): Public_ {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val displayName = reader.readString(RESPONSE_FIELDS[1])!!
        val photoURL = reader.readString(RESPONSE_FIELDS[2])!!

        return Public_(
          __typename = __typename,
          displayName = displayName,
          photoURL = photoURL
        )
      }

      public fun Mapper(): ResponseFieldMapper<Public_> = ResponseFieldMapper.invoke {
        Public_.invoke(it)
      }
    }
  }

  /**
   * uid is nullable while public_ is required. The Kotlin property public_ maps to the response
   * field named public through RESPONSE_FIELDS[2].
   */
  data class User(
    public val __typename: String = "User",
    public val uid: String?,
    public val public_: Public_
  ) {
    /**
     * writeString takes the nullable uid here, in line with the optional flag on its
     * ResponseField. public_ is written as a nested object through its own marshaller.
     */
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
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
       * uid is read without !!, so a null uid yields User(uid = null). public_ goes through
       * readObject with Public_.invoke as the nested reader and must be non-null, or !! throws.
       */
      public operator fun invoke(reader: ResponseReader): User {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val uid = reader.readString(RESPONSE_FIELDS[1])
        val public_ = reader.readObject<Public_>(RESPONSE_FIELDS[2]) { reader ->
          Public_.invoke(reader)
        }!!

        return User(
          __typename = __typename,
          uid = uid,
          public_ = public_
        )
      }

      public fun Mapper(): ResponseFieldMapper<User> = ResponseFieldMapper.invoke {
        User.invoke(it)
      }
    }
  }

  /**
   * Payload of a join event. user may be null, and the marshaller then writes a null object in its
   * place.
   */
  data class UserJoined(
    public val __typename: String = "UserJoinedBroadcastRoomEvent",
    public val user: User?
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], user?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("user", "user", null, true, null)
      )

      /**
       * user is read without !!, so a response whose user is null still gives a UserJoined, with
       * user = null.
       */
      public operator fun invoke(reader: ResponseReader): UserJoined {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val user = reader.readObject<User>(RESPONSE_FIELDS[1]) { reader ->
          User.invoke(reader)
        }

        return UserJoined(
          __typename = __typename,
          user = user
        )
      }

      public fun Mapper(): ResponseFieldMapper<UserJoined> = ResponseFieldMapper.invoke {
        UserJoined.invoke(it)
      }
    }
  }

  /**
   * Same fields and rules as Public_, used only under userLeft.user.
   */
  data class Public_1(
    public val __typename: String = "PublicUserData",
    public val displayName: String,
    public val photoURL: String
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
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

      public operator fun invoke(reader: ResponseReader): Public_1 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val displayName = reader.readString(RESPONSE_FIELDS[1])!!
        val photoURL = reader.readString(RESPONSE_FIELDS[2])!!

        return Public_1(
          __typename = __typename,
          displayName = displayName,
          photoURL = photoURL
        )
      }

      public fun Mapper(): ResponseFieldMapper<Public_1> = ResponseFieldMapper.invoke {
        Public_1.invoke(it)
      }
    }
  }

  /**
   * Same shape as User, but tied to Public_1 and used only by UserLeft.
   */
  data class User1(
    public val __typename: String = "User",
    public val uid: String?,
    public val public_: Public_1
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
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

      public operator fun invoke(reader: ResponseReader): User1 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val uid = reader.readString(RESPONSE_FIELDS[1])
        val public_ = reader.readObject<Public_1>(RESPONSE_FIELDS[2]) { reader ->
          Public_1.invoke(reader)
        }!!

        return User1(
          __typename = __typename,
          uid = uid,
          public_ = public_
        )
      }

      public fun Mapper(): ResponseFieldMapper<User1> = ResponseFieldMapper.invoke {
        User1.invoke(it)
      }
    }
  }

  /**
   * Payload of a leave event, built the same way as UserJoined but with its own User1 type.
   */
  data class UserLeft(
    public val __typename: String = "UserLeftBroadcastRoomEvent",
    public val user: User1?
  ) {
    /**
     * A null user is written as a null object, mirroring the optional flag on RESPONSE_FIELDS[1].
     */
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], user?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("user", "user", null, true, null)
      )

      public operator fun invoke(reader: ResponseReader): UserLeft {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val user = reader.readObject<User1>(RESPONSE_FIELDS[1]) { reader ->
          User1.invoke(reader)
        }

        return UserLeft(
          __typename = __typename,
          user = user
        )
      }

      public fun Mapper(): ResponseFieldMapper<UserLeft> = ResponseFieldMapper.invoke {
        UserLeft.invoke(it)
      }
    }
  }

  /**
   * Same fields as Public_, used only under userInvited.user.
   */
  data class Public_2(
    public val __typename: String = "PublicUserData",
    public val displayName: String,
    public val photoURL: String
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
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

      public operator fun invoke(reader: ResponseReader): Public_2 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val displayName = reader.readString(RESPONSE_FIELDS[1])!!
        val photoURL = reader.readString(RESPONSE_FIELDS[2])!!

        return Public_2(
          __typename = __typename,
          displayName = displayName,
          photoURL = photoURL
        )
      }

      public fun Mapper(): ResponseFieldMapper<Public_2> = ResponseFieldMapper.invoke {
        Public_2.invoke(it)
      }
    }
  }

  /**
   * Same shape as User, tied to Public_2 and used only as the invited user in UserInvited.
   */
  data class User2(
    public val __typename: String = "User",
    public val uid: String?,
    public val public_: Public_2
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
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

      public operator fun invoke(reader: ResponseReader): User2 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val uid = reader.readString(RESPONSE_FIELDS[1])
        val public_ = reader.readObject<Public_2>(RESPONSE_FIELDS[2]) { reader ->
          Public_2.invoke(reader)
        }!!

        return User2(
          __typename = __typename,
          uid = uid,
          public_ = public_
        )
      }

      public fun Mapper(): ResponseFieldMapper<User2> = ResponseFieldMapper.invoke {
        User2.invoke(it)
      }
    }
  }

  /**
   * Same fields as Public_, used only under userInvited.invitedBy.
   */
  data class Public_3(
    public val __typename: String = "PublicUserData",
    public val displayName: String,
    public val photoURL: String
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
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

      public operator fun invoke(reader: ResponseReader): Public_3 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val displayName = reader.readString(RESPONSE_FIELDS[1])!!
        val photoURL = reader.readString(RESPONSE_FIELDS[2])!!

        return Public_3(
          __typename = __typename,
          displayName = displayName,
          photoURL = photoURL
        )
      }

      public fun Mapper(): ResponseFieldMapper<Public_3> = ResponseFieldMapper.invoke {
        Public_3.invoke(it)
      }
    }
  }

  /**
   * Has the User typename default but is its own type: the inviter in a UserInvited event, reached
   * through Public_3.
   */
  data class InvitedBy(
    public val __typename: String = "User",
    public val uid: String?,
    public val public_: Public_3
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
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

      public operator fun invoke(reader: ResponseReader): InvitedBy {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val uid = reader.readString(RESPONSE_FIELDS[1])
        val public_ = reader.readObject<Public_3>(RESPONSE_FIELDS[2]) { reader ->
          Public_3.invoke(reader)
        }!!

        return InvitedBy(
          __typename = __typename,
          uid = uid,
          public_ = public_
        )
      }

      public fun Mapper(): ResponseFieldMapper<InvitedBy> = ResponseFieldMapper.invoke {
        InvitedBy.invoke(it)
      }
    }
  }

  /**
   * Carries both the invited user and the inviter, and each may be null independently of the
   * other.
   */
  data class UserInvited(
    public val __typename: String = "UserInvitedBroadcastRoomEvent",
    public val user: User2?,
    public val invitedBy: InvitedBy?
  ) {
    /**
     * Writes user before invitedBy, at indices 1 and 2, the same order invoke reads them in.
     */
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], user?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[2], invitedBy?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("user", "user", null, true, null),
        ResponseField.forObject("invitedBy", "invitedBy", null, true, null)
      )

      /**
       * For a payload with user set and invitedBy null, this returns UserInvited(user =
       * User2(...), invitedBy = null); neither object read uses !!.
       */
      public operator fun invoke(reader: ResponseReader): UserInvited {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val user = reader.readObject<User2>(RESPONSE_FIELDS[1]) { reader ->
          User2.invoke(reader)
        }

        val invitedBy = reader.readObject<InvitedBy>(RESPONSE_FIELDS[2]) { reader ->
          InvitedBy.invoke(reader)
        }

        return UserInvited(
          __typename = __typename,
          user = user,
          invitedBy = invitedBy
        )
      }

      public fun Mapper(): ResponseFieldMapper<UserInvited> = ResponseFieldMapper.invoke {
        UserInvited.invoke(it)
      }
    }
  }

  /**
   * Same fields as Public_, used only under userRejectedInvite.user.
   */
  data class Public_4(
    public val __typename: String = "PublicUserData",
    public val displayName: String,
    public val photoURL: String
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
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

      public operator fun invoke(reader: ResponseReader): Public_4 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val displayName = reader.readString(RESPONSE_FIELDS[1])!!
        val photoURL = reader.readString(RESPONSE_FIELDS[2])!!

        return Public_4(
          __typename = __typename,
          displayName = displayName,
          photoURL = photoURL
        )
      }

      public fun Mapper(): ResponseFieldMapper<Public_4> = ResponseFieldMapper.invoke {
        Public_4.invoke(it)
      }
    }
  }

  /**
   * Same shape as User, tied to Public_4 and used only by UserRejectedInvite.
   */
  data class User3(
    public val __typename: String = "User",
    public val uid: String?,
    public val public_: Public_4
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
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

      public operator fun invoke(reader: ResponseReader): User3 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val uid = reader.readString(RESPONSE_FIELDS[1])
        val public_ = reader.readObject<Public_4>(RESPONSE_FIELDS[2]) { reader ->
          Public_4.invoke(reader)
        }!!

        return User3(
          __typename = __typename,
          uid = uid,
          public_ = public_
        )
      }

      public fun Mapper(): ResponseFieldMapper<User3> = ResponseFieldMapper.invoke {
        User3.invoke(it)
      }
    }
  }

  /**
   * Payload of a rejected invite. It carries only the user, which may be null.
   */
  data class UserRejectedInvite(
    public val __typename: String = "UserRejectedInviteBroadcastRoomEvent",
    public val user: User3?
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], user?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("user", "user", null, true, null)
      )

      public operator fun invoke(reader: ResponseReader): UserRejectedInvite {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val user = reader.readObject<User3>(RESPONSE_FIELDS[1]) { reader ->
          User3.invoke(reader)
        }

        return UserRejectedInvite(
          __typename = __typename,
          user = user
        )
      }

      public fun Mapper(): ResponseFieldMapper<UserRejectedInvite> = ResponseFieldMapper.invoke {
        UserRejectedInvite.invoke(it)
      }
    }
  }

  /**
   * Same fields as BroadcastRoom but a separate type, reached only through
   * broadcastRoomUpdated.newBroadcastRoom.
   */
  data class NewBroadcastRoom(
    public val __typename: String = "BroadcastRoom",
    public val maxParticipants: Int
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeInt(RESPONSE_FIELDS[1], maxParticipants)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("maxParticipants", "maxParticipants", null, false, null)
      )

      public operator fun invoke(reader: ResponseReader): NewBroadcastRoom {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val maxParticipants = reader.readInt(RESPONSE_FIELDS[1])!!

        return NewBroadcastRoom(
          __typename = __typename,
          maxParticipants = maxParticipants
        )
      }

      public fun Mapper(): ResponseFieldMapper<NewBroadcastRoom> = ResponseFieldMapper.invoke {
        NewBroadcastRoom.invoke(it)
      }
    }
  }

  /**
   * Wraps the updated room settings. newBroadcastRoom is nullable, so an update event may parse
   * with no room data.
   */
  data class BroadcastRoomUpdated(
    public val __typename: String = "BroadcastRoomUpdatedEvent",
    public val newBroadcastRoom: NewBroadcastRoom?
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], newBroadcastRoom?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("newBroadcastRoom", "newBroadcastRoom", null, true, null)
      )

      public operator fun invoke(reader: ResponseReader): BroadcastRoomUpdated {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val newBroadcastRoom = reader.readObject<NewBroadcastRoom>(RESPONSE_FIELDS[1]) { reader ->
          NewBroadcastRoom.invoke(reader)
        }

        return BroadcastRoomUpdated(
          __typename = __typename,
          newBroadcastRoom = newBroadcastRoom
        )
      }

      public fun Mapper(): ResponseFieldMapper<BroadcastRoomUpdated> = ResponseFieldMapper.invoke {
        BroadcastRoomUpdated.invoke(it)
      }
    }
  }

  /**
   * Top-level event object. All six event fields are nullable and the response decides which are
   * set, so callers must null-check each one.
   */
  data class BroadcastRoomEvents(
    public val __typename: String = "BroadcastRoomEvent",
    public val broadcastRoom: BroadcastRoom?,
    public val userJoined: UserJoined?,
    public val userLeft: UserLeft?,
    public val userInvited: UserInvited?,
    public val userRejectedInvite: UserRejectedInvite?,
    @Deprecated(message = "Use `updatedBroadcastRoom` subscription isntead.")
    public val broadcastRoomUpdated: BroadcastRoomUpdated?
  ) {
    /**
     * Writes seven fields by index, with indices 1 to 6 following the constructor order after
     * __typename. Any reorder of RESPONSE_FIELDS must be mirrored here and in invoke.
     */
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], broadcastRoom?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[2], userJoined?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[3], userLeft?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[4], userInvited?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[5], userRejectedInvite?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[6], broadcastRoomUpdated?.marshaller())
    }

    companion object {
      /**
       * Every field but __typename is marked optional, matching the nullable constructor
       * parameters.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("broadcastRoom", "broadcastRoom", null, true, null),
        ResponseField.forObject("userJoined", "userJoined", null, true, null),
        ResponseField.forObject("userLeft", "userLeft", null, true, null),
        ResponseField.forObject("userInvited", "userInvited", null, true, null),
        ResponseField.forObject("userRejectedInvite", "userRejectedInvite", null, true, null),
        ResponseField.forObject("broadcastRoomUpdated", "broadcastRoomUpdated", null, true, null)
      )

      /**
       * Example: a payload with __typename and only userJoined set gives userJoined filled and
       * broadcastRoom, userLeft, userInvited, userRejectedInvite and broadcastRoomUpdated all
       * null.
       */
      public operator fun invoke(reader: ResponseReader): BroadcastRoomEvents {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val broadcastRoom = reader.readObject<BroadcastRoom>(RESPONSE_FIELDS[1]) { reader ->
          BroadcastRoom.invoke(reader)
        }

        val userJoined = reader.readObject<UserJoined>(RESPONSE_FIELDS[2]) { reader ->
          UserJoined.invoke(reader)
        }

        val userLeft = reader.readObject<UserLeft>(RESPONSE_FIELDS[3]) { reader ->
          UserLeft.invoke(reader)
        }

        val userInvited = reader.readObject<UserInvited>(RESPONSE_FIELDS[4]) { reader ->
          UserInvited.invoke(reader)
        }

        val userRejectedInvite = reader.readObject<UserRejectedInvite>(RESPONSE_FIELDS[5]) { reader
            ->
          UserRejectedInvite.invoke(reader)
        }

        // The deprecated broadcastRoomUpdated field is still read here, so it still reaches the
        // parsed result while QUERY_DOCUMENT selects it.
        val broadcastRoomUpdated = reader.readObject<BroadcastRoomUpdated>(RESPONSE_FIELDS[6]) {
            reader ->
          BroadcastRoomUpdated.invoke(reader)
        }

        return BroadcastRoomEvents(
          __typename = __typename,
          broadcastRoom = broadcastRoom,
          userJoined = userJoined,
          userLeft = userLeft,
          userInvited = userInvited,
          userRejectedInvite = userRejectedInvite,
          broadcastRoomUpdated = broadcastRoomUpdated
        )
      }

      public fun Mapper(): ResponseFieldMapper<BroadcastRoomEvents> = ResponseFieldMapper.invoke {
        BroadcastRoomEvents.invoke(it)
      }
    }
  }

  /**
   * Root of the parsed response, the value a Response<Data> carries. broadcastRoomEvents is
   * nullable, so a response whose field is null still parses to Data(null).
   */
  data class Data(
    public val broadcastRoomEvents: BroadcastRoomEvents?
  ) : Operation.Data {
    /**
     * Part of Operation.Data; it writes parsed data back out by chaining through the nested
     * marshallers.
     */
    public override fun marshaller(): ResponseFieldMarshaller =
        ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], broadcastRoomEvents?.marshaller())
    }

    companion object {
      /**
       * The argument map tells the library that broadcastRoomEvents takes gatheringId and roomName
       * from the operation variables of those names, the same keys valueMap supplies.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("broadcastRoomEvents", "broadcastRoomEvents", mapOf<String, Any>(
            "gatheringId" to mapOf<String, Any>(
            "kind" to "Variable", 
            "variableName" to "gatheringId"
            ), 
            "roomName" to mapOf<String, Any>(
            "kind" to "Variable", 
            "variableName" to "roomName"
            )
            ), true, null)
      )

      /**
       * Entry point from responseFieldMapper. It reads the one root field and hands the nested
       * object to BroadcastRoomEvents.invoke.
       */
      public operator fun invoke(reader: ResponseReader): Data {
        val broadcastRoomEvents = reader.readObject<BroadcastRoomEvents>(RESPONSE_FIELDS[0]) { reader
            ->
          BroadcastRoomEvents.invoke(reader)
        }

        return Data(
          broadcastRoomEvents = broadcastRoomEvents
        )
      }

      public fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
        Data.invoke(it)
      }
    }
  }

  /**
   * Holds values shared by every instance: the id, the document text and the name.
   */
  public companion object {
    /**
     * A fixed identifier returned by operationId; it depends on neither the variables nor the
     * instance.
     */
    public const val OPERATION_ID: String =
        "1027c6e283cccb5141da37c274e15f9393bc98fe325460e01702a3ab7fcd912d"

    /**
     * trimMargin strips the leading whitespace and | from each line, and the minifier then
     * compacts the text once. ${'$'} puts a literal $ into the raw string, giving the $gatheringId
     * and $roomName references. Each field selected here needs a matching entry in the right
     * type's RESPONSE_FIELDS, invoke and marshaller.
     */
    public val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |subscription BroadcastRoomEvent(${'$'}gatheringId: String!, ${'$'}roomName: String!) {
          |  broadcastRoomEvents(gatheringId: ${'$'}gatheringId, roomName: ${'$'}roomName) {
          |    __typename
          |    broadcastRoom {
          |      __typename
          |      maxParticipants
          |    }
          |    userJoined {
          |      __typename
          |      user {
          |        __typename
          |        uid
          |        public {
          |          __typename
          |          displayName
          |          photoURL
          |        }
          |      }
          |    }
          |    userLeft {
          |      __typename
          |      user {
          |        __typename
          |        uid
          |        public {
          |          __typename
          |          displayName
          |          photoURL
          |        }
          |      }
          |    }
          |    userInvited {
          |      __typename
          |      user {
          |        __typename
          |        uid
          |        public {
          |          __typename
          |          displayName
          |          photoURL
          |        }
          |      }
          |      invitedBy {
          |        __typename
          |        uid
          |        public {
          |          __typename
          |          displayName
          |          photoURL
          |        }
          |      }
          |    }
          |    userRejectedInvite {
          |      __typename
          |      user {
          |        __typename
          |        uid
          |        public {
          |          __typename
          |          displayName
          |          photoURL
          |        }
          |      }
          |    }
          |    broadcastRoomUpdated {
          |      __typename
          |      newBroadcastRoom {
          |        __typename
          |        maxParticipants
          |      }
          |    }
          |  }
          |}
          """.trimMargin()
        )

    /**
     * The name "BroadcastRoomEvent" matches the operation name written after subscription in
     * QUERY_DOCUMENT.
     */
    public val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "BroadcastRoomEvent"
    }
  }
}
