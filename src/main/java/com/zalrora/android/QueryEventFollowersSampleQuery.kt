/*
 * Fetches one event by id, with its follower count and a sample of followers, each carrying a
 * nullable uid and a public object with an optional photo URL. Parsing runs top-down: Data.invoke
 * reads the nullable event, Event.invoke reads its scalars and the followersSample list, each list
 * item goes through FollowersSample.invoke, and that reads the required public object through
 * Public_.invoke. Each nested class keeps its own private RESPONSE_FIELDS array, and its
 * marshaller writes the fields in the same index order as its reader reads them. The request pairs
 * QUERY_DOCUMENT with the single id variable.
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

data class QueryEventFollowersSampleQuery(
  val id: String
) : Query<QueryEventFollowersSampleQuery.Data, QueryEventFollowersSampleQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Returns the parsed data unchanged, because Data is both the operation's data type and the
   * wrapped result type.
   */
  override fun wrapData(`data`: Data?): Data? = `data`

  override fun variables(): Operation.Variables = variables

  /**
   * Builds Data from a reader positioned on the reply's data object.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke<Data> { Data.invoke(it) }

  /**
   * The cast narrows the library result to this query's Data; the ByteString overloads wrap the
   * bytes in a new Buffer and end here, and the overloads without adapters pass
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
   * Includes the query text and turns off automatic persisted queries; the no-argument overload
   * below repeats the same call with DEFAULT adapters instead of delegating, so a change to these
   * flags belongs in both.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
      operation = this@QueryEventFollowersSampleQuery,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters
  )

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
      operation = this@QueryEventFollowersSampleQuery,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  /**
   * Passes the caller's flags to the composer unchanged.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
      operation = this@QueryEventFollowersSampleQuery,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Transient keeps this anonymous object out of Java serialization; equality and hashing of the
   * query use only id.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
      // The key must equal the variable name declared in QUERY_DOCUMENT ($id), or the server sees
      // it as missing.
      override fun valueMap(): Map<String, Any?> {
        val result = mutableMapOf<String, Any?>()
        result["id"] = id
        return result
      }

      // Must write the same key and value as valueMap, or the two views of the variables disagree.
      override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        writer.writeString("id", id)
      }
    }

  /**
   * event is nullable, so an unknown id gives Data(event = null) without an error; the non-null
   * checks further down run only when an event object is present.
   */
  data class Data(
    val event: Event?
  ) : Operation.Data {
    /**
     * When event is null, null is passed to writeObject instead of a nested marshaller.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], event?.marshaller())
    }

    companion object {
      /**
       * The id argument is bound to the $id variable, and true marks the field nullable, matching
       * Data.event.
       */
      private val RESPONSE_FIELDS = kotlin.arrayOf(ResponseField.forObject("event", "event", mapOf<String, Any>("id" to mapOf<String, Any>("kind" to "Variable",
          "variableName" to "id")), true, null))

      operator fun invoke(reader: ResponseReader): Data {
        // readObject runs the lambda with a reader scoped to the nested event object.
        return Data(reader.readObject<Event>(RESPONSE_FIELDS[0]) { reader2 ->
          Event.invoke(reader2)
        })
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke<Data> { reader ->
        Data.invoke(reader)
      }
    }
  }

  /**
   * followerCount counts every follower; followersSample holds a few of them only.
   */
  data class Event(
    val __typename: String = "Event",
    val followerCount: Int,
    val followersSample: List<FollowersSample>
  ) {
    /**
     * Writes the three fields in RESPONSE_FIELDS order; each list item gets its FollowersSample
     * marshaller, so writing recurses down through Public_ just as reading does.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeInt(RESPONSE_FIELDS[1], followerCount)
        writer.writeList(RESPONSE_FIELDS[2], followersSample) { value, listItemWriter ->
          value?.forEach {
            listItemWriter.writeObject(it.marshaller())
          }
        }
      }

      companion object {
        /**
         * All three fields are flagged non-null (false), which matches the !! checks in invoke.
         */
        private val RESPONSE_FIELDS = kotlin.arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forInt("followerCount", "followerCount", null, false, null),
            ResponseField.forList("followersSample", "followersSample", null, false, null))

        /**
         * A null followerCount or followersSample, or a null entry in the sample, throws
         * NullPointerException here, so the server must return them all.
         */
        operator fun invoke(reader: ResponseReader): Event = Event(
            reader.readString(RESPONSE_FIELDS[0])!!,
            reader.readInt(RESPONSE_FIELDS[1])!!,
            reader.readList<FollowersSample>(RESPONSE_FIELDS[2]) { listItemReader ->
            listItemReader.readObject<FollowersSample> { reader2 ->
              FollowersSample.invoke(reader2)
            }
            }!!.map { it!! }
        )

        fun Mapper(): ResponseFieldMapper<Event> = ResponseFieldMapper.invoke<Event> { reader ->
          Event.invoke(reader)
        }

      }
  }

  /**
   * uid may be null but public must be present; the __typename default applies only when code
   * builds the object, because invoke always passes the value it read.
   */
  data class FollowersSample(
    val __typename: String = "User",
    val uid: String?,
    val public_: Public_
  ) {
    /**
     * public_ is a non-null property, so its marshaller is called without a null check.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], uid)
      writer.writeObject(RESPONSE_FIELDS[2], public_.marshaller())
    }

    companion object {
      /**
       * Index 2 maps the JSON field public onto the property public_; index 1, uid, is the only
       * nullable one here.
       */
      private val RESPONSE_FIELDS = kotlin.arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("uid", "uid", null, true, null),
          ResponseField.forObject("public", "public", null, false, null))

      /**
       * A null __typename or public throws NullPointerException at the !! and fails the whole
       * parse, while a null uid is kept as null.
       */
      operator fun invoke(reader: ResponseReader): FollowersSample = FollowersSample(
          reader.readString(RESPONSE_FIELDS[0])!!,
          reader.readString(RESPONSE_FIELDS[1]),
          reader.readObject<Public_>(RESPONSE_FIELDS[2]) { reader2 ->
            Public_.invoke(reader2)
          }!!
      )

      fun Mapper(): ResponseFieldMapper<FollowersSample> = ResponseFieldMapper.invoke<FollowersSample> { reader ->
        FollowersSample.invoke(reader)
      }
    }
  }

  /**
   * photoURL is optional, so a follower without a photo yields null rather than an error.
   */
  data class Public_(
    val __typename: String = "PublicUserData",
    val photoURL: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], photoURL)
    }

    companion object {
      private val RESPONSE_FIELDS = kotlin.arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("photoURL", "photoURL", null, true, null))

      /**
       * Only __typename is required; photoURL is read as it comes, null included.
       */
      operator fun invoke(reader: ResponseReader): Public_ = Public_(
          reader.readString(RESPONSE_FIELDS[0])!!,
          reader.readString(RESPONSE_FIELDS[1])
      )

      fun Mapper(): ResponseFieldMapper<Public_> = ResponseFieldMapper.invoke<Public_> { reader ->
        Public_.invoke(reader)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "4346a923f05d81783d0fa9358e354d4183c936dc9c2953d26ed427cf61cd1b57"

    /**
     * The selections here have to list the same fields with the same nesting as the
     * RESPONSE_FIELDS arrays; a field in only one of them is either never requested or never read.
     */
    val QUERY_DOCUMENT: String =
        QueryDocumentMinifier.minify("""
        |query QueryEventFollowersSample(${'$'}id: String!) {
        |  event(id: ${'$'}id) {
        |    __typename
        |    followerCount
        |    followersSample {
        |      __typename
        |      uid
        |      public {
        |        __typename
        |        photoURL
        |      }
        |    }
        |  }
        |}
        """.trimMargin())

    val OPERATION_NAME: OperationName = object : OperationName {
        override fun name(): String = "QueryEventFollowersSample"
      }
  }
}
