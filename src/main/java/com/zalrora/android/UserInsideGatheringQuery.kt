package com.zalrora.android

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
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

data class UserInsideGatheringQuery(val uid: String) :
  Query<UserInsideGatheringQuery.Data, UserInsideGatheringQuery.Data, Operation.Variables> {
  /**
   * This is not a constructor property, so the data class equals and hashCode compare only uid.
   */
  @Transient
  private val variables: Operation.Variables
  
  init {
    variables = object : Operation.Variables() {
      override fun valueMap(): Map<String, Any?> {
        val result = mutableMapOf<String, Any?>()
        
        // The key must equal the $uid variable name declared in QUERY_DOCUMENT.
        result["uid"] = uid
        
        return result
      }
      
      override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
          writer.writeString("uid", uid)
        }
      }
    }
  }
  
  override fun queryDocument(): String = QUERY_DOCUMENT
  
  override fun variables(): Operation.Variables = variables
  
  override fun name(): OperationName = OPERATION_NAME
  
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
  }
  
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  
  /**
   * The bytes are wrapped in a Buffer so they go through the same BufferedSource parser.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  
  override fun parse(source: BufferedSource): Response<Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)
  
  override fun parse(byteString: ByteString): Response<Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)
  
  /**
   * This is always a full-document request with automatic persisted queries off. Use the
   * three-argument overload to change either.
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
  ): ByteString =
      OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
      )
  
  override fun operationId(): String = OPERATION_ID
  
  /**
   * Data is both the raw and the wrapped type, so nothing is transformed.
   */
  override fun wrapData(data: Data?): Data? = data
  
  data class InsideGathering(
    val __typename: String = "Gathering",
    val id: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], id)
    }
    
    companion object {
      /**
       * Slot 0 is __typename and slot 1 is id. The reader and marshaller above depend on this
       * order.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("id", "id", null, true, null)
          )
      
      operator fun invoke(reader: ResponseReader): InsideGathering {
        // __typename is declared non-optional, so a missing value throws here instead of falling
        // back to the constructor default.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readString(RESPONSE_FIELDS[1])
        return InsideGathering(__typename = __typename, id = id)
      }
      
      fun Mapper(): ResponseFieldMapper<InsideGathering> = object : ResponseFieldMapper<InsideGathering> {
        override fun map(responseReader: ResponseReader): InsideGathering = InsideGathering.invoke(responseReader)
      }
    }
  }
  
  data class User(
    val __typename: String = "User",
    val uid: String?,
    val insideGatherings: List<InsideGathering>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], uid)
      // The null check is needed for the writer's lambda type. insideGatherings itself is never
      // null, so every item is written.
      writer.writeList(RESPONSE_FIELDS[2], insideGatherings) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it.marshaller()) }
      }
    }
    
    companion object {
      /**
       * Indices are positional. marshaller() and invoke() read slots 0 to 2, so reordering this
       * array mixes up the fields.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("uid", "uid", null, true, null),
          ResponseField.forList("insideGatherings", "insideGatherings", null, false, null)
          )
      
      operator fun invoke(reader: ResponseReader): User {
        // Same as in InsideGathering: a null __typename throws.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val uid = reader.readString(RESPONSE_FIELDS[1])
        val insideGatherings = reader.readList(RESPONSE_FIELDS[2]) { listItemReader ->
          listItemReader.readObject<InsideGathering> { InsideGathering.invoke(it) }
        }!!.map { it!! }
        return User(__typename = __typename, uid = uid, insideGatherings = insideGatherings)
      }
      
      fun Mapper(): ResponseFieldMapper<User> = object : ResponseFieldMapper<User> {
        override fun map(responseReader: ResponseReader): User = User.invoke(responseReader)
      }
    }
  }
  
  data class Data(
    val user: User?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], user?.marshaller())
    }
    
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("user", "user", mapOf<String, Any>(
      "uid" to mapOf<String, Any>(
      "kind" to "Variable", 
      "variableName" to "uid"
      )
      ), true, null)
          )
      
      operator fun invoke(reader: ResponseReader): Data {
        // A null user in the response gives Data(user = null) rather than an error.
        val user = reader.readObject<User>(RESPONSE_FIELDS[0]) { User.invoke(it) }
        return Data(user = user)
      }
      
      fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
      }
    }
  }
  
  companion object {
    const val OPERATION_ID: String =
        "17d0171004309ef90cc9318fdaadeaeb4b50208aaee9b7e89a6f6f3cc0fb2b5a"
    
    /**
     * ${'$'} puts a literal dollar sign in the text, and trimMargin strips the leading | before
     * minifying.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query UserInsideGathering(${'$'}uid: String!) {
          |  user(uid: ${'$'}uid) {
          |    __typename
          |    uid
          |    insideGatherings {
          |      __typename
          |      id
          |    }
          |  }
          |}
          """.trimMargin()
        )
    
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "UserInsideGathering"
    }
  }
}
