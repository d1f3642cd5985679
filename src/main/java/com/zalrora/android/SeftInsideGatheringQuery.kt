/*
 * Defines a GraphQL query, in Apollo Android's form, that asks for the current user and a page of
 * that user's gathering visits, each with its gathering's id, activity icon URL and open/closed
 * status. The integer variable first limits how many visits are requested. A request body is built
 * from QUERY_DOCUMENT and variables() by OperationRequestBodyComposer. The reply is parsed by
 * SimpleOperationResponseParser, which uses responseFieldMapper() to build Data, and each nested
 * class's invoke then reads its own children top-down. Every nested class keeps a positional
 * RESPONSE_FIELDS array, and its reader and marshaller must use the same index for the same field.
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
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Because this is a data class and first is the only constructor property, two queries with the
 * same first are equal and hash the same, e.g. SeftInsideGatheringQuery(10) ==
 * SeftInsideGatheringQuery(10).
 */
data class SeftInsideGatheringQuery (
  val first: Int
) : Query<SeftInsideGatheringQuery.Data, SeftInsideGatheringQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a new map on every call. The key must match the $first declared in QUERY_DOCUMENT,
    // e.g. first = 10 gives {"first": 10}.
    override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      result["first"] = first
      return result
    }

    // Writes the same value as valueMap, but through the typed Int writer used when the variables
    // are put into the request body.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer -> 
      writer.writeInt("first", this@SeftInsideGatheringQuery.first)

    }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT
  override fun variables(): Operation.Variables = variables
  override fun name(): OperationName = OPERATION_NAME
  /**
   * Entry point the response parser uses to turn the top-level data object into Data; it does the
   * same as Data.Mapper().
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
    Data(responseReader)
  }

  /**
   * All parse overloads end here: the ByteString forms first wrap the bytes in a Buffer, and the
   * forms without adapters pass ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * Fixed flags: the full query text is sent, and automatic persisted queries are off.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
    operation = this@SeftInsideGatheringQuery,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = scalarTypeAdapters
  )

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
    operation = this@SeftInsideGatheringQuery,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  /**
   * Passes the caller's flags to the composer unchanged, so sending the document or using
   * persisted queries is decided per call.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this@SeftInsideGatheringQuery, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * Returns data unchanged, because the raw and wrapped data types are both Data.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Returns the constant stored in the companion. It is not computed from QUERY_DOCUMENT here, so
   * editing the document does not change it.
   */
  override fun operationId(): String = OPERATION_ID

  data class Data(
    val self: Self?
  ) : Operation.Data {
    /**
     * Writes null for self when the user object is absent, which mirrors the nullable read in
     * invoke.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], self?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("self", "self", null, true, null)
      )

      /**
       * readObject calls the lambda with a nested reader only when self is present; otherwise self
       * stays null.
       */
      operator fun invoke(reader: ResponseReader) = reader.run {
        Data(
          self = readObject<Self>(RESPONSE_FIELDS[0]) { reader ->
            Self(reader)
          }
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
        Data(responseReader)
      }
    }
  }

  /**
   * The __typename default is used only for hand-built instances; invoke always passes the value
   * read from the response.
   */
  data class Self(
    val __typename: String = "User",
    val uid: String?,
    val gatheringVisits: GatheringVisits
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this.uid)
      // gatheringVisits is non-null, so it is marshalled without a null check, unlike uid.
      writer.writeObject(RESPONSE_FIELDS[2], this.gatheringVisits.marshaller())
    }

    companion object {
      /**
       * The gatheringVisits argument is described as a reference to the operation variable first,
       * not a literal, so its value comes from variables().
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("uid", "uid", null, true, null),
        ResponseField.forObject("gatheringVisits", "gatheringVisits", mapOf<String, Any?>(
            "first" to mapOf<String, Any?>(
                "kind" to "Variable",
                "variableName" to "first"
            )
        ), false, null)
      )

      /**
       * The !! on __typename and gatheringVisits means a response missing either field throws
       * NullPointerException during parsing instead of yielding a partial Self.
       */
      operator fun invoke(reader: ResponseReader) = reader.run {
        Self(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          uid = readString(RESPONSE_FIELDS[1]),
          gatheringVisits = readObject<GatheringVisits>(RESPONSE_FIELDS[2]) { reader ->
            GatheringVisits(reader)
          }!!
        )
      }

      fun Mapper(): ResponseFieldMapper<Self> = ResponseFieldMapper { responseReader ->
        Self(responseReader)
      }
    }
  }

  data class GatheringVisits(
    val __typename: String = "UserGatheringVisitConnection",
    val totalCount: Int,
    val nodes: List<Node>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeInt(RESPONSE_FIELDS[1], this.totalCount)
      // Each node is written as an object in list order; the null check on value only guards the
      // library's nullable lambda parameter.
      writer.writeList(RESPONSE_FIELDS[2], this.nodes) { value, listItemWriter ->
        value?.forEach { value -> listItemWriter.writeObject(value.marshaller()) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("totalCount", "totalCount", null, false, null),
        ResponseField.forList("nodes", "nodes", null, false, null)
      )

      /**
       * readList followed by !!.map { it!! } rejects a null list and any null element. For
       * example, nodes [visit, null] throws, so nodes never holds nulls.
       */
      operator fun invoke(reader: ResponseReader) = reader.run {
        GatheringVisits(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          totalCount = readInt(RESPONSE_FIELDS[1])!!,
          nodes = readList<Node>(RESPONSE_FIELDS[2]) { reader ->
            reader.readObject<Node> { reader ->
              Node(reader)
            }
          }!!.map { it!! }
        )
      }

      fun Mapper(): ResponseFieldMapper<GatheringVisits> = ResponseFieldMapper { responseReader ->
        GatheringVisits(responseReader)
      }
    }
  }

  data class Node(
    val __typename: String = "UserGatheringVisit",
    val gathering: Gathering?
  ) {
    /**
     * A null gathering is written as null, matching the nullable field at index 1.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeObject(RESPONSE_FIELDS[1], this.gathering?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("gathering", "gathering", null, true, null)
      )

      /**
       * Only __typename is forced non-null; gathering may be absent for any visit.
       */
      operator fun invoke(reader: ResponseReader) = reader.run {
        Node(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          gathering = readObject<Gathering>(RESPONSE_FIELDS[1]) { reader ->
            Gathering(reader)
          }
        )
      }

      fun Mapper(): ResponseFieldMapper<Node> = ResponseFieldMapper { responseReader ->
        Node(responseReader)
      }
    }
  }

  data class Gathering(
    val __typename: String = "Gathering",
    val id: String?,
    val activity: Activity?,
    val statusData: StatusData
  ) {
    /**
     * Write order follows RESPONSE_FIELDS indices 0 to 3; activity may be null, but statusData is
     * always marshalled.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this.id)
      writer.writeObject(RESPONSE_FIELDS[2], this.activity?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[3], this.statusData.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("id", "id", null, true, null),
        ResponseField.forObject("activity", "activity", null, true, null),
        ResponseField.forObject("statusData", "statusData", null, false, null)
      )

      /**
       * activity is read as optional, while statusData carries !! because its field is declared
       * non-nullable. A missing statusData makes the whole response fail to parse.
       */
      operator fun invoke(reader: ResponseReader) = reader.run {
        Gathering(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          id = readString(RESPONSE_FIELDS[1]),
          activity = readObject<Activity>(RESPONSE_FIELDS[2]) { reader ->
            Activity(reader)
          },
          statusData = readObject<StatusData>(RESPONSE_FIELDS[3]) { reader ->
            StatusData(reader)
          }!!
        )
      }

      fun Mapper(): ResponseFieldMapper<Gathering> = ResponseFieldMapper { responseReader ->
        Gathering(responseReader)
      }
    }
  }

  /**
   * isOpen and isClosed are read independently and may both be null; nothing here keeps them
   * consistent with each other.
   */
  data class StatusData(
    val __typename: String = "GatheringStatusData",
    val isOpen: Boolean?,
    val isClosed: Boolean?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeBoolean(RESPONSE_FIELDS[1], this.isOpen)
      writer.writeBoolean(RESPONSE_FIELDS[2], this.isClosed)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("isOpen", "isOpen", null, true, null),
        ResponseField.forBoolean("isClosed", "isClosed", null, true, null)
      )

      /**
       * The Boolean reads keep null as null instead of defaulting to false.
       */
      operator fun invoke(reader: ResponseReader) = reader.run {
        StatusData(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          isOpen = readBoolean(RESPONSE_FIELDS[1]),
          isClosed = readBoolean(RESPONSE_FIELDS[2])
        )
      }

      fun Mapper(): ResponseFieldMapper<StatusData> = ResponseFieldMapper { responseReader ->
        StatusData(responseReader)
      }
    }
  }

  data class Activity(
    val __typename: String = "ActivityRegistryEntry",
    val smallIconUrl: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this.smallIconUrl)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("smallIconUrl", "smallIconUrl", null, true, null)
      )

      /**
       * smallIconUrl is kept as the raw string from the response, or null; no URL checking is done
       * here.
       */
      operator fun invoke(reader: ResponseReader) = reader.run {
        Activity(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          smallIconUrl = readString(RESPONSE_FIELDS[1])
        )
      }

      fun Mapper(): ResponseFieldMapper<Activity> = ResponseFieldMapper { responseReader ->
        Activity(responseReader)
      }
    }
  }

  companion object {
    /**
     * Opaque identifier used as the operation id when persisted queries are enabled.
     */
    const val OPERATION_ID: String = "cf171fd37dabf8d72fdb5c3bf2b00f7a4e1bede4328dab2a282929d56bd87d4a"

    /**
     * ${'$'} puts a literal dollar sign into the raw string, which would otherwise start Kotlin
     * interpolation. trimMargin strips the leading bars, and the minifier then collapses
     * whitespace once, when the companion is initialized.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
    |query SeftInsideGathering(${'$'}first: Int!) {
    |  self {
    |    __typename
    |    uid
    |    gatheringVisits(first:${'$'}first) {
    |      __typename
    |      totalCount
    |      nodes {
    |        __typename
    |        gathering {
    |          __typename
    |          id
    |          activity {
    |            __typename
    |            smallIconUrl
    |          }
    |          statusData {
    |            __typename
    |            isOpen
    |            isClosed
    |          }
    |        }
    |      }
    |    }
    |  }
    |}
    """.trimMargin())

    /**
     * The returned name must equal the operation name written after query in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "SeftInsideGathering"
    }
  }
}
