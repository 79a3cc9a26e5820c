/*
 * Removes entries whose custom id repeats from a mutable list in place, then refreshes an optional
 * RecyclerView adapter. excludeSameId rejects empty input and catches failures, while
 * realExcludeSameIdObj counts and removes the repeats.
 */
@file:JvmName("UniqueInterfaceKt")

package cardiac.live.com.livecardiacandroid.bean

import androidx.recyclerview.widget.RecyclerView
import timber.log.Timber
import java.util.HashMap
import java.util.LinkedList

/**
 * 描述:  用来去除重复数据  特征都要实现接口  获取独一标志
 */
fun excludeSameId(
    resultList: MutableList<*>?,
    mAdapter: RecyclerView.Adapter<*>?
): Int {
    //排除逻辑
    try {
        // Null or empty input returns 0 without touching the adapter.
        if (resultList == null || resultList.isEmpty()) return 0//没有集合
        //去掉重复的数据
        val excludeSameIdCount =
            realExcludeSameIdObj(resultList) //排除实现了 UniqueInterface 的实例中重复的数据
        mAdapter?.notifyDataSetChanged()//重新刷新
        return excludeSameIdCount
    } catch (e: Exception) {
        Timber.tag("TAG").e("去除重复数据出错")
        e.printStackTrace()
        return 0
    }

}


fun realExcludeSameIdObj(
    resultList: MutableList<*>?
): Int {
    //去重逻辑
    resultList as MutableList<UniqueInterface>
    val resultList = resultList//未改动 列表
    val duplicateObj =
        LinkedList<UniqueInterface>()//重复的对象
    val nonRepeatingObj =
        HashMap<String?, UniqueInterface>()//不重复的对象 -> 标签对应一个值  如果之后出现重复的   则  此集合将其塞到 duplicateObj里  并删除数据
    resultList.forEach {
        // For ids a, b, a, a the last two are collected and 2 is returned; null ids also match
        // each other.
        val value = nonRepeatingObj[it.getCustomId()]
        if (value != null) {
            duplicateObj.add(it)//重复的
        }
        nonRepeatingObj[it.getCustomId()] = it
    }
    val excludeSameIdCount =
        duplicateObj.size //重复数据的数量  大于0则删除
    if (duplicateObj.size > 0) {
        duplicateObj.forEach {
            resultList.remove(it)
        }
    }
    return excludeSameIdCount
}

@Deprecated("不用了，实现逻辑改了")
fun fixedPosition(
    list: List<UniqueInterface>,
    map: HashMap<String, Int>
) {
    //记录每个 id 在列表中的位置
    map.keys.forEach { customId ->
        var i = list.size
        if (i == 0) return
        i--
        while (i >= 0) {
            if (list[i]?.getCustomId() == customId) {
                map[customId] = i
            }
            i--
        }
    }
}
