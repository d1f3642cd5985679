/*
 * Builds the request for the joinBroadcastRoom mutation, which takes two non-null string
 * arguments, and turns the server's reply into a Data holding one nullable Boolean. The Apollo
 * client reads variables(), QUERY_DOCUMENT and OPERATION_ID through the overrides here to compose
 * the request body, then passes the reply bytes to parse(). parse() hands the JSON to the library
 * parser, which calls back into responseFieldMapper() and Data.invoke. The one-argument parse
 * overloads and the no-argument composeRequestBody fill in ScalarTypeAdapters.DEFAULT and delegate
 * to the overloads that take adapters.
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
import kotlin.jvm.Transient

data class JoinBroadcastRoomMutation(val gatheringId: String, val roomName: String) : Mutation<JoinBroadcastRoomMutation.Data, JoinBroadcastRoomMutation.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  /**
   * Transient and declared in the class body, so this object is neither serialized nor part of the
   * data class's equals and hashCode, which compare gatheringId and roomName only.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The keys must match $gatheringId and $roomName in QUERY_DOCUMENT; both values are non-null
    // Strings, so the map never holds null.
    override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      result["gatheringId"] = gatheringId
      result["roomName"] = roomName
      return result
    }

    // Writes the same two keys and values as valueMap; a change to one of them has to be made in
    // the other as well.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      writer ->
      writer.writeString("gatheringId", gatheringId)
      writer.writeString("roomName", roomName)
    }
  }

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
      Data.invoke(it)
  }

  /**
   * The ByteString overloads copy their bytes into a fresh okio Buffer and come back to this
   * overload, so every parse passes through the library parser here.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
    Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Sends the full query text with automatic persisted queries turned off; only the three-argument
   * overload lets a caller change either flag.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
          operation = this,
          autoPersistQueries = false,
          withQueryDocument = true,
          scalarTypeAdapters = scalarTypeAdapters
      )

  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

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
   * joinBroadcastRoom is nullable, so a null value in the reply gives Data(null) instead of a
   * parse failure.
   */
  data class Data(
    val joinBroadcastRoom: Boolean?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeBoolean(RESPONSE_FIELDS[0], joinBroadcastRoom)
    }

    companion object {
      /**
       * The single entry at index 0 is used by both invoke and marshaller; its argument map binds
       * each field argument to the operation variable of the same name, and true marks the value
       * nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forBoolean("joinBroadcastRoom", "joinBroadcastRoom", mapOf<String,
            Any>("gatheringId" to mapOf<String, Any>("kind" to "Variable", "variableName" to
            "gatheringId"), "roomName" to mapOf<String, Any>("kind" to "Variable", "variableName" to
            "roomName")), true, null)
      )

      @JvmName("invoke")
      operator fun invoke(reader: ResponseReader): Data = Data(
          joinBroadcastRoom = reader.readBoolean(RESPONSE_FIELDS[0])
      )

      @JvmName("Mapper")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
          Data.invoke(it)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "760636aa0759286056702638696dd896325e58567cf7a30b4b8612828f266ce3"

    /**
     * Minified once when the companion is initialized; the ${"$"} escapes put literal dollar signs
     * into the text, declaring both variables as String!.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |mutation JoinBroadcastRoom(${"$"}gatheringId: String!, ${"$"}roomName: String!) {
      |  joinBroadcastRoom(gatheringId: ${"$"}gatheringId, roomName: ${"$"}roomName)
      |}
      """.trimMargin())

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "JoinBroadcastRoom"
    }
  }
}
