/*
 * Gathers profile fields for an edit request, with every field copied from the constructor, whose
 * parameters all default to empty strings or zero.
 */
package cardiac.live.com.livecardiacandroid.bean

class ProfileEditParams{
    var avatar : String? = ""
    var name : String? = ""
    var gender : Int = 0
    var birth : Long = 0
    var province : String? = ""
    var city : String? = ""
    var area : String? = ""
    var occupation : String? = ""
    var hobby : String? = ""
    var introduce : String? = ""

    /**
     * Named arguments let a call pass any subset; for example ProfileEditParams(name = x) leaves
     * gender 0, birth 0 and the text fields empty.
     */
    constructor(avatar: String? = "", name: String? = "", gender: Int = 0, birth: Long = 0, province: String? = "", city: String? = "",
                area: String? = "", occupation: String? = "", hobby: String? = "", introduce: String? = "") {
        this.avatar = avatar
        this.name = name
        this.gender = gender
        this.birth = birth
        this.province = province
        this.city = city
        this.area = area
        this.occupation = occupation
        this.hobby = hobby
        this.introduce = introduce
    }
}
