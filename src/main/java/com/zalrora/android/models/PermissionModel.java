/*
 * Holds one boolean flag per permitted action, covering muting, kicking, stage and call
 * membership, game changes, privacy and subgatherings; unset flags default to false.
 */
package com.zalrora.android.models;

public class PermissionModel {
    public boolean muteUserGlobally;
    public boolean kickMember;
    public boolean removeFromSeatAndCall;
    public boolean selfJoinCall;
    public boolean removeFromStage;
    public boolean selfJoinStage;
    public boolean inviteToStage;
    public boolean inviteToCall;
    public boolean changeGame;
    public boolean endGathering;
    public boolean advanceEventToFinalResults;
    public boolean modifyPrivacy;
    public boolean createSubgathering;
}
