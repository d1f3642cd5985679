/*
 * Defines the UpdateBio GraphQL mutation for the Apollo Android client. It sends a user id and new
 * bio text, then reads back the updated user. The mutation class supplies the query text,
 * operation id and variables, which composeRequestBody serializes. The parse overloads turn
 * response JSON into nested Data, UpdateUser, User and Public_ objects. Each nested class reads
 * and writes its fields through a private RESPONSE_FIELDS array by index, so that array's order,
 * the invoke readers and the marshallers must stay aligned with the selection set in
 * QUERY_DOCUMENT.
 */
package com.zalrora.android

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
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
import kotlin.jvm.Transient
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Holds the only two inputs of the mutation; as a data class, two instances with the same uid and
 * bio compare equal.
 */
data class UpdateBioMutation(
  val uid: String,
  val bio: String
) : Mutation<UpdateBioMutation.Data, UpdateBioMutation.Data, Operation.Variables> {
  /**
   * Returns the fixed OPERATION_ID constant, which the request body composer can send in place of
   * the full query text.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data and the wrapped type are the same class here, so the parsed data passes through
   * unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Kept out of Java serialization; the anonymous object reads uid and bio from the enclosing
   * instance each time it is used.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a new map on every call, e.g. uid "u1" and bio "hi" give {uid=u1, bio=hi}.
    override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
      this["uid"] = uid
      this["bio"] = bio
    }

    // Writes both values under the names the query document declares as $uid and $bio, both typed
    // String! there, so neither may be null.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer: InputFieldWriter ->
      writer.writeString("uid", uid)
      writer.writeString("bio", bio)
    }
  }

  override fun variables(): Operation.Variables = variables

  /**
   * Parsing of the whole response starts at Data.invoke, which descends into UpdateUser, User and
   * Public_ in turn.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
    Data.invoke(responseReader)
  }

  /**
   * The parser reads the JSON envelope and hands the data object to this operation's
   * responseFieldMapper.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Wraps the bytes in an okio Buffer so the BufferedSource overload does the actual work.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Uses the default adapters, which register no custom scalar types.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Always sends the full query text and never asks for persisted-query handling.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = scalarTypeAdapters
  )

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  /**
   * Lets the caller choose; with autoPersistQueries true and withQueryDocument false, the body can
   * carry the operation id without the query text.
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
   *  Payload returned by the updateUser mutation
   */
  data class UpdateUser(
    val __typename: String = "UpdateUserPayload",
    /**
     *  The user after the user details update.
     */
    val user: User
  ) {
    // Writes __typename at index 0 and the nested user at index 1, matching RESPONSE_FIELDS.
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], user.marshaller())
    }

    companion object {
      /**
       * Both fields are marked non-optional, which is why invoke unwraps them with !!.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("user", "user", null, false, null)
      )

      /**
       * readObject gives the lambda a reader scoped to the user object; a null __typename or user
       * throws a NullPointerException here.
       */
      operator fun invoke(reader: ResponseReader): UpdateUser {
        return UpdateUser(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          user = reader.readObject<User>(RESPONSE_FIELDS[1]) { reader ->
              User.invoke(reader)
          }!!
        )
      }

      fun Mapper(): ResponseFieldMapper<UpdateUser> = ResponseFieldMapper { reader ->
          invoke(reader)
      }
    }
  }

  data class User(
    val __typename: String = "User",
    /**
     *  The user's ID.
     */
    val uid: String?,
    /**
     *  The user's data that is publicly visible.
     */
    val public_: Public_,
    val isBot: Boolean
  ) {
    /**
     * uid may be written as null because its field is marked optional.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], uid)
      writer.writeObject(RESPONSE_FIELDS[2], public_.marshaller())
      writer.writeBoolean(RESPONSE_FIELDS[3], isBot)
    }

    companion object {
      /**
       * uid is the only optional field in this class; the response key "public" is read into the
       * property public_.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("uid", "uid", null, true, null),
        ResponseField.forObject("public", "public", null, false, null),
        ResponseField.forBoolean("isBot", "isBot", null, false, null)
      )

      /**
       * uid is read without !!, so a null stays null, while a missing public object or isBot flag
       * throws.
       */
      operator fun invoke(reader: ResponseReader): User {
        return User(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          uid = reader.readString(RESPONSE_FIELDS[1]),
          public_ = reader.readObject<Public_>(RESPONSE_FIELDS[2]) { reader ->
              Public_.invoke(reader)
          }!!,
          isBot = reader.readBoolean(RESPONSE_FIELDS[3])!!
        )
      }

      fun Mapper(): ResponseFieldMapper<User> = ResponseFieldMapper { reader ->
          invoke(reader)
      }
    }
  }

  /**
   *  The user's data that is publicly visible.
   */
  data class Public_(
    val __typename: String = "PublicUserData",
    /**
     *  The name shown for a user.
     */
    val displayName: String,
    /**
     *  The user's username.
     */
    val username: String,
    /**
     *  The user's profile photo.
     */
    val photoURL: String,
    val bio: String
  ) {
    /**
     * Writes the five strings in the same index order that invoke reads them.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], displayName)
      writer.writeString(RESPONSE_FIELDS[2], username)
      writer.writeString(RESPONSE_FIELDS[3], photoURL)
      writer.writeString(RESPONSE_FIELDS[4], bio)
    }

    companion object {
      /**
       * All five fields are required, so invoke unwraps each one.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("displayName", "displayName", null, false, null),
        ResponseField.forString("username", "username", null, false, null),
        ResponseField.forString("photoURL", "photoURL", null, false, null),
        ResponseField.forString("bio", "bio", null, false, null)
      )

      /**
       * A null in any of the five fields throws, so a response lacking, say, photoURL cannot
       * produce a Public_.
       */
      operator fun invoke(reader: ResponseReader): Public_ {
        return Public_(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          displayName = reader.readString(RESPONSE_FIELDS[1])!!,
          username = reader.readString(RESPONSE_FIELDS[2])!!,
          photoURL = reader.readString(RESPONSE_FIELDS[3])!!,
          bio = reader.readString(RESPONSE_FIELDS[4])!!
        )
      }

      fun Mapper(): ResponseFieldMapper<Public_> = ResponseFieldMapper { reader ->
          invoke(reader)
      }
    }
  }

  /**
   *  Data from the response after executing this GraphQL operation
   */
  data class Data(
    /**
     *  Update a user's details
     */
    val updateUser: UpdateUser
  ) : Operation.Data {
    /**
     * The root object writes its single field, which in turn writes UpdateUser, User and Public_
     * through their own marshallers.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
      writer.writeObject(RESPONSE_FIELDS[0], updateUser.marshaller())
    }

    companion object {
      /**
       * The arguments map mirrors updateUser(input: {uid: $uid, bio: $bio}) from the query text.
       * Each input member is a Variable reference, so its value comes from the operation variables
       * at run time rather than being a literal.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forObject(
          responseName = "updateUser",
          fieldName = "updateUser",
          arguments = mapOf<String, Any>(
            "input" to mapOf<String, Any>(
              "uid" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "uid"
              ),
              "bio" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "bio"
              )
            )
          ),
          optional = false,
          conditions = null
        )
      )

      /**
       * The root reader; a missing or null updateUser throws instead of yielding a Data.
       */
      operator fun invoke(reader: ResponseReader): Data {
        return Data(
          updateUser = reader.readObject<UpdateUser>(RESPONSE_FIELDS[0]) { reader ->
              UpdateUser.invoke(reader)
          }!!
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
          invoke(reader)
      }
    }
  }

  companion object {
    /**
     * Returned as-is by operationId().
     */
    const val OPERATION_ID: String =
        "4bfbcfc834400a62dbdc445b72c8fd58e2d560f02d8a02b3dc2d4c933c22f41c"

    /**
     * Minified once, when the companion is initialized. The selection set here must match the
     * RESPONSE_FIELDS arrays of the nested classes field for field.
     */
    val QUERY_DOCUMENT: String =
        QueryDocumentMinifier.minify("mutation UpdateBio(\$uid: String!, \$bio: String!) {\n  updateUser(input: {uid: \$uid, bio: \$bio}) {\n    __typename\n    user {\n      __typename\n      uid\n      public {\n        __typename\n        displayName\n        username\n        photoURL\n        bio\n      }\n      isBot\n    }\n  }\n}")

    /**
     * Matches the operation name written in the query document.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "UpdateBio"
    }
  }
}
