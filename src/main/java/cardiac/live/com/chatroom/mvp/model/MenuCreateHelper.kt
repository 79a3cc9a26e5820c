/*
 * Builds a SwipeMenuCreator whose menu depends on each row's view type. Every handled type adds a
 * gray add_black item. Type 0 also adds a red setup_manager item, type 1 adds a red remove_manager
 * item, and type 2 stops at the gray item. All items share a width from dip2px(70f), title size 13
 * and white text.
 */
package cardiac.live.com.chatroom.mvp.model

import android.content.Context
import android.graphics.Color

import cardiac.live.com.chatroom.R
import cardiac.live.com.livecardiacandroid.config.dip2px

import com.baoyz.swipemenulistview.SwipeMenu
import com.baoyz.swipemenulistview.SwipeMenuCreator
import com.baoyz.swipemenulistview.SwipeMenuItem

object MenuCreateHelper {
    /**
     * The returned creator captures context and uses it for every item, string and dip2px lookup;
     * each call builds a new creator.
     */
    fun buildMenuItmes(context: Context): SwipeMenuCreator {


       return object : SwipeMenuCreator {

            /**
             * Called per menu with that menu's viewType; any viewType other than 0, 1 or 2 matches
             * no branch, so that menu gets no items.
             */
            override fun create(menu: SwipeMenu) {
                // create "open" item
                // set item background  
                when (menu.viewType) { //按 viewType 决定菜单项
                    // Type 0: the gray add_black item, then the red setup_manager item; items are
                    // added in this order, so the gray one comes first.
                    0 -> {
                        val openItem = SwipeMenuItem(context)

                        openItem.setBackground(R.drawable.shape_gray)

                        // set item width
                        openItem.width = context.dip2px(70f)
                        // set item title
                        openItem.title = context.getString(R.string.add_black)
                        // set item title fontsize
                        openItem.titleSize = 13
                        // set item title font color
                        openItem.titleColor = Color.WHITE

                        // add to menu
                        menu.addMenuItem(openItem)

                        // The red second item has the same 70 dip width, title size and color as
                        // the first.
                        val delete = SwipeMenuItem(context)
                        delete.setBackground(R.drawable.shape_red)
                        delete.width = context.dip2px(70f)
                        delete.title = context.getString(R.string.setup_manager)
                        delete.titleSize = 13
                        delete.titleColor = Color.WHITE
                        menu.addMenuItem(delete)
                    }
                    // Type 1 differs from type 0 only in the red item's title, remove_manager.
                    1 -> {
                        val openItem = SwipeMenuItem(context)

                        openItem.setBackground(R.drawable.shape_gray)

                        // set item width
                        openItem.width = context.dip2px(70f)
                        // set item title
                        openItem.title = context.getString(R.string.add_black)
                        // set item title fontsize
                        openItem.titleSize = 13
                        // set item title font color
                        openItem.titleColor = Color.WHITE

                        // add to menu
                        menu.addMenuItem(openItem)

                        val delete = SwipeMenuItem(context)
                        delete.setBackground(R.drawable.shape_red)
                        delete.width = context.dip2px(70f)
                        delete.title = context.getString(R.string.remove_manager)
                        delete.titleSize = 13
                        delete.titleColor = Color.WHITE
                        menu.addMenuItem(delete)
                    }
                    // Type 2 gets only the gray add_black item.
                    2 -> {
                        val openItem = SwipeMenuItem(context)

                        openItem.setBackground(R.drawable.shape_gray)

                        // set item width
                        openItem.width = context.dip2px(70f)
                        // set item title
                        openItem.title = context.getString(R.string.add_black)
                        // set item title fontsize
                        openItem.titleSize = 13
                        // set item title font color
                        openItem.titleColor = Color.WHITE

                        // add to menu
                        menu.addMenuItem(openItem)
                    }
                }
            }
        }
    }
}
