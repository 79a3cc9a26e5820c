/*
 * View type for interaction publishing that implements IView with no members.
 */
package cardiac.live.com.circle.follow.mvp.view

import cardiac.live.com.livecardiacandroid.view.IView

class InteractionPublishView : IView {
}
