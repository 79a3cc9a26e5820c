package cardiac.live.com.map

import cardiac.live.testing.*
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File

/** Where the stand-in map puts this device: the West Lake district of Hangzhou. */
const val HERE = "30.2741,120.1551,浙江省,杭州市,0571,西湖区"

/** Two places near HERE (about 130 m and 650 m) and one far off. */
private const val PLACES = """[
 {"name":"Lake Cafe","address":"湖滨路1号","lat":30.2750,"lng":120.1560,"province":"浙江省","city":"杭州市","district":"西湖区","adCode":"330106","poiId":"p1"},
 {"name":"North Gate","address":"北山街2号","lat":30.2800,"lng":120.1551,"province":"浙江省","city":"杭州市","district":"西湖区","adCode":"330106","poiId":"p2"},
 {"name":"Far Hill","address":"灵隐路3号","lat":30.2410,"lng":120.1010,"province":"浙江省","city":"杭州市","district":"西湖区","adCode":"330106","poiId":"p3"}]"""

/** Hands the stand-in map its location fix (none when null) and the places it may find. */
fun placeDevice(location: String?) {
    if (location == null) System.clearProperty("amap.location") else System.setProperty("amap.location", location)
    val file = File.createTempFile("places", ".json").apply { deleteOnExit(); writeText(PLACES) }
    System.setProperty("amap.places", file.path)
}

fun clearDevice() {
    System.clearProperty("amap.location")
    System.clearProperty("amap.places")
}

/** The shown TextView under root whose text is exactly [text]. */
fun View.textView(text: String): TextView? = when {
    this is TextView && this.text.toString() == text && isShown -> this
    this is ViewGroup -> (0 until childCount).asSequence().mapNotNull { getChildAt(it).textView(text) }.firstOrNull()
    else -> null
}
