/*
 * Module name, integer tag and open state, with the state defaulting to 1.
 */
package cardiac.live.com.livecardiacandroid.bean

data class SystemModuleStateBean(var moduleName : String ,var moduleTag : Int , var openState : Int = 1)
