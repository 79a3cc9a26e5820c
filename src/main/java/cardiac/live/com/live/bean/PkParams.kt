/*
 * Mutable PK settings: punish and time modes with their names, opponent mode, and the opponent's
 * member and video ids, avatar, nickname and level, all defaulting to empty or zero.
 */
package cardiac.live.com.live.bean

class PkParams(var punishMode: String = "",
               var punishName: String = "",
               var pkTimeMode: String = "",
               var pkTimeName: String = "",
               var opponentMode: Int = 0,
               var memberId: String = "",
               var liveVideoId: String = "",
               var avatarUrl: String = "",
               var nickName: String = "",
               var level: Int = 0)
