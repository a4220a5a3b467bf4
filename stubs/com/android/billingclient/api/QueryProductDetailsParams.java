/*
 * The constructor takes the Builder directly and accepts an empty or mixed-type list, which Play
 * Billing's build() rejects.
 */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Play Billing's QueryProductDetailsParams (not served): the products to look up.
 * Product.Builder's a and b are the product id and type, as the code sets them.
 */
public final class QueryProductDetailsParams {
    final List<Product> productList;

    public QueryProductDetailsParams(Builder builder) {
        productList = new ArrayList<>(builder.productList);
    }

    public static final class Builder {
        private List<Product> productList = new ArrayList<>();

        public Builder setProductList(List<Product> productList) {
            this.productList = productList;
            return this;
        }
    }

    public static final class Product {
        final String productId;
        final String productType;

        private Product(String productId, String productType) {
            this.productId = productId;
            this.productType = productType;
        }

        public static final class Builder {
            public String a;
            public String b;

            public Product build() {
                return new Product(a, b);
            }
        }
    }
}
