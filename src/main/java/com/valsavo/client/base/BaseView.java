/*
 * View contract that adds to IView a loading toggle and an error shown by string resource id.
 */
package com.valsavo.client.base;

public interface BaseView extends IView {

    void showLoading(boolean show);

    void showError(int messageId);
}
