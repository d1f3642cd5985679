/*
 * Defines a GraphQL query that fetches one user by uid through the Apollo runtime. The uid
 * variable is marshalled into the request body that composeRequestBody builds alongside the
 * minified QUERY_DOCUMENT. On the way back, parse hands the JSON to SimpleOperationResponseParser,
 * whose mapper calls Data.invoke, which calls User.invoke, which calls Public_.invoke and
 * KinAccount.invoke. Each nested class keeps a private RESPONSE_FIELDS array that both its invoke
 * and its marshaller index by position, so reading and writing stay in the same field order.
 */
package com.zalrora.android

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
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
 * Only uid is a constructor property, so equals and hashCode depend on uid alone, and two queries
 * for the same uid compare equal.
 */
data class QueryUserQuery (
  val uid: String
) : Query<QueryUserQuery.Data, QueryUserQuery.Data, Operation.Variables> {
    @Transient
     private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> {
            // A new map is built on every call, so changing a returned map does not alter the
            // query.
            val result = mutableMapOf<String, Any?>()
            result["uid"] = uid
            return result
        }

        override fun marshaller(): InputFieldMarshaller {
            return object: InputFieldMarshaller {
                override fun marshal(writer: InputFieldWriter) {
                    // uid is non-null in Kotlin, which matches the String! type the document
                    // declares for $uid.
                    writer.writeString("uid", uid)
                }
            }
        }
      }

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Parsing of the top-level object starts here, and Data.invoke reads the user field from it.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
      override fun map(responseReader: ResponseReader) = QueryUserQuery.Data(responseReader)
    }

    /**
     * The parser reads the JSON and builds Data through responseFieldMapper, then passes the
     * result through wrapData.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
        = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into a new okio Buffer, and the cast only picks the BufferedSource overload
     * so both paths share one parser.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
        = parse(Buffer().write(byteString) as BufferedSource, scalarTypeAdapters)

    /**
     * Default adapters are enough because the document uses only the built-in String and Boolean
     * scalars.
     */
    override fun parse(source: BufferedSource): Response<Data>
        = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<Data>
        = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Full document text is sent without automatic query persistence, because autoPersistQueries
     * is false and withQueryDocument is true.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString
        = composeRequestBody(false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString
        = composeRequestBody(false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * Passing this lets the composer read the operation's name, variables, document and id, and
     * the two flags decide whether the document text or only the id goes into the body.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
            scalarTypeAdapters: ScalarTypeAdapters): ByteString
        = OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = autoPersistQueries,
        withQueryDocument = withQueryDocument,
        scalarTypeAdapters = scalarTypeAdapters
    )

    /**
     * Returns the same literal as OPERATION_ID, so the two must be changed together.
     */
    override fun operationId(): String = "75bd14b98284deb4fd7e120cc14e092a5fc53e1328877fe5354c715e3b7c3545"

    /**
     * Data is both the raw and the wrapped type, so it passes through unchanged, and null stays
     * null.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Holds the object read from the response field named "public", which User stores as public_.
     */
    data class Public_(
      val __typename: String = "PublicUserData",
      val displayName: String,
      val username: String,
      val photoURL: String,
      val bio: String
    ) {

      companion object {
        /**
         * All five fields are declared non-optional (fourth argument false), and invoke and
         * marshaller use these entries by index, so reordering them breaks both.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null),
              ResponseField.forString("displayName", "displayName", null, false, null),
              ResponseField.forString("username", "username", null, false, null),
              ResponseField.forString("photoURL", "photoURL", null, false, null),
              ResponseField.forString("bio", "bio", null, false, null)
            )

        /**
         * Arguments are positional, so the reader's __typename fills the first parameter and
         * replaces the "PublicUserData" default. A null in any field throws NullPointerException
         * through the !! operator.
         */
        operator fun invoke(reader: ResponseReader): Public_ = Public_(
            reader.readString(RESPONSE_FIELDS[0])!!,
            reader.readString(RESPONSE_FIELDS[1])!!,
            reader.readString(RESPONSE_FIELDS[2])!!,
            reader.readString(RESPONSE_FIELDS[3])!!,
            reader.readString(RESPONSE_FIELDS[4])!!
        )

        /**
         * Each call returns a new mapper that delegates to invoke.
         */
        fun Mapper(): ResponseFieldMapper<Public_> = object : ResponseFieldMapper<Public_> {
          override fun map(responseReader: ResponseReader): Public_ =
              Public_.invoke(responseReader)
        }
      }

      /**
       * Writes the same five fields in the same order that invoke reads them, so a value written
       * here reads back equal.
       */
      fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], displayName)
            writer.writeString(RESPONSE_FIELDS[2], username)
            writer.writeString(RESPONSE_FIELDS[3], photoURL)
            writer.writeString(RESPONSE_FIELDS[4], bio)
        }
      }
    }

    /**
     * Read only when the server sends a non-null kinAccount, because User holds it as nullable.
     */
    data class KinAccount(
      val __typename: String = "KinAccount",
      val stellarAddress: String,
      val solanaAddress: String
    ) {

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null),
              ResponseField.forString("stellarAddress", "stellarAddress", null, false, null),
              ResponseField.forString("solanaAddress", "solanaAddress", null, false, null)
            )

        /**
         * Each field is required, so a null stellarAddress or solanaAddress throws
         * NullPointerException through the !! operator.
         */
        operator fun invoke(reader: ResponseReader): KinAccount = KinAccount(
            reader.readString(RESPONSE_FIELDS[0])!!,
            reader.readString(RESPONSE_FIELDS[1])!!,
            reader.readString(RESPONSE_FIELDS[2])!!
        )

        fun Mapper(): ResponseFieldMapper<KinAccount> = object : ResponseFieldMapper<KinAccount> {
          override fun map(responseReader: ResponseReader): KinAccount =
              KinAccount.invoke(responseReader)
        }
      }

      fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], stellarAddress)
            writer.writeString(RESPONSE_FIELDS[2], solanaAddress)
        }
      }
    }

    data class User(
      val __typename: String = "User",
      val uid: String?,
      val public_: Public_,
      val isBot: Boolean,
      val kinAccount: KinAccount?
    ) {

      companion object {
        /**
         * uid and kinAccount are optional (true), which matches their nullable Kotlin types, while
         * public and isBot are required.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null),
              ResponseField.forString("uid", "uid", null, true, null),
              ResponseField.forObject("public", "public", null, false, null),
              ResponseField.forBoolean("isBot", "isBot", null, false, null),
              ResponseField.forObject("kinAccount", "kinAccount", null, true, null)
            )

        /**
         * Each nested lambda gets a reader positioned on the sub-object, which shadows the outer
         * one. For example,
         * {"__typename":"User","uid":null,"public":{...},"isBot":false,"kinAccount":null} yields
         * User(uid=null, isBot=false, kinAccount=null), while a null public or isBot throws at the
         * !! operator.
         */
        operator fun invoke(reader: ResponseReader): User = User(
            reader.readString(RESPONSE_FIELDS[0])!!,
            reader.readString(RESPONSE_FIELDS[1]),
            reader.readObject<Public_>(RESPONSE_FIELDS[2]) { reader ->
              Public_.invoke(reader)
            }!!,
            reader.readBoolean(RESPONSE_FIELDS[3])!!,
            reader.readObject<KinAccount>(RESPONSE_FIELDS[4]) { reader ->
              KinAccount.invoke(reader)
            }
        )

        fun Mapper(): ResponseFieldMapper<User> = object : ResponseFieldMapper<User> {
          override fun map(responseReader: ResponseReader): User = User.invoke(responseReader)
        }
      }

      fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], __typename)
            // uid may be null here, and it is written as a JSON null.
            writer.writeString(RESPONSE_FIELDS[1], uid)
            writer.writeObject(RESPONSE_FIELDS[2], public_.marshaller())
            writer.writeBoolean(RESPONSE_FIELDS[3], isBot)
            // A null kinAccount passes a null marshaller, so the field is written as null and not
            // omitted.
            writer.writeObject(RESPONSE_FIELDS[4], kinAccount?.marshaller())
        }
      }
    }

    data class Data(
      val user: User?
    ) : Operation.Data {

      companion object {
        /**
         * The argument map binds the user field's uid argument to the operation variable named uid
         * instead of a literal value. The field is optional, so a null user is allowed.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forObject("user", "user",
                  mapOf<String, Any?>(
                     "uid" to mapOf<String, Any?>(
                      "kind" to "Variable",
                        "variableName" to "uid"
                    )
                  ), true, null)
            )

        operator fun invoke(reader: ResponseReader): QueryUserQuery.Data = Data(
            reader.readObject<User>(RESPONSE_FIELDS[0]) { reader ->
              User.invoke(reader)
            }
        )

        fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
          override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
        }
      }

      override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          // A null user is written as a null object, which mirrors invoke accepting null.
          writer.writeObject(RESPONSE_FIELDS[0], user?.marshaller())
        }
      }
    }

    companion object {
        const val OPERATION_ID: String =
                "75bd14b98284deb4fd7e120cc14e092a5fc53e1328877fe5354c715e3b7c3545"

        /**
         * The document is minified once, when the companion is initialised. trimMargin strips the
         * leading "|" markers, and ${'$'} inserts a literal dollar sign, because a bare $ would
         * start a template in the raw string.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query QueryUser(${'$'}uid: String!) {
          |  user(uid: ${'$'}uid) {
          |    __typename
          |    uid
          |    public {
          |      __typename
          |      displayName
          |      username
          |      photoURL
          |      bio
          |    }
          |    isBot
          |    kinAccount {
          |      __typename
          |      stellarAddress
          |      solanaAddress
          |    }
          |  }
          |}
          """.trimMargin()
        )

        /**
         * "QueryUser" must match the name after "query" in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "QueryUser"
        }
    }
}
