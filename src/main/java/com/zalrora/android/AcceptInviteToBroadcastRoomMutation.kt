/*
 * Defines a GraphQL mutation for the Apollo client that sends a gathering id and a room name and
 * reads back a single nullable Boolean. The two constructor values are exposed through the
 * variables object, both as a map and as a marshaller that writes them into the request. The
 * composeRequestBody overloads combine those variables with the query document, and every parse
 * overload funnels into one parser that builds Data through responseFieldMapper. Data reads and
 * writes its one field through the shared RESPONSE_FIELDS descriptor.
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
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser

import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class AcceptInviteToBroadcastRoomMutation(
  val gatheringId: String,
  val roomName: String
) : Mutation<AcceptInviteToBroadcastRoomMutation.Data, AcceptInviteToBroadcastRoomMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      // A new map is built on each call, and its keys match the $ variable names declared in
      // QUERY_DOCUMENT.
      val result = mutableMapOf<String, Any?>()
      result["gatheringId"] = gatheringId
      result["roomName"] = roomName
      return result
    }

    override fun marshaller(): InputFieldMarshaller {
      // Both values are written as plain strings, and since neither property is nullable this
      // matches the String! declarations in the query.
      return InputFieldMarshaller {
        it.writeString("gatheringId", gatheringId)
        it.writeString("roomName", roomName)
      }
    }

  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Delegates to Data.invoke, so the parsers and Data.Mapper build results the same way.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper { Data(it) }

  /**
   * Every other parse overload ends here: a ByteString is first wrapped in a Buffer, and a missing
   * adapter set falls back to ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Always sends the full query text and never uses automatic persisted queries; only the
   * three-argument overload lets the caller change either flag.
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
   * Data serves as both the raw and the wrapped data type, so it is returned unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  data class Data(
    val acceptInviteToBroadcastRoom: Boolean?
  ) : Operation.Data {
    /**
     * Writes the field back under the same descriptor that invoke reads it from, so a marshalled
     * Data can be read back the same way.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeBoolean(RESPONSE_FIELDS[0], acceptInviteToBroadcastRoom)
    }

    companion object {
      /**
       * The argument map tells Apollo that each field argument takes its value from the variable
       * of the same name, and true marks the field as optional, which matches the nullable Boolean
       * in Data.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forBoolean(
              "acceptInviteToBroadcastRoom",
              "acceptInviteToBroadcastRoom",
              mapOf<String, Any?>(
                  "gatheringId" to mapOf<String, Any?>(
                      "kind" to "Variable",
                      "variableName" to "gatheringId"
                  ),
                  "roomName" to mapOf<String, Any?>(
                      "kind" to "Variable",
                      "variableName" to "roomName"
                  )
              ),
              true,
              null
          )
      )

      /**
       * Returns null for the field when the response carries null for it.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
          acceptInviteToBroadcastRoom = reader.readBoolean(RESPONSE_FIELDS[0])
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "5bee5f36897ae9db8a5121afea202da99894a2c2b5f18ac388ebba65d5789a38"

    /**
     * ${'$'} inserts a literal dollar sign into the raw string, giving the GraphQL variable
     * syntax, and minify compacts the text once at class load.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |mutation AcceptInviteToBroadcastRoom(${'$'}gatheringId: String!, ${'$'}roomName: String!) {
          |  acceptInviteToBroadcastRoom(gatheringId: ${'$'}gatheringId, roomName: ${'$'}roomName)
          |}
          """.trimMargin()
        )

    val OPERATION_NAME: OperationName = object : OperationName {
      // Matches the operation name written in QUERY_DOCUMENT.
      override fun name(): String = "AcceptInviteToBroadcastRoom"
    }
  }
}
