/*
 * Defines a GraphQL query for the Apollo runtime that fetches one event by id, together with its
 * leaderboard, scoring metrics, full rankings list and the ranking of the user named by uid. To
 * build a request, the query hands its minified document, its variables and its flags to
 * OperationRequestBodyComposer. To read a response, it hands itself to
 * SimpleOperationResponseParser, which builds Data through responseFieldMapper. Each nested class
 * pairs a RESPONSE_FIELDS array with an invoke(reader) that reads fields by index and a
 * marshaller() that writes them back by the same indices. Fields the document treats as required
 * are forced with !!, so a null in any of them ends parsing with an exception.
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
import com.zalrora.android.type.EventStateUIHint
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The two constructor values are the only inputs: id feeds the $id variable and uid feeds $uid.
 * Because this is a data class, two queries with equal id and uid compare equal.
 */
data class QueryLeaderboardQuery(val id: String, val uid: String) : Query<QueryLeaderboardQuery.Data,
		QueryLeaderboardQuery.Data, Operation.Variables> {

	/**
	 * Marked transient so Java serialization of the query skips this object; it is built once per
	 * instance from id and uid.
	 */
	@Transient
	private val variables: Operation.Variables = object : Operation.Variables() {
		// The keys must match the variable names declared in QUERY_DOCUMENT and the variableName
		// entries in the RESPONSE_FIELDS argument maps. Those maps are how event(id:) and
		// userRanking(uid:) are tied to these values.
		override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
			this["id"] = this@QueryLeaderboardQuery.id
			this["uid"] = this@QueryLeaderboardQuery.uid
		}

		// Writes the same two values as strings into the variables part of the request body. Both
		// are declared String! in the document and are non-null Kotlin strings here.
		override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
			writer.writeString("id", this@QueryLeaderboardQuery.id)
			writer.writeString("uid", this@QueryLeaderboardQuery.uid)
		}
	}

	/**
	 * Returns the minified text built once in the companion object, not the indented source.
	 */
	override fun queryDocument(): String = QUERY_DOCUMENT

	override fun variables(): Operation.Variables = variables

	override fun name(): OperationName = OPERATION_NAME

	/**
	 * The parser uses this mapper to turn the top-level reader into Data by delegating to
	 * Data.invoke.
	 */
	override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

	/**
	 * The other three parse overloads all end here. The parser reads the JSON from source and
	 * builds Data with this operation's mapper, using the given adapters for scalars.
	 */
	override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
		SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

	/**
	 * Copies the bytes into a fresh okio Buffer so the BufferedSource overload can read them.
	 */
	override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
		parse(Buffer().write(byteString), scalarTypeAdapters)

	override fun parse(source: BufferedSource): Response<Data> =
		parse(source, ScalarTypeAdapters.DEFAULT)

	override fun parse(byteString: ByteString): Response<Data> =
		parse(byteString, ScalarTypeAdapters.DEFAULT)

	/**
	 * This default sends the full query text and turns automatic persisted queries off.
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
	 * Passes the caller's two flags straight to OperationRequestBodyComposer without changing
	 * them.
	 */
	override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument:
	Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
		OperationRequestBodyComposer.compose(
			operation = this,
			autoPersistQueries = autoPersistQueries,
			withQueryDocument = withQueryDocument,
			scalarTypeAdapters = scalarTypeAdapters
		)

	override fun operationId(): String = OPERATION_ID

	/**
	 * Data serves as both the raw and the wrapped type, so the argument is returned as is, null
	 * included.
	 */
	override fun wrapData(data: Data?): Data? = data

	/**
	 * event is declared nullable in RESPONSE_FIELDS, so a response with "event": null gives
	 * Data(null) rather than an error.
	 */
	data class Data(val event: Event?) : Operation.Data {
		override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
			// When event is null, a null marshaller is passed, so the field is written as null.
			it.writeObject(RESPONSE_FIELDS[0], event?.marshaller())
		}

		companion object {
			/**
			 * The argument map binds event's id argument to the $id variable rather than to a
			 * fixed literal.
			 */
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forObject("event", "event", mapOf<String, Any>(
					"id" to mapOf(
						"kind" to "Variable",
						"variableName" to "id"
					)
				), true, null)
			)

			/**
			 * readObject returns null for a null event, and that null passes through into Data
			 * unchanged.
			 */
			operator fun invoke(reader: ResponseReader): Data = reader.run {
				Data(
					readObject<Event>(RESPONSE_FIELDS[0]) { reader ->
						Event(reader)
					}
				)
			}

			/**
			 * Mapper wraps invoke for callers that need a ResponseFieldMapper instead of the
			 * operator.
			 */
			fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
		}
	}

	/**
	 * __typename defaults to "Event", but invoke always overwrites it with the value read from the
	 * response.
	 */
	data class Event(
		val __typename: String = "Event",
		val id: String,
		val stateUIHint: EventStateUIHint,
		val leaderboard: Leaderboard?
	) {
		/**
		 * stateUIHint is written as its rawValue string, the reverse of the lookup done in invoke.
		 */
		fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
			it.writeString(RESPONSE_FIELDS[0], __typename)
			it.writeString(RESPONSE_FIELDS[1], id)
			it.writeString(RESPONSE_FIELDS[2], stateUIHint.rawValue)
			it.writeObject(RESPONSE_FIELDS[3], leaderboard?.marshaller())
		}

		companion object {
			/**
			 * invoke and marshaller both refer to fields by position in this array, so reordering
			 * an entry means changing both.
			 */
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forString("id", "id", null, false, null),
				ResponseField.forEnum("stateUIHint", "stateUIHint", null, false, null),
				ResponseField.forObject("leaderboard", "leaderboard", null, true, null)
			)

			operator fun invoke(reader: ResponseReader): Event = reader.run {
				Event(
					__typename = readString(RESPONSE_FIELDS[0])!!,
					id = readString(RESPONSE_FIELDS[1])!!,
					stateUIHint = readString(RESPONSE_FIELDS[2])!!.let {
						// The enum arrives as a plain string and is then mapped to an
						// EventStateUIHint constant by safeValueOf.
						EventStateUIHint.safeValueOf(it)
					},
					leaderboard = readObject<Leaderboard>(RESPONSE_FIELDS[3]) { reader ->
						Leaderboard(reader)
					}
				)
			}

			fun Mapper(): ResponseFieldMapper<Event> = ResponseFieldMapper { invoke(it) }
		}
	}

	/**
	 * title and userRanking may be null. scoringMetrics and rankings must be present, but either
	 * may be an empty list.
	 */
	data class Leaderboard(
		val __typename: String = "Leaderboard",
		val id: String,
		val title: String?,
		val scoringMetrics: List<ScoringMetric>,
		val rankings: List<Ranking>,
		/**
		 * Ranking of the user given by the uid variable
		 */
		val userRanking: UserRanking?
	) {
		fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
			it.writeString(RESPONSE_FIELDS[0], __typename)
			it.writeString(RESPONSE_FIELDS[1], id)
			it.writeString(RESPONSE_FIELDS[2], title)
			// writeList passes the list to the lambda, which writes each metric through that
			// metric's own marshaller.
			it.writeList(RESPONSE_FIELDS[3], scoringMetrics) { value, listItemWriter ->
				value?.forEach { item ->
					listItemWriter.writeObject(item.marshaller())
				}
			}
			it.writeList(RESPONSE_FIELDS[4], rankings) { value, listItemWriter ->
				value?.forEach { item ->
					listItemWriter.writeObject(item.marshaller())
				}
			}
			it.writeObject(RESPONSE_FIELDS[5], userRanking?.marshaller())
		}

		companion object {
			/**
			 * The uid argument is bound to $uid, so the userRanking returned is the one for the
			 * uid given to the constructor.
			 */
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forString("id", "id", null, false, null),
				ResponseField.forString("title", "title", null, true, null),
				ResponseField.forList("scoringMetrics", "scoringMetrics", null, false, null),
				ResponseField.forList("rankings", "rankings", null, false, null),
				ResponseField.forObject("userRanking", "userRanking", mapOf<String,
						Any>("uid" to mapOf(
					"kind" to "Variable",
					"variableName" to "uid"
				)), true, null)
			)

			operator fun invoke(reader: ResponseReader): Leaderboard = reader.run {
				Leaderboard(
					__typename = readString(RESPONSE_FIELDS[0])!!,
					id = readString(RESPONSE_FIELDS[1])!!,
					title = readString(RESPONSE_FIELDS[2]),
					scoringMetrics = readList<ScoringMetric>(RESPONSE_FIELDS[3]) { reader ->
						reader.readObject<ScoringMetric> { reader ->
							ScoringMetric(reader)
						}
					}!!.map { it!! },
					rankings = readList<Ranking>(RESPONSE_FIELDS[4]) { reader ->
						reader.readObject<Ranking> { reader ->
							Ranking(reader)
						}
					}!!.map { it!! },
					userRanking = readObject<UserRanking>(RESPONSE_FIELDS[5]) { reader ->
						UserRanking(reader)
					}
				)
			}

			fun Mapper(): ResponseFieldMapper<Leaderboard> = ResponseFieldMapper { invoke(it) }
		}
	}

	/**
	 * All four fields are required. metricPointValue is read through readInt, and metricDefinition
	 * is a nested object that must be present.
	 */
	data class ScoringMetric(
		val __typename: String = "LeaderboardScoringMetric",
		val metricName: String,
		val metricPointValue: Int,
		val metricDefinition: MetricDefinition
	) {
		fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
			it.writeString(RESPONSE_FIELDS[0], __typename)
			it.writeString(RESPONSE_FIELDS[1], metricName)
			it.writeInt(RESPONSE_FIELDS[2], metricPointValue)
			it.writeObject(RESPONSE_FIELDS[3], metricDefinition.marshaller())
		}

		companion object {
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forString("metricName", "metricName", null, false, null),
				ResponseField.forInt("metricPointValue", "metricPointValue", null, false, null),
				ResponseField.forObject("metricDefinition", "metricDefinition", null, false, null)
			)

			operator fun invoke(reader: ResponseReader): ScoringMetric = reader.run {
				ScoringMetric(
					__typename = readString(RESPONSE_FIELDS[0])!!,
					metricName = readString(RESPONSE_FIELDS[1])!!,
					metricPointValue = readInt(RESPONSE_FIELDS[2])!!,
					metricDefinition = readObject<MetricDefinition>(RESPONSE_FIELDS[3]) { reader ->
						MetricDefinition(reader)
					}!!
				)
			}

			fun Mapper(): ResponseFieldMapper<ScoringMetric> = ResponseFieldMapper { invoke(it) }
		}
	}

	data class MetricDefinition(
		val __typename: String = "MetricDefinition",
		val name: String
	) {
		fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
			it.writeString(RESPONSE_FIELDS[0], __typename)
			it.writeString(RESPONSE_FIELDS[1], name)
		}

		companion object {
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forString("name", "name", null, false, null)
			)

			operator fun invoke(reader: ResponseReader): MetricDefinition = reader.run {
				MetricDefinition(
					__typename = readString(RESPONSE_FIELDS[0])!!,
					name = readString(RESPONSE_FIELDS[1])!!
				)
			}

			fun Mapper(): ResponseFieldMapper<MetricDefinition> = ResponseFieldMapper { invoke(it) }
		}
	}

	/**
	 * Holds one entry of the rankings list. user, score and rank are all required and are forced
	 * non-null in invoke.
	 */
	data class Ranking(
		val __typename: String = "LeaderboardRanking",
		val user: User,
		val score: Int,
		val rank: Int
	) {
		fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
			it.writeString(RESPONSE_FIELDS[0], __typename)
			it.writeObject(RESPONSE_FIELDS[1], user.marshaller())
			it.writeInt(RESPONSE_FIELDS[2], score)
			it.writeInt(RESPONSE_FIELDS[3], rank)
		}

		companion object {
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forObject("user", "user", null, false, null),
				ResponseField.forInt("score", "score", null, false, null),
				ResponseField.forInt("rank", "rank", null, false, null)
			)

			operator fun invoke(reader: ResponseReader): Ranking = reader.run {
				Ranking(
					__typename = readString(RESPONSE_FIELDS[0])!!,
					user = readObject<User>(RESPONSE_FIELDS[1]) { reader ->
						User(reader)
					}!!,
					score = readInt(RESPONSE_FIELDS[2])!!,
					rank = readInt(RESPONSE_FIELDS[3])!!
				)
			}

			fun Mapper(): ResponseFieldMapper<Ranking> = ResponseFieldMapper { invoke(it) }
		}
	}

	/**
	 * The response key stays "public" in RESPONSE_FIELDS, while the Kotlin property is public_.
	 * uid is the only nullable field.
	 */
	data class User(
		val __typename: String = "User",
		val uid: String?,
		val public_: Public_
	) {
		/**
		 * uid may be written as null, which matches the nullable flag on its RESPONSE_FIELDS
		 * entry.
		 */
		fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
			it.writeString(RESPONSE_FIELDS[0], __typename)
			it.writeString(RESPONSE_FIELDS[1], uid)
			it.writeObject(RESPONSE_FIELDS[2], public_.marshaller())
		}

		companion object {
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forString("uid", "uid", null, true, null),
				ResponseField.forObject("public", "public", null, false, null)
			)

			operator fun invoke(reader: ResponseReader): User = reader.run {
				User(
					__typename = readString(RESPONSE_FIELDS[0])!!,
					uid = readString(RESPONSE_FIELDS[1]),
					public_ = readObject<Public_>(RESPONSE_FIELDS[2]) { reader ->
						Public_(reader)
					}!!
				)
			}

			fun Mapper(): ResponseFieldMapper<User> = ResponseFieldMapper { invoke(it) }
		}
	}

	/**
	 * All four profile strings are required; a null in any of them fails in invoke.
	 */
	data class Public_(
		val __typename: String = "PublicUserData",
		val displayName: String,
		val username: String,
		val photoURL: String
	) {
		fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
			it.writeString(RESPONSE_FIELDS[0], __typename)
			it.writeString(RESPONSE_FIELDS[1], displayName)
			it.writeString(RESPONSE_FIELDS[2], username)
			it.writeString(RESPONSE_FIELDS[3], photoURL)
		}

		companion object {
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forString("displayName", "displayName", null, false, null),
				ResponseField.forString("username", "username", null, false, null),
				ResponseField.forString("photoURL", "photoURL", null, false, null)
			)

			operator fun invoke(reader: ResponseReader): Public_ = reader.run {
				Public_(
					__typename = readString(RESPONSE_FIELDS[0])!!,
					displayName = readString(RESPONSE_FIELDS[1])!!,
					username = readString(RESPONSE_FIELDS[2])!!,
					photoURL = readString(RESPONSE_FIELDS[3])!!
				)
			}

			fun Mapper(): ResponseFieldMapper<Public_> = ResponseFieldMapper { invoke(it) }
		}
	}

	/**
	 * Mirrors Ranking field for field but nests User1 and Public_1 instead of User and Public_. A
	 * Ranking and a UserRanking therefore can't be assigned to each other, even when their values
	 * match.
	 */
	data class UserRanking(
		val __typename: String = "LeaderboardRanking",
		val user: User1,
		val score: Int,
		val rank: Int
	) {
		fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
			it.writeString(RESPONSE_FIELDS[0], __typename)
			it.writeObject(RESPONSE_FIELDS[1], user.marshaller())
			it.writeInt(RESPONSE_FIELDS[2], score)
			it.writeInt(RESPONSE_FIELDS[3], rank)
		}

		companion object {
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forObject("user", "user", null, false, null),
				ResponseField.forInt("score", "score", null, false, null),
				ResponseField.forInt("rank", "rank", null, false, null)
			)

			/**
			 * A present userRanking must carry user, score and rank, though the whole object may
			 * be absent at the Leaderboard level.
			 */
			operator fun invoke(reader: ResponseReader): UserRanking = reader.run {
				UserRanking(
					__typename = readString(RESPONSE_FIELDS[0])!!,
					user = readObject<User1>(RESPONSE_FIELDS[1]) { reader ->
						User1(reader)
					}!!,
					score = readInt(RESPONSE_FIELDS[2])!!,
					rank = readInt(RESPONSE_FIELDS[3])!!
				)
			}

			fun Mapper(): ResponseFieldMapper<UserRanking> = ResponseFieldMapper { invoke(it) }
		}
	}

	/**
	 * Same fields and nullability as User, reached only through UserRanking.
	 */
	data class User1(
		val __typename: String = "User",
		val uid: String?,
		val public_: Public_1
	) {
		fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
			it.writeString(RESPONSE_FIELDS[0], __typename)
			it.writeString(RESPONSE_FIELDS[1], uid)
			it.writeObject(RESPONSE_FIELDS[2], public_.marshaller())
		}

		companion object {
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forString("uid", "uid", null, true, null),
				ResponseField.forObject("public", "public", null, false, null)
			)

			operator fun invoke(reader: ResponseReader): User1 = reader.run {
				User1(
					__typename = readString(RESPONSE_FIELDS[0])!!,
					uid = readString(RESPONSE_FIELDS[1]),
					public_ = readObject<Public_1>(RESPONSE_FIELDS[2]) { reader ->
						Public_1(reader)
					}!!
				)
			}

			fun Mapper(): ResponseFieldMapper<User1> = ResponseFieldMapper { invoke(it) }
		}
	}

	/**
	 * Same fields and rules as Public_, reached only through User1.
	 */
	data class Public_1(
		val __typename: String = "PublicUserData",
		val displayName: String,
		val username: String,
		val photoURL: String
	) {
		fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
			it.writeString(RESPONSE_FIELDS[0], __typename)
			it.writeString(RESPONSE_FIELDS[1], displayName)
			it.writeString(RESPONSE_FIELDS[2], username)
			it.writeString(RESPONSE_FIELDS[3], photoURL)
		}

		companion object {
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forString("displayName", "displayName", null, false, null),
				ResponseField.forString("username", "username", null, false, null),
				ResponseField.forString("photoURL", "photoURL", null, false, null)
			)

			operator fun invoke(reader: ResponseReader): Public_1 = reader.run {
				Public_1(
					__typename = readString(RESPONSE_FIELDS[0])!!,
					displayName = readString(RESPONSE_FIELDS[1])!!,
					username = readString(RESPONSE_FIELDS[2])!!,
					photoURL = readString(RESPONSE_FIELDS[3])!!
				)
			}

			fun Mapper(): ResponseFieldMapper<Public_1> = ResponseFieldMapper { invoke(it) }
		}
	}

	companion object {
		/**
		 * A fixed string returned by operationId(); nothing here computes it from QUERY_DOCUMENT.
		 */
		const val OPERATION_ID: String =
				"87f9d95957b2f97b2a34890d9e4f237534c4f88555874fd168e7c87575c4e758"

		/**
		 * ${'$'} puts a literal dollar sign into the raw string, so $id and $uid reach the
		 * document instead of being read as Kotlin templates. trimIndent and minify run once, when
		 * the companion object is first used.
		 */
		val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
				"""
        query QueryLeaderboard(${'$'}id: String!, ${'$'}uid: String!) {
          event(id: ${'$'}id) {
            __typename
            id
            stateUIHint
            leaderboard {
              __typename
              id
              title
              scoringMetrics {
                __typename
                metricName
                metricPointValue
                metricDefinition {
                  __typename
                  name
                }
              }
              rankings {
                __typename
                user {
                  __typename
                  uid
                  public {
                    __typename
                    displayName
                    username
                    photoURL
                  }
                }
                score
                rank
              }
              userRanking(uid: ${'$'}uid) {
                __typename
                user {
                  __typename
                  uid
                  public {
                    __typename
                    displayName
                    username
                    photoURL
                  }
                }
                score
                rank
              }
            }
          }
        }
        """.trimIndent()
		)

		/**
		 * The name returned matches the operation name declared in the query text,
		 * QueryLeaderboard.
		 */
		val OPERATION_NAME: OperationName = object : OperationName {
			override fun name(): String = "QueryLeaderboard"
		}
	}
}
