package com.solreto.dzsj_nsr.utils.http;

import com.solreto.dzsj_nsr.model.BaseRespData;

/**
 * Http请求回调Listener
 *
 */
public interface HttpRequestCallback {

    /**
     * 请求开始
     */
    void handlerRespStart();

    /**
     * 请求结束
     */
    void handlerRespFinish();

    /**
     * 返回结果为成功
     *
     * @param baseRespData 返回结果
     */
    void handlerRespSuccess(BaseRespData baseRespData);

    /**
     * 返回结果为失败
     *
     * @param baseRespData 返回结果
     */
    void handlerRespFailed(BaseRespData baseRespData);

}
