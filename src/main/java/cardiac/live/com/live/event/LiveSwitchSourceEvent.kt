/*
 * Carries no fields or behavior, so only its type can tell it apart.
 */
package cardiac.live.com.live.event

class LiveSwitchSourceEvent()
