/*
 * Holds the server's public key as PEM text, with the header, base64 body and footer on one line
 * and no line breaks.
 */
package com.calvoria.zbase.base;

public interface AppConstants {

    String PUBLICKEY_SERVER="-----BEGIN PUBLIC KEY-----MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDHrouGyrJsGZLqNiLtAvpOlPpeUxmQdpfHSvIMqi7kHCe01VeHDFaB2wpOm9Fk2ExNELHd0BNjX7i3esvD319dJpiaqnXpkVesTNAnXj4+KPhUFu0Je26VpTfvBx6PSKrWrGOXPGt0S6BnIFjDL5tXxYskRZ2/2jdJMt/YjSnk2wIDAQAB-----END PUBLIC KEY-----";

}
