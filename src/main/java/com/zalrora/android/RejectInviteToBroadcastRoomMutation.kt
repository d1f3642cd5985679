/*
 * Defines a GraphQL mutation that sends a gathering id and a room name and reads back one nullable
 * Boolean field, rejectInviteToBroadcastRoom. The two constructor values feed both the variables
 * object and the request body, which carries the full query document. Responses go through
 * SimpleOperationResponseParser, which uses the nested Data companion to read the field. Data's
 * marshaller writes that field back out through the same ResponseField descriptor.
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
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class RejectInviteToBroadcastRoomMutation(
	val gatheringId: String, 
	val roomName: String
) : Mutation<RejectInviteToBroadcastRoomMutation.Data, RejectInviteToBroadcastRoomMutation.Data, Operation.Variables> {
	@Transient
	private val variables: Operation.Variables = object : Operation.Variables() {
		// Keys must match the $gatheringId and $roomName names declared in QUERY_DOCUMENT.
		override fun valueMap(): Map<String, Any?> {
			val result = mutableMapOf<String, Any?>()
			result["gatheringId"] = gatheringId
			result["roomName"] = roomName
			return result
		}

		// Both values are written as plain strings, matching the String! types in the mutation;
		// neither can be null here.
		override fun marshaller(): InputFieldMarshaller =
			object : InputFieldMarshaller {
				override fun marshal(writer: InputFieldWriter) {
					writer.writeString("gatheringId", gatheringId)
					writer.writeString("roomName", roomName)
				}
			}
	}

	override fun queryDocument(): String = QUERY_DOCUMENT

	override fun variables(): Operation.Variables = variables

	override fun name(): OperationName = OPERATION_NAME

	/**
	 * Delegates to the Data companion's invoke, the same path Data.Mapper() uses.
	 */
	override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) } 

	/**
	 * Every parse overload ends here: ByteString inputs are wrapped in an okio Buffer, and
	 * overloads without adapters use ScalarTypeAdapters.DEFAULT.
	 */
	override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
		SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
		
	override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

	override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

	override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)


	/**
	 * Passes autoPersistQueries false and withQueryDocument true, so the body carries the full
	 * query text.
	 */
	override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)


	override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

	override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters)
			:ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

	override fun operationId(): String = OPERATION_ID

	/**
	 * Data serves as both the response data and the wrapped type, so it is returned unchanged.
	 */
	override fun wrapData(data: Data?): Data? = data

	data class Data(
		val rejectInviteToBroadcastRoom: Boolean?
	) : Operation.Data {
		/**
		 * Writes through RESPONSE_FIELDS[0], the same descriptor the reader uses, so the read and
		 * write field names stay in step.
		 */
		override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
			writer.writeBoolean(RESPONSE_FIELDS[0], rejectInviteToBroadcastRoom)
		}

		companion object {
			/**
			 * Each argument refers to a mutation variable by name. The true flag marks the field
			 * optional, which fits the nullable Boolean.
			 */
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forBoolean("rejectInviteToBroadcastRoom", "rejectInviteToBroadcastRoom", mapOf<String, Any>(
        "gatheringId" to mapOf<String, Any>(
            "kind" to "Variable", 
            "variableName" to "gatheringId"), 
        "roomName" to mapOf<String, Any>(
            "kind" to "Variable", 
            "variableName" to "roomName")), true, null)
			)

			/**
			 * A null field in the response gives a Data whose rejectInviteToBroadcastRoom is null.
			 */
			operator fun invoke(reader: ResponseReader): Data {
				return Data(
					rejectInviteToBroadcastRoom = reader.readBoolean(RESPONSE_FIELDS[0])
				)
			}
			fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> Data(reader) }
		}
	}

	companion object {
		const val OPERATION_ID: String =
				"7d9a36f266be3efd53370588420d6ed64e08983868aacc40f8925cd1375a6f4e"
		/**
		 * ${'$'} puts a literal dollar sign into the GraphQL text. Minification runs once, when
		 * the companion is initialized.
		 */
		val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
				"""
        |mutation RejectInviteToBroadcastRoom(${'$'}gatheringId: String!, ${'$'}roomName: String!) {
        |  rejectInviteToBroadcastRoom(gatheringId: ${'$'}gatheringId, roomName: ${'$'}roomName)
        |}
        """.trimMargin()
				)
		/**
		 * Returns the operation name declared in the mutation text of QUERY_DOCUMENT.
		 */
		val OPERATION_NAME: OperationName = object : OperationName {
			override fun name(): String = "RejectInviteToBroadcastRoom"
		}
	}
}
