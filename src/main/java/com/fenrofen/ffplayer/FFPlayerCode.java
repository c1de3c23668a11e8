/*
 * Status codes checked against player results: zero means success, and the negative values are
 * errors.
 */
package com.fenrofen.ffplayer;

public interface FFPlayerCode {

    /**
     * 成功
     */
    int SUCCESS = 0;
    /**
     * 未知错误
     */
    int ERROR_UNKNOWN = -1;
    /**
     * 解密Key错误
     */
    int ERROR_DEC_KEY = -2;
}
