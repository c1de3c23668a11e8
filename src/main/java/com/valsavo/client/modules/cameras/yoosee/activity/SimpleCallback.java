/*
 * Generic callback with one method that receives a single value of type T; its single-method shape
 * lets it be written as a lambda.
 */
package com.valsavo.client.modules.cameras.yoosee.activity;

public interface SimpleCallback<T> {

    void onAction(T param);

}
