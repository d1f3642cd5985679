/*
 * Defines a GraphQL query that fetches one event's open subgatherings by event id, and maps the
 * JSON reply into nested Kotlin data classes. The id given to the constructor is exposed through
 * variables() and sent with the full query text by composeRequestBody. Every parse overload ends
 * in SimpleOperationResponseParser, which receives this operation and so its responseFieldMapper;
 * that mapper builds Data, which builds Event, which builds each OpenSubgathering. Each nested
 * class keeps a RESPONSE_FIELDS array, and its reader and marshaller must use the same index for
 * the same field.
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

data class QueryOpenGatheringsQuery(
  val id: String
) : Query<QueryOpenGatheringsQuery.Data, QueryOpenGatheringsQuery.Data, Operation.Variables> {
  /**
   * Marked transient so Java serialization skips this anonymous object; it reads id from the
   * enclosing query whenever it is called.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Returns a fresh map with the single key "id", which must match the $id variable declared in
    // QUERY_DOCUMENT.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["id"] = id
      return result
    }

    // Writes the same single string variable under the name "id", so the map form and the
    // marshalled form carry identical values.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeString("id", id)
    }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
    Data(responseReader)
  }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a new okio Buffer and hands it to the BufferedSource overload, so all
   * four parse variants share one parsing path.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Persisted queries are off and the document text is included, so the server receives the whole
   * query rather than only its identifier.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = false,
        withQueryDocument = true,
        scalarTypeAdapters = scalarTypeAdapters
      )

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = false,
        withQueryDocument = true,
        scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
      )

  /**
   * Only this overload lets the caller switch on persisted queries or drop the document text.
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

  override fun operationId(): String = OPERATION_ID

  /**
   * Data is both the raw and the wrapped type here, so the value is returned unchanged.
   */
  override fun wrapData(`data`: Data?): Data? = data

  data class Data(
    val event: Event?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], event?.marshaller())
    }

    companion object {
      /**
       * The event field takes the argument id, bound to the query variable "id". It is marked
       * optional, so a reply with no matching event yields Data(event = null) rather than an
       * error.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forObject("event", "event", mapOf<String, Any>(
          "id" to mapOf<String, Any>(
            "kind" to "Variable", 
            "variableName" to "id"
          )
        ), true, null)
      )

      operator fun invoke(reader: ResponseReader): Data = Data(
        event = reader.readObject<Event>(RESPONSE_FIELDS[0]) { reader ->
          Event.invoke(reader)
        }
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
        invoke(reader)
      }
    }
  }

  data class Event(
    val __typename: String = "Event",
    val openSubgatherings: List<OpenSubgathering>
  ) {
    /**
     * Field order follows RESPONSE_FIELDS: index 0 is the type name, index 1 the list.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Items are written in list order. The null check only guards the writer callback, since
      // openSubgatherings itself is non-null.
      writer.writeList(RESPONSE_FIELDS[1], openSubgatherings) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it.marshaller()) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("openSubgatherings", "openSubgatherings", null, false, null)
      )

      /**
       * Both fields are required, so !! throws NullPointerException if the reply omits them. map {
       * it!! } also rejects null elements: a list of [item, null] throws instead of being
       * filtered.
       */
      operator fun invoke(reader: ResponseReader): Event = Event(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        openSubgatherings = reader.readList<OpenSubgathering>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<OpenSubgathering> { reader ->
            OpenSubgathering.invoke(reader)
          }
        }!!.map { it!! }
      )

      fun Mapper(): ResponseFieldMapper<Event> = ResponseFieldMapper { reader ->
        invoke(reader)
      }
    }
  }

  data class OpenSubgathering(
    val __typename: String = "Gathering",
    val id: String?,
    val activitySlug: String?,
    val title: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], id)
      writer.writeString(RESPONSE_FIELDS[2], activitySlug)
      writer.writeString(RESPONSE_FIELDS[3], title)
    }

    companion object {
      /**
       * Only __typename is required; id, activitySlug and title may be null in the reply.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("id", "id", null, true, null),
        ResponseField.forString("activitySlug", "activitySlug", null, true, null),
        ResponseField.forString("title", "title", null, true, null)
      )

      /**
       * Reads each field by the same index the marshaller writes it with; the three optional
       * fields pass null through unchanged.
       */
      operator fun invoke(reader: ResponseReader): OpenSubgathering = OpenSubgathering(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        id = reader.readString(RESPONSE_FIELDS[1]),
        activitySlug = reader.readString(RESPONSE_FIELDS[2]),
        title = reader.readString(RESPONSE_FIELDS[3])
      )

      fun Mapper(): ResponseFieldMapper<OpenSubgathering> = ResponseFieldMapper { reader ->
        invoke(reader)
      }
    }
  }

  companion object {
    /**
     * Fixed identifier returned by operationId(), used when persisted queries are enabled.
     */
    const val OPERATION_ID: String =
        "c371e7af2e68b491bdd9363499fd0964139ea7df564895cd97e8f8830d914308"

    /**
     * Built once when the class is initialized. trimMargin strips the leading '|' markers, ${'$'}
     * inserts a literal dollar sign, and minify compacts the text before it is sent.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query QueryOpenGatherings(${'$'}id: String!) {
          |  event(id: ${'$'}id) {
          |    __typename
          |    openSubgatherings {
          |      __typename
          |      id
          |      activitySlug
          |      title
          |    }
          |  }
          |}
          """.trimMargin()
        )

    /**
     * Returned by name(); the string must match the operation name inside QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "QueryOpenGatherings"
    }
  }
}
