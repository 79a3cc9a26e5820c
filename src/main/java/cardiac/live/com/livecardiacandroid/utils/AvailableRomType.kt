/*
 * Holds fixed integer codes, one to four, for kinds of device ROM.
 */
package cardiac.live.com.livecardiacandroid.utils

object AvailableRomType
{
    val MIUI = 1

    val FLYME = 2

    val ANDROID_NATIVE = 3

    //暂不适配的rom
    val NA = 4
}
