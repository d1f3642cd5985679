/*
 * Builds, sends and reads back one GraphQL mutation through the Apollo client API. The two
 * constructor values become the operation's variables, and the request body pairs them with a
 * minified query document. The parse overloads hand the JSON response to
 * SimpleOperationResponseParser, which calls responseFieldMapper and then Data.invoke,
 * RegisterKinAccount.invoke and KinAccount.invoke in turn. Each nested class has a private
 * RESPONSE_FIELDS array, and its reader and marshaller both index that array by position. Every
 * response field is read with !!, so a null value throws instead of producing a partial object.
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
 * The two constructor values are the only inputs, and as a data class, operations with equal
 * values compare equal.
 */
data class RegisterKinAccountMutation(
        val solanaAddress: String,
        val setAsPrimaryAccount: Boolean
) : Mutation<RegisterKinAccountMutation.Data, RegisterKinAccountMutation.Data, Operation.Variables> {
    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables() = variables

    override fun name(): OperationName = OPERATION_NAME

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Keys must match the $-variable names in QUERY_DOCUMENT; for solanaAddress "abc" and
        // setAsPrimaryAccount true the map is {solanaAddress=abc, setAsPrimaryAccount=true}.
        override fun valueMap(): Map<String, Any> {
            val result = mutableMapOf<String, Any>()
            result["solanaAddress"] = solanaAddress
            result["setAsPrimaryAccount"] = setAsPrimaryAccount
            return result
        }

        // Writes the same two variables under the same names as valueMap, for the request body's
        // variables object.
        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller {
                it.writeString("solanaAddress", solanaAddress)
                it.writeBoolean("setAsPrimaryAccount", setAsPrimaryAccount)
            }
        }
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper {
            Data.invoke(it)
        }
    }

    /**
     * The other parse overloads funnel into this one, either wrapping a ByteString in an okio
     * Buffer or supplying ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
            ScalarTypeAdapters.DEFAULT)

    /**
     * The shorter overloads send the full query text without automatic persisted queries, while
     * the three-argument overload lets callers set both flags.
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

    /**
     * The id is a fixed string and is not recomputed from QUERY_DOCUMENT, so editing the query
     * text leaves it unchanged.
     */
    override fun operationId(): String = OPERATION_ID

    /**
     * Data serves as both the raw and the wrapped type, so wrapping returns its argument as is.
     */
    override fun wrapData(data: Data?): Data? = data

    data class Data(val registerKinAccount: RegisterKinAccount) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                it.writeObject(RESPONSE_FIELDS[0], registerKinAccount.marshaller())
            }
        }

        companion object {
            /**
             * The arguments map records that the input object's fields take the operation
             * variables solanaAddress and setAsPrimaryAccount, and false marks the field as
             * non-optional.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forObject("registerKinAccount", "registerKinAccount",
                            mapOf<String, Any>("input" to
                                    mapOf<String, Any>("solanaAddress" to
                                            mapOf<String, Any>("kind" to "Variable", "variableName"
                                                    to "solanaAddress"), "setAsPrimaryAccount" to
                                            mapOf<String, Any>("kind" to "Variable",
                                                    "variableName" to "setAsPrimaryAccount"))),
                            false, null))
            /**
             * The !! makes a null result from readObject throw NullPointerException instead of
             * building a Data with no payload.
             */
            operator fun invoke(reader: ResponseReader): Data {
                val registerKinAccount = reader.readObject<RegisterKinAccount>(RESPONSE_FIELDS[0]) {
                    RegisterKinAccount.invoke(it)
                }!!
                return Data(registerKinAccount)
            }

            /**
             * Gives the same mapping as responseFieldMapper, for callers that have no operation
             * instance.
             */
            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper {
                    Data.invoke(it)
                }
            }
        }
    }

    /**
     * __typename has a default, but invoke always passes the value read from the response.
     */
    data class RegisterKinAccount(
            val `__typename`: String = "RegisterKinAccountPayload",
            val kinAccount: KinAccount
    ) {
        /**
         * Index 0 is __typename and index 1 is kinAccount, so reordering RESPONSE_FIELDS without
         * updating these writes and the reads would pair values with the wrong names.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                it.writeString(RESPONSE_FIELDS[0], `__typename`)
                it.writeObject(RESPONSE_FIELDS[1], kinAccount.marshaller())
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forObject("kinAccount", "kinAccount", null, false, null))
            /**
             * Both reads use !!, so a null __typename or kinAccount throws rather than yielding a
             * partial object.
             */
            operator fun invoke(reader: ResponseReader): RegisterKinAccount {
                val `__typename` = reader.readString(RESPONSE_FIELDS[0])!!
                val kinAccount = reader.readObject<KinAccount>(RESPONSE_FIELDS[1]) {
                    KinAccount.invoke(it)
                }!!
                return RegisterKinAccount(`__typename`, kinAccount)
            }

            fun Mapper(): ResponseFieldMapper<RegisterKinAccount> {
                return ResponseFieldMapper {
                    RegisterKinAccount.invoke(it)
                }
            }
        }
    }

    /**
     * solanaAddress here is the value the server returns, separate from the mutation's input
     * variable of the same name.
     */
    data class KinAccount(
            val `__typename`: String = "KinAccount",
            val stellarAddress: String,
            val solanaAddress: String
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                it.writeString(RESPONSE_FIELDS[0], `__typename`)
                it.writeString(RESPONSE_FIELDS[1], stellarAddress)
                it.writeString(RESPONSE_FIELDS[2], solanaAddress)
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("stellarAddress", "stellarAddress", null, false, null),
                    ResponseField.forString("solanaAddress", "solanaAddress", null, false, null))
            /**
             * Reads the three strings by their position in RESPONSE_FIELDS, and any null throws on
             * its !!.
             */
            operator fun invoke(reader: ResponseReader): KinAccount {
                val `__typename` = reader.readString(RESPONSE_FIELDS[0])!!
                val stellarAddress = reader.readString(RESPONSE_FIELDS[1])!!
                val solanaAddress = reader.readString(RESPONSE_FIELDS[2])!!
                return KinAccount(`__typename`, stellarAddress, solanaAddress)
            }

            fun Mapper(): ResponseFieldMapper<KinAccount> {
                return ResponseFieldMapper {
                    KinAccount.invoke(it)
                }
            }
        }
    }

    companion object {
        const val OPERATION_ID: String =
                "1ccee9ddfc3f7f268530f725f758dd65f552f83b6012a355f8de38887d0aef48"

        /**
         * ${'$'} emits a literal dollar sign inside the raw string, and trimMargin removes
         * everything up to each | prefix before the minifier shortens the text.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                """
      |mutation RegisterKinAccount(${'$'}solanaAddress: String!, ${'$'}setAsPrimaryAccount: Boolean!) {
      |  registerKinAccount(input: {solanaAddress: ${'$'}solanaAddress, setAsPrimaryAccount: ${'$'}setAsPrimaryAccount}) {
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
         * The reported name matches the mutation name declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "RegisterKinAccount"
            }
        }
    }
}
