/*
 * Defines a GraphQL subscription, on Apollo's Android runtime API, that requests a messageCount
 * under the testDataUpdated field and takes no variables. The outer class supplies the minified
 * query text, name and id, and builds request bodies. Incoming payloads go through parse to
 * SimpleOperationResponseParser, which calls responseFieldMapper to build Data from a
 * ResponseReader, and Data builds TestDataUpdated in turn. Each nested type reads and writes its
 * fields by position in its own RESPONSE_FIELDS array.
 */
package com.zalrora.android

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.Subscription
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

class MessageCountSubscription : Subscription<MessageCountSubscription.Data, MessageCountSubscription.Data, Operation.Variables> {

	override fun queryDocument(): String {
		return QUERY_DOCUMENT
	}

	override fun variables(): Operation.Variables {
		return Operation.EMPTY_VARIABLES
	}

	override fun name(): OperationName {
		return OPERATION_NAME
	}

	override fun responseFieldMapper(): ResponseFieldMapper<Data> {
		return ResponseFieldMapper.invoke<Data> { responseReader -> Data(responseReader) }
	}

	/**
	 * Every parse overload ends here: ByteString input is first wrapped in an okio Buffer, and
	 * missing adapters default to ScalarTypeAdapters.DEFAULT.
	 */
	override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
		return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
	}

	override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
		return this.parse(Buffer().write(byteString), scalarTypeAdapters)
	}

	override fun parse(source: BufferedSource): Response<Data> {
		return this.parse(source, ScalarTypeAdapters.DEFAULT)
	}

	override fun parse(byteString: ByteString): Response<Data> {
		return this.parse(byteString, ScalarTypeAdapters.DEFAULT)
	}

	override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
		// These arguments send the full query document without automatic persisted queries, the
		// same as the no-argument overload below.
		return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
	}

	override fun composeRequestBody(): ByteString {
		return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
	}

	override fun composeRequestBody(
		autoPersistQueries: Boolean,
		withQueryDocument: Boolean,
		scalarTypeAdapters: ScalarTypeAdapters
	): ByteString {
		return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
	}

	/**
	 * Returns the same literal as OPERATION_ID in the companion, so the two copies should change
	 * together.
	 */
	override fun operationId(): String {
		return "ee8209e8add2a3b5ae0bfe101a781938c3891fa43d906894a1f34f8728e9f414"
	}

	/**
	 * Data passes through unchanged because the subscription's raw and wrapped data types are both
	 * Data.
	 */
	override fun wrapData(data: Data?): Data? {
		return data
	}

	data class Data(
		val testDataUpdated: TestDataUpdated
	) : Operation.Data {

		override fun marshaller(): ResponseFieldMarshaller {
			return ResponseFieldMarshaller { writer ->
				writer.writeObject(RESPONSE_FIELDS[0], testDataUpdated.marshaller())
			}
		}

		companion object {
			private val RESPONSE_FIELDS = arrayOf(
				ResponseField.forObject("testDataUpdated", "testDataUpdated", null, false, null)
			)

			fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke<Data> { responseReader ->
				Data(responseReader)
			}

			/**
			 * The field is declared non-null, so a missing testDataUpdated object makes the !!
			 * throw a NullPointerException.
			 */
			operator fun invoke(reader: ResponseReader): Data {
				return Data(
					testDataUpdated = reader.readObject<TestDataUpdated>(RESPONSE_FIELDS[0]) { r ->
						TestDataUpdated(r)
					}!!
				)
			}
		}
	}

	data class TestDataUpdated(
		val __typename: String = "TestSubscriptionData",
		val messageCount: Int
	) {

		fun marshaller(): ResponseFieldMarshaller {
			return ResponseFieldMarshaller { writer ->
				writer.writeString(RESPONSE_FIELDS[0], __typename)
				writer.writeInt(RESPONSE_FIELDS[1], messageCount)
			}
		}

		companion object {
			private val RESPONSE_FIELDS = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forInt("messageCount", "messageCount", null, false, null)
			)

			fun Mapper(): ResponseFieldMapper<TestDataUpdated> = ResponseFieldMapper.invoke<TestDataUpdated> { responseReader ->
				TestDataUpdated(responseReader)
			}

			/**
			 * Index 0 is __typename and index 1 is messageCount, matching the marshaller;
			 * reordering the array without updating both would swap the fields. The constructor's
			 * default __typename only applies when the object is built directly, since this path
			 * always passes the value read.
			 */
			operator fun invoke(reader: ResponseReader): TestDataUpdated {
				return TestDataUpdated(
					__typename = reader.readString(RESPONSE_FIELDS[0])!!,
					messageCount = reader.readInt(RESPONSE_FIELDS[1])!!
				)
			}
		}
	}

	companion object {
		const val OPERATION_ID = "ee8209e8add2a3b5ae0bfe101a781938c3891fa43d906894a1f34f8728e9f414"
		/**
		 * Minified once when the companion initialises, so every queryDocument call returns the
		 * same compacted string.
		 */
		val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
			"subscription MessageCount {\n" +
					"  testDataUpdated {\n" +
					"    __typename\n" +
					"    messageCount\n" +
					"  }\n" +
					"}"
		)

		val OPERATION_NAME = object : OperationName {
			override fun name(): String {
				return "MessageCount"
			}
		}
	}
}
