/*
 * Implements IModel but declares no members, so it adds no behaviour.
 */
package cardiac.live.mvp.presenter

import cardiac.live.com.livecardiacandroid.model.IModel

class IMaleVideoModel : IModel {
}
