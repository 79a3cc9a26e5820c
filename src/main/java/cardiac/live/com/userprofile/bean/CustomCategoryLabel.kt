package cardiac.live.com.userprofile.bean

import cardiac.live.com.livecardiacandroid.bean.TagInterface

/** A tab of a skill category: its id, title and list type (1 recommended, 2 new, 3 weekly rank). */
class CustomCategoryLabel(val id: String?, override val name: String, val type: Int) : TagInterface
