/*
 * Standalone interface. The integral arrives as a String alongside int success and failure values.
 */
package com.calvoria.rungroup.rungroupmain.main.view;

public interface IRunGroupReceiveIntegralView {
    void receiveRunGroupIntegral(int success, int failure, String integral);

    void rungroupSignInSuccess();
}
