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
import com.zalrora.android.type.EventStateUIHint
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Two instances with the same id and first are equal and send identical request bodies.
 */
data class QueryOpenGatheringsActiveUsersQuery(
  val id: String,
  val first: Int
) : Query<QueryOpenGatheringsActiveUsersQuery.Data, QueryOpenGatheringsActiveUsersQuery.Data, Operation.Variables> {
  /**
   * Kept out of Java serialization; this object captures id and first from the enclosing instance,
   * so equals and hashCode of the query still rest only on those two constructor values.
   */
  @Transient
  private val variables = object : Operation.Variables() {
    // Keys must match the $id and $first names declared in QUERY_DOCUMENT, or the server sees the
    // variables as unset.
    override fun valueMap(): Map<String, Any?> = mapOf(
      "id" to id,
      "first" to first
    )

    // Writes the same two variables as valueMap: id as a String for String!, and first as an Int
    // for Int!.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeString("id", id)
      writer.writeInt("first", first)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Each call returns a new mapper that starts at the root Data object.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
    Data(responseReader)
  }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a fresh okio Buffer so the BufferedSource overload can do the parsing.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Uses ScalarTypeAdapters.DEFAULT; custom scalar mappings need the two-argument overload.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Sends the full query text and never a persisted-query hash, whatever adapters are passed.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Same body as above, using the default scalar adapters.
   */
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  /**
   * The only overload that lets the caller choose persisted-query mode and whether the query text
   * is included.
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
   * Data is used both as the raw and the wrapped type, so it is returned unchanged, including
   * null.
   */
  override fun wrapData(data: Data?): Data? = data

  data class GatheringActivity(
    val __typename: String = "ActivityRegistryEntry",
    val slug: String,
    val smallIconUrl: String?
  ) {
    /**
     * Each write uses the same index and order as RESPONSE_FIELDS; reordering that array without
     * matching these calls pairs values with the wrong field.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeString(RESPONSE_FIELDS[1], slug)
      it.writeString(RESPONSE_FIELDS[2], smallIconUrl)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString(
          responseName = "__typename",
          fieldName = "__typename",
          arguments = null,
          optional = false,
          conditions = null
        ),
        ResponseField.forString(
          responseName = "slug",
          fieldName = "slug",
          arguments = null,
          optional = false,
          conditions = null
        ),
        ResponseField.forString(
          responseName = "smallIconUrl",
          fieldName = "smallIconUrl",
          arguments = null,
          optional = true,
          conditions = null
        )
      )

      operator fun invoke(reader: ResponseReader): GatheringActivity {
        // Required fields use !!, so a response without __typename or slug throws. smallIconUrl is
        // optional and stays null when absent.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val slug = reader.readString(RESPONSE_FIELDS[1])!!
        val smallIconUrl = reader.readString(RESPONSE_FIELDS[2])
        return GatheringActivity(
          __typename = __typename,
          slug = slug,
          smallIconUrl = smallIconUrl
        )
      }

      fun Mapper(): ResponseFieldMapper<GatheringActivity> = ResponseFieldMapper {
        invoke(it)
      }
    }
  }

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
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString(
          responseName = "__typename",
          fieldName = "__typename",
          arguments = null,
          optional = false,
          conditions = null
        ),
        ResponseField.forString(
          responseName = "displayName",
          fieldName = "displayName",
          arguments = null,
          optional = false,
          conditions = null
        ),
        ResponseField.forString(
          responseName = "photoURL",
          fieldName = "photoURL",
          arguments = null,
          optional = false,
          conditions = null
        )
      )

      operator fun invoke(reader: ResponseReader): Public_ {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val displayName = reader.readString(RESPONSE_FIELDS[1])!!
        val photoURL = reader.readString(RESPONSE_FIELDS[2])!!
        return Public_(
          __typename = __typename,
          displayName = displayName,
          photoURL = photoURL
        )
      }

      fun Mapper(): ResponseFieldMapper<Public_> = ResponseFieldMapper {
        invoke(it)
      }
    }
  }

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
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString(
          responseName = "__typename",
          fieldName = "__typename",
          arguments = null,
          optional = false,
          conditions = null
        ),
        ResponseField.forString(
          responseName = "uid",
          fieldName = "uid",
          arguments = null,
          optional = true,
          conditions = null
        ),
        ResponseField.forObject(
          responseName = "public",
          fieldName = "public",
          arguments = null,
          optional = false,
          conditions = null
        )
      )

      /**
       * uid is the only optional field here. public_ must be present, and a missing public object
       * throws.
       */
      operator fun invoke(reader: ResponseReader): Node {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val uid = reader.readString(RESPONSE_FIELDS[1])
        val public_ = reader.readObject<Public_>(RESPONSE_FIELDS[2]) { reader ->
          Public_(reader)
        }!!
        return Node(
          __typename = __typename,
          uid = uid,
          public_ = public_
        )
      }

      fun Mapper(): ResponseFieldMapper<Node> = ResponseFieldMapper {
        invoke(it)
      }
    }
  }

  data class GatheringUsers(
    val __typename: String = "GatheringUserConnection",
    val totalCount: Int,
    val nodes: List<Node>
  ) {
    /**
     * totalCount is written as a non-null Int, and nodes is written item by item through each
     * Node's own marshaller.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeInt(RESPONSE_FIELDS[1], totalCount)
      it.writeList(RESPONSE_FIELDS[2], nodes) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it.marshaller()) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString(
          responseName = "__typename",
          fieldName = "__typename",
          arguments = null,
          optional = false,
          conditions = null
        ),
        ResponseField.forInt(
          responseName = "totalCount",
          fieldName = "totalCount",
          arguments = null,
          optional = false,
          conditions = null
        ),
        ResponseField.forList(
          responseName = "nodes",
          fieldName = "nodes",
          arguments = null,
          optional = false,
          conditions = null
        )
      )

      operator fun invoke(reader: ResponseReader): GatheringUsers {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val totalCount = reader.readInt(RESPONSE_FIELDS[1])!!
        // Same rule as openSubgatherings: a null nodes list or a null node throws. totalCount is
        // read as its own field and is not derived from nodes.size.
        val nodes = reader.readList<Node>(RESPONSE_FIELDS[2]) { reader ->
          reader.readObject<Node> { reader ->
            Node(reader)
          }
        }!!.map { it!! }
        return GatheringUsers(
          __typename = __typename,
          totalCount = totalCount,
          nodes = nodes
        )
      }

      fun Mapper(): ResponseFieldMapper<GatheringUsers> = ResponseFieldMapper {
        invoke(it)
      }
    }
  }

  data class OpenSubgathering(
    val __typename: String = "Gathering",
    val id: String?,
    val activitySlug: String?,
    val title: String?,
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
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString(
          responseName = "__typename",
          fieldName = "__typename",
          arguments = null,
          optional = false,
          conditions = null
        ),
        ResponseField.forString(
          responseName = "id",
          fieldName = "id",
          arguments = null,
          optional = true,
          conditions = null
        ),
        ResponseField.forString(
          responseName = "activitySlug",
          fieldName = "activitySlug",
          arguments = null,
          optional = true,
          conditions = null
        ),
        ResponseField.forString(
          responseName = "title",
          fieldName = "title",
          arguments = null,
          optional = true,
          conditions = null
        ),
        ResponseField.forObject(
          responseName = "gatheringUsers",
          fieldName = "gatheringUsers",
          arguments = mapOf(
            "first" to mapOf(
              "kind" to "Variable",
              "variableName" to "first"
            )
          ),
          optional = false,
          conditions = null
        )
      )

      /**
       * id, activitySlug and title may each be null independently. gatheringUsers is required, and
       * its absence throws.
       */
      operator fun invoke(reader: ResponseReader): OpenSubgathering {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readString(RESPONSE_FIELDS[1])
        val activitySlug = reader.readString(RESPONSE_FIELDS[2])
        val title = reader.readString(RESPONSE_FIELDS[3])
        val gatheringUsers =
            reader.readObject<GatheringUsers>(RESPONSE_FIELDS[4]) { reader ->
          GatheringUsers(reader)
        }!!
        return OpenSubgathering(
          __typename = __typename,
          id = id,
          activitySlug = activitySlug,
          title = title,
          gatheringUsers = gatheringUsers
        )
      }

      fun Mapper(): ResponseFieldMapper<OpenSubgathering> = ResponseFieldMapper {
        invoke(it)
      }
    }
  }

  data class Event(
    val __typename: String = "Event",
    val stateUIHint: EventStateUIHint,
    val gatheringActivity: GatheringActivity,
    val openSubgatherings: List<OpenSubgathering>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      // Writes rawValue back, so a read-then-write round trip keeps whatever string the enum
      // holds.
      it.writeString(RESPONSE_FIELDS[1], stateUIHint.rawValue)
      it.writeObject(RESPONSE_FIELDS[2], gatheringActivity.marshaller())
      it.writeList(RESPONSE_FIELDS[3], openSubgatherings) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it.marshaller()) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString(
          responseName = "__typename",
          fieldName = "__typename",
          arguments = null,
          optional = false,
          conditions = null
        ),
        ResponseField.forEnum(
          responseName = "stateUIHint",
          fieldName = "stateUIHint",
          arguments = null,
          optional = false,
          conditions = null
        ),
        ResponseField.forObject(
          responseName = "gatheringActivity",
          fieldName = "gatheringActivity",
          arguments = null,
          optional = false,
          conditions = null
        ),
        ResponseField.forList(
          responseName = "openSubgatherings",
          fieldName = "openSubgatherings",
          arguments = null,
          optional = false,
          conditions = null
        )
      )

      operator fun invoke(reader: ResponseReader): Event {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // A missing stateUIHint throws here through !!; a present raw string goes through
        // safeValueOf rather than a direct enum lookup.
        val stateUIHint = reader.readString(RESPONSE_FIELDS[1])!!.let {
          EventStateUIHint.Companion.safeValueOf(it)
        }
        val gatheringActivity =
            reader.readObject<GatheringActivity>(RESPONSE_FIELDS[2]) { reader ->
          GatheringActivity(reader)
        }!!
        // The list itself and each element are required. A null list or a null entry throws
        // NullPointerException instead of being dropped.
        val openSubgatherings = reader.readList<OpenSubgathering>(RESPONSE_FIELDS[3]) { reader ->
          reader.readObject<OpenSubgathering> { reader ->
            OpenSubgathering(reader)
          }
        }!!.map { it!! }
        return Event(
          __typename = __typename,
          stateUIHint = stateUIHint,
          gatheringActivity = gatheringActivity,
          openSubgatherings = openSubgatherings
        )
      }

      fun Mapper(): ResponseFieldMapper<Event> = ResponseFieldMapper {
        invoke(it)
      }
    }
  }

  data class Data(
    val event: Event?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeObject(RESPONSE_FIELDS[0], event?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forObject(
          responseName = "event",
          fieldName = "event",
          arguments = mapOf(
            "id" to mapOf(
              "kind" to "Variable",
              "variableName" to "id"
            )
          ),
          optional = true,
          conditions = null
        )
      )

      /**
       * Reads the single root field; the nested mappers below run only when event is present.
       */
      operator fun invoke(reader: ResponseReader): Data {
        val event = reader.readObject<Event>(RESPONSE_FIELDS[0]) { reader ->
          Event(reader)
        }
        return Data(
          event = event
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
        invoke(it)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "439421b159d5871933f8a979768105bdb6c5e82455924de1bf637bcabe668bad"

    /**
     * ${'$'} puts a literal dollar sign into the raw string, so the server receives $id and
     * $first. trimMargin strips everything up to each leading bar before minify runs.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |query QueryOpenGatheringsActiveUsers(${'$'}id: String!, ${'$'}first: Int!) {
        |  event(id: ${'$'}id) {
        |    __typename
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
        |      gatheringUsers(first: ${'$'}first) {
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
     * Must stay equal to the operation name inside QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "QueryOpenGatheringsActiveUsers"
    }
  }
}
