/*
 * Receives the share QR code string result.
 */
package com.calvoria.zbase.miniclub;

public interface IGetShareQrCodeView {
    void setShareQrCode(String result);
}
