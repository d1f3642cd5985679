package com.zalrora.android

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

/**
 * Each nested class pairs its parsing entry point with small reader, writer and mapper objects.
 * All of them delegate to the class's own invoke(ResponseReader), which holds the field rules.
 */
class EventLeaderBoardSubscription {
  class Data {
    object EventLeaderboardSubscriptionReader : Function1<ResponseReader,
        EventLeaderBoardSubscription.EventLeaderboardSubscription?> {
      override fun invoke(reader: ResponseReader): EventLeaderBoardSubscription.EventLeaderboardSubscription? = EventLeaderboardSubscription.invoke(reader)
      }

    object DataMapper : ResponseFieldMapper<Data> {
      override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
    }
  }

  class EventLeaderboardSubscription {
    object LeaderboardReader : Function1<ResponseReader, EventLeaderBoardSubscription.Leaderboard?> {
      override fun invoke(reader: ResponseReader): EventLeaderBoardSubscription.Leaderboard? =
          Leaderboard.invoke(reader)
      }

    object EventLeaderboardSubscriptionMapper : ResponseFieldMapper<EventLeaderboardSubscription> {
      override fun map(responseReader: ResponseReader): EventLeaderboardSubscription =
          EventLeaderboardSubscription.invoke(responseReader)
    }
  }

  class Leaderboard {
    /**
     * A list entry is first unwrapped as an object, then RankingObjectReader builds the Ranking
     * from it. The result is non-null, so each entry is expected to be an object.
     */
    object RankingListItemReader : Function1<ResponseReader.ListItemReader, Ranking> {
      override fun invoke(reader: ResponseReader.ListItemReader): Ranking = reader.readObject<Ranking>(
          RankingObjectReader)
    }

    object ScoringMetricsWriter : Function2<List<ScoringMetric>?, ResponseWriter.ListItemWriter,
        Unit> {
      override fun invoke(list: List<ScoringMetric>?, listItemWriter: ResponseWriter.ListItemWriter):
          Unit {
        // A null list writes no items, so null and empty lists leave listItemWriter in the same
        // state.
        if (list != null) {
              for (item in list) {
                // Each item serializes itself through its own marshaller, in list order.
                listItemWriter.writeObject(item.marshaller())
              }
            }
        }
      }

    object ScoringMetricObjectReader : Function1<ResponseReader, ScoringMetric> {
      override fun invoke(reader: ResponseReader): ScoringMetric = ScoringMetric.invoke(reader)
    }

    /**
     * This follows the same two-step pattern as RankingListItemReader, with
     * ScoringMetricObjectReader building each metric.
     */
    object ScoringMetricListItemReader : Function1<ResponseReader.ListItemReader, ScoringMetric> {
      override fun invoke(reader: ResponseReader.ListItemReader): ScoringMetric =
          reader.readObject<ScoringMetric>(ScoringMetricObjectReader)
      }

    object RankingObjectReader : Function1<ResponseReader, Ranking> {
      override fun invoke(reader: ResponseReader): Ranking = Ranking.invoke(reader)
    }

    /**
     * Unlike RankingObjectReader, this reader returns a nullable value, so a missing user ranking
     * must be handled by callers.
     */
    object UserRankingReader : Function1<ResponseReader, UserRanking?> {
      override fun invoke(reader: ResponseReader): UserRanking? = UserRanking.invoke(reader)
    }

    /**
     * This mirrors ScoringMetricsWriter, including the silent skip of a null list.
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

    object LeaderboardMapper : ResponseFieldMapper<Leaderboard> {
      override fun map(responseReader: ResponseReader): Leaderboard = Leaderboard.invoke(responseReader)
    }
  }

  class Public_ {
    object Public_Mapper : ResponseFieldMapper<Public_> {
      override fun map(responseReader: ResponseReader): Public_ = Public_.invoke(responseReader)
    }
  }

  class Public_1 {
    object Public1Mapper : ResponseFieldMapper<Public_1> {
      override fun map(responseReader: ResponseReader): Public_1 = Public_1.invoke(responseReader)
    }
  }

  class User {
    object UserMapper : ResponseFieldMapper<User> {
      override fun map(responseReader: ResponseReader): User = User.invoke(responseReader)
    }

    object PublicReader : Function1<ResponseReader, Public_?> {
      override fun invoke(reader: ResponseReader): Public_? = Public_.invoke(reader)
      }
    }

  class User1 {
    object User1Mapper : ResponseFieldMapper<User1> {
      override fun map(responseReader: ResponseReader): User1 = User1.invoke(responseReader)
    }

    object Public1Reader : Function1<ResponseReader, Public_1?> {
      override fun invoke(reader: ResponseReader): Public_1? = Public_1.invoke(reader)
      }
    }

  class ScoringMetric {
    object MetricDefinitionReader : Function1<ResponseReader, MetricDefinition> {
      override fun invoke(reader: ResponseReader): MetricDefinition = MetricDefinition.invoke(reader)
    }

    object ScoringMetricMapper : ResponseFieldMapper<ScoringMetric> {
      override fun map(responseReader: ResponseReader): ScoringMetric = ScoringMetric.invoke(responseReader)
    }
  }

  class MetricDefinition {
    object MetricDefinitionMapper : ResponseFieldMapper<MetricDefinition> {
      override fun map(responseReader: ResponseReader): MetricDefinition = MetricDefinition.invoke(responseReader)
    }
  }

  class Ranking {
    /**
     * The nullable result means a Ranking may come back without a User.
     */
    object UserReader : Function1<ResponseReader, User?> {
      override fun invoke(reader: ResponseReader): User? = User.invoke(reader)
    }

    object RankingMapper : ResponseFieldMapper<Ranking> {
      override fun map(responseReader: ResponseReader): Ranking = Ranking.invoke(responseReader)
    }
  }

  class UserRanking {
    object UserRankingMapper : ResponseFieldMapper<UserRanking> {
      override fun map(responseReader: ResponseReader): UserRanking = UserRanking.invoke(responseReader)
    }
  }
}
