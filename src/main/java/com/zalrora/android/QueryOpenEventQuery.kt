/*
 * Builds a GraphQL query that requests the openEvents field with first and offset arguments, and
 * turns the JSON response into nested immutable data classes. The outer class gives the Apollo
 * runtime its query text, variables and name, builds request bodies, and sends every parse
 * overload through SimpleOperationResponseParser. Reading works from the top down: Data.invoke
 * reads the list, and each OpenEvent.invoke reads its scalar fields and hands nested objects to
 * the smaller data classes' invoke readers. Each type keeps a private RESPONSE_FIELDS array whose
 * indices are shared by its invoke reader and its marshaller writer, so both must stay in step
 * with each other and with QUERY_DOCUMENT.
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
import kotlin.jvm.Transient
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Equality, hashCode and copy of this data class use only first and offset, so two instances with
 * the same pair are equal even though each builds its own variables object. Both values are sent
 * as non-null Int variables, matching the Int! declarations in QUERY_DOCUMENT.
 */
data class QueryOpenEventQuery(
  val first: Int,
  val offset: Int
) : Query<QueryOpenEventQuery.Data, QueryOpenEventQuery.Data, Operation.Variables> {
  /**
   * The annotation marks the backing JVM field transient, so Java serialization of the query skips
   * this anonymous object, which refers back to the enclosing instance.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a new mutable map on every call from the current property values. The keys must equal
    // the variable names declared in the query document, first and offset.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["first"] = this@QueryOpenEventQuery.first
      this["offset"] = this@QueryOpenEventQuery.offset
    }

    // Writes the same two values as Int inputs for the request body. For example, first = 20 and
    // offset = 40 yield the variables first: 20 and offset: 40. Keep valueMap and this writer in
    // step when adding a variable.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeInt("first", this@QueryOpenEventQuery.first)
      writer.writeInt("offset", this@QueryOpenEventQuery.offset)
    }
  }

  /**
   * Returns the minified text built once in the companion, not a new string per call.
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Returns the single instance created at construction, so repeated calls share it.
   */
  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Each call returns a new mapper that runs Data.invoke on the root reader. Data.Mapper() builds
   * one with the same effect.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * The other three parse overloads all end here. The !! checks in the invoke readers throw when a
   * required field comes back null.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a new Okio Buffer so that the BufferedSource overload can read them.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Uses ScalarTypeAdapters.DEFAULT. The ByteString overload below does the same before
   * converting.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Sends the full query text with automatic persisted queries turned off, using the caller's
   * scalar adapters. The overload below is the same but uses ScalarTypeAdapters.DEFAULT.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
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

  /**
   * The only overload that lets the caller choose persisted-query mode and whether the document
   * text is included. All three overloads build the body through OperationRequestBodyComposer with
   * this operation.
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
   * Returns the companion constant as is; nothing here computes it at run time.
   */
  override fun operationId(): String = OPERATION_ID

  /**
   * Returns its input unchanged, because this query uses Data for both the wrapped and the
   * unwrapped type parameter.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Root of the response tree. Once parsed, openEvents is non-null and holds only non-null
   * elements, though it may be empty.
   */
  data class Data(
    val openEvents: List<OpenEvent>
  ) : Operation.Data {
    /**
     * Writes the list back under the openEvents field. The value?. guard covers a null list handed
     * to the callback, and each element adds the object its own marshaller writes.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeList(RESPONSE_FIELDS[0], this@Data.openEvents) { value, listItemWriter ->
        value?.forEach { openEvent ->
          listItemWriter.writeObject(openEvent.marshaller())
        }
      }
    }

    companion object {
      /**
       * The arguments map tells the runtime that openEvents takes its first and offset arguments
       * from the operation variables of those names, not from fixed literals. The false flag marks
       * the list as not optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forList("openEvents", "openEvents", mapOf<String, Any>(
          "first" to mapOf(
            "kind" to "Variable",
            "variableName" to "first"
          ),
          "offset" to mapOf(
            "kind" to "Variable",
            "variableName" to "offset"
          )
        ), false, null)
      )


      /**
       * Reads the list and builds each element with OpenEvent.invoke on an item reader. A missing
       * list fails the first !!, and a single null entry fails the it!! in map. So for [event,
       * null, event] the whole read throws instead of returning two events.
       */
      operator fun invoke(reader: ResponseReader): Data {
        val openEvents =
            reader.readList<OpenEvent>(RESPONSE_FIELDS[0]) { listItemReader ->
            listItemReader.readObject<OpenEvent> { objectReader ->
              OpenEvent(objectReader)
            }
            }!!.map {
            it!!
            }
        return Data(
      openEvents = openEvents
    )
      }

      /**
       * Returns a new mapper with the same effect as the outer responseFieldMapper.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }
    }
  }

  /**
   * One event in the list. __typename defaults to Event only when the class is built directly,
   * because invoke always passes the value it read. The only nullable members are lobbyGathering
   * and tileBackground, which match the optional flags at indices 11 and 13 of RESPONSE_FIELDS.
   */
  data class OpenEvent(
    val __typename: String = "Event",
    val id: String,
    val title: String,
    val createdAt: Double,
    val startAt: Double,
    val beginWindDownAt: Double,
    val endAt: Double,
    val state: String,
    val host: Host,
    val gatheringSettings: GatheringSettings,
    val gatheringActivity: GatheringActivity,
    val lobbyGathering: LobbyGathering?,
    val isFollowedByCurrentUser: Boolean,
    val tileBackground: TileBackground?,
    val deepLinkToSubgatheringsEnabled: Boolean
  ) {
    /**
     * Writes each member at the same index it is read from in invoke. To insert a field, shift the
     * indices in the array, here and in invoke together.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@OpenEvent.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@OpenEvent.id)
      writer.writeString(RESPONSE_FIELDS[2], this@OpenEvent.title)
      writer.writeDouble(RESPONSE_FIELDS[3], this@OpenEvent.createdAt)
      writer.writeDouble(RESPONSE_FIELDS[4], this@OpenEvent.startAt)
      writer.writeDouble(RESPONSE_FIELDS[5], this@OpenEvent.beginWindDownAt)
      writer.writeDouble(RESPONSE_FIELDS[6], this@OpenEvent.endAt)
      writer.writeString(RESPONSE_FIELDS[7], this@OpenEvent.state)
      writer.writeObject(RESPONSE_FIELDS[8], this@OpenEvent.host.marshaller())
      writer.writeObject(RESPONSE_FIELDS[9], this@OpenEvent.gatheringSettings.marshaller())
      writer.writeObject(RESPONSE_FIELDS[10], this@OpenEvent.gatheringActivity.marshaller())
      // When lobbyGathering is null, the safe call passes null to writeObject instead of a nested
      // marshaller. Index 13 works the same way for tileBackground.
      writer.writeObject(RESPONSE_FIELDS[11], lobbyGathering?.marshaller())
      writer.writeBoolean(RESPONSE_FIELDS[12], this@OpenEvent.isFollowedByCurrentUser)
      writer.writeObject(RESPONSE_FIELDS[13], tileBackground?.marshaller())
      writer.writeBoolean(RESPONSE_FIELDS[14], this@OpenEvent.deepLinkToSubgatheringsEnabled)
    }

    companion object {
      /**
       * Fifteen entries, at indices 0 to 14. None of the fields take arguments, and the optional
       * flag is true only for lobbyGathering and tileBackground.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null), 
        ResponseField.forString("id", "id", null, false, null), 
        ResponseField.forString("title", "title", null, false, null), 
        ResponseField.forDouble("createdAt", "createdAt", null, false, null), 
        ResponseField.forDouble("startAt", "startAt", null, false, null), 
        ResponseField.forDouble("beginWindDownAt", "beginWindDownAt", null, false, null), 
        ResponseField.forDouble("endAt", "endAt", null, false, null), 
        ResponseField.forString("state", "state", null, false, null), 
        ResponseField.forObject("host", "host", null, false, null), 
        ResponseField.forObject("gatheringSettings", "gatheringSettings", null, false, null), 
        ResponseField.forObject("gatheringActivity", "gatheringActivity", null, false, null), 
        ResponseField.forObject("lobbyGathering", "lobbyGathering", null, true, null), 
        ResponseField.forBoolean("isFollowedByCurrentUser", "isFollowedByCurrentUser", null, false, null), 
        ResponseField.forObject("tileBackground", "tileBackground", null, true, null), 
        ResponseField.forBoolean("deepLinkToSubgatheringsEnabled", "deepLinkToSubgatheringsEnabled", null, false,
            null)
      )


      /**
       * Reads the fields in array order. Every required scalar or object ends with !!, so a null
       * title or host throws and stops the whole Data read, while a null lobbyGathering or
       * tileBackground is kept as null.
       */
      operator fun invoke(reader: ResponseReader): OpenEvent {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readString(RESPONSE_FIELDS[1])!!
        val title = reader.readString(RESPONSE_FIELDS[2])!!
        val createdAt = reader.readDouble(RESPONSE_FIELDS[3])!!
        val startAt = reader.readDouble(RESPONSE_FIELDS[4])!!
        val beginWindDownAt = reader.readDouble(RESPONSE_FIELDS[5])!!
        val endAt = reader.readDouble(RESPONSE_FIELDS[6])!!
        val state = reader.readString(RESPONSE_FIELDS[7])!!
        // The lambda gets a reader scoped to the host object and builds it with Host.invoke. The
        // other nested objects are read the same way.
        val host = reader.readObject<Host>(RESPONSE_FIELDS[8]) { objectReader ->
          Host(objectReader)
        }!!
        val gatheringSettings =
            reader.readObject<GatheringSettings>(RESPONSE_FIELDS[9]) { objectReader ->
          GatheringSettings(objectReader)
        }!!
        val gatheringActivity =
            reader.readObject<GatheringActivity>(RESPONSE_FIELDS[10]) { objectReader ->
          GatheringActivity(objectReader)
        }!!
        // No !! here because the field is optional, so a null result is stored as is.
        val lobbyGathering =
            reader.readObject<LobbyGathering>(RESPONSE_FIELDS[11]) { objectReader ->
          LobbyGathering(objectReader)
        }
        val isFollowedByCurrentUser = reader.readBoolean(RESPONSE_FIELDS[12])!!
        val tileBackground =
            reader.readObject<TileBackground>(RESPONSE_FIELDS[13]) { objectReader ->
          TileBackground(objectReader)
        }
        val deepLinkToSubgatheringsEnabled = reader.readBoolean(RESPONSE_FIELDS[14])!!
        return OpenEvent(
      __typename = __typename,
      id = id,
      title = title,
      createdAt = createdAt,
      startAt = startAt,
      beginWindDownAt = beginWindDownAt,
      endAt = endAt,
      state = state,
      host = host,
      gatheringSettings = gatheringSettings,
      gatheringActivity = gatheringActivity,
      lobbyGathering = lobbyGathering,
      isFollowedByCurrentUser = isFollowedByCurrentUser,
      tileBackground = tileBackground,
      deepLinkToSubgatheringsEnabled = deepLinkToSubgatheringsEnabled
    )
      }

      /**
       * Returns a new mapper that calls invoke, for reading an OpenEvent on its own.
       */
      fun Mapper(): ResponseFieldMapper<OpenEvent> = ResponseFieldMapper.invoke { OpenEvent(it) }
    }
  }

  /**
   * uid is the only nullable member. The Kotlin property public_ maps to the response name public
   * through RESPONSE_FIELDS[2].
   */
  data class Host(
    val __typename: String = "User",
    val uid: String?,
    val public_: Public_
  ) {
    /**
     * Writes public_ as a nested object through its own marshaller, and passes uid through even
     * when it is null.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Host.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Host.uid)
      writer.writeObject(RESPONSE_FIELDS[2], this@Host.public_.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null), 
        ResponseField.forString("uid", "uid", null, true, null), 
        ResponseField.forObject("public", "public", null, false, null)
      )


      /**
       * uid is read without !!, so null passes through, while __typename and the public object are
       * required and throw if null.
       */
      operator fun invoke(reader: ResponseReader): Host {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val uid = reader.readString(RESPONSE_FIELDS[1])
        val public_ = reader.readObject<Public_>(RESPONSE_FIELDS[2]) { objectReader ->
          Public_(objectReader)
        }!!
        return Host(
      __typename = __typename,
      uid = uid,
      public_ = public_
    )
      }

      fun Mapper(): ResponseFieldMapper<Host> = ResponseFieldMapper.invoke { Host(it) }
    }
  }

  /**
   * All three strings are required, so a missing photoURL fails the host and, with it, the
   * enclosing event.
   */
  data class Public_(
    val __typename: String = "PublicUserData",
    val displayName: String,
    val photoURL: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Public_.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Public_.displayName)
      writer.writeString(RESPONSE_FIELDS[2], this@Public_.photoURL)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null), 
        ResponseField.forString("displayName", "displayName", null, false, null), 
        ResponseField.forString("photoURL", "photoURL", null, false, null)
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

      fun Mapper(): ResponseFieldMapper<Public_> = ResponseFieldMapper.invoke { Public_(it) }
    }
  }

  /**
   * slug is nullable here, while GatheringActivity.slug is required. Keep the optional flags in
   * each RESPONSE_FIELDS array matched to these nullabilities.
   */
  data class GatheringSettings(
    val __typename: String = "GatheringSettings",
    val id: String,
    val name: String,
    val slug: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@GatheringSettings.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@GatheringSettings.id)
      writer.writeString(RESPONSE_FIELDS[2], this@GatheringSettings.name)
      writer.writeString(RESPONSE_FIELDS[3], this@GatheringSettings.slug)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null), 
        ResponseField.forString("id", "id", null, false, null), 
        ResponseField.forString("name", "name", null, false, null), 
        ResponseField.forString("slug", "slug", null, true, null)
      )


      operator fun invoke(reader: ResponseReader): GatheringSettings {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readString(RESPONSE_FIELDS[1])!!
        val name = reader.readString(RESPONSE_FIELDS[2])!!
        // Optional, so a null slug is stored rather than thrown on.
        val slug = reader.readString(RESPONSE_FIELDS[3])
        return GatheringSettings(
      __typename = __typename,
      id = id,
      name = name,
      slug = slug
    )
      }

      fun Mapper(): ResponseFieldMapper<GatheringSettings> = ResponseFieldMapper.invoke {
        GatheringSettings(it)
      }
    }
  }

  /**
   * id, name and slug are required; smallIconUrl and wideTileUrl may be null.
   */
  data class GatheringActivity(
    val __typename: String = "ActivityRegistryEntry",
    val id: String,
    val name: String,
    val slug: String,
    val smallIconUrl: String?,
    val wideTileUrl: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@GatheringActivity.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@GatheringActivity.id)
      writer.writeString(RESPONSE_FIELDS[2], this@GatheringActivity.name)
      writer.writeString(RESPONSE_FIELDS[3], this@GatheringActivity.slug)
      writer.writeString(RESPONSE_FIELDS[4], this@GatheringActivity.smallIconUrl)
      writer.writeString(RESPONSE_FIELDS[5], this@GatheringActivity.wideTileUrl)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null), 
        ResponseField.forString("id", "id", null, false, null), 
        ResponseField.forString("name", "name", null, false, null), 
        ResponseField.forString("slug", "slug", null, false, null), 
        ResponseField.forString("smallIconUrl", "smallIconUrl", null, true, null), 
        ResponseField.forString("wideTileUrl", "wideTileUrl", null, true, null)
      )


      /**
       * Reads the six fields in array order; only the two URL reads skip !!.
       */
      operator fun invoke(reader: ResponseReader): GatheringActivity {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readString(RESPONSE_FIELDS[1])!!
        val name = reader.readString(RESPONSE_FIELDS[2])!!
        val slug = reader.readString(RESPONSE_FIELDS[3])!!
        val smallIconUrl = reader.readString(RESPONSE_FIELDS[4])
        val wideTileUrl = reader.readString(RESPONSE_FIELDS[5])
        return GatheringActivity(
      __typename = __typename,
      id = id,
      name = name,
      slug = slug,
      smallIconUrl = smallIconUrl,
      wideTileUrl = wideTileUrl
    )
      }

      fun Mapper(): ResponseFieldMapper<GatheringActivity> = ResponseFieldMapper.invoke {
        GatheringActivity(it)
      }
    }
  }

  /**
   * Only __typename is required. id may be null even when the object itself is present, so callers
   * can meet a non-null lobbyGathering whose id is null.
   */
  data class LobbyGathering(
    val __typename: String = "Gathering",
    val id: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@LobbyGathering.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@LobbyGathering.id)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null), 
        ResponseField.forString("id", "id", null, true, null)
      )


      operator fun invoke(reader: ResponseReader): LobbyGathering {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readString(RESPONSE_FIELDS[1])
        return LobbyGathering(
      __typename = __typename,
      id = id
    )
      }

      fun Mapper(): ResponseFieldMapper<LobbyGathering> = ResponseFieldMapper.invoke {
        LobbyGathering(it)
      }
    }
  }

  /**
   * Both image URLs are optional, so an instance may carry neither.
   */
  data class TileBackground(
    val __typename: String = "TileBackground",
    val skinnyImageUrl: String?,
    val wideImageUrl: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@TileBackground.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@TileBackground.skinnyImageUrl)
      writer.writeString(RESPONSE_FIELDS[2], this@TileBackground.wideImageUrl)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null), 
        ResponseField.forString("skinnyImageUrl", "skinnyImageUrl", null, true, null), 
        ResponseField.forString("wideImageUrl", "wideImageUrl", null, true, null)
      )


      /**
       * Only __typename is forced non-null; both URLs keep whatever the reader returns.
       */
      operator fun invoke(reader: ResponseReader): TileBackground {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val skinnyImageUrl = reader.readString(RESPONSE_FIELDS[1])
        val wideImageUrl = reader.readString(RESPONSE_FIELDS[2])
        return TileBackground(
      __typename = __typename,
      skinnyImageUrl = skinnyImageUrl,
      wideImageUrl = wideImageUrl
    )
      }

      fun Mapper(): ResponseFieldMapper<TileBackground> = ResponseFieldMapper.invoke {
        TileBackground(it)
      }
    }
  }

  companion object {
    /**
     * A plain constant returned by operationId(), so changing the query text does not change it.
     */
    const val OPERATION_ID: String =
        "78f7d0452ad5bc2b02dd639cfdcbc6632b9ff045f8799d6f647ad510171df279"

    /**
     * trimMargin strips everything up to each | marker. ${'$'} puts a literal dollar sign into the
     * raw string, where a bare one would start a Kotlin template. minify then compacts the text.
     * The selection set must cover every field that the RESPONSE_FIELDS arrays read.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
        |query QueryOpenEvent(${'$'}first: Int!, ${'$'}offset: Int!) {
        |  openEvents(first: ${'$'}first, offset: ${'$'}offset) {
        |    __typename
        |    id
        |    title
        |    createdAt
        |    startAt
        |    beginWindDownAt
        |    endAt
        |    state
        |    host {
        |      __typename
        |      uid
        |      public {
        |        __typename
        |        displayName
        |        photoURL
        |      }
        |    }
        |    gatheringSettings {
        |      __typename
        |      id
        |      name
        |      slug
        |    }
        |    gatheringActivity {
        |      __typename
        |      id
        |      name
        |      slug
        |      smallIconUrl
        |      wideTileUrl
        |    }
        |    lobbyGathering {
        |      __typename
        |      id
        |    }
        |    isFollowedByCurrentUser
        |    tileBackground {
        |      __typename
        |      skinnyImageUrl
        |      wideImageUrl
        |    }
        |    deepLinkToSubgatheringsEnabled
        |  }
        |}
        """.trimMargin()
        )

    /**
     * The returned name matches the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "QueryOpenEvent"
    }
  }
}
