/*
 * Empty IModel implementation; it holds no map state or behaviour.
 */
package cardiac.live.com.map.mvp.model

import cardiac.live.com.livecardiacandroid.model.IModel

class MapModel : IModel {
}
