package com.dravanex.scale.config;

import com.dravanex.scale.protocol.BaseScaleDecoder;

/**
 * The decoder of the scale being measured, so settings can reach it.
 */
public class DecoderAdapterManager {

    private static final DecoderAdapterManager INSTANCE = new DecoderAdapterManager();
    private BaseScaleDecoder configAdapter;

    public static DecoderAdapterManager getInstance() {
        return INSTANCE;
    }

    public BaseScaleDecoder getConfigAdapter() {
        return configAdapter;
    }

    public void setConfigAdapter(BaseScaleDecoder configAdapter) {
        this.configAdapter = configAdapter;
    }
}
