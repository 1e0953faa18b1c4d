/*
 * Receives the share QR code key result from the server.
 */
package com.calvoria.zbase.miniclub;

import com.calvoria.zbase.bean.GetShareQrCodeKeyBean;

public interface IGetShareQrCodeKeyView {
    void setShareQrCodeKey(GetShareQrCodeKeyBean result);
}
