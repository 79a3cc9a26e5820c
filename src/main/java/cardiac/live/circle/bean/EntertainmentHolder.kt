/*
 * Holds a label, image URL, description and route path, each nullable.
 */
package cardiac.live.circle.bean

class EntertainmentHolder(var label: String?,var imageUrl: String?,var desc: String?,var routePath: String?) {

}
