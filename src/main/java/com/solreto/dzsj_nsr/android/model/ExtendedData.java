package com.solreto.dzsj_nsr.android.model;

import java.io.Serializable;

/**
 * 服务器返回的日期对象 {time: 毫秒}
 */
public class ExtendedData implements Serializable {
    /**
     * Changing this value stops older serialized instances from being read back.
     */
    private static final long serialVersionUID = 3870925618372617214L;
    /**
     * Epoch milliseconds as sent by the server.
     */
    public long time;
}
