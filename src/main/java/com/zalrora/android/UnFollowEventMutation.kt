/*
 * Defines an Apollo GraphQL mutation that unfollows the event with the given ID and reads back
 * that event's ID and follow flag. The outer class holds the single `eventId` input and exposes it
 * through `variables()`, which Apollo uses when composing the request body. Response JSON is
 * parsed by `SimpleOperationResponseParser`, which calls `responseFieldMapper()` to build `Data`.
 * `Data` nests `UnfollowEvent`, which nests `Event`, each reading its fields through its
 * companion's `RESPONSE_FIELDS`. Each `marshaller()` writes the same fields back out in the same
 * order.
 */
package com.zalrora.android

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

data class UnFollowEventMutation(
  val eventId: String
) : Mutation<UnFollowEventMutation.Data, UnFollowEventMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The map key must equal the `$eventId` variable declared in `QUERY_DOCUMENT`. Otherwise the
    // server receives no value for the required argument.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
        put("eventId", this@UnFollowEventMutation.eventId)
      }

    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        // `writeString` is given a non-null value, matching the `String!` type of the variable in
        // the document.
        writer.writeString("eventId", this@UnFollowEventMutation.eventId)
      }
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The raw data type and the wrapped data type are both `Data`, so wrapping is the identity.
   */
  override fun wrapData(`data`: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper<Data> { responseReader ->
    Data(responseReader)
  }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Both `ByteString` overloads wrap the bytes in a fresh okio `Buffer` and defer to the
   * `BufferedSource` variant. The no-adapter overloads fill in `ScalarTypeAdapters.DEFAULT`, so
   * every parse path ends in `SimpleOperationResponseParser`.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * The default body has `autoPersistQueries` false and `withQueryDocument` true, so the full
   * minified query text is sent with the variables.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      composeRequestBody(false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString = composeRequestBody(false, true,
      ScalarTypeAdapters.DEFAULT)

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

  data class Data(
    val unfollowEvent: UnfollowEvent
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], unfollowEvent.marshaller())
    }

    companion object {
      /**
       * The argument map marks `eventId` as a `Variable` reference rather than a literal, so it is
       * resolved from this operation's variables. The `false` flag marks the field as
       * non-optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("unfollowEvent", "unfollowEvent", mapOf<String, Any>(
            "eventId" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "eventId"
        )
        ), false, null)
      )

      /**
       * The `!!` turns a null `unfollowEvent` from the reader into a `NullPointerException`, since
       * the field is declared non-nullable.
       */
      operator fun invoke(reader: ResponseReader): Data {
        return Data(
            unfollowEvent = reader.readObject<UnfollowEvent>(RESPONSE_FIELDS[0]) { reader ->
              UnfollowEvent(reader)
            }!!
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper<Data> { responseReader ->
        Data(responseReader)
      }
    }
  }

  data class UnfollowEvent(
    val __typename: String = "UnfollowEventPayload",
    val event: Event
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The indexes into `RESPONSE_FIELDS` must follow the array order; reordering the array
      // without updating both `marshaller()` and `invoke` would pair values with the wrong fields.
      writer.writeObject(RESPONSE_FIELDS[1], event.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("event", "event", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): UnfollowEvent {
        return UnfollowEvent(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            event = reader.readObject<Event>(RESPONSE_FIELDS[1]) { reader ->
              Event(reader)
            }!!
        )
      }

      fun Mapper(): ResponseFieldMapper<UnfollowEvent> = ResponseFieldMapper<UnfollowEvent> {
          responseReader ->
        UnfollowEvent(responseReader)
      }
    }
  }

  data class Event(
    val __typename: String = "Event",
    val id: String,
    val isFollowedByCurrentUser: Boolean
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], id)
      writer.writeBoolean(RESPONSE_FIELDS[2], isFollowedByCurrentUser)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("id", "id", null, false, null),
        ResponseField.forBoolean("isFollowedByCurrentUser", "isFollowedByCurrentUser", null, false,
          null)
      )

      /**
       * Every field is required, so a missing `__typename`, `id` or `isFollowedByCurrentUser`
       * fails with `NullPointerException` at its `!!`.
       */
      operator fun invoke(reader: ResponseReader): Event {
        return Event(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            id = reader.readString(RESPONSE_FIELDS[1])!!,
            isFollowedByCurrentUser = reader.readBoolean(RESPONSE_FIELDS[2])!!
        )
      }

      fun Mapper(): ResponseFieldMapper<Event> = ResponseFieldMapper<Event> { responseReader ->
        Event(responseReader)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "060ce382b10ecbcd806ed950cc787e1a65d68b5182586cfc99a8f84cb9b11bd7"

    /**
     * The document is minified once, when the companion initializes. `trimMargin` strips the `|`
     * prefixes, and `${'$'}` inserts a literal dollar sign, so the text reads `$eventId` rather
     * than a Kotlin template.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
        |mutation UnFollowEvent(${'$'}eventId: String!) {
        |  unfollowEvent(eventId: ${'$'}eventId) {
        |    __typename
        |    event {
        |      __typename
        |      id
        |      isFollowedByCurrentUser
        |    }
        |  }
        |}
        """.trimMargin()
        )

    /**
     * The returned name must match the `UnFollowEvent` operation name in `QUERY_DOCUMENT`.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "UnFollowEvent"
    }
  }
}
