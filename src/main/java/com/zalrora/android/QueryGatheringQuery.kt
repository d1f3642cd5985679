/*
 * Defines a GraphQL query that fetches one gathering by its ID and converts the JSON reply into
 * nested Kotlin data classes. A caller builds the query with a gatheringId. variables() exposes
 * that ID both as a map and through a marshaller that writes it as a string, and
 * composeRequestBody sends it along with the minified query document. To read a reply, parse hands
 * the bytes to Apollo's parser, which calls responseFieldMapper to build Data. Data then reads
 * Gathering, Activity, Settings, Event and LobbyGathering in the same shape as the query text. In
 * each nested class, the RESPONSE_FIELDS index order must match both its invoke reader and its
 * marshaller writer.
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
import com.zalrora.android.type.EventStateUIHint
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class QueryGatheringQuery(
  val gatheringId: String
) : Query<QueryGatheringQuery.Data, QueryGatheringQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The key must match the $gatheringId variable declared in QUERY_DOCUMENT, or the server
    // receives no value for the required String! argument.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["gatheringId"] = gatheringId
      return result
    }

    // Writes the same value under the same key as valueMap; gatheringId is a non-null Kotlin
    // String, so null is never written.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeString("gatheringId", gatheringId)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data serves as both the raw and the wrapped type parameter, so no conversion is needed.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The parser calls this entry point with a reader positioned on the "data" object, and it
   * delegates to Data.invoke.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a fresh okio Buffer so that the BufferedSource overload does the actual
   * parsing.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * The overloads without adapters fall back to ScalarTypeAdapters.DEFAULT; every field here is a
   * string, a boolean, or an enum read as a string.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Following the parameter order of the three-argument overload, false turns automatic persisted
   * queries off and true includes the full query document.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  data class Data(
    val gathering: Gathering?
  ) : Operation.Data {
    // A null gathering is passed to writeObject as a null marshaller, so it is written as null.
    override fun marshaller(): ResponseFieldMarshaller =
      ResponseFieldMarshaller { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], gathering?.marshaller())
      }

    companion object {
      /**
       * The arguments map binds the "id" argument to the gatheringId variable instead of a
       * literal; the field is nullable, so a null gathering yields Data(gathering = null) rather
       * than an error.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("gathering", "gathering", mapOf<String, Any?>("id" to mapOf<String,
            Any?>("kind" to "Variable","variableName" to "gatheringId")), true, null)
        )

      operator fun invoke(reader: ResponseReader): Data {
        return Data(
          gathering = reader.readObject<Gathering>(RESPONSE_FIELDS[0]) { reader ->
            Gathering.invoke(reader)
          }
        )
      }

      /**
       * Builds a mapper over the same invoke, for callers that want a ResponseFieldMapper instead
       * of calling invoke directly.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  data class Gathering(
    val __typename: String = "Gathering",
    val id: String?,
    /**
     * Title of the gathering.
     */
    val title: String?,
    /**
     * ID of the gathering's host.
     */
    val hostId: String?,
    val activitySlug: String?,
    val activity: Activity?,
    /**
     * Settings of the gathering.
     */
    val settings: Settings?,
    /**
     * The event this gathering belongs to, if any.
     */
    val event: Event?
  ) {
    /**
     * Writes fields in RESPONSE_FIELDS index order; a null nested object is passed to writeObject
     * as a null marshaller.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], id)
      writer.writeString(RESPONSE_FIELDS[2], title)
      writer.writeString(RESPONSE_FIELDS[3], hostId)
      writer.writeString(RESPONSE_FIELDS[4], activitySlug)
      writer.writeObject(RESPONSE_FIELDS[5], activity?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[6], settings?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[7], event?.marshaller())
    }

    companion object {
      /**
       * Only __typename is declared non-null here, which matches invoke applying !! to index 0
       * alone.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("id", "id", null, true, null),
        ResponseField.forString("title", "title", null, true, null),
        ResponseField.forString("hostId", "hostId", null, true, null),
        ResponseField.forString("activitySlug", "activitySlug", null, true, null),
        ResponseField.forObject("activity", "activity", null, true, null),
        ResponseField.forObject("settings", "settings", null, true, null),
        ResponseField.forObject("event", "event", null, true, null)
        )

      /**
       * The reader's __typename is always passed explicitly, so the "Gathering" default applies
       * only when code builds the class by hand; a missing __typename throws NullPointerException
       * and fails the whole parse.
       */
      operator fun invoke(reader: ResponseReader): Gathering {
        return Gathering(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          id = reader.readString(RESPONSE_FIELDS[1]),
          title = reader.readString(RESPONSE_FIELDS[2]),
          hostId = reader.readString(RESPONSE_FIELDS[3]),
          activitySlug = reader.readString(RESPONSE_FIELDS[4]),
          activity = reader.readObject<Activity>(RESPONSE_FIELDS[5]) { reader ->
            Activity.invoke(reader)
          },
          settings = reader.readObject<Settings>(RESPONSE_FIELDS[6]) { reader ->
            Settings.invoke(reader)
          },
          event = reader.readObject<Event>(RESPONSE_FIELDS[7]) { reader ->
            Event.invoke(reader)
          }
        )
      }

      fun Mapper(): ResponseFieldMapper<Gathering> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Holds the activity fields the query selects; name and slug are non-null, while smallIconUrl
   * may be absent.
   */
  data class Activity(
    val __typename: String = "ActivityRegistryEntry",
    /**
     * Human-readable display name of the activity.
     */
    val name: String,
    /**
     * Slug of the activity.
     */
    val slug: String,
    /**
     * URL of a small icon for the activity.
     */
    val smallIconUrl: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], name)
      writer.writeString(RESPONSE_FIELDS[2], slug)
      writer.writeString(RESPONSE_FIELDS[3], smallIconUrl)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("name", "name", null, false, null),
        ResponseField.forString("slug", "slug", null, false, null),
        ResponseField.forString("smallIconUrl", "smallIconUrl", null, true, null)
        )

      /**
       * A null name or slug hits !! and throws, which aborts parsing of the entire response rather
       * than only this object.
       */
      operator fun invoke(reader: ResponseReader): Activity {
        return Activity(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          name = reader.readString(RESPONSE_FIELDS[1])!!,
          slug = reader.readString(RESPONSE_FIELDS[2])!!,
          smallIconUrl = reader.readString(RESPONSE_FIELDS[3])
        )
      }

      fun Mapper(): ResponseFieldMapper<Activity> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Only name is required; a null slug is kept as null.
   */
  data class Settings(
    val __typename: String = "GatheringSettings",
    val name: String,
    val slug: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], name)
      writer.writeString(RESPONSE_FIELDS[2], slug)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("name", "name", null, false, null),
        ResponseField.forString("slug", "slug", null, true, null)
        )

      /**
       * A null name in the reply throws NullPointerException here.
       */
      operator fun invoke(reader: ResponseReader): Settings {
        return Settings(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          name = reader.readString(RESPONSE_FIELDS[1])!!,
          slug = reader.readString(RESPONSE_FIELDS[2])
        )
      }

      fun Mapper(): ResponseFieldMapper<Settings> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Everything except lobbyGathering is non-null, so every one of those fields in the reply must
   * carry a value.
   */
  data class Event(
    val __typename: String = "Event",
    val id: String,
    val title: String,
    /**
     * The lobby gathering for this event, if any.
     */
    val lobbyGathering: LobbyGathering?,
    val stateUIHint: EventStateUIHint,
    val deepLinkToSubgatheringsEnabled: Boolean
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], id)
      writer.writeString(RESPONSE_FIELDS[2], title)
      writer.writeObject(RESPONSE_FIELDS[3], lobbyGathering?.marshaller())
      // The enum is written back as its rawValue string, which mirrors how invoke reads it.
      writer.writeString(RESPONSE_FIELDS[4], stateUIHint.rawValue)
      writer.writeBoolean(RESPONSE_FIELDS[5], deepLinkToSubgatheringsEnabled)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("id", "id", null, false, null),
        ResponseField.forString("title", "title", null, false, null),
        ResponseField.forObject("lobbyGathering", "lobbyGathering", null, true, null),
        ResponseField.forEnum("stateUIHint", "stateUIHint", null, false, null),
        ResponseField.forBoolean("deepLinkToSubgatheringsEnabled",
            "deepLinkToSubgatheringsEnabled", null, false, null)
        )

      /**
       * stateUIHint is read as a plain string and mapped through EventStateUIHint.safeValueOf.
       * deepLinkToSubgatheringsEnabled uses !!, so a null boolean fails the parse just as a
       * missing id or title does.
       */
      operator fun invoke(reader: ResponseReader): Event {
        return Event(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          id = reader.readString(RESPONSE_FIELDS[1])!!,
          title = reader.readString(RESPONSE_FIELDS[2])!!,
          lobbyGathering = reader.readObject<LobbyGathering>(RESPONSE_FIELDS[3]) { reader ->
            LobbyGathering.invoke(reader)
          },
          stateUIHint = reader.readString(RESPONSE_FIELDS[4])!!.let { EventStateUIHint.safeValueOf(it)},
          deepLinkToSubgatheringsEnabled = reader.readBoolean(RESPONSE_FIELDS[5])!!
        )
      }

      fun Mapper(): ResponseFieldMapper<Event> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Carries only __typename and id for the lobby, not the full set of Gathering fields; adding a
   * field means editing the query text, RESPONSE_FIELDS, invoke and the marshaller together.
   */
  data class LobbyGathering(
    val __typename: String = "Gathering",
    val id: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], id)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("id", "id", null, true, null)
        )

      /**
       * Only __typename is forced non-null; a null id is kept.
       */
      operator fun invoke(reader: ResponseReader): LobbyGathering {
        return LobbyGathering(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          id = reader.readString(RESPONSE_FIELDS[1])
        )
      }

      fun Mapper(): ResponseFieldMapper<LobbyGathering> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * Returned by operationId(); it is a fixed literal and is not computed from QUERY_DOCUMENT, so
     * editing the query text leaves it unchanged.
     */
    const val OPERATION_ID: String =
        "a4cd0562a0d182b518bcb1425e7f9572b47449b57e0233b01bbdf57eba57943d"

    /**
     * Inside the raw string, ${'$'} inserts a literal dollar sign, for example producing
     * $gatheringId. trimMargin strips everything up to each leading '|', and minify then compacts
     * the text once, when the companion is initialised.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query QueryGathering(${'$'}gatheringId: String!) {
          |  gathering(id: ${'$'}gatheringId) {
          |    __typename
          |    id
          |    title
          |    hostId
          |    activitySlug
          |    activity {
          |      __typename
          |      name
          |      slug
          |      smallIconUrl
          |    }
          |    settings {
          |      __typename
          |      name
          |      slug
          |    }
          |    event {
          |      __typename
          |      id
          |      title
          |      lobbyGathering {
          |        __typename
          |        id
          |      }
          |      stateUIHint
          |      deepLinkToSubgatheringsEnabled
          |    }
          |  }
          |}
          """.trimMargin()
    )

    /**
     * The returned name matches the operation name "QueryGathering" in the query document.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "QueryGathering"
    }
  }
}
