package cardiac.live.bean

/**
 * Fragment容器
 */
class FragmentHolder(var tag: String, var fragment: Class<out Any>,var resId:Int) {
}
