/*
 * Routes a second-level category response to one callback: a status code of 200 hands the response
 * data to success, and any other code hands the response message to error.
 */
package cardiac.live.com.userprofile.mvp.model

import cardiac.live.com.userprofile.bean.SkillCategoryBean
import io.reactivex.functions.Consumer

/**
 * 获取标签分类成功后的回调
 */
class SkillSecondCategoryListSuccessConsumer : Consumer<SkillCategoryBean> {
    private var success: ((data: Any?) -> Unit)? = null
    private var error: ((data: Any?) -> Unit)? = null

    constructor(success: ((data: Any?) -> Unit)?, error: ((data: Any?) -> Unit)?) {
        this.success = success
        this.error = error
    }

    override fun accept(bean: SkillCategoryBean) {
        // 201 or 204 would go to error.
        if (bean.statusCode == 200) {
            success?.invoke(bean.data)
        } else {
            error?.invoke(bean.message)
        }
    }
}
