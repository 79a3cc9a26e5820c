package cardiac.live.bean

/**
 * A choice of the nearby-people filter (gender): its value, its text and whether it is picked.
 */
class HomeFilterBean(val id: Int, val name: String, var isChecked: Boolean = false)
