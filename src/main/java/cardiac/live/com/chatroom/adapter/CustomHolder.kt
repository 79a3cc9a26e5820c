/*
 * Caches the anchor avatar, anchor name, speaker grid and barrage list views of a RecyclerView
 * row; each field is nullable because findViewById returns null when the layout lacks that id.
 */
package cardiac.live.com.chatroom.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cardiac.live.com.chatroom.R

import com.ui_componet.list.NestedGridView
import com.ui_componet.list.NestedListView

class CustomHolder(view: View) : RecyclerView.ViewHolder(view) {
    var mAnchorAvatar: ImageView? = view.findViewById(R.id.mAnchorAvatar)
    var mAnchorName: TextView? = view.findViewById(R.id.mAnchorName)
    var mRoomSpeakerGrid: NestedGridView? = view.findViewById(R.id.mRoomSpeakerGrid)
    var mRoomBarrageList: NestedListView? = view.findViewById(R.id.mRoomBarrageList)
}
