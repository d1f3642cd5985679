/*
 * Defines a GraphQL mutation named JoinStage for the Apollo Android runtime, which takes one
 * gatheringId string and returns a nullable joinStage boolean. OperationRequestBodyComposer builds
 * the request body from this operation, its minified query document and the variables object,
 * which writes gatheringId as the only input. SimpleOperationResponseParser parses responses and
 * calls back into responseFieldMapper, so Data reads joinStage through the shared RESPONSE_FIELDS
 * array. Every parse overload leads into the BufferedSource form and uses
 * ScalarTypeAdapters.DEFAULT when no adapters are given.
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

data class JoinStageMutation(val gatheringId: String) : Mutation<JoinStageMutation.Data, JoinStageMutation.Data, Operation.Variables> {
  /**
   * Marked transient, so it is left out of JVM serialization, and it is not a constructor
   * parameter, so data class equality ignores it. Both valueMap and the marshaller read
   * gatheringId from the enclosing instance.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mapOf(
            "gatheringId" to gatheringId
        )

    override fun marshaller(): InputFieldMarshaller = object: InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        // Written as a string to match the String! type that the query document declares for
        // $gatheringId.
        writer.writeString("gatheringId", gatheringId)
      }

    }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data = Data.Mapper().map(responseReader)
  }

  /**
   * Every other parse overload ends here, and the parser builds Data through this operation's
   * responseFieldMapper.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a new okio Buffer so the BufferedSource overload can read them.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Sends the full query text with automatic persisted queries turned off; the no-argument
   * overload below does the same with the default scalar adapters.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(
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


  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
  )

  override fun operationId(): String = OPERATION_ID

  /**
   * Returns data unchanged because the mutation's data type and wrapped data type are the same
   * class.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * joinStage is null when the server returns null, since the field is declared nullable.
   */
  data class Data(val joinStage: Boolean?) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeBoolean(RESPONSE_FIELDS[0], joinStage)
    }

    companion object {
      /**
       * Response name and field name are both joinStage, the gatheringId argument is bound to the
       * operation variable of the same name, and true marks the field nullable. Reading and
       * writing both use index 0, so this array must stay in step with invoke and marshaller.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forBoolean("joinStage", "joinStage", mapOf<String, Any>(
              "gatheringId" to mapOf<String, Any>(
                      "kind" to "Variable", 
                      "variableName" to "gatheringId"
                      )
              ) , true, null)
          )

      /**
       * Reads the boolean through the same ResponseField that the marshaller writes, so both sides
       * use the same field name.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
        reader.readBoolean(RESPONSE_FIELDS[0]))

      fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): JoinStageMutation.Data = JoinStageMutation.Data(responseReader)
      }

    }
  }

  companion object {
    const val OPERATION_ID: String = "c96dd980e3887b0b309756eb052af6f78687c72094e62c6ba82a215a375c2434"

    /**
     * Minified once when the companion object is initialised, and the escaped dollar signs stop
     * Kotlin from treating $gatheringId as string interpolation.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          "mutation JoinStage(\$gatheringId: String!) {\n"
          + "  joinStage(gatheringId: \$gatheringId)\n"
          + "}"
        )

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "JoinStage"
    }
  }
}
