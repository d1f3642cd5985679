/*
 * Thirteen action constants whose camelCase names are kept as written, so name() and valueOf() use
 * exactly these spellings.
 */
package com.zalrora.android.constains

enum class GatheringActionEnum {
    selfJoinStage, inviteToStage, removeFromStage, changeGame, endGathering, kickMember,
    muteUserGlobally, modifyPrivacy, createSubgathering, selfJoinCall, removeFromSeatAndCall,
    inviteToCall, advanceEventToFinalResults
}
