/*
 * Represents one GraphQL mutation that removes a user from a broadcast room, with three string
 * inputs for the Apollo client. The constructor values reach the request in two ways: as a plain
 * map and through a marshaller. Both use the variable names declared in QUERY_DOCUMENT. A request
 * body is built from this object. A response is parsed by reading its single nullable boolean
 * field into Data. Each parse overload feeds into the BufferedSource overload that takes explicit
 * scalar adapters.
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

data class RemoveUserFromBroadcastRoomMutation(
  val uid: String,
  val gatheringId: String,
  val roomName: String
) : Mutation<RemoveUserFromBroadcastRoomMutation.Data, RemoveUserFromBroadcastRoomMutation.Data,
    Operation.Variables> {
  /**
   * Declared in the class body rather than the constructor, so it is left out of the data class's
   * equals, hashCode and toString. Two mutations with equal uid, gatheringId and roomName compare
   * equal.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      // A new map is built on every call, so callers can change the result without affecting this
      // object.
      val result = mutableMapOf<String, Any?>()
      result["uid"] = uid
      result["gatheringId"] = gatheringId
      result["roomName"] = roomName
      return result
    }

    // Writes the same three values as strings. Each key must match a variable declared in
    // QUERY_DOCUMENT, such as uid for the uid parameter.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
        writer.writeString("uid", uid)
        writer.writeString("gatheringId", gatheringId)
        writer.writeString("roomName", roomName)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * The Apollo parser reads the response and builds Data through responseFieldMapper, which calls
   * Data.invoke.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
    // Wraps the bytes in an okio Buffer so the BufferedSource overload can parse them.
    val buffer = Buffer().write(byteString)
    return parse(buffer, scalarTypeAdapters)
  }

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Sends the full query text and disables automatic persisted queries.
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
  ): ByteString =
      OperationRequestBodyComposer.compose(
          operation = this,
          autoPersistQueries = autoPersistQueries,
          withQueryDocument = withQueryDocument,
          scalarTypeAdapters = scalarTypeAdapters
      )

  /**
   * The operation's data type is also its view type, so the value is returned as is.
   */
  override fun wrapData(data: Data?): Data? = data



  data class Data(
    val removeUserFromBroadcastRoom: Boolean?
  ) : Operation.Data {
    /**
     * Writes the field with the same descriptor used for reading, so writing and reading stay
     * symmetric.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeBoolean(RESPONSE_FIELDS[0], removeUserFromBroadcastRoom)
    }

    companion object {
      /**
       * The response and field names are the same. Each argument refers to a query variable of the
       * same name. true marks the field as optional, so the server may return null, and null means
       * no conditions.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forBoolean(
          "removeUserFromBroadcastRoom", "removeUserFromBroadcastRoom", mapOf<String, Any>(
          "uid" to mapOf<String, Any>(
                    "kind" to "Variable",
                    "variableName" to "uid"
                  ),
          "gatheringId" to mapOf<String, Any>(
                    "kind" to "Variable",
                    "variableName" to "gatheringId"
                  ),
          "roomName" to mapOf<String, Any>(
                    "kind" to "Variable",
                    "variableName" to "roomName"
                  )
          ), true, null))

      /**
       * Yields null for removeUserFromBroadcastRoom when the server returns null for it.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(reader.readBoolean(RESPONSE_FIELDS[0])
          )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "14f913b2e3e819ebbbcb9253934ca83ab915a8eba9f82c426ad10d86f1058e73"

    /**
     * trimMargin strips the leading bar on each line. ${'$'} emits a literal dollar sign, because
     * a bare $ would start a Kotlin string template. The minifier then compresses the text.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |mutation RemoveUserFromBroadcastRoom(${'$'}uid: String!, ${'$'}gatheringId: String!, ${'$'}roomName: String!) {
          |  removeUserFromBroadcastRoom(uid: ${'$'}uid, gatheringId: ${'$'}gatheringId, roomName: ${'$'}roomName)
          |}
          """.trimMargin()
        )

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "RemoveUserFromBroadcastRoom"
    }
  }
}
