/*
 * Defines a GraphQL query for the Apollo runtime that asks, for one gathering id, for a set of
 * permission flags and turns the JSON reply into typed objects. The query object holds
 * gatheringId, exposes it through variables, and builds a request body carrying the minified query
 * text. Parsing runs from parse through SimpleOperationResponseParser into responseFieldMapper,
 * then Data.invoke, then MyGatheringPermissions.invoke. Each of those reads fields through its own
 * RESPONSE_FIELDS descriptors. The marshaller methods walk the same descriptors in the other
 * direction. Read and write code address those arrays by position, so the index order is a shared
 * contract.
 */
package com.zalrora.android

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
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

/**
 * Equality and hashCode come from gatheringId alone, because variables is declared in the body
 * rather than in the constructor, so two queries for the same id compare equal.
 */
data class MyGatheringPermissionsQuery(
    val gatheringId: String
) : Query<MyGatheringPermissionsQuery.Data, MyGatheringPermissionsQuery.Data, Operation.Variables> {
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Data is both the raw and the wrapped type here, so wrapping hands back the parsed object
     * unchanged, including null.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * The same Variables instance is returned on each call, and it reads gatheringId when asked
     * rather than copying it in advance.
     */
    override fun variables(): Operation.Variables = variables

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        // Bridges the library's mapper interface to Data.invoke, which starts the nested read of
        // the myGatheringPermissions object.
        override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
    }

    /**
     * All four parse overloads end here: ByteString input is copied into an okio Buffer, and the
     * one-argument forms fall back to ScalarTypeAdapters.DEFAULT.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
            SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
            parse(Buffer().write(byteString), scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Sends the full query text without automatic persisted-query hashing. A server must receive
     * the document itself to run this form.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(
                    operation = this,
                    autoPersistQueries = false,
                    withQueryDocument = true,
                    scalarTypeAdapters = scalarTypeAdapters
            )

    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    /**
     * Lets callers choose persisted-query mode or omit the document, for example
     * autoPersistQueries=true with withQueryDocument=false to send only the identifier.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(
                operation = this,
                autoPersistQueries = autoPersistQueries,
                withQueryDocument = withQueryDocument,
                scalarTypeAdapters = scalarTypeAdapters
        )
    }

    /**
     * Every flag except advanceEventToFinalResults may be null, matching the nullable descriptors
     * at indexes 1 to 15. __typename defaults to the schema type name when built by hand.
     */
    data class MyGatheringPermissions(
        val __typename: String = "UserGatheringPermission",
        val selfJoinStage: Boolean?,
        val inviteToStage: Boolean?,
        val adjustGameSettings: Boolean?,
        val changeGame: Boolean?,
        val endGame: Boolean?,
        val endGathering: Boolean?,
        val kickMember: Boolean?,
        val modifyPrivacy: Boolean?,
        val muteUserGlobally: Boolean?,
        val removeFromStage: Boolean?,
        val startGame: Boolean?,
        val createSubgathering: Boolean?,
        val selfJoinCall: Boolean?,
        val inviteToCall: Boolean?,
        val removeFromSeatAndCall: Boolean?,
        val advanceEventToFinalResults: Boolean
    ) {
        /**
         * Writes the fields in descriptor order 0 to 16, so each RESPONSE_FIELDS index must stay
         * paired with the property passed beside it.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeBoolean(RESPONSE_FIELDS[1], selfJoinStage)
            writer.writeBoolean(RESPONSE_FIELDS[2], inviteToStage)
            writer.writeBoolean(RESPONSE_FIELDS[3], adjustGameSettings)
            writer.writeBoolean(RESPONSE_FIELDS[4], changeGame)
            writer.writeBoolean(RESPONSE_FIELDS[5], endGame)
            writer.writeBoolean(RESPONSE_FIELDS[6], endGathering)
            writer.writeBoolean(RESPONSE_FIELDS[7], kickMember)
            writer.writeBoolean(RESPONSE_FIELDS[8], modifyPrivacy)
            writer.writeBoolean(RESPONSE_FIELDS[9], muteUserGlobally)
            writer.writeBoolean(RESPONSE_FIELDS[10], removeFromStage)
            writer.writeBoolean(RESPONSE_FIELDS[11], startGame)
            writer.writeBoolean(RESPONSE_FIELDS[12], createSubgathering)
            writer.writeBoolean(RESPONSE_FIELDS[13], selfJoinCall)
            writer.writeBoolean(RESPONSE_FIELDS[14], inviteToCall)
            writer.writeBoolean(RESPONSE_FIELDS[15], removeFromSeatAndCall)
            // advanceEventToFinalResults is non-null here, so the writer gets a plain Boolean for
            // the one non-optional flag.
            writer.writeBoolean(RESPONSE_FIELDS[16], advanceEventToFinalResults)
        }

        companion object {
            /**
             * Index positions are used by invoke and marshaller. Adding or reordering a field
             * means updating all three places and QUERY_DOCUMENT. The fourth argument marks
             * nullability: false only for __typename and advanceEventToFinalResults.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("selfJoinStage", "selfJoinStage", null, true, null),
                ResponseField.forBoolean("inviteToStage", "inviteToStage", null, true, null),
                ResponseField.forBoolean("adjustGameSettings", "adjustGameSettings", null, true, null),
                ResponseField.forBoolean("changeGame", "changeGame", null, true, null),
                ResponseField.forBoolean("endGame", "endGame", null, true, null),
                ResponseField.forBoolean("endGathering", "endGathering", null, true, null),
                ResponseField.forBoolean("kickMember", "kickMember", null, true, null),
                ResponseField.forBoolean("modifyPrivacy", "modifyPrivacy", null, true, null),
                ResponseField.forBoolean("muteUserGlobally", "muteUserGlobally", null, true, null),
                ResponseField.forBoolean("removeFromStage", "removeFromStage", null, true, null),
                ResponseField.forBoolean("startGame", "startGame", null, true, null),
                ResponseField.forBoolean("createSubgathering", "createSubgathering", null, true, null),
                ResponseField.forBoolean("selfJoinCall", "selfJoinCall", null, true, null),
                ResponseField.forBoolean("inviteToCall", "inviteToCall", null, true, null),
                ResponseField.forBoolean("removeFromSeatAndCall", "removeFromSeatAndCall", null, true, null),
                ResponseField.forBoolean("advanceEventToFinalResults", "advanceEventToFinalResults", null, false,
                        null)
            )

            /**
             * Reads the flags one after another through the same descriptors. Absent or null
             * optional flags stay null instead of becoming false.
             */
            operator fun invoke(reader: ResponseReader): MyGatheringPermissions {
                val __typename = reader.readString(RESPONSE_FIELDS[0])
                val selfJoinStage = reader.readBoolean(RESPONSE_FIELDS[1])
                val inviteToStage = reader.readBoolean(RESPONSE_FIELDS[2])
                val adjustGameSettings = reader.readBoolean(RESPONSE_FIELDS[3])
                val changeGame = reader.readBoolean(RESPONSE_FIELDS[4])
                val endGame = reader.readBoolean(RESPONSE_FIELDS[5])
                val endGathering = reader.readBoolean(RESPONSE_FIELDS[6])
                val kickMember = reader.readBoolean(RESPONSE_FIELDS[7])
                val modifyPrivacy = reader.readBoolean(RESPONSE_FIELDS[8])
                val muteUserGlobally = reader.readBoolean(RESPONSE_FIELDS[9])
                val removeFromStage = reader.readBoolean(RESPONSE_FIELDS[10])
                val startGame = reader.readBoolean(RESPONSE_FIELDS[11])
                val createSubgathering = reader.readBoolean(RESPONSE_FIELDS[12])
                val selfJoinCall = reader.readBoolean(RESPONSE_FIELDS[13])
                val inviteToCall = reader.readBoolean(RESPONSE_FIELDS[14])
                val removeFromSeatAndCall = reader.readBoolean(RESPONSE_FIELDS[15])
                val advanceEventToFinalResults = reader.readBoolean(RESPONSE_FIELDS[16])

                // The two !! assertions enforce the non-null descriptors. A reply with a null
                // __typename or advanceEventToFinalResults throws NullPointerException at this
                // point rather than producing an object.
                return MyGatheringPermissions(
                        __typename = __typename!!,
                        selfJoinStage = selfJoinStage,
                        inviteToStage = inviteToStage,
                        adjustGameSettings = adjustGameSettings,
                        changeGame = changeGame,
                        endGame = endGame,
                        endGathering = endGathering,
                        kickMember = kickMember,
                        modifyPrivacy = modifyPrivacy,
                        muteUserGlobally = muteUserGlobally,
                        removeFromStage = removeFromStage,
                        startGame = startGame,
                        createSubgathering = createSubgathering,
                        selfJoinCall = selfJoinCall,
                        inviteToCall = inviteToCall,
                        removeFromSeatAndCall = removeFromSeatAndCall,
                        advanceEventToFinalResults = advanceEventToFinalResults!!
                )
            }

            /**
             * Wraps invoke as a ResponseFieldMapper for code that needs the library interface
             * rather than the operator function.
             */
            fun Mapper(): ResponseFieldMapper<MyGatheringPermissions> = ResponseFieldMapper { reader ->
                MyGatheringPermissions.invoke(reader)
            }
        }
    }

    /**
     * Root of the reply. It holds the single required myGatheringPermissions object.
     */
    data class Data(
        val myGatheringPermissions: MyGatheringPermissions
    ) : Operation.Data {
        /**
         * Nests the child's own marshaller, so the written shape mirrors the read shape: one
         * object field containing seventeen scalars.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], myGatheringPermissions.marshaller())
        }

        companion object {
            /**
             * The argument map does not embed a literal id. It records a Variable reference named
             * gatheringId, which the runtime resolves against the valueMap of variables, so that
             * key must stay spelled the same in both places.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                        "myGatheringPermissions", "myGatheringPermissions", mapOf<String, Any?>(
                        "gatheringId" to mapOf(
                                "kind" to "Variable",
                                "variableName" to "gatheringId"
                        )
                ),
                        false, null)
            )

            /**
             * readObject passes a nested reader to the lambda, and the child fields are read from
             * it in the same way as the root.
             */
            operator fun invoke(reader: ResponseReader): Data {
                val myGatheringPermissions = reader.readObject<MyGatheringPermissions>(RESPONSE_FIELDS[0]) {
                    MyGatheringPermissions.invoke(it)
                }

                // The field is declared non-null, so a null object in the reply throws
                // NullPointerException here.
                return Data(
                        myGatheringPermissions = myGatheringPermissions!!
                )
            }

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> Data.invoke(reader) }
        }
    }

    companion object {
        /**
         * Returned by operationId(). Because composeRequestBody defaults turn persisted queries
         * off, the default body does not rely on it.
         */
        const val OPERATION_ID: String =
                "5c1995e99766b40889fc966671049c14319672379c23e5b6c513ba42d09e8c3e"

        /**
         * Minification strips the layout whitespace before sending. The selection list must name
         * the same seventeen fields, in the same nesting, as the RESPONSE_FIELDS arrays that read
         * them.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                "query MyGatheringPermissions(\$gatheringId: String!) {\n" +
                        "  myGatheringPermissions(gatheringId: \$gatheringId) {\n" +
                        "    __typename\n" +
                        "    selfJoinStage\n" +
                        "    inviteToStage\n" +
                        "    adjustGameSettings\n" +
                        "    changeGame\n" +
                        "    endGame\n" +
                        "    endGathering\n" +
                        "    kickMember\n" +
                        "    modifyPrivacy\n" +
                        "    muteUserGlobally\n" +
                        "    removeFromStage\n" +
                        "    startGame\n" +
                        "    createSubgathering\n" +
                        "    selfJoinCall\n" +
                        "    inviteToCall\n" +
                        "    removeFromSeatAndCall\n" +
                        "    advanceEventToFinalResults\n" +
                        "  }\n" +
                        "}"
        )

        /**
         * Gives the operation's name, which must match the name after the query keyword in
         * QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "MyGatheringPermissions"
        }
    }

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // linkedMapOf keeps insertion order, so the variables are written in a stable order; here
        // there is a single entry.
        override fun valueMap(): Map<String, Any?> = linkedMapOf<String, Any?>(
                "gatheringId" to gatheringId
        )

        // Writes the id as the String the query declares with String!, under the same key used in
        // valueMap and in the field argument reference.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
            it.writeString("gatheringId", gatheringId)
        }
    }
}
