/*
 * Builds and decodes one GraphQL mutation with the Apollo runtime. The constructor arguments
 * become request variables, the companion supplies the query text, operation id and name, and the
 * composeRequestBody overloads pack them into a request body. A response goes through parse to
 * SimpleOperationResponseParser, which uses responseFieldMapper to call Data.invoke. Each nested
 * class then reads its own fields from the reader, using its private RESPONSE_FIELDS array, and
 * hands child objects to the class one level down. Each nested class also has a marshaller that
 * writes the same fields at the same indices, so invoke, marshaller and the query text must stay
 * in step.
 */
package com.zalrora.android

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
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
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The two slugs are written on every request. targetAppIds is wrapped in Input so that leaving it
 * out (the Input.absent() default) differs from sending it with a null value, which is still
 * written as a null variable.
 */
data class CreateGatheringMutation(
  val activitySlug: String,
  val gatheringSettingsSlug: String,
  val targetAppIds: Input<List<String>> = Input.absent()
) : Mutation<CreateGatheringMutation.Data, CreateGatheringMutation.Data, Operation.Variables> {
  /**
   * Built once per mutation instance and returned by variables(). valueMap and marshaller describe
   * the same three variables, so a variable added to one must be added to the other.
   */
  private val variables = object : Operation.Variables() {
    // Builds a new map on each call. For example, activitySlug "a", gatheringSettingsSlug "b" and
    // an absent targetAppIds give a map with just the two slug keys.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      put("activitySlug", activitySlug)
      put("gatheringSettingsSlug", gatheringSettingsSlug)
      // Checks defined rather than the value, so a defined Input holding null still puts the key
      // with a null value.
      if (targetAppIds.defined) {
        put("targetAppIds", targetAppIds.value)
      }
    }

    // Writes the variables into the InputFieldWriter that the request body composer supplies, in
    // the same order as valueMap.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeString("activitySlug", activitySlug)

      writer.writeString("gatheringSettingsSlug", gatheringSettingsSlug)

      if (targetAppIds.defined) {
        // When the Input is defined but its value is null, the let yields null and writeList
        // records an explicit null. Otherwise the ListWriter writes each element as a string; the
        // inner lambda parameter reuses the name targetAppIds but stands for a single element.
        writer.writeList("targetAppIds", targetAppIds.value?.let { targetAppIds ->
            InputFieldWriter.ListWriter { listItemWriter ->
            targetAppIds.forEach { targetAppIds ->
              listItemWriter.writeString(targetAppIds)

            }

          }

        })

      }

    }
  }

  /**
   * Returns the minified text from the companion, so the whitespace sent matches what
   * QueryDocumentMinifier produced.
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The response parser calls this mapper on the root of the response data; it simply delegates to
   * Data.invoke.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader -> Data.invoke(responseReader) }

  /**
   * Every other parse overload ends here; SimpleOperationResponseParser gets this operation and so
   * reaches responseFieldMapper.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the ByteString into an okio Buffer so it can go through the BufferedSource overload.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Uses ScalarTypeAdapters.DEFAULT, so no custom scalar adapters take part.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * autoPersistQueries false with withQueryDocument true sends the full query text along with the
   * variables.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Same body as the overload above, built with the default scalar adapters.
   */
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  /**
   * Lets the caller choose both flags, for example persisted queries, where the operationId()
   * value identifies the document and the text can be left out.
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
   * Data is both the operation's data type and its wrapped type, so wrapping passes the value
   * through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Every field here is non-null. invoke applies !! to each read, so a null or missing value in
   * the response throws a NullPointerException during parsing.
   */
  data class Public_(
    val __typename: String = "PublicUserData",
    val displayName: String,
    val username: String,
    val photoURL: String,
    val bio: String
  ) {
    /**
     * Writes the fields at the same indices that invoke reads them from.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeString(RESPONSE_FIELDS[1], displayName)
      it.writeString(RESPONSE_FIELDS[2], username)
      it.writeString(RESPONSE_FIELDS[3], photoURL)
      it.writeString(RESPONSE_FIELDS[4], bio)
    }

    companion object {
      /**
       * Each entry gives the response name, field name, arguments, optional flag and conditions;
       * optional is false for all five.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("displayName", "displayName", null, false, null),
        ResponseField.forString("username", "username", null, false, null),
        ResponseField.forString("photoURL", "photoURL", null, false, null),
        ResponseField.forString("bio", "bio", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Public_ = Public_(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        displayName = reader.readString(RESPONSE_FIELDS[1])!!,
        username = reader.readString(RESPONSE_FIELDS[2])!!,
        photoURL = reader.readString(RESPONSE_FIELDS[3])!!,
        bio = reader.readString(RESPONSE_FIELDS[4])!!
      )

      /**
       * Wraps invoke for callers that need a ResponseFieldMapper instead of the operator.
       */
      fun Mapper(): ResponseFieldMapper<Public_> = ResponseFieldMapper { reader -> invoke(reader) }
    }
  }

  /**
   * uid may be null, but public_ is required. The response field is named "public", while the
   * Kotlin property is public_.
   */
  data class Host(
    val __typename: String = "User",
    val uid: String?,
    val public_: Public_
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeString(RESPONSE_FIELDS[1], uid)
      // Hands the nested Public_ marshaller to the writer, which serializes it as a child object.
      it.writeObject(RESPONSE_FIELDS[2], public_.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("uid", "uid", null, true, null),
        ResponseField.forObject("public", "public", null, false, null)
      )

      /**
       * readObject calls the block with a reader scoped to the nested object. The !! makes a null
       * public object fail the whole parse, whereas a null uid is kept.
       */
      operator fun invoke(reader: ResponseReader): Host = Host(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        uid = reader.readString(RESPONSE_FIELDS[1]),
        public_ = reader.readObject(RESPONSE_FIELDS[2]) { reader ->
          Public_.invoke(reader)
        }!!
      )

      fun Mapper(): ResponseFieldMapper<Host> = ResponseFieldMapper { reader -> invoke(reader) }
    }
  }

  /**
   * Every field apart from __typename is nullable. A missing or null value reads as null instead
   * of failing.
   */
  data class StatusData(
    val __typename: String = "GatheringStatusData",
    val createdAt: Double?,
    val startedAt: Double?,
    val isClosed: Boolean?,
    val isOpen: Boolean?,
    val isInFuture: Boolean?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      // writeDouble and writeBoolean accept null, so unset values are written as nulls.
      it.writeDouble(RESPONSE_FIELDS[1], createdAt)
      it.writeDouble(RESPONSE_FIELDS[2], startedAt)
      it.writeBoolean(RESPONSE_FIELDS[3], isClosed)
      it.writeBoolean(RESPONSE_FIELDS[4], isOpen)
      it.writeBoolean(RESPONSE_FIELDS[5], isInFuture)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forDouble("createdAt", "createdAt", null, true, null),
        ResponseField.forDouble("startedAt", "startedAt", null, true, null),
        ResponseField.forBoolean("isClosed", "isClosed", null, true, null),
        ResponseField.forBoolean("isOpen", "isOpen", null, true, null),
        ResponseField.forBoolean("isInFuture", "isInFuture", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): StatusData = StatusData(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        createdAt = reader.readDouble(RESPONSE_FIELDS[1]),
        startedAt = reader.readDouble(RESPONSE_FIELDS[2]),
        isClosed = reader.readBoolean(RESPONSE_FIELDS[3]),
        isOpen = reader.readBoolean(RESPONSE_FIELDS[4]),
        isInFuture = reader.readBoolean(RESPONSE_FIELDS[5])
      )

      fun Mapper(): ResponseFieldMapper<StatusData> = ResponseFieldMapper { reader -> invoke(reader) }
    }
  }

  /**
   * wideTileUrl is optional, so a tile without a URL still parses.
   */
  data class Tile(
    val __typename: String = "GatheringTile",
    val wideTileUrl: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeString(RESPONSE_FIELDS[1], wideTileUrl)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("wideTileUrl", "wideTileUrl", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Tile = Tile(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        wideTileUrl = reader.readString(RESPONSE_FIELDS[1])
      )

      fun Mapper(): ResponseFieldMapper<Tile> = ResponseFieldMapper { reader -> invoke(reader) }
    }
  }

  /**
   * name is required and read with !!, while slug may be null.
   */
  data class Settings(
    val __typename: String = "GatheringSettings",
    val name: String,
    val slug: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeString(RESPONSE_FIELDS[1], name)
      it.writeString(RESPONSE_FIELDS[2], slug)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("name", "name", null, false, null),
        ResponseField.forString("slug", "slug", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Settings = Settings(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        name = reader.readString(RESPONSE_FIELDS[1])!!,
        slug = reader.readString(RESPONSE_FIELDS[2])
      )

      fun Mapper(): ResponseFieldMapper<Settings> = ResponseFieldMapper { reader -> invoke(reader) }
    }
  }

  /**
   * statusData and tile are required and parsed with !!, while host, settings and the scalar
   * fields may be null. A gathering without status data or a tile makes the whole response fail to
   * parse.
   */
  data class Gathering(
    val __typename: String = "Gathering",
    val id: String?,
    val title: String?,
    val hostId: String?,
    val host: Host?,
    val activitySlug: String?,
    val createdAt: Double?,
    val startingAt: Double?,
    val official: Boolean?,
    val statusData: StatusData,
    val tile: Tile,
    val settings: Settings?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeString(RESPONSE_FIELDS[1], id)
      it.writeString(RESPONSE_FIELDS[2], title)
      it.writeString(RESPONSE_FIELDS[3], hostId)
      // When host is null, the safe call passes null to writeObject, which records the field as
      // null.
      it.writeObject(RESPONSE_FIELDS[4], host?.marshaller())
      it.writeString(RESPONSE_FIELDS[5], activitySlug)
      it.writeDouble(RESPONSE_FIELDS[6], createdAt)
      it.writeDouble(RESPONSE_FIELDS[7], startingAt)
      it.writeBoolean(RESPONSE_FIELDS[8], official)
      it.writeObject(RESPONSE_FIELDS[9], statusData.marshaller())
      it.writeObject(RESPONSE_FIELDS[10], tile.marshaller())
      it.writeObject(RESPONSE_FIELDS[11], settings?.marshaller())
    }

    companion object {
      /**
       * Indices 0 to 11 here must match both the marshaller above and invoke below; moving an
       * entry shifts every later index.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("id", "id", null, true, null),
        ResponseField.forString("title", "title", null, true, null),
        ResponseField.forString("hostId", "hostId", null, true, null),
        ResponseField.forObject("host", "host", null, true, null),
        ResponseField.forString("activitySlug", "activitySlug", null, true, null),
        ResponseField.forDouble("createdAt", "createdAt", null, true, null),
        ResponseField.forDouble("startingAt", "startingAt", null, true, null),
        ResponseField.forBoolean("official", "official", null, true, null),
        ResponseField.forObject("statusData", "statusData", null, false, null),
        ResponseField.forObject("tile", "tile", null, false, null),
        ResponseField.forObject("settings", "settings", null, true, null)
      )

      /**
       * Reads the fields in array order, delegating the four object fields to the nested classes'
       * invoke operators.
       */
      operator fun invoke(reader: ResponseReader): Gathering = Gathering(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        id = reader.readString(RESPONSE_FIELDS[1]),
        title = reader.readString(RESPONSE_FIELDS[2]),
        hostId = reader.readString(RESPONSE_FIELDS[3]),
        host = reader.readObject(RESPONSE_FIELDS[4]) { reader ->
          Host.invoke(reader)
        },
        activitySlug = reader.readString(RESPONSE_FIELDS[5]),
        createdAt = reader.readDouble(RESPONSE_FIELDS[6]),
        startingAt = reader.readDouble(RESPONSE_FIELDS[7]),
        official = reader.readBoolean(RESPONSE_FIELDS[8]),
        statusData = reader.readObject(RESPONSE_FIELDS[9]) { reader ->
          StatusData.invoke(reader)
        }!!,
        tile = reader.readObject(RESPONSE_FIELDS[10]) { reader ->
          Tile.invoke(reader)
        }!!,
        settings = reader.readObject(RESPONSE_FIELDS[11]) { reader ->
          Settings.invoke(reader)
        }
      )

      fun Mapper(): ResponseFieldMapper<Gathering> = ResponseFieldMapper { reader -> invoke(reader) }
    }
  }

  /**
   * Payload wrapper: its gathering field is required, so a null gathering throws here.
   */
  data class CreateGathering(
    val __typename: String = "CreateGatheringPayload",
    val gathering: Gathering
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeObject(RESPONSE_FIELDS[1], gathering.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("gathering", "gathering", null, false, null)
      )

      /**
       * The gathering object is read through Gathering.invoke and must be present.
       */
      operator fun invoke(reader: ResponseReader): CreateGathering = CreateGathering(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        gathering = reader.readObject(RESPONSE_FIELDS[1]) { reader ->
          Gathering.invoke(reader)
        }!!
      )

      fun Mapper(): ResponseFieldMapper<CreateGathering> = ResponseFieldMapper { reader -> invoke(reader) }
    }
  }

  /**
   * Root of the response data and the type that parse returns.
   */
  data class Data(
    val createGathering: CreateGathering
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeObject(RESPONSE_FIELDS[0], createGathering.marshaller())
    }

    companion object {
      /**
       * The arguments map refers to the variables by name ("kind" is "Variable"). These names must
       * match the keys written in valueMap and the $ names in QUERY_DOCUMENT.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forObject(
            responseName = "createGathering",
            fieldName = "createGathering",
            arguments = mapOf("input" to mapOf(
                "activitySlug" to mapOf(
                "kind" to "Variable",
                "variableName" to "activitySlug"
              ),
                "gatheringSettingsSlug" to mapOf(
                "kind" to "Variable",
                "variableName" to "gatheringSettingsSlug"
              ),
                "targetAppIds" to mapOf(
                "kind" to "Variable",
                "variableName" to "targetAppIds"
              )
              )),
            optional = false,
            conditions = null
          )
      )

      /**
       * The parser starts here via responseFieldMapper. A null createGathering throws before any
       * nested class is read.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
        createGathering = reader.readObject(RESPONSE_FIELDS[0]) { reader ->
          CreateGathering.invoke(reader)
        }!!
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> invoke(reader) }
    }
  }

  companion object {
    /**
     * Returned by operationId() and used to identify this operation when it is sent without its
     * query text.
     */
    const val OPERATION_ID: String = "2b25317a35116f4447a3549d663843762d5f057f4934d18abc3dae76a2e05179"

    /**
     * The $ signs are escaped for Kotlin string templates. The selection set lists the same
     * fields, with the same nesting, as the nested classes, so a change to the selection needs
     * matching RESPONSE_FIELDS, invoke and marshaller changes.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          "mutation CreateGathering(\$activitySlug: String!, \$gatheringSettingsSlug: String!, \$targetAppIds: [String!]) {\n  createGathering(input: {activitySlug: \$activitySlug, gatheringSettingsSlug: \$gatheringSettingsSlug, targetAppIds: \$targetAppIds}) {\n    __typename\n    gathering {\n      __typename\n      id\n      title\n      hostId\n      host {\n        __typename\n        uid\n        public {\n          __typename\n          displayName\n          username\n          photoURL\n          bio\n        }\n      }\n      activitySlug\n      createdAt\n      startingAt\n      official\n      statusData {\n        __typename\n        createdAt\n        startedAt\n        isClosed\n        isOpen\n        isInFuture\n      }\n      tile {\n        __typename\n        wideTileUrl\n      }\n      settings {\n        __typename\n        name\n        slug\n      }\n    }\n  }\n}"
        )

    /**
     * The returned name equals the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "CreateGathering"
    }
  }
}
