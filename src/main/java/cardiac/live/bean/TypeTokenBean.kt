/*
 * Carries nullable room, stream, type and invited-member values together.
 */
package cardiac.live.bean

class TypeTokenBean(var roomId: String?,
                    var streamId: String?,
                    var type:Int?,
                    var inviteMemberId: String?) {
}
