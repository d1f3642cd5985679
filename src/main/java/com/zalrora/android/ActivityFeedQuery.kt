/*
 * Defines a GraphQL query operation, built on Apollo's runtime API, that asks the server for one
 * page of activity feed items chosen by the first and offset variables and maps the reply into
 * nested immutable data classes. The query object gives the runtime its fixed id, minified
 * document, name and variables, and every composeRequestBody overload passes these to
 * OperationRequestBodyComposer. On the way back, SimpleOperationResponseParser calls
 * responseFieldMapper, which starts at Data.invoke, which reads each ActivityFeed, which in turn
 * reads an Instigator with its Public_ and an optional Gathering. Each nested class also has a
 * marshaller that writes its fields back in the same order, using the same RESPONSE_FIELDS array
 * as its reader, so that array's index order must stay in step across both.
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
 * The two constructor values are the only query variables, and since this is a data class,
 * equality and hashCode depend on first and offset alone, not on the variables object below.
 */
data class ActivityFeedQuery(
  val first: Int,
  val offset: Int
) : Query<ActivityFeedQuery.Data, ActivityFeedQuery.Data, Operation.Variables> {
  /**
   * The id is a constant from the companion and does not depend on first or offset, so every page
   * shares one id.
   */
  override fun operationId(): String = OPERATION_ID

  /**
   * The document is minified once, when the companion is initialised, and the same string is
   * returned on every call.
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The wrapper type and the data type are the same Data class here, so the value passes through
   * unchanged, null included.
   */
  override fun wrapData(data: ActivityFeedQuery.Data?): ActivityFeedQuery.Data? = data

  /**
   * The parser gets its field mapping back from this operation through responseFieldMapper, so
   * parsing always begins at Data.invoke.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<ActivityFeedQuery.Data> = SimpleOperationResponseParser.parse(source, this,
      scalarTypeAdapters)

  /**
   * The ByteString is copied into a fresh okio Buffer so that it takes the same path as the source
   * overload.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<ActivityFeedQuery.Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * With no adapters given, the default ones are used; every field in this query is a built-in
   * scalar type.
   */
  override fun parse(source: BufferedSource): Response<ActivityFeedQuery.Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<ActivityFeedQuery.Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Returns the one variables object built when this instance was created, not a new one on each
   * call.
   */
  override fun variables(): Operation.Variables = variables

  /**
   * The default body turns off auto-persisted queries and includes the full query document text.
   */
  override fun composeRequestBody(): ByteString = composeRequestBody(false, true,
      ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      composeRequestBody(false, true, scalarTypeAdapters)

  /**
   * Both shorter overloads end up here, so a change to how the body is built only needs to happen
   * in this one place.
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

  override fun responseFieldMapper(): ResponseFieldMapper<ActivityFeedQuery.Data> =
      ResponseFieldMapper { reader -> ActivityFeedQuery.Data.invoke(reader) }

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // A new mutable map is built on every call, in insertion order: first, then offset.
    override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
      put("first", this@ActivityFeedQuery.first)
      put("offset", this@ActivityFeedQuery.offset)
    }

    // Both values are written as GraphQL Int, which matches the Int! types declared in the query
    // document.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeInt("first", this@ActivityFeedQuery.first)
      writer.writeInt("offset", this@ActivityFeedQuery.offset)
    }
  }

  /**
   * This is the root of the response: a non-null list whose items are also non-null.
   */
  data class Data(
    val activityFeed: List<ActivityFeed>
  ) : Operation.Data {
    /**
     * The null-safe forEach only matters if the lambda is given null; each item is written with
     * its own ActivityFeed marshaller.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer
        ->
      writer.writeList(RESPONSE_FIELDS[0], activityFeed) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it.marshaller()) }
      }
    }

    companion object {
      /**
       * The one field's arguments name the variables instead of holding fixed values, so their
       * values come from this operation's variables when the field is resolved.
       */
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forList(
              responseName = "activityFeed",
              fieldName = "activityFeed",
              arguments = mapOf(
                  "first" to mapOf(
                      "kind" to "Variable",
                      "variableName" to "first"
                  ),
                  "offset" to mapOf(
                      "kind" to "Variable",
                      "variableName" to "offset"
                  )
              ),
              optional = false,
              conditions = null
          )
      )

      /**
       * The first !! throws NullPointerException when the list field is null, and map { it!! }
       * throws when any item is null. An empty list passes both checks and gives
       * Data(emptyList()).
       */
      operator fun invoke(reader: ResponseReader): ActivityFeedQuery.Data {
        val activityFeed = reader.readList<ActivityFeedQuery.ActivityFeed>(RESPONSE_FIELDS[0]) {
            reader ->
          reader.readObject<ActivityFeedQuery.ActivityFeed> { reader ->
              ActivityFeedQuery.ActivityFeed.invoke(reader)
          }
        }!!.map { it!! }

        return ActivityFeedQuery.Data(activityFeed)
      }

      /**
       * A factory that wraps invoke as a ResponseFieldMapper, for callers that need a mapper
       * instead of calling invoke directly.
       */
      fun Mapper(): ResponseFieldMapper<ActivityFeedQuery.Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * From object 'ActivityFeedItem' val __typename: kotlin.String val createdAt: kotlin.Double val
   * instigator: ActivityFeedQuery.Instigator val gathering: ActivityFeedQuery.Gathering? val
   * type: kotlin.String val text: kotlin.String
   */
  data class ActivityFeed(
    val __typename: String = "ActivityFeedItem",
    val createdAt: Double,
    val instigator: Instigator,
    val gathering: Gathering?,
    val type: String,
    val text: String
  ) {
    /**
     * The write order follows the RESPONSE_FIELDS indices 0 to 5; a null gathering is passed on as
     * a null marshaller for that object field.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeDouble(RESPONSE_FIELDS[1], createdAt)
      writer.writeObject(RESPONSE_FIELDS[2], instigator.marshaller())
      writer.writeObject(RESPONSE_FIELDS[3], gathering?.marshaller())
      writer.writeString(RESPONSE_FIELDS[4], type)
      writer.writeString(RESPONSE_FIELDS[5], text)
    }

    companion object {
      /**
       * Both invoke and marshaller reach these fields only by index, so reordering or adding an
       * entry means updating both of them.
       */
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString(
              responseName = "__typename",
              fieldName = "__typename",
              arguments = null,
              optional = false,
              conditions = null
          ),
          ResponseField.forDouble(
              responseName = "createdAt",
              fieldName = "createdAt",
              arguments = null,
              optional = false,
              conditions = null
          ),
          ResponseField.forObject(
              responseName = "instigator",
              fieldName = "instigator",
              arguments = null,
              optional = false,
              conditions = null
          ),
          ResponseField.forObject(
              responseName = "gathering",
              fieldName = "gathering",
              arguments = null,
              optional = true,
              conditions = null
          ),
          ResponseField.forString(
              responseName = "type",
              fieldName = "type",
              arguments = null,
              optional = false,
              conditions = null
          ),
          ResponseField.forString(
              responseName = "text",
              fieldName = "text",
              arguments = null,
              optional = false,
              conditions = null
          )
      )

      /**
       * Every field except gathering uses !!, so a missing __typename, createdAt, instigator, type
       * or text throws NullPointerException; gathering is optional and stays null.
       */
      operator fun invoke(reader: ResponseReader): ActivityFeedQuery.ActivityFeed {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val createdAt = reader.readDouble(RESPONSE_FIELDS[1])!!
        val instigator = reader.readObject<ActivityFeedQuery.Instigator>(RESPONSE_FIELDS[2]) { reader
            ->
          ActivityFeedQuery.Instigator.invoke(reader)
        }!!

        // This field has no !!, so a null gathering in the response gives a null property instead
        // of an error.
        val gathering = reader.readObject<ActivityFeedQuery.Gathering>(RESPONSE_FIELDS[3]) { reader
            ->
          ActivityFeedQuery.Gathering.invoke(reader)
        }

        val type = reader.readString(RESPONSE_FIELDS[4])!!

        val text = reader.readString(RESPONSE_FIELDS[5])!!

        return ActivityFeedQuery.ActivityFeed(
            __typename = __typename,
            createdAt = createdAt,
            instigator = instigator,
            gathering = gathering,
            type = type,
            text = text
        )
      }

      fun Mapper(): ResponseFieldMapper<ActivityFeedQuery.ActivityFeed> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * From object 'Gathering' val __typename: kotlin.String val id: kotlin.String?
   */
  data class Gathering(
    val __typename: String = "Gathering",
    val id: String?
  ) {
    /**
     * id can be null, and it is written as null in that case.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], id)
    }

    companion object {
      /**
       * __typename is required, while id is marked optional and so may be absent or null.
       */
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
          )
      )

      /**
       * Only __typename uses !!, so a Gathering with a null id is built without any error.
       */
      operator fun invoke(reader: ResponseReader): ActivityFeedQuery.Gathering {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readString(RESPONSE_FIELDS[1])

        return ActivityFeedQuery.Gathering(
            __typename = __typename,
            id = id
        )
      }

      fun Mapper(): ResponseFieldMapper<ActivityFeedQuery.Gathering> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * From object 'User' val __typename: kotlin.String val uid: kotlin.String? val isBot: kotlin.Boolean
   * val public_: ActivityFeedQuery.Public_
   */
  data class Instigator(
    val __typename: String = "User",
    val uid: String?,
    val isBot: Boolean,
    val public_: Public_
  ) {
    /**
     * public_ is written under response name "public" through RESPONSE_FIELDS[3]; the Kotlin
     * property name and the GraphQL field name differ only here.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], uid)
      writer.writeBoolean(RESPONSE_FIELDS[2], isBot)
      writer.writeObject(RESPONSE_FIELDS[3], public_.marshaller())
    }

    companion object {
      /**
       * uid is the only optional field here; isBot and public are required.
       */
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
          ResponseField.forBoolean(
              responseName = "isBot",
              fieldName = "isBot",
              arguments = null,
              optional = false,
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
       * A null uid is accepted, but a null isBot or public throws NullPointerException at the !!.
       */
      operator fun invoke(reader: ResponseReader): ActivityFeedQuery.Instigator {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val uid = reader.readString(RESPONSE_FIELDS[1])
        val isBot = reader.readBoolean(RESPONSE_FIELDS[2])!!
        val public_ = reader.readObject<ActivityFeedQuery.Public_>(RESPONSE_FIELDS[3]) { reader ->
          ActivityFeedQuery.Public_.invoke(reader)
        }!!

        return ActivityFeedQuery.Instigator(
            __typename = __typename,
            uid = uid,
            isBot = isBot,
            public_ = public_
        )
      }

      fun Mapper(): ResponseFieldMapper<ActivityFeedQuery.Instigator> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * From object 'PublicUserData' val __typename: kotlin.String val displayName: kotlin.String val
   * username: kotlin.String val photoURL: kotlin.String val bio: kotlin.String
   */
  data class Public_(
    val __typename: String = "PublicUserData",
    val displayName: String,
    val username: String,
    val photoURL: String,
    val bio: String
  ) {
    /**
     * All five values are non-null Strings and are written in index order.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], displayName)
      writer.writeString(RESPONSE_FIELDS[2], username)
      writer.writeString(RESPONSE_FIELDS[3], photoURL)
      writer.writeString(RESPONSE_FIELDS[4], bio)
    }

    companion object {
      /**
       * None of the five fields is optional, which matches the non-null types of the constructor
       * properties.
       */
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
              responseName = "username",
              fieldName = "username",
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
          ),
          ResponseField.forString(
              responseName = "bio",
              fieldName = "bio",
              arguments = null,
              optional = false,
              conditions = null
          )
      )

      /**
       * Each read uses !!, so any null string throws NullPointerException; empty strings pass
       * through unchanged.
       */
      operator fun invoke(reader: ResponseReader): ActivityFeedQuery.Public_ {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val displayName = reader.readString(RESPONSE_FIELDS[1])!!
        val username = reader.readString(RESPONSE_FIELDS[2])!!
        val photoURL = reader.readString(RESPONSE_FIELDS[3])!!
        val bio = reader.readString(RESPONSE_FIELDS[4])!!

        return ActivityFeedQuery.Public_(
            __typename = __typename,
            displayName = displayName,
            username = username,
            photoURL = photoURL,
            bio = bio
        )
      }

      fun Mapper(): ResponseFieldMapper<ActivityFeedQuery.Public_> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * A fixed 64-character hex string, returned unchanged by operationId().
     */
    const val OPERATION_ID: String =
        "93b5c8faa6861748453c87d4eba72d3ba5633eb58a610b980964e2bdc8cc7627"

    /**
     * In the raw string, ${'$'} gives a literal dollar sign, so the text reads $first and $offset;
     * trimMargin strips everything up to each '|'. The selection set here must match the
     * RESPONSE_FIELDS arrays of the nested classes field for field, including "public" for
     * Public_.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |query ActivityFeed(${'$'}first: Int!, ${'$'}offset: Int!) {
        |  activityFeed(first: ${'$'}first, offset: ${'$'}offset) {
        |    __typename
        |    createdAt
        |    instigator {
        |      __typename
        |      uid
        |      isBot
        |      public {
        |        __typename
        |        displayName
        |        username
        |        photoURL
        |        bio
        |      }
        |    }
        |    gathering {
        |      __typename
        |      id
        |    }
        |    type
        |    text
        |  }
        |}
        """.trimMargin()
    )

    /**
     * The returned name matches the operation name ActivityFeed declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "ActivityFeed"
    }
  }
}
