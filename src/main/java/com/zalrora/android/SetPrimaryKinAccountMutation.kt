/*
 * Defines a GraphQL mutation that sends one address string as the variable solanaAddress and turns
 * the server's reply into typed objects. Requests are built by passing this operation to
 * OperationRequestBodyComposer, which reads the query text and the variables object. Replies go
 * through SimpleOperationResponseParser, which starts at responseFieldMapper and reads Data, then
 * SetPrimaryKinAccount, then KinAccount. Each nested type keeps one RESPONSE_FIELDS array that its
 * reader and its marshaller both use by index, so both must keep the same field order.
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
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class SetPrimaryKinAccountMutation(
  val solanaAddress: String
) : Mutation<SetPrimaryKinAccountMutation.Data, SetPrimaryKinAccountMutation.Data, Operation.Variables> { 
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Data.invoke is the root reader: it reads the top-level object and calls the nested readers in
   * turn.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
      Data(it)
  }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * The bytes are copied into a new okio Buffer, so every parse overload ends up in the
   * BufferedSource version above.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Going by the parameter order of the three-argument overload, this sends the full query text
   * and turns automatic persisted queries off.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The key must match the $solanaAddress variable in QUERY_DOCUMENT and the variableName in
    // Data's field arguments, or the server gets no value for it.
    override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      result["solanaAddress"] = solanaAddress
      return result
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
        it.writeString("solanaAddress", solanaAddress)
    }
  }

  data class KinAccount(
    val __typename: String = "KinAccount",
    val stellarAddress: String,
    val solanaAddress: String
  ) {

    /**
     * Writes fields in RESPONSE_FIELDS index order, so slot 0 is always __typename.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeString(RESPONSE_FIELDS[0], this.__typename)
        it.writeString(RESPONSE_FIELDS[1], this.stellarAddress)
        it.writeString(RESPONSE_FIELDS[2], this.solanaAddress)
    }

    companion object {

      /**
       * The fourth argument, false, marks each field as not optional. The readers below enforce
       * this with !!, so a null value from the server throws NullPointerException.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("stellarAddress", "stellarAddress", null, false, null),
        ResponseField.forString("solanaAddress", "solanaAddress", null, false, null)
      )

      /**
       * Reads each field through the same array slot the marshaller uses for it.
       */
      operator fun invoke(reader: ResponseReader): KinAccount {
         return KinAccount(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          stellarAddress = reader.readString(RESPONSE_FIELDS[1])!!,
          solanaAddress = reader.readString(RESPONSE_FIELDS[2])!!
        )
      }
      /**
       * Wraps invoke for callers that need a ResponseFieldMapper instead of a direct call.
       */
      fun Mapper(): ResponseFieldMapper<KinAccount> = ResponseFieldMapper {
            invoke(it)
      }
    }
  }

  data class SetPrimaryKinAccount(
    val __typename: String = "SetPrimaryKinAccountPayload",
    val kinAccount: KinAccount
  ) {

    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeString(RESPONSE_FIELDS[0], this.__typename)
        // The nested object is written by handing over KinAccount's own marshaller.
        it.writeObject(RESPONSE_FIELDS[1], this.kinAccount.marshaller())
    }

    companion object {

      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("kinAccount", "kinAccount", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): SetPrimaryKinAccount {
         return SetPrimaryKinAccount(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          kinAccount = reader.readObject<KinAccount>(RESPONSE_FIELDS[1]){
            KinAccount.invoke(it)
          }!!
        )
      }
      fun Mapper(): ResponseFieldMapper<SetPrimaryKinAccount> = ResponseFieldMapper {
            invoke(it)
      }
    }
  }

  data class Data(
    val setPrimaryKinAccount: SetPrimaryKinAccount
  ) : Operation.Data { 

    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeObject(RESPONSE_FIELDS[0], this.setPrimaryKinAccount.marshaller())
    }

    companion object {

      /**
       * The argument map records that the input's solanaAddress is a reference to the operation
       * variable, not a literal value. This mirrors the argument written in QUERY_DOCUMENT.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("setPrimaryKinAccount", "setPrimaryKinAccount", mapOf<String, Any>(
          "input" to mapOf<String, Any>(
            "solanaAddress" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "solanaAddress"
            )
          )
        ), false, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
         return Data(
          setPrimaryKinAccount = reader.readObject<SetPrimaryKinAccount>(RESPONSE_FIELDS[0]){
            SetPrimaryKinAccount.invoke(it)
          }!!
        )
      }
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
            invoke(it)
      }
    }
  }

  companion object {
      /**
       * A fixed identifier returned by operationId().
       */
      const val OPERATION_ID : String = "f81aacfdf21bdd2c5a7bdbc532f30ac6e26ac3df20bb0b6795ee8987f10284c5"

      /**
       * Built once when the class loads. ${'$'} puts a literal dollar sign into the raw string,
       * trimMargin strips each leading '|', and minify then compresses the text.
       */
      val QUERY_DOCUMENT : String = QueryDocumentMinifier.minify(
        """
        |mutation SetPrimaryKinAccount(${'$'}solanaAddress: String!) {
        |  setPrimaryKinAccount(input: {solanaAddress: ${'$'}solanaAddress}) {
        |    __typename
        |    kinAccount {
        |      __typename
        |      stellarAddress
        |      solanaAddress
        |    }
        |  }
        |}
       """.trimMargin()
      )

      /**
       * This must match the operation name declared in QUERY_DOCUMENT.
       */
      val OPERATION_NAME : OperationName = object : OperationName {
        override fun name(): String {
          return "SetPrimaryKinAccount"
        }
      }
  }
}
