package cardiac.live.com.livecardiacandroid.view

/**
 * What a presenter drives.
 */
interface IView
