/*
 * Defines a GraphQL mutation that asks the server to stop matchmaking for one queue id and reads
 * back a typename and a success flag. The queue id is the only variable, exposed both as a value
 * map and through a marshaller that writes it as a string. Request bodies are built by
 * OperationRequestBodyComposer from this operation, and every parse overload ends in
 * SimpleOperationResponseParser, which calls responseFieldMapper to build Data. Data then builds
 * StopMatchmaking from the nested object, and both write themselves back through marshallers in
 * the same RESPONSE_FIELDS order they read.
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

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName", "RedundantVisibilityModifier", "PrivatePropertyName", "RedundantVisibilityModifier", "LocalVariableName", "RedundantVisibilityModifier", "RedundantVisibilityModifier", "PrivatePropertyName", "RedundantVisibilityModifier", "RedundantVisibilityModifier", "RemoveExplicitTypeArguments")
data class StopMatchmakingMutation(
 public val matchmakingQueueId: String
) : Mutation<StopMatchmakingMutation.Data, StopMatchmakingMutation.Data, Operation.Variables> {
 @Transient
 private val variables: Operation.Variables = object : Operation.Variables() {
  // A new map is built on each call, so a caller that edits the returned map leaves the mutation
  // unchanged.
  override fun valueMap(): Map<String, Any?> {
   val result = mutableMapOf<String, Any?>()
   result["matchmakingQueueId"] = this@StopMatchmakingMutation.matchmakingQueueId
   return result
  }

  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
   override fun marshal(writer: InputFieldWriter) {
    // The key must match the $matchmakingQueueId variable in QUERY_DOCUMENT. The unqualified name
    // resolves to the outer class property.
    writer.writeString("matchmakingQueueId", matchmakingQueueId)
   }
  }
 }

 public final override fun queryDocument(): String = QUERY_DOCUMENT

 public final override fun variables(): Operation.Variables = variables

 public final override fun name(): OperationName = OPERATION_NAME

 /**
  * The parser passes a ResponseReader positioned at the response data, and Data(it) reads it
  * through the companion invoke.
  */
 public final override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
  Data(it)
 }

 public final override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
    Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

 /**
  * Wraps the bytes in an okio Buffer so this overload reuses the BufferedSource path.
  */
 public final override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
    Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

 public final override fun parse(source: BufferedSource): Response<Data> = parse(source,
    ScalarTypeAdapters.DEFAULT)

 public final override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
    ScalarTypeAdapters.DEFAULT)

 /**
  * With autoPersistQueries false and withQueryDocument true, the body carries the full query text.
  */
 public final override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters):
    ByteString = OperationRequestBodyComposer.compose(
 operation = this,
 autoPersistQueries = false,
 withQueryDocument = true,
 scalarTypeAdapters = scalarTypeAdapters
    )

 public final override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
 operation = this,
 autoPersistQueries = false,
 withQueryDocument = true,
 scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
    )

 /**
  * Lets callers choose automatic persisted queries and whether to omit the query text;
  * OPERATION_ID identifies the operation in that case.
  */
 public final override fun composeRequestBody(
 autoPersistQueries: Boolean,
 withQueryDocument: Boolean,
 scalarTypeAdapters: ScalarTypeAdapters
 ): ByteString = OperationRequestBodyComposer.compose(
 operation = this,
 autoPersistQueries = autoPersistQueries,
 withQueryDocument = withQueryDocument,
 scalarTypeAdapters = scalarTypeAdapters
    )

 public final override fun operationId(): String = OPERATION_ID

 /**
  * Data is both the raw and the wrapped data type, so the input is returned unchanged.
  */
 public final override fun wrapData(data: Data?): Data? = data

 public data class Data(
 public val stopMatchmaking: StopMatchmaking
 ) : Operation.Data {
  public override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
   it.writeObject(RESPONSE_FIELDS[0], stopMatchmaking.marshaller())
  }

  public companion object {
   /**
    * The argument map tells Apollo that matchmakingQueueId is bound to the variable of that name
    * rather than to a literal. The false flag marks the object as non-null.
    */
   private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
    ResponseField.forObject("stopMatchmaking", "stopMatchmaking", mapOf<String, Any>(
        "matchmakingQueueId" to mapOf<String, Any>(
          "kind" to "Variable",
          "variableName" to "matchmakingQueueId"
        )
      ), false, null)
   )

   public operator fun invoke(reader: ResponseReader): Data {
    // The !! throws if the server returns null for stopMatchmaking, for example when the response
    // carries only errors.
    val stopMatchmaking = reader.readObject(RESPONSE_FIELDS[0]) {
     StopMatchmaking(it)
    }!!

    return Data(
    stopMatchmaking = stopMatchmaking
    )
   }

   public fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
    invoke(it)
   }
  }
 }

 public data class StopMatchmaking(
 public val __typename: String = "StopMatchmakingPayload",
 public val success: Boolean
 ) {
  public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
   it.writeString(RESPONSE_FIELDS[0], __typename)
   it.writeBoolean(RESPONSE_FIELDS[1], success)
  }

  public companion object {
   private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
    ResponseField.forString("__typename", "__typename", null, false, null),
    ResponseField.forBoolean("success", "success", null, false, null)
   )

   public operator fun invoke(reader: ResponseReader): StopMatchmaking {
    // Both fields are declared non-null, so a missing value throws here instead of producing a
    // partial object.
    val __typename = reader.readString(RESPONSE_FIELDS[0])!!
    val success = reader.readBoolean(RESPONSE_FIELDS[1])!!
    return StopMatchmaking(
    __typename = __typename,
    success = success
    )
   }

   public fun Mapper(): ResponseFieldMapper<StopMatchmaking> = ResponseFieldMapper {
    invoke(it)
   }
  }
 }

 public companion object {
  /**
   * Identifies this operation in persisted-query requests in place of the document text.
   */
  public const val OPERATION_ID: String =
      "d36478b798d11debc9aea14d9bdc64d1de71e0ce8df537e1b51be31ffa32b3be"

  /**
   * trimMargin strips the leading | characters, ${'$'} yields a literal dollar sign, and minify
   * compacts the whitespace before the text is sent.
   */
  public val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |mutation StopMatchmaking(${'$'}matchmakingQueueId: String!) {
      |  stopMatchmaking(matchmakingQueueId: ${'$'}matchmakingQueueId) {
      |    __typename
      |    success
      |  }
      |}
      """.trimMargin()
    )

  /**
   * Returns the same name that the mutation declares in QUERY_DOCUMENT.
   */
  public val OPERATION_NAME: OperationName = object : OperationName {
   public override fun name(): String = "StopMatchmaking"
  }
 }
}
