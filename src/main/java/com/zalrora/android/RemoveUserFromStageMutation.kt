/*
 * Defines a GraphQL mutation that calls the server field removeUserFromStage with a uid and a
 * gatheringId and reads back one nullable boolean. The outer class supplies the query text,
 * operation name, hash id and variables. The nested Data type reads and writes its field through a
 * single shared RESPONSE_FIELDS entry. All parse overloads end in SimpleOperationResponseParser,
 * and all request-body overloads end in OperationRequestBodyComposer.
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

data class RemoveUserFromStageMutation(val uid: String, val gatheringId: String) : Mutation<RemoveUserFromStageMutation.Data, RemoveUserFromStageMutation.Data, Operation.Variables> {
    /**
     * The field is marked transient, so Java serialization skips it; valueMap and marshaller read
     * the constructor properties directly rather than state stored in this object.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            // These map keys must match the $uid and $gatheringId variable names in
            // QUERY_DOCUMENT, or the server will not bind the arguments.
            result["uid"] = uid
            result["gatheringId"] = gatheringId
            return result
        }

        override fun marshaller(): InputFieldMarshaller {
            // Both values are written as non-null strings, matching the String! declarations in
            // the query.
            return InputFieldMarshaller {
                writer ->
                writer.writeString("uid", uid)
                writer.writeString("gatheringId", gatheringId)
            }
        }
    }

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Data is used as both the raw and the wrapped data type, so no conversion is needed.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

    data class Data(val removeUserFromStage: Boolean?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            writer ->
            writer.writeBoolean(RESPONSE_FIELDS[0], removeUserFromStage)
        }

        companion object {
            /**
             * Index 0 is the only entry. The argument map binds uid and gatheringId to the query
             * variables, true marks the field nullable, and null means it has no conditions.
             */
            private val RESPONSE_FIELDS = arrayOf(ResponseField.forBoolean("removeUserFromStage", "removeUserFromStage", mapOf("uid" to mapOf("kind" to "Variable", "variableName" to "uid"), "gatheringId" to mapOf("kind" to "Variable", "variableName" to "gatheringId")), true, null))

            /**
             * Because the field is nullable, a null value in the response produces Data(null).
             */
            operator fun invoke(reader: ResponseReader): Data = Data(reader.readBoolean(RESPONSE_FIELDS[0]))

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
                reader ->
                Data(reader)
            }
        }
    }

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Every other parse overload delegates here: ByteString input is first copied into an okio
     * Buffer, and overloads without adapters pass ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Here false turns off automatic persisted queries and true includes the query document in the
     * body.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * This must stay equal to OPERATION_ID below, because both are returned as the operation's id.
     */
    override fun operationId(): String = "8e698bdd69cb966dd7f467fd642a17271a6f34e54c7985044cf83d7394723e0c"

    companion object {
        const val OPERATION_ID = "8e698bdd69cb966dd7f467fd642a17271a6f34e54c7985044cf83d7394723e0c"

        /**
         * The minified text is what the composer sends whenever withQueryDocument is true.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation RemoveUserFromStage(\$uid: String!, \$gatheringId: String!) {\n  removeUserFromStage(uid: \$uid, gatheringId: \$gatheringId)\n}")

        val OPERATION_NAME: OperationName = object : OperationName {
            // This name must match the operation name declared in QUERY_DOCUMENT.
            override fun name(): String = "RemoveUserFromStage"
        }
    }
}
