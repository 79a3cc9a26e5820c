/*
 * Routes a label-category response to one callback: a status code of 200 hands the response data
 * to success, and any other code hands the response message to error.
 */
package cardiac.live.com.userprofile.mvp.model

import cardiac.live.com.userprofile.bean.AllCategoryBean
import io.reactivex.functions.Consumer

/**
 * 获取标签分类成功后的回调
 */
class SkillLabelListSuccessConsumer : Consumer<AllCategoryBean> {
    private var success: ((data: Any?) -> Unit)? = null
    private var error: ((data: Any?) -> Unit)? = null

    constructor(success: ((data: Any?) -> Unit)?, error: ((data: Any?) -> Unit)?) {
        this.success = success
        this.error = error
    }

    override fun accept(bean: AllCategoryBean) {
        // A null callback is skipped silently.
        if (bean.statusCode == 200) {
            success?.invoke(bean.data)
        } else {
            error?.invoke(bean.message)
        }
    }
}
