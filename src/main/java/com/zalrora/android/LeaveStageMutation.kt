/*
 * Defines the GraphQL LeaveStage mutation for an Apollo client. It carries one gatheringId string
 * and returns a nullable leaveStage Boolean. The client takes the minified query text, variables
 * and operation name from it and composes a request body. It then parses the JSON response through
 * SimpleOperationResponseParser, which calls responseFieldMapper to build Data from a
 * ResponseReader. Data.RESPONSE_FIELDS describes the single field for both reading and writing it
 * back.
 */
package com.zalrora.android

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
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
import kotlin.jvm.Transient
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class LeaveStageMutation(val gatheringId: String) :
    Mutation<LeaveStageMutation.Data, LeaveStageMutation.Data, Operation.Variables> {
  /**
   * Transient, so Java serialization of the data class skips this anonymous object.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Both valueMap and the marshaller read gatheringId from the enclosing instance and must use
    // the same key as the query's variable name.
    override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
      this["gatheringId"] = gatheringId
    }

    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        writer.writeString("gatheringId", gatheringId)
      }
    }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
    Data(it)
  }

  /**
   * Every other parse overload ends here, with ScalarTypeAdapters.DEFAULT filled in when none is
   * given.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      com.apollographql.apollo.api.Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * An okio Buffer is a BufferedSource, so wrapping the bytes reuses the streaming parse path.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      com.apollographql.apollo.api.Response<Data> = parse(Buffer().write(byteString),
      scalarTypeAdapters)

  override fun parse(source: BufferedSource): com.apollographql.apollo.api.Response<Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): com.apollographql.apollo.api.Response<Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Positional flags are autoPersistQueries false and withQueryDocument true, so the body always
   * carries the full query text.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)
  override fun operationId(): String = OPERATION_ID

  /**
   * Data serves as both the response data type and the wrapped type, so it passes through
   * unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  data class Data(val leaveStage: Boolean?) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeBoolean(Data.RESPONSE_FIELDS[0], leaveStage)
    }

    companion object {
      /**
       * The true argument marks the field optional, and the gatheringId argument is bound to the
       * operation variable. Reading and marshalling both use index 0.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forBoolean("leaveStage", "leaveStage", mapOf<String, Any>(
          "gatheringId" to mapOf(
            "kind" to "Variable",
            "variableName" to "gatheringId"
          )
        ), true, null)
      )

      operator fun invoke(reader: ResponseReader): Data = Data(
        reader.readBoolean(Data.RESPONSE_FIELDS[0])
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
        Data(it)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String = "82a425179896a26f3e67283764ddc882dbd6e3345561314120cea49f28766f66"
    /**
     * ${'$'} puts a literal dollar sign into the raw string, and the minifier compacts the
     * whitespace before the text is sent.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
    |mutation LeaveStage(${'$'}gatheringId: String!) {
    |  leaveStage(gatheringId: ${'$'}gatheringId)
    |}
    """.trimMargin())

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "LeaveStage"
    }
  }
}
