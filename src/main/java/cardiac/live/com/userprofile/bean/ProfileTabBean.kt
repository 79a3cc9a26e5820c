package cardiac.live.com.userprofile.bean

import cardiac.live.com.livecardiacandroid.bean.TagInterface

/** A tab title. */
class ProfileTabBean(override val name: String) : TagInterface
