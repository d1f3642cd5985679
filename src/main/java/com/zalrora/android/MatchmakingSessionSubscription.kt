/*
 * Defines a GraphQL subscription that watches one matchmaking session by its id, with the typed
 * tree its payloads are read into and written back from. A caller builds the operation with an id;
 * variables() and composeRequestBody turn that id and the query text into a request. Each payload
 * goes through parse, which hands a ResponseReader to Data's companion invoke. From there the read
 * descends through MatchmakingSession to Player, User and Public_, and to Gathering, Event and
 * LobbyGathering. Each of those types keeps a private RESPONSE_FIELDS array whose positions are
 * shared by its reader and its marshaller, and required fields are forced with !!, so a payload
 * missing one fails the parse with an exception.
 */
package com.zalrora.android

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.Subscription
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.zalrora.android.type.MatchmakingSessionAbandonCode
import com.zalrora.android.type.MatchmakingSessionState
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Only id is a constructor property, so the data class's equals, hashCode, copy and toString
 * depend on id alone. The type arguments make Data both the raw and the wrapped result, which is
 * why wrapData passes data through unchanged.
 */
data class MatchmakingSessionSubscription(val id: String) : Subscription<MatchmakingSessionSubscription.Data, MatchmakingSessionSubscription.Data, Operation.Variables> {
    companion object {
    /**
     * Fixed string returned by operationId(); nothing here derives it from QUERY_DOCUMENT, so
     * editing the query text leaves it unchanged.
     */
    const val OPERATION_ID: String = "8574970011f5433ea42454b0c71e173b6e65f8159cdaab2d232e2aacc4a07f7b"
    /**
     * Minified once when the companion is initialised. The selection asks for __typename at every
     * object level, and each nested type reads that key first and forces it non-null, so dropping
     * one from the text would make parsing throw.
     */
    val QUERY_DOCUMENT: String =
      QueryDocumentMinifier.minify("subscription MatchmakingSessionSubscription(\$id: String!) {\n  matchmakingSessionSubscription(id: \$id) {\n    __typename\n    id\n    state\n    players {\n      __typename\n      confirmed\n      user {\n        __typename\n        uid\n        public {\n          __typename\n          displayName\n          photoURL\n        }\n      }\n    }\n    gathering {\n      __typename\n      id\n      title\n      hostId\n      activitySlug\n      event {\n        __typename\n        id\n        title\n        lobbyGathering {\n          __typename\n          id\n        }\n      }\n    }\n    acceptBy\n    abandonedReasonCode\n  }\n}" )
    /**
     * Returned by name(); the string matches the operation name written in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName { override fun name() = "MatchmakingSessionSubscription" }
    }

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Both valueMap and marshaller read the id property at call time. Both must use the key "id"
    // because the response field in Data refers to the variable by that name.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["id"] = this@MatchmakingSessionSubscription.id
    }

    // The query declares $id as String!, and id is a non-null Kotlin String, so a null is never
    // written here.
    override fun marshaller() = InputFieldMarshaller { writer ->
      writer.writeString("id", this@MatchmakingSessionSubscription.id)
    }
  }

    override fun queryDocument() = QUERY_DOCUMENT

    override fun variables() = variables

    override fun name() = OPERATION_NAME

    /**
     * Data(it) passes a ResponseReader, which matches no Data constructor, so it resolves to
     * Data's companion invoke operator; this mapper is the operation's entry point from response
     * to Data.
     */
    override fun responseFieldMapper() = ResponseFieldMapper { Data(it) }

    /**
     * Every other parse overload funnels into this one: a ByteString is wrapped in an okio Buffer,
     * and overloads without adapters supply ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(
    source: BufferedSource,
    scalarTypeAdapters: ScalarTypeAdapters
  ) = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Buffer().write returns the buffer itself, which is a BufferedSource, so this call selects the
   * overload above.
   */
  override fun parse(
    byteString: ByteString,
    scalarTypeAdapters: ScalarTypeAdapters
  ) = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource) = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString) = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Fixes autoPersistQueries to false and withQueryDocument to true, so this overload and the
   * no-argument one always include the full query text. Callers needing other flag values use the
   * three-argument overload.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters) =
    OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = false,
        withQueryDocument = true,
        scalarTypeAdapters = scalarTypeAdapters
    )

  override fun composeRequestBody() = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ) = OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = autoPersistQueries,
        withQueryDocument = withQueryDocument,
        scalarTypeAdapters = scalarTypeAdapters
    )

  override fun operationId(): String = OPERATION_ID

    /**
     * Data is both the response and the wrapped type in the Subscription signature, so there is
     * nothing to unwrap; null passes through as null.
     */
    override fun wrapData(data: Data?) = data

    

    /**
     * The property is nullable because its ResponseField is marked optional; a payload whose field
     * is null yields Data(null) rather than an error.
     */
    data class Data (
    val matchmakingSessionSubscription: MatchmakingSession?
    ) : Operation.Data {

    override fun marshaller() = ResponseFieldMarshaller {
    // A null session writes a null object for the field; otherwise the session's own marshaller
    // writes its whole subtree.
    it.writeObject(RESPONSE_FIELDS[0], matchmakingSessionSubscription?.marshaller())
  }

    companion object {

    /**
     * The argument map holds no literal id: kind Variable with variableName id points at the
     * operation variable, so the value comes from variables().valueMap(). The true argument marks
     * the field optional, matching the nullable property.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forObject("matchmakingSessionSubscription", "matchmakingSessionSubscription", mapOf<String, Any>(
        "id" to mapOf(
          "kind" to "Variable", 
          "variableName" to "id"
        )
      ), true, null)
    )

    /**
     * readObject yields null for a null field, which becomes Data(null); otherwise the session is
     * built through MatchmakingSession's companion invoke.
     */
    operator fun invoke(reader: ResponseReader) =
        Data(
          matchmakingSessionSubscription = reader.readObject<MatchmakingSession>(RESPONSE_FIELDS[0]) { MatchmakingSession(it) }
        )
      /**
       * Same result as invoke, wrapped as a ResponseFieldMapper for code that expects one.
       */
      fun Mapper() = ResponseFieldMapper<Data> {
        Data.invoke(it) 
      }
  }
}


    /**
     * The default __typename applies only when an instance is built by hand; invoke always passes
     * the value read from the response. state and players are required, while gathering, acceptBy
     * and abandonedReasonCode may be null.
     */
    data class MatchmakingSession(
      val __typename: String = "MatchmakingSession",
      val id: String,
      val state: MatchmakingSessionState,
      val players: List<Player>,
      val gathering: Gathering?,
      val acceptBy: Double?,
      val abandonedReasonCode: MatchmakingSessionAbandonCode?
    )  {
      fun marshaller() = ResponseFieldMarshaller {
        it.writeString(RESPONSE_FIELDS[0], __typename)
        it.writeString(RESPONSE_FIELDS[1], id)
        // Enums are written as their rawValue strings, the same string form that invoke passes to
        // safeValueOf when reading.
        it.writeString(RESPONSE_FIELDS[2], state.rawValue)
        // The writer lambda receives the list again as value; each player is written through its
        // own marshaller in list order, and an empty list writes no items.
        it.writeList(RESPONSE_FIELDS[3], players) {
            value, listItemWriter -> value?.forEach { player ->
            listItemWriter.writeObject(player.marshaller())
          }
        }
        it.writeObject(RESPONSE_FIELDS[4], gathering?.marshaller())
        // acceptBy is written exactly as held, with no conversion; a null writes null because the
        // field is optional.
        it.writeDouble(RESPONSE_FIELDS[5], acceptBy)
        it.writeString(RESPONSE_FIELDS[6], abandonedReasonCode?.rawValue)
      }

      // Named after the schema field this object is read from.
      override fun toString() =
        "MatchmakingSessionSubscription(__typename=$__typename, id=$id, state=$state, players=$players, gathering=$gathering, acceptBy=$acceptBy, abandonedReasonCode=$abandonedReasonCode)"

      companion object {
        /**
         * Positions 0 to 6 are shared by marshaller and invoke; inserting or reordering a field
         * means updating the indexes in both.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString(
              responseName = "__typename",
              fieldName = "__typename",
              arguments = null,
              optional = false,
              conditions = null
          ),
          ResponseField.forString(
              responseName = "id",
              fieldName = "id",
              arguments = null,
              optional = false,
              conditions = null
          ),
          ResponseField.forEnum(
              responseName = "state",
              fieldName = "state",
              arguments = null,
              optional = false,
              conditions = null
          ),
          ResponseField.forList(
              responseName = "players",
              fieldName = "players",
              arguments = null,
              optional = false,
              conditions = null
          ),
          ResponseField.forObject(
              responseName = "gathering",
              fieldName = "gathering",
              arguments = null,
              optional = true,
              conditions = null
          ),
          ResponseField.forDouble(
              responseName = "acceptBy",
              fieldName = "acceptBy",
              arguments = null,
              optional = true,
              conditions = null
          ),
          ResponseField.forEnum(
              responseName = "abandonedReasonCode",
              fieldName = "abandonedReasonCode",
              arguments = null,
              optional = true,
              conditions = null
          )
        )

        operator fun invoke(reader: ResponseReader): MatchmakingSession {
          // Fields are read in array order; each required one is forced with !!, so a missing
          // __typename, id or state throws a NullPointerException and no session is built.
          val __typename: String = reader.readString(RESPONSE_FIELDS[0])!!
          val id: String = reader.readString(RESPONSE_FIELDS[1])!!
          // The raw state string passes the null check first, so only a present value reaches
          // safeValueOf.
          val state: MatchmakingSessionState = MatchmakingSessionState.safeValueOf(reader.readString(RESPONSE_FIELDS[2])!!)
          // The list and every element are forced non-null: a null players field or a null entry
          // throws, while an empty list gives an empty players list. Each element is read as an
          // object through Player's invoke.
          val players: List<Player> = reader.readList<Player>(RESPONSE_FIELDS[3]) { listReader ->
              listReader.readObject<Player> { objectReader ->
                Player(objectReader)
              }
            }!!.map { it!! }
          val gathering: Gathering? = reader.readObject(RESPONSE_FIELDS[4]) {
              Gathering(it)
            }
          val acceptBy: Double? = reader.readDouble(RESPONSE_FIELDS[5])
          // Unlike state, the reason code is optional, so a null string stays null and safeValueOf
          // runs only on a present value.
          val abandonedReasonCode: MatchmakingSessionAbandonCode? = reader.readString(RESPONSE_FIELDS[6])?.let { MatchmakingSessionAbandonCode.safeValueOf(it) }
          return MatchmakingSession(__typename, id, state, players, gathering, acceptBy, abandonedReasonCode)
        }

        fun Mapper() = ResponseFieldMapper<MatchmakingSession> {
          invoke(it)
        }
      }
    }

    /**
     * confirmed and user are both required; invoke always replaces the defaulted __typename with
     * the value read.
     */
    data class Player(
      val __typename: String = "MatchmakingSessionPlayer",
      val confirmed: Boolean,
      val user: User
    )  {
      fun marshaller() = ResponseFieldMarshaller {
        it.writeString(RESPONSE_FIELDS[0], __typename)
        it.writeBoolean(RESPONSE_FIELDS[1], confirmed)
        // user is non-null, so its marshaller is always called, unlike the optional gathering in
        // MatchmakingSession.
        it.writeObject(RESPONSE_FIELDS[2], user.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString(
              responseName = "__typename",
              fieldName = "__typename",
              arguments = null,
              optional = false,
              conditions = null
          ),
          ResponseField.forBoolean(
              responseName = "confirmed",
              fieldName = "confirmed",
              arguments = null,
              optional = false,
              conditions = null
          ),
          ResponseField.forObject(
              responseName = "user",
              fieldName = "user",
              arguments = null,
              optional = false,
              conditions = null
          )
        )

        operator fun invoke(reader: ResponseReader): Player {
          val __typename: String = reader.readString(RESPONSE_FIELDS[0])!!
          // readBoolean yields a nullable Boolean; !! turns an absent confirmed into an exception
          // instead of a false default.
          val confirmed: Boolean = reader.readBoolean(RESPONSE_FIELDS[1])!!
          // A null user fails the whole parse through the trailing !!, and the exception
          // propagates up through the players list.
          val user: User = reader.readObject<User>(RESPONSE_FIELDS[2]) {
              User(it)
            }!!
          return Player(__typename, confirmed, user)
        }

        fun Mapper() = ResponseFieldMapper<Player> {
          invoke(it)
        }
      }
    }

    /**
     * uid may be null while public_ may not; public_ is read from and written to the response key
     * "public".
     */
    data class User(
      val __typename: String = "User",
      val uid: String?,
      val public_: Public_
    )  {
      fun marshaller() = ResponseFieldMarshaller {
        it.writeString(RESPONSE_FIELDS[0], __typename)
        it.writeString(RESPONSE_FIELDS[1], uid)
        it.writeObject(RESPONSE_FIELDS[2], public_.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString(
              responseName = "__typename",
              fieldName = "__typename",
              arguments = null,
              optional = false,
              conditions = null
          ),
          ResponseField.forString(
              responseName = "uid",
              fieldName = "uid",
              arguments = null,
              optional = true,
              conditions = null
          ),
          ResponseField.forObject(
              responseName = "public",
              fieldName = "public",
              arguments = null,
              optional = false,
              conditions = null
          )
        )

        operator fun invoke(reader: ResponseReader): User {
          val __typename: String = reader.readString(RESPONSE_FIELDS[0])!!
          // uid is optional and is kept as null when absent, with no forcing.
          val uid: String? = reader.readString(RESPONSE_FIELDS[1])
          // Public_'s invoke checks its own required fields inside the lambda, so those can throw
          // before this !! is reached.
          val public_: Public_ = reader.readObject<Public_>(RESPONSE_FIELDS[2]) {
              Public_(it)
            }!!
          return User(__typename, uid, public_)
        }

        fun Mapper() = ResponseFieldMapper<User> {
          invoke(it)
        }
      }
    }

    /**
     * displayName and photoURL are both required strings, kept exactly as read.
     */
    data class Public_(
      val __typename: String = "PublicUserData",
      val displayName: String,
      val photoURL: String
    )  {
      fun marshaller() = ResponseFieldMarshaller {
        it.writeString(RESPONSE_FIELDS[0], __typename)
        it.writeString(RESPONSE_FIELDS[1], displayName)
        it.writeString(RESPONSE_FIELDS[2], photoURL)
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString(
              responseName = "__typename",
              fieldName = "__typename",
              arguments = null,
              optional = false,
              conditions = null
          ),
          ResponseField.forString(
              responseName = "displayName",
              fieldName = "displayName",
              arguments = null,
              optional = false,
              conditions = null
          ),
          ResponseField.forString(
              responseName = "photoURL",
              fieldName = "photoURL",
              arguments = null,
              optional = false,
              conditions = null
          )
        )

        /**
         * All three fields are forced non-null, so a public object missing displayName or photoURL
         * throws.
         */
        operator fun invoke(reader: ResponseReader): Public_ {
          val __typename: String = reader.readString(RESPONSE_FIELDS[0])!!
          val displayName: String = reader.readString(RESPONSE_FIELDS[1])!!
          val photoURL: String = reader.readString(RESPONSE_FIELDS[2])!!
          return Public_(__typename, displayName, photoURL)
        }

        fun Mapper() = ResponseFieldMapper<Public_> {
          invoke(it)
        }
      }
    }

    /**
     * Every field except __typename is nullable, so a gathering may arrive carrying only its type
     * name.
     */
    data class Gathering(
      val __typename: String = "Gathering",
      val id: String?,
      val title: String?,
      val hostId: String?,
      val activitySlug: String?,
      val event: Event?
    )  {
      fun marshaller() = ResponseFieldMarshaller {
        it.writeString(RESPONSE_FIELDS[0], __typename)
        it.writeString(RESPONSE_FIELDS[1], id)
        it.writeString(RESPONSE_FIELDS[2], title)
        it.writeString(RESPONSE_FIELDS[3], hostId)
        it.writeString(RESPONSE_FIELDS[4], activitySlug)
        // A null event writes a null object instead of calling a marshaller.
        it.writeObject(RESPONSE_FIELDS[5], event?.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString(
              responseName = "__typename",
              fieldName = "__typename",
              arguments = null,
              optional = false,
              conditions = null
          ),
          ResponseField.forString(
              responseName = "id",
              fieldName = "id",
              arguments = null,
              optional = true,
              conditions = null
          ),
          ResponseField.forString(
              responseName = "title",
              fieldName = "title",
              arguments = null,
              optional = true,
              conditions = null
          ),
          ResponseField.forString(
              responseName = "hostId",
              fieldName = "hostId",
              arguments = null,
              optional = true,
              conditions = null
          ),
          ResponseField.forString(
              responseName = "activitySlug",
              fieldName = "activitySlug",
              arguments = null,
              optional = true,
              conditions = null
          ),
          ResponseField.forObject(
              responseName = "event",
              fieldName = "event",
              arguments = null,
              optional = true,
              conditions = null
          )
        )

        operator fun invoke(reader: ResponseReader): Gathering {
          val __typename: String = reader.readString(RESPONSE_FIELDS[0])!!
          val id: String? = reader.readString(RESPONSE_FIELDS[1])
          val title: String? = reader.readString(RESPONSE_FIELDS[2])
          val hostId: String? = reader.readString(RESPONSE_FIELDS[3])
          val activitySlug: String? = reader.readString(RESPONSE_FIELDS[4])
          // event is read only when present; a null event leaves the property null and
          // lobbyGathering is never read.
          val event: Event? = reader.readObject(RESPONSE_FIELDS[5]) {
              Event(it)
            }
          return Gathering(__typename, id, title, hostId, activitySlug, event)
        }

        fun Mapper() = ResponseFieldMapper<Gathering> {
          invoke(it)
        }
      }
    }

    /**
     * Unlike the gathering that contains it, Event requires id and title.
     */
    data class Event(
      val __typename: String = "Event",
      val id: String,
      val title: String,
      val lobbyGathering: LobbyGathering?
    )  {
      fun marshaller() = ResponseFieldMarshaller {
        it.writeString(RESPONSE_FIELDS[0], __typename)
        it.writeString(RESPONSE_FIELDS[1], id)
        it.writeString(RESPONSE_FIELDS[2], title)
        it.writeObject(RESPONSE_FIELDS[3], lobbyGathering?.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString(
              responseName = "__typename",
              fieldName = "__typename",
              arguments = null,
              optional = false,
              conditions = null
          ),
          ResponseField.forString(
              responseName = "id",
              fieldName = "id",
              arguments = null,
              optional = false,
              conditions = null
          ),
          ResponseField.forString(
              responseName = "title",
              fieldName = "title",
              arguments = null,
              optional = false,
              conditions = null
          ),
          ResponseField.forObject(
              responseName = "lobbyGathering",
              fieldName = "lobbyGathering",
              arguments = null,
              optional = true,
              conditions = null
          )
        )

        /**
         * id and title are forced non-null; lobbyGathering, at the last position, is optional.
         */
        operator fun invoke(reader: ResponseReader): Event {
          val __typename: String = reader.readString(RESPONSE_FIELDS[0])!!
          val id: String = reader.readString(RESPONSE_FIELDS[1])!!
          val title: String = reader.readString(RESPONSE_FIELDS[2])!!
          val lobbyGathering: LobbyGathering? = reader.readObject(RESPONSE_FIELDS[3]) {
              LobbyGathering(it)
            }
          return Event(__typename, id, title, lobbyGathering)
        }

        fun Mapper() = ResponseFieldMapper<Event> {
          invoke(it)
        }
      }
    }

    /**
     * Selects only id from a Gathering, so its default __typename is "Gathering" too; it is kept
     * apart from Gathering because it carries fewer fields.
     */
    data class LobbyGathering(
      val __typename: String = "Gathering",
      val id: String?
    )  {
      fun marshaller() = ResponseFieldMarshaller {
        it.writeString(RESPONSE_FIELDS[0], __typename)
        it.writeString(RESPONSE_FIELDS[1], id)
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString(
              responseName = "__typename",
              fieldName = "__typename",
              arguments = null,
              optional = false,
              conditions = null
          ),
          ResponseField.forString(
              responseName = "id",
              fieldName = "id",
              arguments = null,
              optional = true,
              conditions = null
          )
        )

        /**
         * id is optional and not forced, so a lobby gathering with a null id still parses.
         */
        operator fun invoke(reader: ResponseReader): LobbyGathering {
          val __typename: String = reader.readString(RESPONSE_FIELDS[0])!!
          val id: String? = reader.readString(RESPONSE_FIELDS[1])
          return LobbyGathering(__typename, id)
        }

        fun Mapper() = ResponseFieldMapper<LobbyGathering> {
          invoke(it)
        }
      }
    }
  }
