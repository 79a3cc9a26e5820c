/*
 * Mutable holder pairing a nullable package name and label with an Int type.
 */
package cardiac.live.com.map.bean

class MapNavigationTypeHolder(var packName: String?, var label: String?, var type: Int)
