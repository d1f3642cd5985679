/*
 * Sends the AcceptInviteToStage GraphQL mutation through the Apollo client and turns the reply
 * into a nullable Boolean. The constructor's gatheringId feeds the variables object, which the
 * request composer serializes next to the minified query document. The response field definition
 * refers to that value by variable name. On the way back, SimpleOperationResponseParser reads the
 * JSON and calls responseFieldMapper, which builds Data from a ResponseReader. Reading and Data's
 * marshaller use the same entry in RESPONSE_FIELDS.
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

data class AcceptInviteToStageMutation(
  val gatheringId: String
) : Mutation<AcceptInviteToStageMutation.Data, AcceptInviteToStageMutation.Data, Operation.Variables> {
  /**
   * Java serialization skips this anonymous object, which holds no state of its own and only reads
   * gatheringId. It is declared outside the constructor, so it plays no part in the data class's
   * equals, hashCode or copy.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The key must match the $gatheringId variable declared in QUERY_DOCUMENT, and a new map is
    // built on each call.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["gatheringId"] = gatheringId
      return result
    }

    override fun marshaller(): InputFieldMarshaller {
      return object : InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
          // Uses the same key as valueMap; gatheringId is a non-null String, in line with the
          // String! type the query declares.
          writer.writeString("gatheringId", gatheringId)
        }
      }
    }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    return object : ResponseFieldMapper<Data> {
      override fun map(responseReader: ResponseReader): Data {
        return Data(responseReader)
      }
    }
  }

  /**
   * The other three parse overloads lead here. They pass ScalarTypeAdapters.DEFAULT when no
   * adapters are given, and first copy a ByteString into an okio Buffer.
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
   * This overload and the no-argument one both send the full query text with automatic persisted
   * queries off; only the three-argument form lets a caller change either flag.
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
   * Data is already the type this operation exposes, so it is passed through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  data class Data(
    val acceptInviteToStage: Boolean?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeBoolean(RESPONSE_FIELDS[0], acceptInviteToStage)
    }

    companion object {
      /**
       * The field is marked optional and has no conditions. Its argument map says gatheringId
       * comes from the operation's variables, not from a literal.
       */
      private val RESPONSE_FIELDS = arrayOf(ResponseField.forBoolean("acceptInviteToStage",
          "acceptInviteToStage", mapOf<String, Any>("gatheringId" to mapOf<String, Any>("kind" to
          "Variable", "variableName" to "gatheringId")), true, null))

      /**
       * Lets Data(reader) read like a constructor call, and a null value in the reply gives
       * acceptInviteToStage = null.
       */
      operator fun invoke(reader: ResponseReader): Data {
        val acceptInviteToStage = reader.readBoolean(RESPONSE_FIELDS[0])
        return Data(acceptInviteToStage)
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "42b5a7184c5fd03bb83aaecabd6f15582853298d9f65cf5be0ed597c77d74068"

    /**
     * The margin text is trimmed and minified once, when the class loads. ${'$'} puts a literal
     * dollar sign in the raw string, so Kotlin does not treat the GraphQL variable as
     * interpolation.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
        |mutation AcceptInviteToStage(${'$'}gatheringId: String!) {
        |  acceptInviteToStage(gatheringId: ${'$'}gatheringId)
        |}""".trimMargin())

    /**
     * name() on the mutation returns this object, whose name is the same as the one in
     * QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "AcceptInviteToStage"
    }
  }
}
