/*
 * Sends a GraphQL mutation carrying two string variables, uid and gatheringId, and reads back one
 * nullable boolean, inviteToStage. The variables object supplies those values when
 * composeRequestBody builds the request. On the way back, parse hands the bytes to
 * SimpleOperationResponseParser, which builds Data through responseFieldMapper. Data's marshaller
 * and its reader both find the field by index in RESPONSE_FIELDS.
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

data class InviteToStageMutation(
  val uid: String,
  val gatheringId: String
) : Mutation<InviteToStageMutation.Data, InviteToStageMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The keys must match the $uid and $gatheringId names declared in QUERY_DOCUMENT, or the
    // server sees unbound variables.
    override fun valueMap(): Map<String, Any> = mapOf<String, Any>("uid" to uid,
        "gatheringId" to gatheringId)

    // Both values are written as strings; they are non-null Kotlin types, which suits the String!
    // declarations.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      writer -> writer.writeString("uid", uid)
        writer.writeString("gatheringId", gatheringId)
    }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables


  /**
   * inviteToStage is null whenever the response carries null for the field.
   */
  data class Data(
    val inviteToStage: Boolean?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      writer -> writer.writeBoolean(RESPONSE_FIELDS[0], inviteToStage)
    }

    companion object {
      /**
       * The arguments map each field argument to a variable reference rather than a literal, so
       * values come from the variables at request time. true marks the field optional, and null
       * means no conditions.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forBoolean("inviteToStage", "inviteToStage", mapOf("uid" to
          mapOf("kind" to "Variable", "variableName" to "uid"), "gatheringId" to
          mapOf("kind" to "Variable", "variableName" to "gatheringId")), true, null))

      /**
       * This operator lets Data(reader) be written as a constructor-style call, as
       * responseFieldMapper does.
       */
      operator fun invoke(reader: ResponseReader): Data =
          Data(reader.readBoolean(RESPONSE_FIELDS[0]))

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
      invoke(reader)
    }
    }
  }

  /**
   * The operation's data type and its wrapped type are both Data, so no conversion is needed.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
    Data(reader)
  }

  override fun name(): OperationName = OPERATION_NAME

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this,
      scalarTypeAdapters)

  /**
   * The ByteString and default-adapter overloads all funnel into the BufferedSource version. The
   * default adapters are ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Always sends the full query text and never asks for a persisted query.
   */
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

  companion object {
    const val OPERATION_ID: String =
        "4bed1eb60f633bed43acd48c4be7249334640094e21e26e7a540b5692bd92df4"

    /**
     * The \$ escapes stop Kotlin string templating, so the literal $uid and $gatheringId reach the
     * server.
     */
    val QUERY_DOCUMENT: String =
        QueryDocumentMinifier.minify("mutation InviteToStage(\$uid: String!, \$gatheringId: String!) {\n  inviteToStage(uid: \$uid, gatheringId: \$gatheringId)\n}")

    /**
     * Matches the operation name InviteToStage inside QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "InviteToStage"
    }
  }
}
