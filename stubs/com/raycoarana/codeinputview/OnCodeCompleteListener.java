// Stand-in for CodeInputView (not on Maven Central): told when every digit of the code is entered.
package com.raycoarana.codeinputview;

public interface OnCodeCompleteListener {
    void onCompleted(String code);
}
