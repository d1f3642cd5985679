/*
 * Defines a GraphQL subscription for Apollo Android that sends one event id and turns each pushed
 * payload into a tree of immutable data classes. The outer class supplies the variables, query
 * text, operation id, name and request body. Every parse overload ends in
 * SimpleOperationResponseParser, which uses responseFieldMapper to build Data. Each nested class
 * pairs a companion invoke, which reads its fields from a ResponseReader, with a marshaller, which
 * writes them back in the same RESPONSE_FIELDS order. Those field arrays, the constructors and the
 * selections in QUERY_DOCUMENT must all be changed together.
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
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.zalrora.android.type.EventStateUIHint
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * As a data class, equality and hashCode use only eventId, so two subscriptions for the same event
 * compare equal. Data serves as both the raw and the wrapped result type.
 */
data class EventGatheringSubscription(val eventId: String) : Subscription<EventGatheringSubscription.Data, EventGatheringSubscription.Data, Operation.Variables> {

  // Built once per instance; not serialized with the operation
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // A new map is built on each call, with the single key eventId, which matches the $eventId
    // variable declared in QUERY_DOCUMENT.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      put("eventId", this@EventGatheringSubscription.eventId)
    }

    // The key written here must match the variable name in the query text, or the server receives
    // an undeclared variable.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      it.writeString("eventId", this@EventGatheringSubscription.eventId)
    }
  }

  /**
   * Returns the one Variables object created with this instance, not a copy.
   */
  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data(it) receives a ResponseReader, which the Data constructor does not accept, so it resolves
   * to the companion invoke operator.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

  /**
   * Raw and wrapped data are the same type, so the value passes through unchanged, null included.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * The other three parse overloads all delegate to this one.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  /**
   * The bytes are written into a fresh okio Buffer so they can be read as a BufferedSource.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Always sends the full query text and never uses automatic persisted queries; only the overload
   * with three arguments lets the caller change either flag.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(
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
  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * The same constant OPERATION_ID is returned whatever eventId is.
   */
  override fun operationId(): String = OPERATION_ID

  /**
   * Root of each payload. The field is nullable because its ResponseField is marked optional.
   */
  data class Data(
    /**
     * Real-time listener echte gathering-groups
     */
    val eventGatheringSubscription: EventGatheringSubscription?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      // When the field is null, a null marshaller is passed, so the object is written as null.
      it.writeObject(RESPONSE_FIELDS[0], eventGatheringSubscription?.marshaller())
    }

    companion object {
      /**
       * The argument map tells Apollo that the eventId argument takes its value from the operation
       * variable named eventId, not from a literal.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("eventGatheringSubscription", "eventGatheringSubscription", mapOf(
            "eventId" to mapOf(
              "kind" to "Variable",
              "variableName" to "eventId"
            )
          ), true, null)
      )

      /**
       * The block runs only when the object is present, so an absent or null field leaves
       * eventGatheringSubscription null.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
        eventGatheringSubscription = reader.readObject(RESPONSE_FIELDS[0]) { reader ->
          EventGatheringSubscription.invoke(reader)
        }
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Inside the outer class, the unqualified name EventGatheringSubscription refers to this nested
   * payload type, not to the operation.
   */
  data class EventGatheringSubscription(
    val __typename: String = "Event",
    val id: String,
    val stateUIHint: EventStateUIHint,
    val gatheringActivity: GatheringActivity,
    val openSubgatherings: List<OpenSubgathering>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeString(RESPONSE_FIELDS[1], id)
      it.writeString(RESPONSE_FIELDS[2], stateUIHint.rawValue)
      it.writeObject(RESPONSE_FIELDS[3], gatheringActivity.marshaller())
      // Writes each subgathering through its own marshaller, in list order.
      it.writeList(RESPONSE_FIELDS[4], openSubgatherings) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it.marshaller()) } }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("id", "id", null, false, null),
          ResponseField.forEnum("stateUIHint", "stateUIHint", null, false, null),
          ResponseField.forObject("gatheringActivity", "gatheringActivity", null, false, null),
          ResponseField.forList("openSubgatherings", "openSubgatherings", null, false, null)
      )

      /**
       * Each required field is forced with !!, so a null or missing value throws
       * NullPointerException and the whole payload fails to parse. The stateUIHint string is
       * converted with EventStateUIHint.safeValueOf, and the marshaller writes rawValue back.
       */
      operator fun invoke(reader: ResponseReader): EventGatheringSubscription = EventGatheringSubscription(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        id = reader.readString(RESPONSE_FIELDS[1])!!,
        stateUIHint = reader.readString(RESPONSE_FIELDS[2])!!.let { EventStateUIHint.safeValueOf(it) },
        gatheringActivity = reader.readObject(RESPONSE_FIELDS[3]) { reader ->
          GatheringActivity.invoke(reader)
        }!!,
        openSubgatherings = reader.readList(RESPONSE_FIELDS[4]) { reader ->
          reader.readObject {
            // Each element is read as an object and forced non-null, and the list itself is forced
            // too. The map { it!! } then narrows List<T?> to List<T>, so one null element fails
            // the parse.
            OpenSubgathering.invoke(it)
          }!!
        }!!.map { it!! }
      )

      /**
       * Mapper wraps invoke for callers that need a ResponseFieldMapper instead of a direct reader
       * call.
       */
      fun Mapper(): ResponseFieldMapper<EventGatheringSubscription> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Only smallIconUrl may be null. The __typename default applies only when the class is built by
   * hand, because invoke always passes the value it reads.
   */
  data class GatheringActivity(
    val __typename: String = "ActivityRegistryEntry",
    val slug: String,
    val smallIconUrl: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeString(RESPONSE_FIELDS[1], slug)
      // A null smallIconUrl is written as an explicit null, which the nullable field definition
      // allows.
      it.writeString(RESPONSE_FIELDS[2], smallIconUrl)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("slug", "slug", null, false, null),
          ResponseField.forString("smallIconUrl", "smallIconUrl", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): GatheringActivity = GatheringActivity(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        slug = reader.readString(RESPONSE_FIELDS[1])!!,
        smallIconUrl = reader.readString(RESPONSE_FIELDS[2])
      )

      fun Mapper(): ResponseFieldMapper<GatheringActivity> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * id, activitySlug and title may be null, while __typename and gatheringUsers are required and
   * forced in invoke.
   */
  data class OpenSubgathering(
    val __typename: String = "Gathering",
    val id: String?,
    val activitySlug: String?,
    /**
     * Subgathering-Titel
     */
    val title: String?,
    /**
     * User-Mitglieder der gathering
     */
    val gatheringUsers: GatheringUsers
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeString(RESPONSE_FIELDS[1], id)
      it.writeString(RESPONSE_FIELDS[2], activitySlug)
      it.writeString(RESPONSE_FIELDS[3], title)
      it.writeObject(RESPONSE_FIELDS[4], gatheringUsers.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("id", "id", null, true, null),
          ResponseField.forString("activitySlug", "activitySlug", null, true, null),
          ResponseField.forString("title", "title", null, true, null),
          ResponseField.forObject("gatheringUsers", "gatheringUsers", null, false, null)
      )

      /**
       * Fields are read in RESPONSE_FIELDS order, the same order the marshaller writes them.
       */
      operator fun invoke(reader: ResponseReader): OpenSubgathering = OpenSubgathering(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        id = reader.readString(RESPONSE_FIELDS[1]),
        activitySlug = reader.readString(RESPONSE_FIELDS[2]),
        title = reader.readString(RESPONSE_FIELDS[3]),
        gatheringUsers = reader.readObject(RESPONSE_FIELDS[4]) { reader ->
          GatheringUsers.invoke(reader)
        }!!
      )

      fun Mapper(): ResponseFieldMapper<OpenSubgathering> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * totalCount is read separately from nodes, and nothing compares them: a payload with totalCount
   * 12 and five nodes keeps both values as given.
   */
  data class GatheringUsers(
    val __typename: String = "GatheringUserConnection",
    val totalCount: Int,
    val nodes: List<Node>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeInt(RESPONSE_FIELDS[1], totalCount)
      // Each node is written as a nested object through Node.marshaller.
      it.writeList(RESPONSE_FIELDS[2], nodes) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it.marshaller()) } }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forInt("totalCount", "totalCount", null, false, null),
          ResponseField.forList("nodes", "nodes", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): GatheringUsers = GatheringUsers(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        totalCount = reader.readInt(RESPONSE_FIELDS[1])!!,
        nodes = reader.readList(RESPONSE_FIELDS[2]) { reader ->
          reader.readObject {
            // As with openSubgatherings, one null node causes NullPointerException instead of
            // being skipped.
            Node.invoke(it)
          }!!
        }!!.map { it!! }
      )

      fun Mapper(): ResponseFieldMapper<GatheringUsers> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * The Kotlin property is public_, while its ResponseField reads and writes the response key
   * public.
   */
  data class Node(
    val __typename: String = "User",
    val uid: String?,
    val public_: Public_
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeString(RESPONSE_FIELDS[1], uid)
      it.writeObject(RESPONSE_FIELDS[2], public_.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("uid", "uid", null, true, null),
          ResponseField.forObject("public", "public", null, false, null)
      )

      /**
       * uid may be null; public is required and forced with !!.
       */
      operator fun invoke(reader: ResponseReader): Node = Node(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        uid = reader.readString(RESPONSE_FIELDS[1]),
        public_ = reader.readObject(RESPONSE_FIELDS[2]) { reader ->
          Public_.invoke(reader)
        }!!
      )

      fun Mapper(): ResponseFieldMapper<Node> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * All three fields are required, so a payload missing displayName or photoURL fails in invoke.
   */
  data class Public_(
    val __typename: String = "PublicUserData",
    val displayName: String,
    val photoURL: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeString(RESPONSE_FIELDS[1], displayName)
      it.writeString(RESPONSE_FIELDS[2], photoURL)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("displayName", "displayName", null, false, null),
          ResponseField.forString("photoURL", "photoURL", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Public_ = Public_(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        displayName = reader.readString(RESPONSE_FIELDS[1])!!,
        photoURL = reader.readString(RESPONSE_FIELDS[2])!!
      )

      fun Mapper(): ResponseFieldMapper<Public_> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "5b0656b3815ad4969346eea75a5ef391df71b49a6f87ad30a1a2f25d1772797a"

    /**
     * Minified once, when the companion is initialized. ${'$'} produces a literal dollar sign so
     * $eventId is not read as a Kotlin template, and trimMargin removes the leading | margins
     * before minifying.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |subscription EventGathering(${'$'}eventId: String!) {
      |  eventGatheringSubscription(eventId: ${'$'}eventId) {
      |    __typename
      |    id
      |    stateUIHint
      |    gatheringActivity {
      |      __typename
      |      slug
      |      smallIconUrl
      |    }
      |    openSubgatherings {
      |      __typename
      |      id
      |      activitySlug
      |      title
      |      gatheringUsers {
      |        __typename
      |        totalCount
      |        nodes {
      |          __typename
      |          uid
      |          public {
      |            __typename
      |            displayName
      |            photoURL
      |          }
      |        }
      |      }
      |    }
      |  }
      |}
      """.trimMargin()
    )

    /**
     * The name EventGathering matches the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "EventGathering"
    }
  }
}
