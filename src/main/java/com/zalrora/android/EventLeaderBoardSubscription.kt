/*
 * Defines a GraphQL subscription on the Apollo runtime that takes an event id and a user id, sends
 * the minified query text below, and turns each response into a tree of immutable data classes.
 * The outer class supplies the variables, the request bodies and parsing. Parsing hands a
 * ResponseReader to Data.Mapper, and each nested type's companion invoke reads its RESPONSE_FIELDS
 * in order, calling the next type's invoke for object and list fields. Each marshaller walks the
 * same tree the other way and writes fields in the same order, so a parsed Data can be written
 * back out. The query text, the RESPONSE_FIELDS arrays and the read order in every invoke must
 * stay in step.
 */
package com.zalrora.android

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.Subscription
import com.apollographql.apollo.api.internal.InputFieldMarshaller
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

/**
 * Holds the two required variables for one subscription. Because this is a data class, equals and
 * hashCode use only eventId and uid, not the variables object built in the body, so two instances
 * with the same ids compare equal.
 */
data class EventLeaderBoardSubscription(
  val eventId: String,
  val uid: String
) : Subscription<EventLeaderBoardSubscription.Data, EventLeaderBoardSubscription.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Keys must match the $eventId and $uid names declared in QUERY_DOCUMENT, because the argument
    // maps in RESPONSE_FIELDS refer to variables by these names.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["eventId"] = this@EventLeaderBoardSubscription.eventId
      this["uid"] = this@EventLeaderBoardSubscription.uid
    }

    // Writes both variables as strings into the request body, using the same names and order as
    // valueMap.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeString("eventId", this@EventLeaderBoardSubscription.eventId)
      writer.writeString("uid", this@EventLeaderBoardSubscription.uid)
    }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Returns a new mapper on each call; parsing of every response starts from the root Data fields
   * through this mapper.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

  /**
   * Reads the JSON response from source and builds Data through this operation's
   * responseFieldMapper, using the given adapters for any custom scalars.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a new okio Buffer so that the BufferedSource overload does all the
   * parsing.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * This overload and the next both fall back to ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Always puts the full query text into the body and never asks for automatic persisted queries;
   * only the scalar adapters vary.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Same body as the overload above, but with ScalarTypeAdapters.DEFAULT.
   */
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  /**
   * Lets the caller choose whether to include the query text and whether to request automatic
   * persisted queries; the other two overloads fix these to true and false.
   */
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

  override fun operationId(): String = OPERATION_ID

  /**
   * The operation's data type and its wrapped type are the same here, so parsed data passes
   * through unchanged, null included.
   */
  override fun wrapData(`data`: Data?): Data? = data

  /**
   * Root of the response tree. Its single field is nullable, so a response where
   * eventLeaderboardSubscription is null still gives a Data holding null instead of failing.
   */
  data class Data(
    val eventLeaderboardSubscription: EventLeaderboardSubscription?
  ) : Operation.Data {
    /**
     * Writes the root field, passing null through the safe call when the field is null so it is
     * written as a null value.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0],
          eventLeaderboardSubscription?.marshaller())
    }

    companion object {
      /**
       * The argument map binds the field's eventId argument to the $eventId variable; the field is
       * marked nullable and has no conditions.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("eventLeaderboardSubscription", "eventLeaderboardSubscription",
            mapOf<String, Any>(
          "eventId" to mapOf(
            "kind" to "Variable",
            "variableName" to "eventId"
            )
      ), true, null)
      )

      /**
       * Reads the one root field; if it is present, the nested reader is handed to
       * EventLeaderboardSubscription's invoke, otherwise the result is null.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val eventLeaderboardSubscription = readObject<EventLeaderboardSubscription>(RESPONSE_FIELDS[0]) { reader ->
          EventLeaderboardSubscription(reader)
        }
        Data(
          eventLeaderboardSubscription = eventLeaderboardSubscription
        )
      }

      /**
       * Factory behind responseFieldMapper(); each call wraps Data.invoke in a new mapper.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader ->
        Data(reader)
      }
    }

    /**
     * Function object form of EventLeaderboardSubscription.invoke. It is typed with a nullable
     * result, but invoke itself always returns an instance or throws.
     */
    object EventLeaderboardSubscriptionReader : Function1<ResponseReader,
        EventLeaderBoardSubscription.EventLeaderboardSubscription?> {
      override fun invoke(reader: ResponseReader): EventLeaderBoardSubscription.EventLeaderboardSubscription? = EventLeaderboardSubscription.invoke(reader)
      }

    /**
     * Singleton mapper with the same result as Data.Mapper().
     */
    object DataMapper : ResponseFieldMapper<Data> {
      override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
    }
  }

  /**
   * Payload of one subscription event. The __typename default applies only when an instance is
   * built in code, because invoke always passes the value read from the response.
   */
  data class EventLeaderboardSubscription(
    val __typename: String = "Event",
    val leaderboard: Leaderboard?
  ) {
    /**
     * Writes __typename and then leaderboard, following RESPONSE_FIELDS order; a null leaderboard
     * is written as null.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], leaderboard?.marshaller())
    }

    companion object {
      /**
       * __typename is non-nullable and leaderboard nullable; neither field takes arguments.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("leaderboard", "leaderboard", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): EventLeaderboardSubscription = reader.run {
        // Throws NullPointerException if the response has no __typename or has it as null.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // A null leaderboard stays null; otherwise Leaderboard.invoke parses the nested object.
        val leaderboard = readObject<Leaderboard>(RESPONSE_FIELDS[1]) { reader ->
          Leaderboard(reader)
        }
        EventLeaderboardSubscription(
          __typename = __typename,
          leaderboard = leaderboard
        )
      }

      /**
       * Factory mapper that parses this type through invoke.
       */
      fun Mapper(): ResponseFieldMapper<EventLeaderboardSubscription> =
          ResponseFieldMapper.invoke { reader ->
        EventLeaderboardSubscription(reader)
      }
    }

    /**
     * Function object that delegates to Leaderboard.invoke.
     */
    object LeaderboardReader : Function1<ResponseReader, EventLeaderBoardSubscription.Leaderboard?> {
      override fun invoke(reader: ResponseReader): EventLeaderBoardSubscription.Leaderboard? =
          Leaderboard.invoke(reader)
      }

    /**
     * Singleton mapper with the same result as Mapper().
     */
    object EventLeaderboardSubscriptionMapper : ResponseFieldMapper<EventLeaderboardSubscription> {
      override fun map(responseReader: ResponseReader): EventLeaderboardSubscription =
          EventLeaderboardSubscription.invoke(responseReader)
    }
  }

  /**
   * One leaderboard snapshot: id and both lists are required, while title and userRanking may be
   * null.
   */
  data class Leaderboard(
    val __typename: String = "Leaderboard",
    val id: String,
    val title: String?,
    val scoringMetrics: List<ScoringMetric>,
    val rankings: List<Ranking>,
    val userRanking: UserRanking?
  ) {
    /**
     * Each list is written item by item through the element's own marshaller. The value?.forEach
     * guard skips a null list passed in by the writer, and an empty list writes no items.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], id)
      writer.writeString(RESPONSE_FIELDS[2], title)
      writer.writeList(RESPONSE_FIELDS[3], scoringMetrics) { value, listItemWriter ->
        value?.forEach { value ->
                listItemWriter.writeObject(value.marshaller())
        }
      }
      writer.writeList(RESPONSE_FIELDS[4], rankings) { value, listItemWriter ->
        value?.forEach { value ->
                listItemWriter.writeObject(value.marshaller())
        }
      }
      writer.writeObject(RESPONSE_FIELDS[5], userRanking?.marshaller())
    }

    companion object {
      /**
       * Only userRanking takes an argument, binding its uid to the $uid variable of the outer
       * class; the two list fields are non-nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("id", "id", null, false, null),
        ResponseField.forString("title", "title", null, true, null),
        ResponseField.forList("scoringMetrics", "scoringMetrics", null, false, null),
        ResponseField.forList("rankings", "rankings", null, false, null),
        ResponseField.forObject("userRanking", "userRanking", mapOf<String, Any>(
          "uid" to mapOf(
            "kind" to "Variable",
            "variableName" to "uid"
            )
      ), true, null)
      )

      operator fun invoke(reader: ResponseReader): Leaderboard = reader.run {
        // __typename and id must both be present; a null value for either throws
        // NullPointerException.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val id = readString(RESPONSE_FIELDS[1])!!
        // title is nullable and is kept as read.
        val title = readString(RESPONSE_FIELDS[2])
        // Each list item is read as an object through ScoringMetric.invoke. The outer !! rejects a
        // null list, and map { it!! } rejects any null item, so a list like [m1, null] throws,
        // while [] gives an empty list.
        val scoringMetrics = readList<ScoringMetric>(RESPONSE_FIELDS[3]) { reader ->
          reader.readObject<ScoringMetric> { reader ->
                        ScoringMetric(reader)
          }
        }!!.map { it!! }
        // Follows the same rules as scoringMetrics: rankings may be empty, but neither the list
        // nor any of its entries may be null.
        val rankings = readList<Ranking>(RESPONSE_FIELDS[4]) { reader ->
          reader.readObject<Ranking> { reader ->
                        Ranking(reader)
          }
        }!!.map { it!! }
        // userRanking may be null, and a null value stays null in the result.
        val userRanking = readObject<UserRanking>(RESPONSE_FIELDS[5]) { reader ->
          UserRanking(reader)
        }
        Leaderboard(
          __typename = __typename,
          id = id,
          title = title,
          scoringMetrics = scoringMetrics,
          rankings = rankings,
          userRanking = userRanking
        )
      }

      /**
       * Factory mapper that parses this type through invoke.
       */
      fun Mapper(): ResponseFieldMapper<Leaderboard> = ResponseFieldMapper.invoke { reader ->
        Leaderboard(reader)
      }
    }

    /**
     * Reads one ranking list item as an object, delegating the field reads to RankingObjectReader.
     */
    object RankingListItemReader : Function1<ResponseReader.ListItemReader, Ranking> {
      override fun invoke(reader: ResponseReader.ListItemReader): Ranking = reader.readObject<Ranking>(
          RankingObjectReader)
    }

    /**
     * Writes each scoring metric as an object and writes nothing for a null list, the same result
     * as the lambda in marshaller.
     */
    object ScoringMetricsWriter : Function2<List<ScoringMetric>?, ResponseWriter.ListItemWriter,
        Unit> {
      override fun invoke(list: List<ScoringMetric>?, listItemWriter: ResponseWriter.ListItemWriter):
          Unit {
        if (list != null) {
              for (item in list) {
                listItemWriter.writeObject(item.marshaller())
              }
            }
        }
      }

    /**
     * Function object that delegates to ScoringMetric.invoke.
     */
    object ScoringMetricObjectReader : Function1<ResponseReader, ScoringMetric> {
      override fun invoke(reader: ResponseReader): ScoringMetric = ScoringMetric.invoke(reader)
    }

    /**
     * Reads one scoring metric list item as an object through ScoringMetricObjectReader.
     */
    object ScoringMetricListItemReader : Function1<ResponseReader.ListItemReader, ScoringMetric> {
      override fun invoke(reader: ResponseReader.ListItemReader): ScoringMetric =
          reader.readObject<ScoringMetric>(ScoringMetricObjectReader)
      }

    /**
     * Function object that delegates to Ranking.invoke.
     */
    object RankingObjectReader : Function1<ResponseReader, Ranking> {
      override fun invoke(reader: ResponseReader): Ranking = Ranking.invoke(reader)
    }

    /**
     * Typed with a nullable result, but UserRanking.invoke always returns an instance or throws.
     */
    object UserRankingReader : Function1<ResponseReader, UserRanking?> {
      override fun invoke(reader: ResponseReader): UserRanking? = UserRanking.invoke(reader)
    }

    /**
     * Writes each ranking as an object and writes nothing for a null list.
     */
    object RankingsWriter : Function2<List<Ranking>?, ResponseWriter.ListItemWriter, Unit> {
      override fun invoke(list: List<Ranking>?, listItemWriter: ResponseWriter.ListItemWriter): Unit {
        if (list != null) {
              for (item in list) {
                listItemWriter.writeObject(item.marshaller())
              }
            }
        }
      }

    /**
     * Singleton mapper with the same result as Leaderboard.Mapper().
     */
    object LeaderboardMapper : ResponseFieldMapper<Leaderboard> {
      override fun map(responseReader: ResponseReader): Leaderboard = Leaderboard.invoke(responseReader)
    }
  }

  /**
   * Ranking entry returned for the $uid argument. It has the same shape as Ranking but its own
   * User1 and Public_1 types, so a change to one ranking branch of the query has to be repeated in
   * the other.
   */
  data class UserRanking(
    val __typename: String = "LeaderboardRanking",
    val user: User1,
    val score: Int,
    val rank: Int
  ) {
    /**
     * user is non-nullable here, so its marshaller is always written; score and rank are written
     * as ints.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], user.marshaller())
      writer.writeInt(RESPONSE_FIELDS[2], score)
      writer.writeInt(RESPONSE_FIELDS[3], rank)
    }

    companion object {
      /**
       * All four fields are declared non-nullable, and the reads in invoke enforce this with !!.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("user", "user", null, false, null),
        ResponseField.forInt("score", "score", null, false, null),
        ResponseField.forInt("rank", "rank", null, false, null)
      )

      /**
       * Reads the fields in declared order; a missing or null user, score or rank throws
       * NullPointerException.
       */
      operator fun invoke(reader: ResponseReader): UserRanking = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // The nested user object is parsed by User1.invoke before score and rank are read.
        val user = readObject<User1>(RESPONSE_FIELDS[1]) { reader ->
          User1(reader)
        }!!
        val score = readInt(RESPONSE_FIELDS[2])!!
        val rank = readInt(RESPONSE_FIELDS[3])!!
        UserRanking(
          __typename = __typename,
          user = user,
          score = score,
          rank = rank
        )
      }

      /**
       * Factory mapper that parses this type through invoke.
       */
      fun Mapper(): ResponseFieldMapper<UserRanking> = ResponseFieldMapper.invoke { reader ->
        UserRanking(reader)
      }
    }

    object UserRankingMapper : ResponseFieldMapper<UserRanking> {
      override fun map(responseReader: ResponseReader): UserRanking = UserRanking.invoke(responseReader)
    }
  }

  /**
   * User inside userRanking: uid may be null, but the public object is required.
   */
  data class User1(
    val __typename: String = "User",
    val uid: String?,
    val public_: Public_1
  ) {
    /**
     * A null uid is written as null; public_ is always written through its own marshaller.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], uid)
      writer.writeObject(RESPONSE_FIELDS[2], public_.marshaller())
    }

    companion object {
      /**
       * The response key is public, held in the public_ property because public is a Kotlin
       * keyword.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("uid", "uid", null, true, null),
        ResponseField.forObject("public", "public", null, false, null)
      )

      /**
       * A null uid is kept, but a missing public object throws NullPointerException.
       */
      operator fun invoke(reader: ResponseReader): User1 = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val uid = readString(RESPONSE_FIELDS[1])
        val public_ = readObject<Public_1>(RESPONSE_FIELDS[2]) { reader ->
          Public_1(reader)
        }!!
        User1(
          __typename = __typename,
          uid = uid,
          public_ = public_
        )
      }

      fun Mapper(): ResponseFieldMapper<User1> = ResponseFieldMapper.invoke { reader ->
        User1(reader)
      }
    }

    object User1Mapper : ResponseFieldMapper<User1> {
      override fun map(responseReader: ResponseReader): User1 = User1.invoke(responseReader)
    }

    /**
     * Typed with a nullable result, but Public_1.invoke always returns an instance or throws.
     */
    object Public1Reader : Function1<ResponseReader, Public_1?> {
      override fun invoke(reader: ResponseReader): Public_1? = Public_1.invoke(reader)
      }
  }

  /**
   * Public profile fields of the user in userRanking; all three strings are required.
   */
  data class Public_1(
    val __typename: String = "PublicUserData",
    val displayName: String,
    val photoURL: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], displayName)
      writer.writeString(RESPONSE_FIELDS[2], photoURL)
    }

    companion object {
      /**
       * Marks all three fields as non-nullable, which invoke enforces.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("displayName", "displayName", null, false, null),
        ResponseField.forString("photoURL", "photoURL", null, false, null)
      )

      /**
       * Reads the three strings in order; any missing or null one throws NullPointerException.
       */
      operator fun invoke(reader: ResponseReader): Public_1 = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val displayName = readString(RESPONSE_FIELDS[1])!!
        val photoURL = readString(RESPONSE_FIELDS[2])!!
        Public_1(
          __typename = __typename,
          displayName = displayName,
          photoURL = photoURL
        )
      }

      /**
       * Factory mapper that parses this type through invoke.
       */
      fun Mapper(): ResponseFieldMapper<Public_1> =
          ResponseFieldMapper.invoke { reader ->
        Public_1(reader)
      }
    }

    object Public1Mapper : ResponseFieldMapper<Public_1> {
      override fun map(responseReader: ResponseReader): Public_1 = Public_1.invoke(responseReader)
    }
  }

  /**
   * One entry of the rankings list, with the same fields and rules as UserRanking but using User
   * and Public_.
   */
  data class Ranking(
    val __typename: String = "LeaderboardRanking",
    val user: User,
    val score: Int,
    val rank: Int
  ) {
    /**
     * Writes the nested user before score and rank, matching the read order in invoke.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], user.marshaller())
      writer.writeInt(RESPONSE_FIELDS[2], score)
      writer.writeInt(RESPONSE_FIELDS[3], rank)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("user", "user", null, false, null),
        ResponseField.forInt("score", "score", null, false, null),
        ResponseField.forInt("rank", "rank", null, false, null)
      )

      /**
       * user, score and rank are all required; a null for any of them throws NullPointerException.
       */
      operator fun invoke(reader: ResponseReader): Ranking = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val user = readObject<User>(RESPONSE_FIELDS[1]) { reader ->
          User(reader)
        }!!
        val score = readInt(RESPONSE_FIELDS[2])!!
        val rank = readInt(RESPONSE_FIELDS[3])!!
        Ranking(
          __typename = __typename,
          user = user,
          score = score,
          rank = rank
        )
      }

      /**
       * Factory mapper that parses this type through invoke.
       */
      fun Mapper(): ResponseFieldMapper<Ranking> = ResponseFieldMapper.invoke { reader ->
        Ranking(reader)
      }
    }

    /**
     * Typed with a nullable result, but User.invoke always returns an instance or throws.
     */
    object UserReader : Function1<ResponseReader, User?> {
      override fun invoke(reader: ResponseReader): User? = User.invoke(reader)
    }

    object RankingMapper : ResponseFieldMapper<Ranking> {
      override fun map(responseReader: ResponseReader): Ranking = Ranking.invoke(responseReader)
    }
  }

  /**
   * User inside a rankings entry: uid may be null, but the public object is required.
   */
  data class User(
    val __typename: String = "User",
    val uid: String?,
    val public_: Public_
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], uid)
      writer.writeObject(RESPONSE_FIELDS[2], public_.marshaller())
    }

    companion object {
      /**
       * As in User1, the response key public maps to the public_ property.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("uid", "uid", null, true, null),
        ResponseField.forObject("public", "public", null, false, null)
      )

      /**
       * A null uid is kept, while a missing public object throws NullPointerException.
       */
      operator fun invoke(reader: ResponseReader): User = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val uid = readString(RESPONSE_FIELDS[1])
        val public_ = readObject<Public_>(RESPONSE_FIELDS[2]) { reader ->
          Public_(reader)
        }!!
        User(
          __typename = __typename,
          uid = uid,
          public_ = public_
        )
      }

      fun Mapper(): ResponseFieldMapper<User> = ResponseFieldMapper.invoke { reader ->
        User(reader)
      }
    }

    object UserMapper : ResponseFieldMapper<User> {
      override fun map(responseReader: ResponseReader): User = User.invoke(responseReader)
    }

    /**
     * Typed with a nullable result, but Public_.invoke always returns an instance or throws.
     */
    object PublicReader : Function1<ResponseReader, Public_?> {
      override fun invoke(reader: ResponseReader): Public_? = Public_.invoke(reader)
      }
  }

  /**
   * Public profile fields of a user in the rankings list; all three strings are required.
   */
  data class Public_(
    val __typename: String = "PublicUserData",
    val displayName: String,
    val photoURL: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], displayName)
      writer.writeString(RESPONSE_FIELDS[2], photoURL)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("displayName", "displayName", null, false, null),
        ResponseField.forString("photoURL", "photoURL", null, false, null)
      )

      /**
       * Reads the three strings in order; any missing or null one throws NullPointerException.
       */
      operator fun invoke(reader: ResponseReader): Public_ = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val displayName = readString(RESPONSE_FIELDS[1])!!
        val photoURL = readString(RESPONSE_FIELDS[2])!!
        Public_(
          __typename = __typename,
          displayName = displayName,
          photoURL = photoURL
        )
      }

      fun Mapper(): ResponseFieldMapper<Public_> = ResponseFieldMapper.invoke { reader ->
        Public_(reader)
      }
    }

    object Public_Mapper : ResponseFieldMapper<Public_> {
      override fun map(responseReader: ResponseReader): Public_ = Public_.invoke(responseReader)
    }
  }

  /**
   * One way of scoring on the leaderboard; its name, point value and definition are all required.
   */
  data class ScoringMetric(
    val __typename: String = "LeaderboardScoringMetric",
    val metricName: String,
    val metricPointValue: Int,
    val metricDefinition: MetricDefinition
  ) {
    /**
     * Writes metricPointValue as an int and the definition through its own marshaller.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], metricName)
      writer.writeInt(RESPONSE_FIELDS[2], metricPointValue)
      writer.writeObject(RESPONSE_FIELDS[3], metricDefinition.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("metricName", "metricName", null, false, null),
        ResponseField.forInt("metricPointValue", "metricPointValue", null, false, null),
        ResponseField.forObject("metricDefinition", "metricDefinition", null, false, null)
      )

      /**
       * Reads each field with !!, so a missing name, point value or definition throws
       * NullPointerException.
       */
      operator fun invoke(reader: ResponseReader): ScoringMetric = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val metricName = readString(RESPONSE_FIELDS[1])!!
        val metricPointValue = readInt(RESPONSE_FIELDS[2])!!
        // The nested definition is parsed by MetricDefinition.invoke, where only description may
        // be null.
        val metricDefinition = readObject<MetricDefinition>(RESPONSE_FIELDS[3]) { reader ->
          MetricDefinition(reader)
        }!!
        ScoringMetric(
          __typename = __typename,
          metricName = metricName,
          metricPointValue = metricPointValue,
          metricDefinition = metricDefinition
        )
      }

      fun Mapper(): ResponseFieldMapper<ScoringMetric> = ResponseFieldMapper.invoke { reader ->
        ScoringMetric(reader)
      }
    }

    /**
     * Function object that delegates to MetricDefinition.invoke.
     */
    object MetricDefinitionReader : Function1<ResponseReader, MetricDefinition> {
      override fun invoke(reader: ResponseReader): MetricDefinition = MetricDefinition.invoke(reader)
    }

    object ScoringMetricMapper : ResponseFieldMapper<ScoringMetric> {
      override fun map(responseReader: ResponseReader): ScoringMetric = ScoringMetric.invoke(responseReader)
    }
  }

  /**
   * Definition attached to a scoring metric: name is required and description may be null.
   */
  data class MetricDefinition(
    val __typename: String = "MetricDefinition",
    val name: String,
    val description: String?
  ) {
    /**
     * A null description is written as null.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], name)
      writer.writeString(RESPONSE_FIELDS[2], description)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("name", "name", null, false, null),
        ResponseField.forString("description", "description", null, true, null)
      )

      /**
       * Only name is forced with !!; a missing description becomes null.
       */
      operator fun invoke(reader: ResponseReader): MetricDefinition = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val name = readString(RESPONSE_FIELDS[1])!!
        val description = readString(RESPONSE_FIELDS[2])
        MetricDefinition(
          __typename = __typename,
          name = name,
          description = description
        )
      }

      fun Mapper(): ResponseFieldMapper<MetricDefinition> = ResponseFieldMapper.invoke { reader ->
        MetricDefinition(reader)
      }
    }

    object MetricDefinitionMapper : ResponseFieldMapper<MetricDefinition> {
      override fun map(responseReader: ResponseReader): MetricDefinition = MetricDefinition.invoke(responseReader)
    }
  }

  companion object {
    /**
     * Constant returned by operationId(); nothing here derives it from or checks it against
     * QUERY_DOCUMENT.
     */
    const val OPERATION_ID: String =
        "9e400a6f950e8ff329105adfd77b922a7100608895b241ff62b9dc9bf660d2f4"

    /**
     * The text is built once. trimMargin strips each line up to its '|' margin, then
     * QueryDocumentMinifier compacts it; ${'$'} inserts a literal dollar sign so that Kotlin does
     * not treat $eventId as string interpolation. The selection sets must match the
     * RESPONSE_FIELDS arrays, or the readers will find fields missing.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |subscription EventLeaderBoard(${'$'}eventId: String!, ${'$'}uid:String!) {
          |  eventLeaderboardSubscription(eventId:${'$'}eventId) {
          |    __typename
          |    leaderboard {
          |      __typename
          |      id
          |      title
          |      scoringMetrics {
          |        __typename
          |        metricName
          |        metricPointValue
          |        metricDefinition {
          |          __typename
          |          name
          |          description
          |        }
          |      }
          |      rankings {
          |        __typename
          |        user {
          |          __typename
          |          uid
          |          public {
          |            __typename
          |            displayName
          |            photoURL
          |          }
          |        }
          |        score
          |        rank
          |      }
          |      userRanking(uid: ${'$'}uid) {
          |        __typename
          |        user {
          |          __typename
          |          uid
          |          public {
          |            __typename
          |            displayName
          |            photoURL
          |          }
          |        }
          |        score
          |        rank
          |      }
          |    }
          |  }
          |}
          """.trimMargin(
          )
        )

    /**
     * Returned by name(); it matches the operation name in the subscription header of
     * QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "EventLeaderBoard"
    }
  }
}
