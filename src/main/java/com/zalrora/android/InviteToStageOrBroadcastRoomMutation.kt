/*
 * Sends a GraphQL mutation through the Apollo client that takes a uid and a gatheringId and
 * returns two flags saying whether a stage invite and a broadcast-room invite were made. The outer
 * class holds the two inputs and exposes them through variables(), which request-body composition
 * reads. Parsing runs through SimpleOperationResponseParser, which uses Data.Mapper to build Data,
 * which in turn builds the nested payload. Each nested class reads and writes with its own
 * RESPONSE_FIELDS array, so the array indices must stay in step with invoke and marshaller.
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

data class InviteToStageOrBroadcastRoomMutation(
  val uid: String, 
  val gatheringId: String
) : Mutation<InviteToStageOrBroadcastRoomMutation.Data, InviteToStageOrBroadcastRoomMutation.Data, Operation.Variables> {
  /**
   * Marked transient so this object is left out when the instance is serialized; it reads uid and
   * gatheringId from the enclosing instance each time it is called.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a new map on every call; the keys must match the $uid and $gatheringId names declared
    // in QUERY_DOCUMENT.
    override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      result["uid"] = uid
      result["gatheringId"] = gatheringId
      return result
    }

    // Writes the same two values as strings, matching the non-null String! types in the mutation
    // signature.
    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller { writer ->
        writer.writeString("uid", uid)
        writer.writeString("gatheringId", gatheringId)
      }
    }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

  /**
   * All parse overloads end here: ByteString inputs are wrapped in a Buffer first, and the
   * overloads without adapters pass ScalarTypeAdapters.DEFAULT.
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
   * With autoPersistQueries false and withQueryDocument true, the body carries the full query
   * text; the three-argument overload lets the caller choose other settings.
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

  override fun operationId(): String = OPERATION_ID

  /**
   * Returns the value unchanged because this operation uses Data for both its raw and wrapped
   * result types.
   */
  override fun wrapData(data: Data?): Data? = data

  data class Data(
    val inviteToStageOrBroadcastRoom: InviteToStageOrBroadcastRoom?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], inviteToStageOrBroadcastRoom?.marshaller())
      }
    }

    companion object {
      /**
       * The argument map marks both arguments as references to the operation variables uid and
       * gatheringId rather than literal values, and true marks the field as nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("inviteToStageOrBroadcastRoom", "inviteToStageOrBroadcastRoom",
            mapOf<String, Any>(
          "uid" to mapOf<String, Any>(
            "kind" to "Variable", 
            "variableName" to "uid"
          ),
          "gatheringId" to mapOf<String, Any>(
            "kind" to "Variable", 
            "variableName" to "gatheringId"
          )
        ), true, null)
      )

      /**
       * readObject calls the nested factory only when the field holds an object, so Data can end
       * up with a null payload.
       */
      operator fun invoke(reader: ResponseReader): InviteToStageOrBroadcastRoomMutation.Data {
        val inviteToStageOrBroadcastRoom =
            reader.readObject<InviteToStageOrBroadcastRoomMutation.InviteToStageOrBroadcastRoom>(
            RESPONSE_FIELDS[0]) { reader ->
          InviteToStageOrBroadcastRoomMutation.InviteToStageOrBroadcastRoom(reader)
        }

        return InviteToStageOrBroadcastRoomMutation.Data(
          inviteToStageOrBroadcastRoom = inviteToStageOrBroadcastRoom
        )
      }

      fun Mapper(): ResponseFieldMapper<InviteToStageOrBroadcastRoomMutation.Data> =
          ResponseFieldMapper { InviteToStageOrBroadcastRoomMutation.Data(it) }
    }
  }

  /**
   * The default __typename applies only to instances built directly in code; invoke always passes
   * the value read from the response.
   */
  data class InviteToStageOrBroadcastRoom(
    val __typename: String = "InviteToStageOrBroadcastRoomPayload",
    val invitedToStage: Boolean,
    val invitedToBroadcastRoom: Boolean
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeBoolean(RESPONSE_FIELDS[1], invitedToStage)
        writer.writeBoolean(RESPONSE_FIELDS[2], invitedToBroadcastRoom)
      }
    }

    companion object {
      /**
       * All three fields are declared non-null (false), and their order fixes the indices used in
       * marshaller and invoke.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("invitedToStage", "invitedToStage", null, false, null),
        ResponseField.forBoolean("invitedToBroadcastRoom", "invitedToBroadcastRoom", null, false,
            null)
      )

      operator fun invoke(reader: ResponseReader): InviteToStageOrBroadcastRoomMutation.InviteToStageOrBroadcastRoom {
        // Each !! throws a NullPointerException if the response lacks a field that the schema
        // marks as required.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val invitedToStage = reader.readBoolean(RESPONSE_FIELDS[1])!!
        val invitedToBroadcastRoom = reader.readBoolean(RESPONSE_FIELDS[2])!!

        return InviteToStageOrBroadcastRoomMutation.InviteToStageOrBroadcastRoom(
          __typename = __typename,
          invitedToStage = invitedToStage,
          invitedToBroadcastRoom = invitedToBroadcastRoom
        )
      }

      fun Mapper(): ResponseFieldMapper<InviteToStageOrBroadcastRoomMutation.InviteToStageOrBroadcastRoom>
          = ResponseFieldMapper {
          InviteToStageOrBroadcastRoomMutation.InviteToStageOrBroadcastRoom(it) }
    }
  }

  companion object {
    /**
     * Returned by operationId() as this operation's fixed identifier.
     */
    const val OPERATION_ID: String =
        "fe1caa8dd9438a225d8e198d91d7dd52a2f05866197ef60f6a0ce2685d24823a"

    /**
     * Minified once when the class loads; ${'$'} puts a literal dollar sign into the raw string so
     * the GraphQL variable syntax survives.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |mutation InviteToStageOrBroadcastRoom(${'$'}uid: String!, ${'$'}gatheringId: String!) {
      |  inviteToStageOrBroadcastRoom(uid: ${'$'}uid, gatheringId: ${'$'}gatheringId) {
      |    __typename
      |    invitedToStage
      |    invitedToBroadcastRoom
      |  }
      |}
      """.trimMargin()
    )

    /**
     * Must match the operation name written in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "InviteToStageOrBroadcastRoom"
    }
  }
}
