/*
 * Defines an Apollo GraphQL mutation that sends one gatheringId and reads back an object holding a
 * type name and a token string. On the request side, the variables object feeds
 * OperationRequestBodyComposer together with the minified query document. On the response side,
 * SimpleOperationResponseParser calls responseFieldMapper to build Data, which in turn reads the
 * nested RequestAgoraToken. Each marshaller writes fields in the same order as its RESPONSE_FIELDS
 * array, so reading and writing stay aligned by index.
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

data class RequestAgoraTokenMutation(val gatheringId: String) : Mutation<RequestAgoraTokenMutation.Data, RequestAgoraTokenMutation.Data, Operation.Variables> {
  /**
   * The variables object holds no state of its own; both of its methods read gatheringId from the
   * enclosing instance each time they are called.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The key must match the $gatheringId variable declared in QUERY_DOCUMENT, since Apollo binds
    // values by name.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>(
      "gatheringId" to this@RequestAgoraTokenMutation.gatheringId
    )

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeString("gatheringId", this@RequestAgoraTokenMutation.gatheringId)
    }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

  /**
   * Every other parse overload ends up here, and the parser builds Data through
   * responseFieldMapper.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * A ByteString is copied into a fresh Buffer so that it can be read as a BufferedSource.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * By default the full query text is sent and automatic persisted queries are turned off.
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
   * Data serves as both the raw and the wrapped result type, so it is returned unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  data class Data(
    val requestAgoraToken: RequestAgoraToken?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], requestAgoraToken?.marshaller())
      }

    companion object {
      /**
       * The field is declared nullable, and its gatheringId argument refers to the operation
       * variable rather than a literal, so requestAgoraToken can legitimately be null.
       */
      private val RESPONSE_FIELDS = arrayOf(ResponseField.forObject("requestAgoraToken",
          "requestAgoraToken", mapOf<String, Any>(
          "gatheringId" to mapOf<String, Any>(
              "kind" to "Variable", 
              "variableName" to "gatheringId"
            )
        ), true, null))

      operator fun invoke(reader: ResponseReader): Data {
        // readObject hands a nested reader to the lambda and yields null when the field is null in
        // the response.
        val requestAgoraToken = reader.readObject<RequestAgoraToken>(RESPONSE_FIELDS[0]) { reader
            ->
          RequestAgoraToken.invoke(reader)
        }
        return Data(requestAgoraToken)
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  data class RequestAgoraToken(
    val __typename: String = "AgoraToken",
    val token: String
  ) {
    /**
     * Index 0 is __typename and index 1 is token, matching the order in RESPONSE_FIELDS.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], token)
      }

    companion object {
      /**
       * Both fields are declared non-null, which is why invoke asserts on them.
       */
      private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false,
          null), ResponseField.forString("token", "token", null, false, null))

      operator fun invoke(reader: ResponseReader): RequestAgoraToken {
        // If the server omits either value, !! throws a NullPointerException and parsing fails.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val token = reader.readString(RESPONSE_FIELDS[1])!!
        return RequestAgoraToken(__typename, token)
      }

      fun Mapper(): ResponseFieldMapper<RequestAgoraToken> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * The server can use this id in place of the query text when persisted queries are enabled.
     */
    const val OPERATION_ID: String =
        "36d5c0ce68c58860b669719a637ea3f19a91f4ec635b2bf487ba8459a6ecdeb1"

    /**
     * ${'$'} produces a literal dollar sign inside the raw string, and minify reduces the
     * document's whitespace before it is sent.
     */
    val QUERY_DOCUMENT: String =
        QueryDocumentMinifier.minify("""
        |mutation RequestAgoraToken(${'$'}gatheringId: String!) {
        |  requestAgoraToken(gatheringId:${'$'}gatheringId) {
        |    __typename
        |    token
        |  }
        |}
        """ .trimMargin())

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "RequestAgoraToken"
    }
  }
}
