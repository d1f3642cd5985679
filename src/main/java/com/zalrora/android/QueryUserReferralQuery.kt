/*
 * Looks up one user by uid and reads that user's referral data, a text and a URL. The uid goes
 * from the constructor through the variables object into the request body, which pairs it with
 * QUERY_DOCUMENT. The reply is parsed top-down: Data.invoke reads the nullable user, User.invoke
 * reads the nullable referralData, and ReferralData.invoke requires its strings. Each class keeps
 * a private RESPONSE_FIELDS array shared by its reader and its marshaller, so the indices must
 * line up in both.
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
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class QueryUserReferralQuery(
  val uid: String
) : Query<QueryUserReferralQuery.Data, QueryUserReferralQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Returns the parsed data as is; Data serves as both the data type and the wrapped type.
   */
  override fun wrapData(`data`: Data?): Data? = `data`

  override fun variables(): Operation.Variables = variables

  /**
   * Builds Data from a reader over the reply's data object.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke<Data> { Data.invoke(it) }

  /**
   * The cast gives the library result this query's Data type; both ByteString overloads copy the
   * bytes into a new Buffer and end here, and the overloads without adapters pass
   * ScalarTypeAdapters.DEFAULT.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters) as Response<Data>

  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(with(Buffer()) { write(byteString) }, scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Sends the query text and turns off automatic persisted queries; the no-argument overload
   * repeats these flags in its own call instead of delegating, so a change to them belongs in
   * both.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
      operation = this@QueryUserReferralQuery,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters
  )

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
      operation = this@QueryUserReferralQuery,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  /**
   * Hands the caller's flags and adapters straight to the composer.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
      operation = this@QueryUserReferralQuery,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Transient keeps this anonymous object out of Java serialization; equality and hashing of the
   * query use only uid.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
      // The key must equal the variable name declared in QUERY_DOCUMENT ($uid), or the server sees
      // it as missing.
      override fun valueMap(): Map<String, Any?> {
        val result = mutableMapOf<String, Any?>()
        result["uid"] = uid
        return result
      }

      // Must write uid under the same key and with the same value as valueMap.
      override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        writer.writeString("uid", uid)
      }
    }

  /**
   * Callers reach content and url only after checking both user and then referralData for null.
   */
  data class Data(
    val user: User?
  ) : Operation.Data {
    /**
     * Passes null to writeObject when there is no user, rather than a nested marshaller.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], user?.marshaller())
    }

    companion object {
      /**
       * The user argument is bound to the query variable named uid, and the field is nullable, so
       * Data.user is null when no user matches.
       */
      private val RESPONSE_FIELDS = kotlin.arrayOf(ResponseField.forObject("user", "user", mapOf<String, Any>("uid" to mapOf<String, Any>("kind" to "Variable",
          "variableName" to "uid")), true, null))

      /**
       * readObject runs the lambda with a reader scoped to the user object.
       */
      operator fun invoke(reader: ResponseReader): Data {
        return Data(reader.readObject<User>(RESPONSE_FIELDS[0]) { reader2 ->
          User.invoke(reader2)
        })
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke<Data> { reader ->
        Data.invoke(reader)
      }
    }
  }

  /**
   * The __typename default applies only when code builds a User; invoke always passes the value
   * read from the reply.
   */
  data class User(
    val __typename: String = "User",
    val referralData: ReferralData?
  ) {
    /**
     * Writes __typename, then referralData, passing null when the user has none.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], referralData?.marshaller())
    }

    companion object {
      /**
       * Only __typename is flagged non-null; referralData is flagged nullable (true), which
       * matches invoke reading it without !!.
       */
      private val RESPONSE_FIELDS = kotlin.arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("referralData", "referralData", null, true, null))

      /**
       * A missing __typename throws NullPointerException; a null referralData stays null, and
       * ReferralData.invoke is not called.
       */
      operator fun invoke(reader: ResponseReader): User = User(
          reader.readString(RESPONSE_FIELDS[0])!!,
          reader.readObject<ReferralData>(RESPONSE_FIELDS[1]) { reader2 ->
            ReferralData.invoke(reader2)
          }
      )

      fun Mapper(): ResponseFieldMapper<User> = ResponseFieldMapper.invoke<User> { reader ->
        User.invoke(reader)
      }
    }
  }

  /**
   * The invitation a user shares: its text and the link it points to.
   */
  data class ReferralData(
    val __typename: String = "ReferralData",
    val content: String,
    val url: String
  ) {
    /**
     * Writes in RESPONSE_FIELDS order; content and url are non-null properties, so no null checks
     * are needed.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], content)
      writer.writeString(RESPONSE_FIELDS[2], url)
    }

    companion object {
      /**
       * All three fields are flagged non-null (false), in step with the !! checks in invoke.
       */
      private val RESPONSE_FIELDS = kotlin.arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("content", "content", null, false, null),
          ResponseField.forString("url", "url", null, false, null))

      /**
       * Both strings are required, so a missing content or url fails the parse with
       * NullPointerException.
       */
      operator fun invoke(reader: ResponseReader): ReferralData = ReferralData(
          reader.readString(RESPONSE_FIELDS[0])!!,
          reader.readString(RESPONSE_FIELDS[1])!!,
          reader.readString(RESPONSE_FIELDS[2])!!
      )

      fun Mapper(): ResponseFieldMapper<ReferralData> = ResponseFieldMapper.invoke<ReferralData> { reader ->
        ReferralData.invoke(reader)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "9bf5a41646f3672132ea4de7c0de271f28a321387667363ac06f9f544952d010"

    /**
     * Selects __typename at both levels along with content and url; these must match the fields in
     * the RESPONSE_FIELDS arrays of User and ReferralData.
     */
    val QUERY_DOCUMENT: String =
        QueryDocumentMinifier.minify("""
        |query QueryUserReferral(${'$'}uid: String!) {
        |  user(uid: ${'$'}uid) {
        |    __typename
        |    referralData {
        |      __typename
        |      content
        |      url
        |    }
        |  }
        |}
        """.trimMargin())

    val OPERATION_NAME: OperationName = object : OperationName {
        override fun name(): String = "QueryUserReferral"
      }
  }
}
