/*
 * Defines a GraphQL mutation for the Apollo client that sends one user id as the `uid` variable
 * and reads back a `reportUser` object holding its `__typename` and a `reported` flag. To build a
 * request, `variables` supplies `uid` both as a plain map and through an input writer, and
 * `composeRequestBody` passes the operation to `OperationRequestBodyComposer`. For the response,
 * every `parse` overload ends in `SimpleOperationResponseParser`, which uses `responseFieldMapper`
 * to build `Data`; `Data` then builds `ReportUser` from the nested reader. Each `RESPONSE_FIELDS`
 * array is indexed by position, so the reader and marshaller code must keep the same index for
 * each field.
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

data class ReportUserMutation(val uid: String) : Mutation<ReportUserMutation.Data, ReportUserMutation.Data, Operation.Variables> {
    /**
     * Payload of the mutation, and both of its fields are required. Unless it is passed in,
     * `__typename` takes the schema type name as its default.
     */
    data class ReportUser(
        val __typename: String = "ReportUserPayload", 
        val reported: Boolean
    ) {
        /**
         * Writes the fields back in the same order as `RESPONSE_FIELDS`, which lets a parsed
         * object be serialized again into the same shape.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(ReportUser.RESPONSE_FIELDS[0], __typename)
            writer.writeBoolean(ReportUser.RESPONSE_FIELDS[1], reported)
        }
        
        companion  object {
            
            /**
             * Neither field takes arguments or conditions, and both are marked non-optional by the
             * `false` flag.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forBoolean("reported", "reported", null, false, null))
            operator fun invoke(reader: ResponseReader): ReportUser {
                // If the response leaves out either field or sets it to null, the `!!` on these
                // reads throws a `NullPointerException`.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!;
                val reported = reader.readBoolean(RESPONSE_FIELDS[1])!!;
                return ReportUser(__typename = __typename, reported = reported);
            }

            
            /**
             * Wraps `invoke` as a `ResponseFieldMapper` so other readers can use it.
             */
            fun Mapper():
                    ResponseFieldMapper<ReportUser> {
                return ResponseFieldMapper { reader -> ReportUser(reader) }
            }

        }

    }

    data class Data(val reportUser: ReportUser) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(Data.RESPONSE_FIELDS[0], reportUser.marshaller())
        }
        
        companion  object {
            
            /**
             * The arguments map declares that `reportUser`'s `input.uid` comes from the operation
             * variable named `uid`, which matches the query document.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject("reportUser", "reportUser", mapOf<String, Any>("input" to mapOf<String, Any>("uid" to mapOf<String, Any>("kind" to "Variable", "variableName" to "uid"))), false, null))
            operator fun invoke(reader: ResponseReader): Data {
                // `readObject` passes a nested reader to `ReportUser`. When `reportUser` is null,
                // for example in an error-only response, the `!!` throws instead of returning
                // empty `Data`.
                val reportUser = reader.readObject(RESPONSE_FIELDS[0]) { reader: ResponseReader -> ReportUser(reader) }!!;
                return Data(reportUser = reportUser)
            }

            
            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper { reader -> Data(reader) }
            }

        }

    }

    /**
     * Created in the class body instead of the constructor, so `equals`/`hashCode` ignore it. The
     * object reads `uid` from the enclosing instance each time it is used.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Each call builds a new map, so callers cannot change the stored state through it.
        override fun valueMap(): Map<String, Any> {
            val result = mutableMapOf<String, Any>()
            result["uid"] = uid
            return result;
        }
        
        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller { writer ->
                writer.writeString("uid", uid)
            }
        }

    }

    override fun queryDocument() = QUERY_DOCUMENT
    
    override fun variables() = variables
    
    override fun name() = OPERATION_NAME
    
    /**
     * Builds a new mapper on each call and has the same effect as `Data.Mapper()`.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper { reader -> Data(reader) }
    }
    
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    
    /**
     * Wraps the bytes in an okio `Buffer`. The overloads without adapters fall back to
     * `ScalarTypeAdapters.DEFAULT`.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)
    
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    
    /**
     * Passing `false, true` turns off automatic persisted queries and always includes the full
     * query document.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    
    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    
    override fun operationId() = OPERATION_ID
    
    /**
     * `Data` is both the raw type and the wrapped type, so the value is returned as it is,
     * including null.
     */
    override fun wrapData(data: Data?) = data
    
    companion  object {
        /**
         * Identifier string returned by `operationId()`.
         */
        const val OPERATION_ID: String = "7e19d379dae033fdf078c70bc28e5f7f7bf19db52dc80b133347ffb33ea164d0"
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                    "mutation ReportUser(${'$'}uid: String!) {\n  reportUser(input: {uid: ${'$'}uid}) {\n    __typename\n    reported\n  }\n}")
        /**
         * Must stay the same as the operation name `ReportUser` in `QUERY_DOCUMENT`.
         */
        val OPERATION_NAME = object : OperationName {
            override fun name(): String{
                return  "ReportUser";
            }
        }
    }

}
