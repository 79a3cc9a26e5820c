/*
 * Declares nothing of its own: a view type for screens that need only IView's default callbacks.
 */
package cardiac.live.com.livecardiacandroid.view

interface DefaultView : IView
