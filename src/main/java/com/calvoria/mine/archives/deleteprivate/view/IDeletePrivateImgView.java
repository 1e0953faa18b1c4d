/*
 * Callbacks a presenter uses to report whether an image deletion succeeded.
 */
package com.calvoria.mine.archives.deleteprivate.view;

public interface IDeletePrivateImgView {
    void deleteFail();

    void deleteSucess();
}
