/*
 * Declares InteractionPublishModel as an IModel with no members of its own.
 */
package cardiac.live.com.circle.follow.mvp.model

import cardiac.live.com.livecardiacandroid.model.IModel

class InteractionPublishModel : IModel
