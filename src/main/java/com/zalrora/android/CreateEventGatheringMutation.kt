/*
 * Defines a GraphQL mutation for the Apollo client that sends one eventId variable and maps the
 * nested response into immutable data classes. The operation object supplies the query text, the
 * variables, the name and a mapper. The parse overloads feed bytes through
 * SimpleOperationResponseParser, which drives Data.invoke; each nested invoke reads its own fields
 * and recurses into its children in the order Data, CreateEventGathering, Gathering, Stage, Tile,
 * User, Public_. Each class also has a marshaller that writes the same fields back out in the same
 * order. Every class keeps a RESPONSE_FIELDS array whose indexes must stay aligned with both its
 * invoke and its marshaller.
 */
package com.zalrora.android

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser

import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Equality, hashCode and copy depend only on eventId, since it is the sole constructor property;
 * the variables object built in the body is left out of them.
 */
data class CreateEventGatheringMutation(val eventId: String) :
    Mutation<CreateEventGatheringMutation.Data, CreateEventGatheringMutation.Data, Operation.Variables> {

  /**
   * Returns the fixed OPERATION_ID constant from the companion, the same value for every eventId.
   */
  override fun operationId() = OPERATION_ID

  override fun queryDocument() = QUERY_DOCUMENT

  /**
   * Hands out the single variables instance created with this object, so valueMap and marshaller
   * both read the eventId captured at construction.
   */
  override fun variables() = variables

  override fun name() = OPERATION_NAME

  /**
   * Data is both the parsed type and the wrapped type, so wrapping is the identity and a null
   * input stays null.
   */
  override fun wrapData(data: Data?) = data

  /**
   * Each call creates a new mapper; with(Data) makes the Data companion the receiver, so invoke
   * here is the companion's operator invoke, the same path Data.Mapper() takes.
   */
  override fun responseFieldMapper() = object : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader) = with(CreateEventGatheringMutation.Data) {
      invoke(responseReader)
    }
  }

  /**
   * Main parse path: the parser reads the JSON response and uses this operation's
   * responseFieldMapper to build Data, with scalarTypeAdapters handling custom scalar types.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a fresh okio Buffer so they can be read as a BufferedSource, then
   * delegates to the overload above.
   */
  override fun parse(byteString: ByteString,
      scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * The two single-argument overloads fall back to ScalarTypeAdapters.DEFAULT and end in the same
   * parse path.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * This overload and the next one fix withQueryDocument = true and autoPersistQueries = false.
   * That asks the composer to include QUERY_DOCUMENT and not to use persisted queries. Only the
   * three-argument overload lets a caller change either flag.
   */
  override fun composeRequestBody(
      scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = false,
        withQueryDocument = true,
        scalarTypeAdapters = scalarTypeAdapters
    )

  /**
   * Same call as above, with ScalarTypeAdapters.DEFAULT in place of a caller-supplied adapter set.
   */
  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = false,
        withQueryDocument = true,
        scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
    )

  /**
   * Lets the caller choose both flags; the other two overloads are this same call with fixed
   * arguments.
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

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a new one-entry map on every call; for example, CreateEventGatheringMutation("e1")
    // gives {eventId=e1}.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
          this["eventId"] = eventId
        }

    // Writes the same single eventId as a String, matching the String! type declared for the
    // eventId variable in QUERY_DOCUMENT.
    override fun marshaller() = InputFieldMarshaller {
      writer ->
        writer.writeString("eventId", eventId)
    }
  }

  /**
   * Root of the response. createEventGathering is non-null, so a response where that field is null
   * fails in invoke rather than producing a Data.
   */
  data class Data(val createEventGathering: CreateEventGathering) : Operation.Data {
    override fun marshaller() = ResponseFieldMarshaller {
        writer ->
          writer.writeObject(
              RESPONSE_FIELDS[0],
              createEventGathering.marshaller()
        )
    }

    companion object {
      /**
       * The arguments map mirrors input: {eventId: $eventId} in the query. The inner map, with
       * kind Variable and variableName eventId, tells the library that the value comes from the
       * eventId variable rather than from a literal.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject(
          responseName = "createEventGathering",
          fieldName = "createEventGathering",
          arguments =
            mapOf(
                "input" to mapOf("eventId" to
                      mapOf(
                        "kind" to
                          "Variable",
                        "variableName" to
                          "eventId"
                    )
              )
          ),
          optional = false,
          conditions = null
          )
      )

      /**
       * Reads the object field and builds CreateEventGathering from its nested reader. The !!
       * throws NullPointerException when the reader returns null, since the property is not
       * nullable.
       */
      operator fun invoke(reader: ResponseReader) = Data(createEventGathering =
          reader.readObject<CreateEventGathering>(RESPONSE_FIELDS[0]) {
            createEventGatheringReader -> CreateEventGathering.invoke(createEventGatheringReader)
          }!!
      )

      /**
       * Standalone mapper doing the same as responseFieldMapper above.
       */
      fun Mapper() = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader) = Data.invoke(responseReader)
      }
    }
  }

  /**
   * The default __typename is used only when an instance is built by hand; invoke always passes
   * the value read from the response.
   */
  data class CreateEventGathering(
      val __typename: String = "CreateEventGatheringPayload",
      val gathering: Gathering
  ) {
    /**
     * Writes __typename, then gathering, in RESPONSE_FIELDS order.
     */
    fun marshaller() = ResponseFieldMarshaller { writer ->
          writer.writeString(
              RESPONSE_FIELDS[0],
              __typename
          )
          writer.writeObject(
              RESPONSE_FIELDS[1],
              gathering.marshaller()
          )
    }

    companion object {
      /**
       * Index 0 is __typename and index 1 is gathering. Invoke and marshaller refer to them by
       * these indexes, so reordering this array means updating both.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString(
          responseName = "__typename",
          fieldName = "__typename",
          arguments = null,
          optional = false,
          conditions = null), ResponseField.forObject(
          responseName = "gathering",
          fieldName = "gathering",
          arguments = null,
          optional = false,
          conditions = null
          )
      )

      /**
       * Both fields are required: a null __typename or a null gathering throws at its !!.
       */
      operator fun invoke(reader: ResponseReader) = CreateEventGathering(__typename =
          reader.readString(RESPONSE_FIELDS[0])!!,
          gathering =
          reader.readObject<Gathering>(RESPONSE_FIELDS[1]) {
          gatheringReader -> Gathering.invoke(gatheringReader)
        }!!
      )

      fun Mapper() = object : ResponseFieldMapper<CreateEventGathering> {
        override fun map(responseReader: ResponseReader) = CreateEventGathering.invoke(responseReader)
      }
    }
  }

  /**
   * Only id, activitySlug and title are nullable, matching optional = true in RESPONSE_FIELDS;
   * __typename and stage are required.
   */
  data class Gathering(
      val __typename: String = "Gathering",
      val id: String?,
      val activitySlug: String?,
      val title: String?,
      val stage: Stage
  ) {
    fun marshaller() = ResponseFieldMarshaller { writer ->
          writer.writeString(
              RESPONSE_FIELDS[0],
              __typename
          )
          writer.writeString(
              RESPONSE_FIELDS[1],
              id
          )
          writer.writeString(
              RESPONSE_FIELDS[2],
              activitySlug
          )
          writer.writeString(
              RESPONSE_FIELDS[3],
              title
          )
          writer.writeObject(
              RESPONSE_FIELDS[4],
              stage.marshaller()
          )
    }

    companion object {
      /**
       * Indexes 1 to 3 are the optional strings and index 4 is stage; invoke and marshaller use
       * these same positions.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString(
          responseName = "__typename",
          fieldName = "__typename",
          arguments = null,
          optional = false,
          conditions = null), ResponseField.forString(
          responseName = "id",
          fieldName = "id",
          arguments = null,
          optional = true,
          conditions = null), ResponseField.forString(
          responseName = "activitySlug",
          fieldName = "activitySlug",
          arguments = null,
          optional = true,
          conditions = null), ResponseField.forString(
          responseName = "title",
          fieldName = "title",
          arguments = null,
          optional = true,
          conditions = null), ResponseField.forObject(
          responseName = "stage",
          fieldName = "stage",
          arguments = null,
          optional = false,
          conditions = null
          )
      )

      /**
       * The three optional strings are read without !!, so null values pass through. For example,
       * a gathering with title null and a stage present yields Gathering(title = null, ...), while
       * a null stage throws.
       */
      operator fun invoke(reader: ResponseReader) = Gathering(__typename =
          reader.readString(RESPONSE_FIELDS[0])!!,
          id = reader.readString(RESPONSE_FIELDS[1]),
          activitySlug = reader.readString(RESPONSE_FIELDS[2]),
          title = reader.readString(RESPONSE_FIELDS[3]),
          stage =
          reader.readObject<Stage>(RESPONSE_FIELDS[4]) {
          stageReader -> Stage.invoke(stageReader)
        }!!
      )

      fun Mapper() = object : ResponseFieldMapper<Gathering> {
        override fun map(responseReader: ResponseReader) = Gathering.invoke(responseReader)
      }
    }
  }

  /**
   * tiles is a non-null list of non-null Tile values, and invoke enforces both conditions.
   */
  data class Stage(
      val __typename: String = "Stage",
      val tiles: List<Tile>
  ) {
    fun marshaller() = ResponseFieldMarshaller { writer ->
          writer.writeString(
              RESPONSE_FIELDS[0],
              __typename
          )
          // Each tile goes through its own marshaller as a list item; the items?. call skips the
          // loop when the list handed to the lambda is null.
          writer.writeList(
              RESPONSE_FIELDS[1],
              tiles, { items, listItemWriter ->
                items?.forEach { tile -> listItemWriter.writeObject(tile.marshaller())
                }
            }
          )
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString(
          responseName = "__typename",
          fieldName = "__typename",
          arguments = null,
          optional = false,
          conditions = null), ResponseField.forList(
          responseName = "tiles",
          fieldName = "tiles",
          arguments = null,
          optional = false,
          conditions = null
          )
      )

      /**
       * readList returns a nullable list of nullable items. The first !! rejects a null list, and
       * the map then applies !! to each item. For example, tiles [t1, null] reads as [Tile, null]
       * and throws on the second element, while an empty array yields an empty list.
       */
      operator fun invoke(reader: ResponseReader) = Stage(__typename =
          reader.readString(RESPONSE_FIELDS[0])!!,
          tiles = reader.readList<Tile>(RESPONSE_FIELDS[1]) {
          // Each list element is read as an object and built by Tile.invoke.
          listItemReader -> listItemReader.readObject<Tile> {
          tileReader -> Tile.invoke(tileReader)
        }
      }!!.map{
                f: Tile?->f!!
      })

      fun Mapper() = object : ResponseFieldMapper<Stage> {
        override fun map(responseReader: ResponseReader) = Stage.invoke(responseReader)
      }
    }
  }

  /**
   * id and type are required; user may be null.
   */
  data class Tile(
      val __typename: String = "StageTile",
      val id: String,
      val user: User?,
      val type: String
  ) {
    fun marshaller() = ResponseFieldMarshaller { writer ->
          writer.writeString(
              RESPONSE_FIELDS[0],
              __typename
          )
          writer.writeString(
              RESPONSE_FIELDS[1],
              id
          )
          // When user is null, null is passed instead of a marshaller.
          writer.writeObject(
              RESPONSE_FIELDS[2],
              user?.marshaller()
          )
          writer.writeString(
              RESPONSE_FIELDS[3],
              type
          )
    }

    companion object {
      /**
       * The order is __typename, id, user, type, and invoke and marshaller use the same indexes.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString(
          responseName = "__typename",
          fieldName = "__typename",
          arguments = null,
          optional = false,
          conditions = null), ResponseField.forString(
          responseName = "id",
          fieldName = "id",
          arguments = null,
          optional = false,
          conditions = null), ResponseField.forObject(
          responseName = "user",
          fieldName = "user",
          arguments = null,
          optional = true,
          conditions = null), ResponseField.forString(
          responseName = "type",
          fieldName = "type",
          arguments = null,
          optional = false,
          conditions = null
          )
      )

      /**
       * user is the only field read without !!, so a null user is kept as null, while a null id,
       * type or __typename throws.
       */
      operator fun invoke(reader: ResponseReader) = Tile(__typename =
          reader.readString(RESPONSE_FIELDS[0])!!,
          id = reader.readString(RESPONSE_FIELDS[1])!!,
          user =
          reader.readObject<User>(RESPONSE_FIELDS[2]) {
          userReader -> User.invoke(userReader)
        },
          type = reader.readString(RESPONSE_FIELDS[3])!!
      )

      fun Mapper() = object : ResponseFieldMapper<Tile> {
        override fun map(responseReader: ResponseReader) = Tile.invoke(responseReader)
      }
    }
  }

  /**
   * uid may be null, but public_ is required.
   */
  data class User(
      val __typename: String = "User",
      val uid: String?,
      val public_: Public_
  ) {
    fun marshaller() = ResponseFieldMarshaller { writer ->
          writer.writeString(
              RESPONSE_FIELDS[0],
              __typename
          )
          writer.writeString(
              RESPONSE_FIELDS[1],
              uid
          )
          writer.writeObject(
              RESPONSE_FIELDS[2],
              public_.marshaller()
          )
    }

    companion object {
      /**
       * The response key for public_ is "public", matching the field name in QUERY_DOCUMENT;
       * renaming the property must not change these strings.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString(
          responseName = "__typename",
          fieldName = "__typename",
          arguments = null,
          optional = false,
          conditions = null), ResponseField.forString(
          responseName = "uid",
          fieldName = "uid",
          arguments = null,
          optional = true,
          conditions = null), ResponseField.forObject(
          responseName = "public",
          fieldName = "public",
          arguments = null,
          optional = false,
          conditions = null
          )
      )

      /**
       * A null uid is kept, but a null public object throws at its !!.
       */
      operator fun invoke(reader: ResponseReader) = User(__typename =
          reader.readString(RESPONSE_FIELDS[0])!!,
          uid = reader.readString(RESPONSE_FIELDS[1]),
          public_ =
          reader.readObject<Public_>(RESPONSE_FIELDS[2]) {
          publicReader -> Public_.invoke(publicReader)
        }!!
      )

      fun Mapper() = object : ResponseFieldMapper<User> {
        override fun map(responseReader: ResponseReader) = User.invoke(responseReader)
      }
    }
  }

  /**
   * All four strings are required, and only __typename has a default.
   */
  data class Public_(
      val __typename: String = "PublicUserData",
      val displayName: String,
      val username: String,
      val photoURL: String
  ) {
    fun marshaller() = ResponseFieldMarshaller { writer ->
          writer.writeString(
              RESPONSE_FIELDS[0],
              __typename
          )
          writer.writeString(
              RESPONSE_FIELDS[1],
              displayName
          )
          writer.writeString(
              RESPONSE_FIELDS[2],
              username
          )
          writer.writeString(
              RESPONSE_FIELDS[3],
              photoURL
          )
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString(
          responseName = "__typename",
          fieldName = "__typename",
          arguments = null,
          optional = false,
          conditions = null), ResponseField.forString(
          responseName = "displayName",
          fieldName = "displayName",
          arguments = null,
          optional = false,
          conditions = null), ResponseField.forString(
          responseName = "username",
          fieldName = "username",
          arguments = null,
          optional = false,
          conditions = null), ResponseField.forString(
          responseName = "photoURL",
          fieldName = "photoURL",
          arguments = null,
          optional = false,
          conditions = null
          )
      )

      /**
       * Every field is asserted non-null, so any null among them throws NullPointerException,
       * aborting this invoke and each enclosing invoke up to Data.
       */
      operator fun invoke(reader: ResponseReader) = Public_(__typename =
          reader.readString(RESPONSE_FIELDS[0])!!,
          displayName = reader.readString(RESPONSE_FIELDS[1])!!,
          username = reader.readString(RESPONSE_FIELDS[2])!!,
          photoURL = reader.readString(RESPONSE_FIELDS[3])!!
      )

      fun Mapper() = object : ResponseFieldMapper<Public_> {
        override fun map(responseReader: ResponseReader) = Public_.invoke(responseReader)
      }
    }
  }

  companion object {
    /**
     * Fixed identifier returned by operationId(); it does not depend on eventId.
     */
    const val OPERATION_ID: String =
        "6000cbc7a64a2f6f002941befa7d4d8a7b1d686952603e48a3a7c7be7a27f786"

    /**
     * Built once when the companion loads. trimMargin strips the leading margin bars, the ${'$'}
     * template inserts a literal dollar sign, and the minifier shrinks the whitespace. Field names
     * and nesting here must match the RESPONSE_FIELDS arrays used by the readers and marshallers.
     */
    val QUERY_DOCUMENT: String =
        QueryDocumentMinifier.minify(
          """
      |mutation CreateEventGathering(${'$'}eventId: String!) {
      |  createEventGathering(input: {eventId: ${'$'}eventId}) {
      |    __typename
      |    gathering {
      |      __typename
      |      id
      |      activitySlug
      |      title
      |      stage {
      |        __typename
      |        tiles {
      |          __typename
      |          id
      |          user {
      |            __typename
      |            uid
      |            public {
      |              __typename
      |              displayName
      |              username
      |              photoURL
      |            }
      |          }
      |          type
      |        }
      |      }
      |    }
      |  }
      |}
      """.trimMargin()
  )

    /**
     * Supplies the operation name returned by name().
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name() = "CreateEventGathering"
    }
  }
}
