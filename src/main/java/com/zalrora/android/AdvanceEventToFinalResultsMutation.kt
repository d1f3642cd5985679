/*
 * Defines an Apollo GraphQL mutation that sends one eventId string to the server's
 * advanceEventToFinalResults field and reads back a payload holding __typename and a success flag.
 * OperationRequestBodyComposer builds the request body from the minified query document and the
 * variables object, which writes eventId as the only input. SimpleOperationResponseParser parses
 * the response using this operation, whose responseFieldMapper hands the reader to Data.invoke.
 * Data.invoke then reads the nested object through AdvanceEventToFinalResults.invoke. The
 * marshallers walk the same RESPONSE_FIELDS tables to write the data back out.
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

/**
 * Equality and hashCode cover only eventId, because variables is declared in the body and not in
 * the constructor.
 */
data class AdvanceEventToFinalResultsMutation(
  val eventId: String
) : Mutation<AdvanceEventToFinalResultsMutation.Data, AdvanceEventToFinalResultsMutation.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object :
      ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
  }

  /**
   * The ByteString overload and both default-adapter overloads all end at this parse.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Wraps the bytes in an okio Buffer so they reach the BufferedSource overload.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Always includes the full query text with persisted queries off; the no-argument overload below
   * does the same with default adapters.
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

  /**
   * This is the only overload that passes caller-chosen flags through to the composer.
   */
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

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      // This key must match $eventId in QUERY_DOCUMENT and the variableName in Data's field
      // arguments.
      result["eventId"] = eventId
      return result
    }

    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        writer.writeString("eventId", eventId)
      }
    }
  }

  data class AdvanceEventToFinalResults(
    val __typename: String = "AdvanceEventToFinalResultsPayload",
    val success: Boolean
  ) {
    /**
     * Writes the two fields in RESPONSE_FIELDS order, the same order invoke reads them.
     */
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeBoolean(RESPONSE_FIELDS[1], success)
      }
    }

    companion object {
      /**
       * The false argument marks both fields as non-optional, matching the non-null properties.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("success", "success", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AdvanceEventToFinalResults {
        var result: AdvanceEventToFinalResults? = null
        // Each !! throws NullPointerException if the response holds null for that field.
        result = AdvanceEventToFinalResults(__typename =
        reader.readString(RESPONSE_FIELDS[0])!!, success = reader.readBoolean(RESPONSE_FIELDS[1])!!)
        return result
      }

      fun Mapper(): ResponseFieldMapper<AdvanceEventToFinalResults> = object :
          ResponseFieldMapper<AdvanceEventToFinalResults> {
        override fun map(responseReader: ResponseReader): AdvanceEventToFinalResults =
            invoke(responseReader)
      }
    }
  }

  /**
   * This is the top-level result, and wrapData returns it unchanged.
   */
  data class Data(
    val advanceEventToFinalResults: AdvanceEventToFinalResults
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeObject(RESPONSE_FIELDS[0], advanceEventToFinalResults.marshaller())
      }
    }

    companion object {
      /**
       * The argument map records that the field's eventId argument is bound to the operation
       * variable eventId rather than to a literal value.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject(
          "advanceEventToFinalResults", "advanceEventToFinalResults", mapOf<String, Any>(
          "eventId" to mapOf<String, Any>(
          "kind" to "Variable",
          "variableName" to "eventId"
        )
        ), false, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        var result: Data? = null
        // readObject passes a nested reader to AdvanceEventToFinalResults.invoke. A null object
        // fails at the !! below.
        result = Data(advanceEventToFinalResults =
        reader.readObject<AdvanceEventToFinalResults>(RESPONSE_FIELDS[0]) {
          AdvanceEventToFinalResults.invoke(it)
        }!!
        )
        return result
      }

      fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data = invoke(responseReader)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "2aa44faa5d9d448013f25311b919a0b1d00f2f58c5507dcbebfaddaea527a17d"

    /**
     * The document is minified once, when the companion is initialised. The ${'$'} escapes keep
     * each dollar sign literal instead of starting string interpolation.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |mutation AdvanceEventToFinalResults(${'$'}eventId: String!) {
      |  advanceEventToFinalResults(eventId: ${'$'}eventId) {
      |    __typename
      |    success
      |  }
      |}
      """.trimMargin()
    )

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "AdvanceEventToFinalResults"
    }
  }

  /**
   * The data and wrapped-data type parameters are both Data, so there is nothing to convert.
   */
  override fun wrapData(data: Data?): Data? = data
}
