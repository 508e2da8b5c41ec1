package com.jallenia.base.data.net

/**
 * 接口返回：{"code":200,"msg":"ok","data":...}
 */
data class BaseResponse<T>(val code: Int, val msg: String?, val data: T)
