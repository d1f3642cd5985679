/*
 * Defines one GraphQL mutation for the Apollo Android runtime: it sends a uid and a photoURL and
 * reads back the updated user. The outer class supplies the query text, name, id and variables.
 * OperationRequestBodyComposer builds the request body, and SimpleOperationResponseParser parses
 * the reply through responseFieldMapper. Parsing descends Data, then UpdateUser, then User, then
 * Public_, each through its companion invoke. Every nested type has a RESPONSE_FIELDS array whose
 * index order is shared by its reader and its marshaller, and required fields are forced with !!,
 * so a null or absent required field throws during parsing.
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
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class UpdatePhotoURLMutation(
  val uid: String,
  val photoURL: String
) : Mutation<UpdatePhotoURLMutation.Data, UpdatePhotoURLMutation.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Kotlin marks this property's JVM field transient, and because it sits in the class body rather
   * than the primary constructor it is not part of the data class equals, hashCode or copy. The
   * anonymous object reads uid and photoURL from the enclosing instance each time it is called.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Each call builds a fresh map. Its keys must match the $uid and $photoURL names declared in
    // QUERY_DOCUMENT.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["uid"] = uid
      result["photoURL"] = photoURL
      return result
    }

    // Writes the same two variables as strings when the request is serialized. Renaming a variable
    // means changing it here, in valueMap and in the query text together.
    override fun  marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller {
        it.writeString("uid", uid)
        it.writeString("photoURL", photoURL)
      }
    }
  }

  override fun variables(): Operation.Variables = variables

  /**
   * The raw data type and the wrapped type are both Data, so the parsed value is passed through
   * unchanged.
   */
  override fun wrapData(data: UpdatePhotoURLMutation.Data?): UpdatePhotoURLMutation.Data? = data

  /**
   * Parsing starts here. Data.invoke reads the root object and triggers the nested readers.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<UpdatePhotoURLMutation.Data> =
      ResponseFieldMapper { UpdatePhotoURLMutation.Data.invoke(it) }

  /**
   * Every other parse overload ends up here. The ByteString overloads first copy the bytes into an
   * okio Buffer, and the one-argument overloads supply ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<UpdatePhotoURLMutation.Data> = SimpleOperationResponseParser.parse(source, this,
      scalarTypeAdapters)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<UpdatePhotoURLMutation.Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<UpdatePhotoURLMutation.Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<UpdatePhotoURLMutation.Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Always includes the full query document and turns automatic persisted queries off. The
   * three-argument overload below lets the caller choose both flags.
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

  data class Data(
    public val updateUser: UpdateUser
  ) : Operation.Data {
    // Nests the updateUser object's own marshaller under the single root field, mirroring how
    // invoke reads it.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeObject(RESPONSE_FIELDS[0], updateUser.marshaller())
    }

    companion object {
      /**
       * The arguments map says the input object's uid and photoURL come from the operation
       * variables of the same names. It must stay consistent with the variables object and
       * QUERY_DOCUMENT.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("updateUser", "updateUser", mapOf<String, Any?>("input" to
            mapOf<String, Any?>("uid" to mapOf<String, Any?>("kind" to "Variable", "variableName" to
            "uid"), "photoURL" to mapOf<String, Any?>("kind" to "Variable", "variableName" to
            "photoURL"))), false, null)
      )

      operator fun invoke(reader: ResponseReader): UpdatePhotoURLMutation.Data =
          reader.run {
        // The field is declared non-optional (false), so a null or missing updateUser makes !!
        // throw NullPointerException instead of producing partial data.
        val updateUser = readObject<UpdatePhotoURLMutation.UpdateUser>(RESPONSE_FIELDS[0]) {
          UpdatePhotoURLMutation.UpdateUser(it)
        }!!
        UpdatePhotoURLMutation.Data(
          updateUser = updateUser
        )
      }

      fun Mapper(): ResponseFieldMapper<UpdatePhotoURLMutation.Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * __typename defaults to the payload type name, but parsed instances take whatever the server
   * returned.
   */
  data class UpdateUser(
    public val __typename: String = "UpdateUserPayload",
    public val user: UpdatePhotoURLMutation.User
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeObject(RESPONSE_FIELDS[1], user.marshaller())
    }

    companion object {
      /**
       * Index 0 is __typename and index 1 is user. The marshaller and invoke both rely on this
       * order.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("user", "user", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): UpdatePhotoURLMutation.UpdateUser = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val user = readObject<UpdatePhotoURLMutation.User>(RESPONSE_FIELDS[1]) {
          UpdatePhotoURLMutation.User(it)
        }!!
        UpdatePhotoURLMutation.UpdateUser(
          __typename = __typename,
          user = user
        )
      }

      fun Mapper(): ResponseFieldMapper<UpdatePhotoURLMutation.UpdateUser> = ResponseFieldMapper {
          invoke(it) }
    }
  }

  data class User(
    public val __typename: String = "User",
    public val uid: String?,
    public val public_: UpdatePhotoURLMutation.Public_,
    public val isBot: Boolean
  ) {
    /**
     * Writes fields in RESPONSE_FIELDS order, and uid may be written as null.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeString(RESPONSE_FIELDS[1], uid)
      it.writeObject(RESPONSE_FIELDS[2], public_.marshaller())
      it.writeBoolean(RESPONSE_FIELDS[3], isBot)
    }

    companion object {
      /**
       * uid is the only field in this file declared optional (true). It is therefore read without
       * !! and stays nullable. The response field "public" maps to the property public_.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("uid", "uid", null, true, null),
        ResponseField.forObject("public", "public", null, false, null),
        ResponseField.forBoolean("isBot", "isBot", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): UpdatePhotoURLMutation.User = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val uid = readString(RESPONSE_FIELDS[1])
        val public_ = readObject<UpdatePhotoURLMutation.Public_>(RESPONSE_FIELDS[2]) {
          UpdatePhotoURLMutation.Public_(it)
        }!!
        // readBoolean returns a nullable Boolean; !! unboxes it and throws if isBot is absent.
        val isBot = readBoolean(RESPONSE_FIELDS[3])!!
        UpdatePhotoURLMutation.User(
          __typename = __typename,
          uid = uid,
          public_ = public_,
          isBot = isBot
        )
      }

      fun Mapper(): ResponseFieldMapper<UpdatePhotoURLMutation.User> = ResponseFieldMapper {
          invoke(it) }
    }
  }

  data class Public_(
    public val __typename: String = "PublicUserData",
    public val displayName: String,
    public val username: String,
    public val photoURL: String,
    public val bio: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeString(RESPONSE_FIELDS[1], displayName)
      it.writeString(RESPONSE_FIELDS[2], username)
      it.writeString(RESPONSE_FIELDS[3], photoURL)
      it.writeString(RESPONSE_FIELDS[4], bio)
    }

    companion object {
      /**
       * All five fields are required strings. A null in any of them, for example a null bio, fails
       * the whole parse at the matching !!.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("displayName", "displayName", null, false, null),
        ResponseField.forString("username", "username", null, false, null),
        ResponseField.forString("photoURL", "photoURL", null, false, null),
        ResponseField.forString("bio", "bio", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): UpdatePhotoURLMutation.Public_ = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val displayName = readString(RESPONSE_FIELDS[1])!!
        val username = readString(RESPONSE_FIELDS[2])!!
        val photoURL = readString(RESPONSE_FIELDS[3])!!
        val bio = readString(RESPONSE_FIELDS[4])!!
        UpdatePhotoURLMutation.Public_(
          __typename = __typename,
          displayName = displayName,
          username = username,
          photoURL = photoURL,
          bio = bio
        )
      }

      fun Mapper(): ResponseFieldMapper<UpdatePhotoURLMutation.Public_> = ResponseFieldMapper {
          invoke(it) }
    }
  }

  companion object {
    /**
     * Returned by operationId() and passed to the body composer. It is a fixed constant and is not
     * computed from QUERY_DOCUMENT at runtime.
     */
    const val OPERATION_ID: String =
        "028811f93575323b162b3627e8b4d07fc639dd1474afdabac09f053f03f4a99d"

    /**
     * Minified once, when the companion is initialized. ${'$'} puts a literal dollar sign into the
     * raw string, so the text reads $uid, and trimMargin strips everything up to each leading bar.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
        |mutation UpdatePhotoURL(${'$'}uid: String!, ${'$'}photoURL: String!) {
        |  updateUser(input: {uid: ${'$'}uid, photoURL: ${'$'}photoURL}) {
        |    __typename
        |    user {
        |      __typename
        |      uid
        |      public {
        |        __typename
        |        displayName
        |        username
        |        photoURL
        |        bio
        |      }
        |      isBot
        |    }
        |  }
        |}
        """.trimMargin()
        )

    /**
     * Must equal the operation name after the mutation keyword in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
            override fun name() = "UpdatePhotoURL"
          }
  }
}
