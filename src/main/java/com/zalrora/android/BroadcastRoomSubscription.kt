package com.zalrora.android

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Groups the response types for this subscription. The outer class holds no state of its own.
 */
class BroadcastRoomSubscription {
  data class Data(
    val broadcastRoomSubscription: BroadcastRoomSubscription1?
  ) {
    /**
     * A null broadcastRoomSubscription is passed to writeObject as a null marshaller rather than
     * skipped.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(BROADCASTROOMSUBSCRIPTION,
          this@Data.broadcastRoomSubscription?.marshaller())
    }

    companion object {
      /**
       * The fourth argument marks the field optional, which is why the property is nullable and
       * readObject may return null.
       */
      private val BROADCASTROOMSUBSCRIPTION: ResponseField = ResponseField.forObject(
          "broadcastRoomSubscription", "broadcastRoomSubscription", null, true, null)

      /**
       * reader.run makes the read calls inside resolve against this reader.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val broadcastRoomSubscription = readObject<BroadcastRoomSubscription1>(BROADCASTROOMSUBSCRIPTION) {
          reader ->
          BroadcastRoomSubscription1(reader)
        }
        Data(broadcastRoomSubscription)
      }

      /**
       * Wraps invoke so the response can be parsed through the ResponseFieldMapper interface.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * id, name and userLimit are required, and every other field may be null when the server omits
   * it.
   */
  data class BroadcastRoomSubscription1(
    val id: String,
    val stats: Stats?,
    val users: List<User>?,
    val invitedUsers: List<InvitedUser>?,
    val broadcastRoomUsers: List<BroadcastRoomUser>?,
    val name: String,
    val liveURL: String?,
    val userLimit: Int
  ) {
    /**
     * Writes the same eight fields that invoke reads, under the same ResponseField keys. Add or
     * remove a field in both places together.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(ID, this@BroadcastRoomSubscription1.id)
      writer.writeObject(STATS, this@BroadcastRoomSubscription1.stats?.marshaller())
      // value?.forEach writes no items when the list is null, so a null list never reaches an item
      // marshaller.
      writer.writeList(USERS, this@BroadcastRoomSubscription1.users) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
      writer.writeList(INVITEDUSERS, this@BroadcastRoomSubscription1.invitedUsers) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
      writer.writeList(BROADCASTROOMUSERS, this@BroadcastRoomSubscription1.broadcastRoomUsers) {
        value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
      writer.writeString(NAME, this@BroadcastRoomSubscription1.name)
      writer.writeString(LIVEURL, this@BroadcastRoomSubscription1.liveURL)
      writer.writeInt(USERLIMIT, this@BroadcastRoomSubscription1.userLimit)
    }

    companion object {
      private val ID: ResponseField = ResponseField.forString("id", "id", null, false, null)

      private val STATS: ResponseField = ResponseField.forObject("stats", "stats", null, true, null)

      private val USERS: ResponseField = ResponseField.forList("users", "users", null, true, null)

      private val INVITEDUSERS: ResponseField = ResponseField.forList("invitedUsers", "invitedUsers",
          null, true, null)

      private val BROADCASTROOMUSERS: ResponseField = ResponseField.forList("broadcastRoomUsers",
          "broadcastRoomUsers", null, true, null)

      private val NAME: ResponseField = ResponseField.forString("name", "name", null, false, null)

      private val LIVEURL: ResponseField = ResponseField.forString("liveURL", "liveURL", null, true,
          null)

      private val USERLIMIT: ResponseField = ResponseField.forInt("userLimit", "userLimit", null,
          false, null)

      operator fun invoke(reader: ResponseReader): BroadcastRoomSubscription1 = reader.run {
        // A null or missing id throws NullPointerException here, so the whole room fails to parse
        // rather than yielding a partial object.
        val id = readString(ID)!!
        val stats = readObject<Stats>(STATS) { reader ->
          Stats(reader)
        }
        // List items are non-null, only the lists themselves may be missing
        val users = readList<User>(USERS) { reader ->
          reader.readObject<User> { reader ->
            User(reader)
          }
        }?.map { it!! }
        // Same rule as users: an absent list stays null, but a null entry inside it throws.
        val invitedUsers = readList<InvitedUser>(INVITEDUSERS) { reader ->
          reader.readObject<InvitedUser> { reader ->
            InvitedUser(reader)
          }
        }?.map { it!! }
        // Same rule again; one null BroadcastRoomUser entry fails the whole room.
        val broadcastRoomUsers = readList<BroadcastRoomUser>(BROADCASTROOMUSERS) { reader ->
          reader.readObject<BroadcastRoomUser> { reader ->
            BroadcastRoomUser(reader)
          }
        }?.map { it!! }
        val name = readString(NAME)!!
        // liveURL is the only scalar in this type that may be absent, and it stays null when
        // missing.
        val liveURL = readString(LIVEURL)
        // userLimit is a non-optional Int. A missing value throws instead of falling back to 0.
        val userLimit = readInt(USERLIMIT)!!
        BroadcastRoomSubscription1(id, stats, users, invitedUsers, broadcastRoomUsers,
            name, liveURL, userLimit)
      }

      fun Mapper(): ResponseFieldMapper<BroadcastRoomSubscription1> = ResponseFieldMapper.invoke {
        invoke(it)
      }
    }
  }

  /**
   * Only __typename is selected, so Stats holds no statistic values; it only records which type
   * the server returned.
   */
  data class Stats(
    val __typename: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(TYPENAME, this@Stats.__typename)
    }

    companion object {
      private val TYPENAME: ResponseField = ResponseField.forString("__typename", "__typename",
          null, false, null)

      operator fun invoke(reader: ResponseReader): Stats = reader.run {
        val __typename = readString(TYPENAME)!!
        Stats(__typename)
      }

      fun Mapper(): ResponseFieldMapper<Stats> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  data class User(
    val public_: Public_?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(PUBLIC, this@User.public_?.marshaller())
    }

    companion object {
      /**
       * The JSON key is "public" while the property is public_. Renaming the property does not
       * change the key that is read or written.
       */
      private val PUBLIC: ResponseField = ResponseField.forObject("public", "public", null, true,
          null)

      operator fun invoke(reader: ResponseReader): User = reader.run {
        val public_ = readObject<Public_>(PUBLIC) { reader ->
          Public_(reader)
        }
        User(public_)
      }

      fun Mapper(): ResponseFieldMapper<User> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Public_, Public_1 and Public_3 have the same fields, but they are distinct types, and one
   * cannot be passed where another is expected.
   */
  data class Public_(
    val id: String,
    val fullName: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(ID, this@Public_.id)
      writer.writeString(FULLNAME, this@Public_.fullName)
    }

    companion object {
      private val ID: ResponseField = ResponseField.forString("id", "id", null, false, null)

      private val FULLNAME: ResponseField = ResponseField.forString("fullName", "fullName", null,
          false, null)

      operator fun invoke(reader: ResponseReader): Public_ = reader.run {
        val id = readString(ID)!!
        // Arguments are positional. Keep the order id, then full name, to match the constructor.
        val FullName = readString(FULLNAME)!!
        Public_(id, FullName)
      }

      fun Mapper(): ResponseFieldMapper<Public_> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  data class InvitedUser(
    val public_: Public_1?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(PUBLIC, this@InvitedUser.public_?.marshaller())
    }

    companion object {
      private val PUBLIC: ResponseField = ResponseField.forObject("public", "public", null, true,
          null)

      operator fun invoke(reader: ResponseReader): InvitedUser = reader.run {
        val public_ = readObject<Public_1>(PUBLIC) { reader ->
          Public_1(reader)
        }
        InvitedUser(public_)
      }

      fun Mapper(): ResponseFieldMapper<InvitedUser> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  data class Public_1(
    val id: String,
    val fullName: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(ID, this@Public_1.id)
      writer.writeString(FULLNAME, this@Public_1.fullName)
    }

    companion object {
      private val ID: ResponseField = ResponseField.forString("id", "id", null, false, null)

      private val FULLNAME: ResponseField = ResponseField.forString("fullName", "fullName", null,
          false, null)

      operator fun invoke(reader: ResponseReader): Public_1 = reader.run {
        val id = readString(ID)!!
        val FullName = readString(FULLNAME)!!
        Public_1(id, FullName)
      }

      fun Mapper(): ResponseFieldMapper<Public_1> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Both user and invitedBy may be null independently. An entry can exist with neither set.
   */
  data class BroadcastRoomUser(
    val user: User1?,
    val invitedBy: InvitedBy?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(USER, this@BroadcastRoomUser.user?.marshaller())
      writer.writeObject(INVITEDBY, this@BroadcastRoomUser.invitedBy?.marshaller())
    }

    companion object {
      private val USER: ResponseField = ResponseField.forObject("user", "user", null, true, null)

      private val INVITEDBY: ResponseField = ResponseField.forObject("invitedBy", "invitedBy", null,
          true, null)

      /**
       * Each nested object is parsed by its own invoke, so a missing non-null field deep inside
       * throws up through here.
       */
      operator fun invoke(reader: ResponseReader): BroadcastRoomUser = reader.run {
        val user = readObject<User1>(USER) { reader ->
          User1(reader)
        }
        val invitedBy = readObject<InvitedBy>(INVITEDBY) { reader ->
          InvitedBy(reader)
        }
        BroadcastRoomUser(user, invitedBy)
      }

      fun Mapper(): ResponseFieldMapper<BroadcastRoomUser> = ResponseFieldMapper.invoke {
        invoke(it)
      }
    }
  }

  data class User1(
    val public_: Public_3?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(PUBLIC, this@User1.public_?.marshaller())
    }

    companion object {
      private val PUBLIC: ResponseField = ResponseField.forObject("public", "public", null, true,
          null)

      operator fun invoke(reader: ResponseReader): User1 = reader.run {
        val public_ = readObject<Public_3>(PUBLIC) { reader ->
          Public_3(reader)
        }
        User1(public_)
      }

      fun Mapper(): ResponseFieldMapper<User1> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  data class Public_3(
    val id: String,
    val fullName: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(ID, this@Public_3.id)
      writer.writeString(FULLNAME, this@Public_3.fullName)
    }

    companion object {
      private val ID: ResponseField = ResponseField.forString("id", "id", null, false, null)

      private val FULLNAME: ResponseField = ResponseField.forString("fullName", "fullName", null,
          false, null)

      operator fun invoke(reader: ResponseReader): Public_3 = reader.run {
        val id = readString(ID)!!
        val FullName = readString(FULLNAME)!!
        Public_3(id, FullName)
      }

      fun Mapper(): ResponseFieldMapper<Public_3> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  data class InvitedBy(
    val public_: Public_2?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(PUBLIC, this@InvitedBy.public_?.marshaller())
    }

    companion object {
      private val PUBLIC: ResponseField = ResponseField.forObject("public", "public", null, true,
          null)

      operator fun invoke(reader: ResponseReader): InvitedBy = reader.run {
        val public_ = readObject<Public_2>(PUBLIC) { reader ->
          Public_2(reader)
        }
        InvitedBy(public_)
      }

      fun Mapper(): ResponseFieldMapper<InvitedBy> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Unlike the other Public types this one has no id, so the inviter's identity is just a name.
   */
  data class Public_2(
    val fullName: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(FULLNAME, this@Public_2.fullName)
    }

    companion object {
      private val FULLNAME: ResponseField = ResponseField.forString("fullName", "fullName", null,
          false, null)

      operator fun invoke(reader: ResponseReader): Public_2 = reader.run {
        val FullName = readString(FULLNAME)!!
        Public_2(FullName)
      }

      fun Mapper(): ResponseFieldMapper<Public_2> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }
}
