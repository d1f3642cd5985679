/*
 * Rejects a stage invitation for one gathering through a GraphQL mutation run by the Apollo
 * runtime, and reads back a nullable Boolean. The operation supplies its id, minified query and
 * name, exposes gatheringId as its only variable, and builds request bodies with
 * OperationRequestBodyComposer. Responses pass through SimpleOperationResponseParser, which calls
 * responseFieldMapper to build Data from RESPONSE_FIELDS.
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

data class RejectInviteToStageMutation(
  val gatheringId: String
) : Mutation<RejectInviteToStageMutation.Data, RejectInviteToStageMutation.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any> = mutableMapOf(
        "gatheringId" to gatheringId
    )

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        writer.writeString("gatheringId", gatheringId)
    }
  }

  /**
   * Returned unchanged because the raw and wrapped data types are both Data.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
    Data(it)
  }

  override fun parse(
    source: BufferedSource,
    scalarTypeAdapters: ScalarTypeAdapters
  ): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Wraps the bytes in an okio Buffer so that the BufferedSource overload does the parsing.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> {
    val source = Buffer().write(byteString)
    return parse(source, scalarTypeAdapters)
  }

  /**
   * The one-argument overloads use ScalarTypeAdapters.DEFAULT, so no custom scalar adapters take
   * part in parsing.
   */
  override fun parse(source: BufferedSource): Response<Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Both shorter overloads fix autoPersistQueries to false and withQueryDocument to true, so the
   * full query text is sent.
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

  data class Data(
    val rejectInviteToStage: Boolean?
  ) : Operation.Data {
    // Writes the value under the same descriptor used for reading, so Data round-trips. A null
    // value is written as null.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeBoolean(RESPONSE_FIELDS[0], rejectInviteToStage)
    }

    companion object {
      /**
       * The response name and field name are both rejectInviteToStage, and its gatheringId
       * argument refers to the operation variable. The true flag marks the field optional,
       * matching the nullable Boolean.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forBoolean("rejectInviteToStage", "rejectInviteToStage", mapOf(
              "gatheringId" to mapOf(
                  "kind" to "Variable",
                  "variableName" to "gatheringId"
              )
          ), true, null)
      )

      /**
       * A missing or null field yields Data with rejectInviteToStage set to null.
       */
      operator fun invoke(reader: ResponseReader): RejectInviteToStageMutation.Data {
        val rejectInviteToStage = reader.readBoolean(RESPONSE_FIELDS[0])
        return Data(
          rejectInviteToStage = rejectInviteToStage
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
        invoke(it)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "8e2b681585802ded6aee799ecf8fc33d6519a91146fd9691441c96e683489663"

    /**
     * Minified once at companion initialization and returned by queryDocument.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |mutation RejectInviteToStage(${'$'}gatheringId: String!) {
          |  rejectInviteToStage(gatheringId: ${'$'}gatheringId)
          |}
          """.trimMargin()
        )

    val OPERATION_NAME: OperationName = object : OperationName {
        override fun name(): String = "RejectInviteToStage"
    }
  }
}
