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
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class QueryEventMatchMarkingSessionQuery(
  val id: String
) : Query<QueryEventMatchMarkingSessionQuery.Data, QueryEventMatchMarkingSessionQuery.Data,
    Operation.Variables> {
  /**
   * Kept out of Java serialization of this data class. valueMap and marshaller read id from the
   * enclosing query each time they run.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The "id" key must match the variableName bound in Data's event field arguments.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["id"] = id
      return result
    }

    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        writer.writeString("id", id)
      }
    }
  }

  override fun name(): OperationName = OPERATION_NAME

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Same literal as OPERATION_ID; the two must change together.
   */
  override fun operationId(): String = "1028c9b45327b5a3778bc61af00acd059188a863bb10c0a212a30f079d44dbc8"

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
    Data.invoke(responseReader)
  }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a Buffer so both ByteString overloads share the BufferedSource parsing
   * path.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Passes autoPersistQueries = false and withQueryDocument = true, so this default body carries
   * the full query document, as the three-argument overload shows.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries,
      withQueryDocument, scalarTypeAdapters)

  /**
   * Data serves as both the response data and the wrapped type, so no conversion happens here.
   */
  override fun wrapData(data: Data?): Data? = data

  data class MatchmakingQueue(
    val __typename: String = "MatchmakingQueue",
    val id: String,
    val minPlayers: Int,
    val activeMatchmakingSessionsCount: Int
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], id)
        writer.writeInt(RESPONSE_FIELDS[2], minPlayers)
        writer.writeInt(RESPONSE_FIELDS[3], activeMatchmakingSessionsCount)
      }
    }

    companion object {
      /**
       * Indexes into this array are used by both marshaller and invoke. Reordering entries means
       * updating both, or values land in the wrong fields.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("id", "id", null, false, null),
        ResponseField.forInt("minPlayers", "minPlayers", null, false, null),
        ResponseField.forInt("activeMatchmakingSessionsCount", "activeMatchmakingSessionsCount",
            null, false, null)
      )

      /**
       * Each !! throws NullPointerException if the response lacks a field declared non-optional
       * above, or has it as null.
       */
      operator fun invoke(reader: ResponseReader): MatchmakingQueue = MatchmakingQueue(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        id = reader.readString(RESPONSE_FIELDS[1])!!,
        minPlayers = reader.readInt(RESPONSE_FIELDS[2])!!,
        activeMatchmakingSessionsCount = reader.readInt(RESPONSE_FIELDS[3])!!
      )

      fun Mapper(): ResponseFieldMapper<MatchmakingQueue> = ResponseFieldMapper { responseReader ->
        MatchmakingQueue.invoke(responseReader)
      }
    }
  }

  data class Event(
    val __typename: String = "Event",
    val id: String,
    val matchmakingQueue: MatchmakingQueue?
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], id)
        // A null queue writes null, which matches the field being declared optional.
        writer.writeObject(RESPONSE_FIELDS[2], matchmakingQueue?.marshaller())
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("id", "id", null, false, null),
        ResponseField.forObject("matchmakingQueue", "matchmakingQueue", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Event = Event(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        id = reader.readString(RESPONSE_FIELDS[1])!!,
        matchmakingQueue = reader.readObject<MatchmakingQueue>(RESPONSE_FIELDS[2]) { reader ->
          MatchmakingQueue.invoke(reader)
        }
      )

      fun Mapper(): ResponseFieldMapper<Event> = ResponseFieldMapper { responseReader ->
        Event.invoke(responseReader)
      }
    }
  }

  data class Data(
    val event: Event?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeObject(RESPONSE_FIELDS[0],
            event?.marshaller())
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forObject("event", "event",
            mapOf<String, Any>("id" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "id"
            )), true, null)
      )

      operator fun invoke(reader: ResponseReader): Data = Data(
        event = reader.readObject<Event>(RESPONSE_FIELDS[0]) { reader ->
          Event.invoke(reader)
        }
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
        Data.invoke(responseReader)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "1028c9b45327b5a3778bc61af00acd059188a863bb10c0a212a30f079d44dbc8"

    /**
     * The selected fields and their nesting must match the RESPONSE_FIELDS arrays, or reads find
     * missing keys. For example, dropping minPlayers here makes the !! on it throw.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
        |query QueryEventMatchMarkingSession(${'$'}id: String!) {
          |  event(id: ${'$'}id) {
            |    __typename
            |    id
            |    matchmakingQueue {
              |      __typename
              |      id
              |      minPlayers
              |      activeMatchmakingSessionsCount
            |    }
          |  }
        |}
      """.trimMargin()
    )

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "QueryEventMatchMarkingSession"
    }
  }
}
