/*
 * Defines a GraphQL mutation for Apollo that sends three string variables and reads back a single
 * nullable boolean. When a request body is built, OperationRequestBodyComposer pulls the variables
 * from variables() and, in the fixed overloads, also embeds QUERY_DOCUMENT. When a response is
 * parsed, SimpleOperationResponseParser calls responseFieldMapper(), which hands the reader to
 * Data.invoke. Data.invoke then reads the one field described by RESPONSE_FIELDS. Instances keep
 * no mutable state, so each call rebuilds its result from the constructor values.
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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import kotlin.jvm.Transient
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * All three values are non-null, matching the String! variable types declared in QUERY_DOCUMENT.
 */
data class InviteUserToBroadcastRoomMutation (
  val uid: kotlin.String,
  val gatheringId: kotlin.String,
  val roomName: kotlin.String
) : Mutation<InviteUserToBroadcastRoomMutation.Data, InviteUserToBroadcastRoomMutation.Data,
    Operation.Variables> {
  override fun operationId(): kotlin.String = OPERATION_ID

  override fun queryDocument(): kotlin.String = QUERY_DOCUMENT

  /**
   * Marked transient, so Java serialization of the operation skips this object; its methods read
   * the outer properties through this@ rather than copying them.
   */
  @Transient

  private val variables: Operation.Variables = object : Operation.Variables() {
    // A new map is built on every call, and its keys must match the $-variable names in
    // QUERY_DOCUMENT for the server to bind them.
    override fun valueMap(): kotlin.collections.Map<kotlin.String, kotlin.Any> =
        kotlin.collections.mutableMapOf<kotlin.String, kotlin.Any>().apply {
      this["uid"] = this@InviteUserToBroadcastRoomMutation.uid
      this["gatheringId"] = this@InviteUserToBroadcastRoomMutation.gatheringId
      this["roomName"] = this@InviteUserToBroadcastRoomMutation.roomName
    }


    // Writes the same three values as the map above, each as a JSON string.
    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        writer.writeString("uid", this@InviteUserToBroadcastRoomMutation.uid)
        writer.writeString("gatheringId", this@InviteUserToBroadcastRoomMutation.gatheringId)
        writer.writeString("roomName", this@InviteUserToBroadcastRoomMutation.roomName)
      }
    }
  }

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Data is both the raw and the wrapped type in the Mutation generics, so no conversion is
   * needed.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      object : ResponseFieldMapper<Data> {
    // Any missing or null field surfaces as a null inviteUserToBroadcastRoom, not as an error
    // here.
    override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
  }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * The bytes are copied into an okio Buffer so the BufferedSource overload does the actual
   * parsing.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Auto-persisting is off and the full document is included, so the server receives the query
   * text, not just OPERATION_ID.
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
   * The only overload that lets the caller choose persisted-query and document flags.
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
   * The field is nullable because RESPONSE_FIELDS marks it optional.
   */
  data class Data(
    val inviteUserToBroadcastRoom: kotlin.Boolean?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeBoolean(RESPONSE_FIELDS[0], inviteUserToBroadcastRoom)
    }


    companion object {
      /**
       * The arguments point each field argument at a variable by name, and those names are
       * resolved against valueMap().
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forBoolean(
          responseName = "inviteUserToBroadcastRoom",
          fieldName = "inviteUserToBroadcastRoom",
          arguments = mapOf(
              "uid" to mapOf(
                  "kind" to "Variable",
                  "variableName" to "uid"
              ),
              "gatheringId" to mapOf(
                  "kind" to "Variable",
                  "variableName" to "gatheringId"
              ),
              "roomName" to mapOf(
                  "kind" to "Variable",
                  "variableName" to "roomName"
              )
          ),
          optional = true,
          conditions = null
      )
      )

      operator fun invoke(reader: ResponseReader): Data {
        val inviteUserToBroadcastRoom = reader.readBoolean(RESPONSE_FIELDS[0])

        return Data(
            inviteUserToBroadcastRoom = inviteUserToBroadcastRoom
            )
      }


      /**
       * Gives the same mapping as responseFieldMapper() without needing an operation instance.
       */
      fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data = invoke(responseReader)
      }

    }
  }


  companion object {
    /**
     * Returned by operationId() and used to identify the operation when queries are persisted.
     */
    const val OPERATION_ID: kotlin.String =
        "2b02c99cfd9faef2cad6ca8a9cf3042f143f38c847b76c46497279880d9c5712"

    /**
     * ${'$'} yields a literal dollar sign in the Kotlin string; minify shrinks the whitespace
     * once, when the companion is initialised.
     */
    val QUERY_DOCUMENT: kotlin.String =
        QueryDocumentMinifier.minify("mutation InviteUserToBroadcastRoom(${'$'}uid: String!, ${'$'}gatheringId: String!, ${'$'}roomName: String!)" +
            " {\n" + "  inviteUserToBroadcastRoom(uid: ${'$'}uid, gatheringId: ${'$'}gatheringId, roomName: ${'$'}roomName)\n"
            + "}")

    val OPERATION_NAME: OperationName = object : OperationName {
      // The name must equal the operation name written in QUERY_DOCUMENT.
      override fun name(): kotlin.String = "InviteUserToBroadcastRoom"
    }
  }
}
