// Stand-in for Tencent IM SDK (imsdk v2): a custom message payload.
package com.tencent.imsdk.v2;

public class V2TIMCustomElem {
    private final byte[] mData;
    private final String mDescription;
    private final byte[] mExtension;

    public V2TIMCustomElem(byte[] data, String description, byte[] extension) {
        mData = data;
        mDescription = description;
        mExtension = extension;
    }

    public byte[] getData() {
        return mData;
    }

    public String getDescription() {
        return mDescription;
    }
}
