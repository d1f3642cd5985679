/*
 * Builds and parses the AddDeviceToken GraphQL mutation for the Apollo runtime, sending a device
 * token, app version and OS string as variables. Request bodies come from
 * OperationRequestBodyComposer, which uses the query document, operation name and variables
 * object. Responses go through SimpleOperationResponseParser, which uses responseFieldMapper to
 * build Data. Data holds one AddDeviceToken object, and each level reads and writes its fields by
 * index into a private RESPONSE_FIELDS array. Names in the query text, the variable maps and
 * RESPONSE_FIELDS must stay in step.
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

/**
 * As a data class, two instances with the same three strings are equal, and each string is sent
 * unchanged as a non-null variable.
 */
data class AddDeviceTokenMutation(
  val deviceToken: String,
  val appVersion: String,
  val appOS: String
) : Mutation<AddDeviceTokenMutation.Data, AddDeviceTokenMutation.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Always inlines the full query text and never uses persisted-query mode; only the overload with
   * explicit flags can change that.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
          operation = this,
          autoPersistQueries = false,
          withQueryDocument = true,
          scalarTypeAdapters = scalarTypeAdapters
      )

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(
          operation = this,
          autoPersistQueries = false,
          withQueryDocument = true,
          scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
      )

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Wraps the bytes in an okio Buffer and delegates, so every parse overload ends in
   * SimpleOperationResponseParser.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
          operation = this,
          autoPersistQueries = autoPersistQueries,
          withQueryDocument = withQueryDocument,
          scalarTypeAdapters = scalarTypeAdapters
      )

  /**
   * The parsed and wrapped data types are both Data, so nothing needs converting.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader
      ->
    AddDeviceTokenMutation.Data(responseReader)
  }

  /**
   * Built once per instance and kept out of Java serialization; the object reads the outer
   * properties when called, not when built.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Keys must match the $-prefixed variable names declared in QUERY_DOCUMENT.
    override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
      put("deviceToken", deviceToken)
      put("appVersion", appVersion)
      put("appOS", appOS)
    }

    // Writes the same three keys as valueMap; a variable added to one must be added to the other.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeString("deviceToken", deviceToken)
      writer.writeString("appVersion", appVersion)
      writer.writeString("appOS", appOS)
    }
  }

  override fun variables(): Operation.Variables = variables

  data class AddDeviceToken(
    val __typename: String = "AddDeviceTokenPayload",
    val deviceToken: String
  ) {
    /**
     * Writes fields in RESPONSE_FIELDS order, using the same entries the reader uses.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], deviceToken)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("deviceToken", "deviceToken", null, false, null)
      )

      /**
       * Both fields are declared non-optional, so a missing or null value in the response throws a
       * NullPointerException here.
       */
      operator fun invoke(reader: ResponseReader): AddDeviceToken = reader.run {
        AddDeviceToken(
            __typename = readString(RESPONSE_FIELDS[0])!!, 
            deviceToken = readString(RESPONSE_FIELDS[1])!!
        )
      }

      fun Mapper(): ResponseFieldMapper<AddDeviceToken> = ResponseFieldMapper { reader ->
        invoke(reader)
      }
    }
  }

  data class Data(
    val addDeviceToken: AddDeviceToken
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], addDeviceToken.marshaller())
    }

    companion object {
      /**
       * Describes the field's arguments as an input object whose three entries each point at a
       * variable by name, mirroring the input object in the query text.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("addDeviceToken", "addDeviceToken", mapOf<String, Any>("input" to
              mapOf<String, Any>(
              "deviceToken" to mapOf<String, Any>("kind" to "Variable", "variableName" to
                  "deviceToken"),
              "appVersion" to mapOf<String, Any>("kind" to "Variable", "variableName" to
                  "appVersion"),
              "appOS" to mapOf<String, Any>("kind" to "Variable", "variableName" to "appOS")
          )), false, null)
      )

      /**
       * Reads the nested object with a child reader passed to AddDeviceToken; a null object fails
       * the !! check.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        Data(
            addDeviceToken = readObject<AddDeviceToken>(RESPONSE_FIELDS[0]) { reader ->
                AddDeviceToken(reader)
            }!!
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> invoke(reader) }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "4eba6b8370b60a244401490e371706fb0e608d72534919bf67a7021bf0a58e29"

    /**
     * Minified once when the companion is initialised; the ${'$'} escapes produce literal dollar
     * signs for the GraphQL variables.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          "mutation AddDeviceToken(${'$'}deviceToken: String!, ${'$'}appVersion: String!, ${'$'}appOS: String!) {\n"
        + "  addDeviceToken(input: {deviceToken: ${'$'}deviceToken, appVersion: ${'$'}appVersion, appOS: ${'$'}appOS}) {\n"
        + "    __typename\n"
        + "    deviceToken\n"
        + "  }\n"
        + "}"
    )

    /**
     * Must match the operation name written in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "AddDeviceToken"
    }
  }
}
