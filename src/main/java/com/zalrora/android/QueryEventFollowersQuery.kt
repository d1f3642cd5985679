/*
 * Defines a GraphQL query, for the Apollo client, that fetches one page of an event's followers,
 * each with the follower's user uid, display name and photo URL. The three constructor values
 * become the operation variables. composeRequestBody sends them alongside the query document. The
 * response field definitions refer to them by name as arguments. Parsing goes through
 * SimpleOperationResponseParser, which calls responseFieldMapper and so Data.invoke, and that
 * reads Event, then each Follower, then User and Public_ in nesting order. Each nested type's
 * companion RESPONSE_FIELDS array is the one field list used both by its invoke when reading and
 * by its marshaller when writing back.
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

/**
 * id, first and offset are passed unchanged as the query variables. Because they are the only
 * constructor properties, two queries with equal values compare equal.
 */
data class QueryEventFollowersQuery(
  val id: String,
  val first: Int,
  val offset: Int
) : Query<QueryEventFollowersQuery.Data, QueryEventFollowersQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The raw and wrapped data types are both Data, so the parsed value is handed back as it is.
   */
  override fun wrapData(`data`: Data?): Data? = `data`

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke<Data> { Data.invoke(it) }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters) as Response<Data>

  /**
   * Copies the bytes into a fresh Buffer, so that the BufferedSource overload does all the
   * parsing.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(with(Buffer()) { write(byteString) }, scalarTypeAdapters)

  /**
   * This overload and the next one apply ScalarTypeAdapters.DEFAULT, which is enough here because
   * the query uses only String and Int scalars.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * This overload and the next one always send the full query document and never ask for an
   * automatically persisted query. The three-argument overload below lets the caller choose both.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
      operation = this@QueryEventFollowersQuery,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters
  )

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
      operation = this@QueryEventFollowersQuery,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
      operation = this@QueryEventFollowersQuery,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * This is declared in the class body rather than the constructor, so it is left out of the data
   * class equals, hashCode and copy. The object reads the current id, first and offset through the
   * enclosing instance.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
      // Builds a new map on every call, keyed by the same names that the query document declares
      // as $id, $first and $offset.
      override fun valueMap(): Map<String, Any?> {
        val result = mutableMapOf<String, Any?>()
        result["id"] = id
        result["first"] = first
        result["offset"] = offset
        return result
      }

      // Writes the same three values in the same order: id as a String, first and offset as Ints,
      // matching the String! and Int! declarations.
      override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        writer.writeString("id", id)
        writer.writeInt("first", first)
        writer.writeInt("offset", offset)
      }
    }

  data class Data(
    val event: Event?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], event?.marshaller())
    }

    companion object {
      /**
       * Field arguments of kind "Variable" tell Apollo to take the id argument from the operation
       * variables. The true flag marks event as nullable.
       */
      private val RESPONSE_FIELDS = kotlin.arrayOf(ResponseField.forObject("event", "event", mapOf<String, Any>("id" to mapOf<String, Any>("kind" to "Variable",
          "variableName" to "id")), true, null))

      operator fun invoke(reader: ResponseReader): Data {
        // readObject yields null when the response has event as null, so Data.event is null rather
        // than an exception being thrown.
        return Data(reader.readObject<Event>(RESPONSE_FIELDS[0]) { reader2 ->
          Event.invoke(reader2)
        })
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke<Data> { reader ->
        Data.invoke(reader)
      }
    }
  }

  data class Event(
    val __typename: String = "Event",
    val followers: List<Follower>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // Writes each follower through its own marshaller, so the nesting of the output matches
        // the response.
        writer.writeList(RESPONSE_FIELDS[1], followers) { value, listItemWriter ->
          value?.forEach {
            listItemWriter.writeObject(it.marshaller())
          }
        }
      }

      companion object {
        private val RESPONSE_FIELDS = kotlin.arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forList("followers", "followers", mapOf<String, Any>("first" to mapOf<String, Any>("kind" to
              "Variable", "variableName" to "first"), "offset" to mapOf<String, Any>("kind" to "Variable", "variableName" to
              "offset")), false, null))

        /**
         * The list and __typename are required. A missing list throws at the !!, and map { it!! }
         * throws if any single item is null, for example on a list shaped [follower, null].
         */
        operator fun invoke(reader: ResponseReader): Event = Event(
            reader.readString(RESPONSE_FIELDS[0])!!,
            reader.readList<Follower>(RESPONSE_FIELDS[1]) { listItemReader ->
            listItemReader.readObject<Follower> { reader2 ->
              Follower.invoke(reader2)
            }
            }!!.map { it!! }
        )

        fun Mapper(): ResponseFieldMapper<Event> = ResponseFieldMapper.invoke<Event> { reader ->
          Event.invoke(reader)
        }

      }
  }

  data class Follower(
    val __typename: String = "EventFollower",
    val user: User?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], user?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS = kotlin.arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("user", "user", null, true, null))

      /**
       * user may be null, and then it is stored as null. __typename must be present or the !!
       * throws.
       */
      operator fun invoke(reader: ResponseReader): Follower = Follower(
          reader.readString(RESPONSE_FIELDS[0])!!,
          reader.readObject<User>(RESPONSE_FIELDS[1]) { reader2 ->
            User.invoke(reader2)
          }
      )

      fun Mapper(): ResponseFieldMapper<Follower> = ResponseFieldMapper.invoke<Follower> { reader ->
        Follower.invoke(reader)
      }
    }
  }

  data class User(
    val __typename: String = "User",
    val uid: String?,
    val public_: Public_
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], uid)
      writer.writeObject(RESPONSE_FIELDS[2], public_.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS = kotlin.arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("uid", "uid", null, true, null),
          ResponseField.forObject("public", "public", null, false, null))

      /**
       * uid may be null, but public must be present. A null public object makes the trailing !!
       * throw, which fails the parse of the whole response.
       */
      operator fun invoke(reader: ResponseReader): User = User(
          reader.readString(RESPONSE_FIELDS[0])!!,
          reader.readString(RESPONSE_FIELDS[1]),
          reader.readObject<Public_>(RESPONSE_FIELDS[2]) { reader2 ->
            Public_.invoke(reader2)
          }!!
      )

      fun Mapper(): ResponseFieldMapper<User> = ResponseFieldMapper.invoke<User> { reader ->
        User.invoke(reader)
      }
    }
  }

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
      private val RESPONSE_FIELDS = kotlin.arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("displayName", "displayName", null, false, null),
          ResponseField.forString("photoURL", "photoURL", null, false, null))

      /**
       * All three strings are non-null in the schema, so a missing one throws at its !!.
       */
      operator fun invoke(reader: ResponseReader): Public_ = Public_(
          reader.readString(RESPONSE_FIELDS[0])!!,
          reader.readString(RESPONSE_FIELDS[1])!!,
          reader.readString(RESPONSE_FIELDS[2])!!
      )

      fun Mapper(): ResponseFieldMapper<Public_> = ResponseFieldMapper.invoke<Public_> { reader ->
        Public_.invoke(reader)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "be26428761079933b4a843383ae834d3837b7e3b07f0214f1f582eac141bf4cb"

    /**
     * In the raw string, ${'$'} produces a literal $ for each GraphQL variable. trimMargin strips
     * the leading | margins, and minify then compacts the text before it is returned by
     * queryDocument().
     */
    val QUERY_DOCUMENT: String =
        QueryDocumentMinifier.minify("""
        |query QueryEventFollowers(${'$'}id: String!, ${'$'}first: Int!, ${'$'}offset: Int!) {
        |  event(id: ${'$'}id) {
        |    __typename
        |    followers(first: ${'$'}first, offset: ${'$'}offset) {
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
        |  }
        |}
        """.trimMargin())

    /**
     * The returned name matches the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
        override fun name(): String = "QueryEventFollowers"
      }
  }
}
