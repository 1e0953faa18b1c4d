/*
 * Process-wide singleton slot for the ProductionConfig. It starts null and keeps whatever is set,
 * including null, so readers must check for null.
 */
package com.dravanex.scale.config;

public class ProductionManager {

    private static final ProductionManager INSTANCE = new ProductionManager();
    private ProductionConfig productionConfig;

    public static ProductionManager getInstance() {
        return INSTANCE;
    }

    public ProductionConfig getProductionConfig() {
        return productionConfig;
    }

    public void setProductionConfig(ProductionConfig productionConfig) {
        this.productionConfig = productionConfig;
    }
}
