/*
 * onCreate wires the three wheels, then selects the province level. That fills the lower wheels by
 * recursion: select(0) filters cities and calls show(1), which sets that wheel and calls
 * select(1), and that does the same for districts. select(2) only records the index. mSelected
 * holds each level's index, and confirm reads the names through it.
 */
package cardiac.live.com.livecardiacandroid.view.dialog

import android.content.Context
import android.os.Bundle
import android.view.View

import cardiac.live.com.baseconfig.R
import cardiac.live.com.livecardiacandroid.bean.AddressBean
import cardiac.live.com.livecardiacandroid.bean.LocationCity
import cardiac.live.com.livecardiacandroid.bean.LocationDistinct
import cardiac.live.com.livecardiacandroid.bean.LocationProvince
import cardiac.live.com.livecardiacandroid.view.CustomWheelView

import org.litepal.LitePal

/**
 * Province / city / district picker over the district tree the app keeps in LitePal. A city
 * belongs to the province whose adcode shares its first two digits, a district to the city
 * sharing its first four. mAddrssBean preselects by name.
 */
class AddressSelectorDialog(context: Context) : BaseDialog(context, R.style.CustomDialogTheme) {

    /**
     * Read only in onCreate, so it must be set before the dialog is first shown.
     */
    var mAddrssBean: AddressBean? = null

    private var onConfirmListener: ((address: AddressBean) -> Unit)? = null

    fun setOnConfirmListener(listener: ((address: AddressBean) -> Unit)?) {
        onConfirmListener = listener
    }

    /**
     * Provinces load once, at construction; cities and districts reload on each selection and are
     * filtered in memory.
     */
    private val mProvinces = LitePal.findAll(LocationProvince::class.java)
    private var mCities = listOf<LocationCity>()
    private var mDistricts = listOf<LocationDistinct>()
    private val mSelected = intArrayOf(0, 0, 0)
    private lateinit var mWheels: List<CustomWheelView>

    init {
        window!!.setWindowAnimations(R.style.DialogTranslateAnimation)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(View.inflate(mContext, R.layout.address_selector, null))
        // The list order (province, city, district) is the level index used by select and
        // mSelected.
        mWheels = listOf(R.id.mProvinceWheel, R.id.mCityWheel, R.id.mDistinctWheel).map { findViewById<CustomWheelView>(it) }
        findViewById<View>(R.id.mCancel).setOnClickListener { dismiss() }
        findViewById<View>(R.id.mConfirm).setOnClickListener {
            onConfirmListener?.invoke(AddressBean(mProvinces.getOrNull(mSelected[0])?.name,
                    mCities.getOrNull(mSelected[1])?.name, mDistricts.getOrNull(mSelected[2])?.name))
            dismiss()
        }
        mWheels.forEachIndexed { level, wheel ->
            wheel.setOnSelectListener(object : CustomWheelView.OnSelectListener {
                // A finished drag reselects its level with no preset and refills the levels below
                // it.
                override fun endSelect(index: Int, text: String) = select(level, index, null)
                override fun selecting(index: Int, text: String) {}
            })
        }
        // A preset province not in the list gives -1, which is raised to the first province; show
        // does the same for city and district.
        select(0, mProvinces.indexOfFirst { it.name == mAddrssBean?.province }.coerceAtLeast(0), mAddrssBean)
    }

    /** Selects index at level and refills the levels below, preselecting by the names in preset. */
    private fun select(level: Int, index: Int, preset: AddressBean?) {
        mSelected[level] = index
        when (level) {
            0 -> {
                // Cities match on the province's first two adcode digits and districts on the
                // city's first four. A province coded 120000 takes cities coded 12xxxx, and a city
                // coded 120100 takes districts coded 1201xx. A missing code leaves the level below
                // empty.
                val code = mProvinces.getOrNull(index)?.adcode.orEmpty().take(2)
                mCities = LitePal.findAll(LocationCity::class.java).filter { code.isNotEmpty() && it.adcode.orEmpty().startsWith(code) }
                show(1, mCities.map { it.name.orEmpty() }, mCities.indexOfFirst { it.name == preset?.city }, preset)
            }
            1 -> {
                val code = mCities.getOrNull(index)?.adcode.orEmpty().take(4)
                mDistricts = LitePal.findAll(LocationDistinct::class.java).filter { code.isNotEmpty() && it.adcode.orEmpty().startsWith(code) }
                show(2, mDistricts.map { it.name.orEmpty() }, mDistricts.indexOfFirst { it.name == preset?.distinct }, preset)
            }
        }
        // The province wheel is filled last, after the recursion has set the lower wheels. setData
        // resets its position, so setDefault restores the index.
        if (level == 0) mWheels[0].apply { setData(ArrayList(mProvinces.map { it.name.orEmpty() })); setDefault(index) }
    }

    private fun show(level: Int, names: List<String>, index: Int, preset: AddressBean?) {
        mWheels[level].setData(ArrayList(names))
        mWheels[level].setDefault(index.coerceAtLeast(0))
        // An empty list still records index 0; confirm's getOrNull then yields a null name for
        // that level.
        select(level, index.coerceAtLeast(0), preset)
    }
}
