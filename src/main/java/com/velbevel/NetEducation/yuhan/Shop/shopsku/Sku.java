package com.velbevel.NetEducation.yuhan.Shop.shopsku;

import com.velbevel.NetEducation.yuhan.myretrofit.bean.ShopGoodsSpecPriceBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stock by spec combination. An sku key lists its spec item ids joined by ";" ("12;34").
 */
public class Sku {

    /**
     * Returns every sku under its own key, plus one entry for each shorter combination of its item
     * ids (kept in key order, e.g. "12" and "34" for "12;34") whose store_count is the summed
     * stock of all skus holding that combination.
     */
    public static Map<String, ShopGoodsSpecPriceBean.ValueBean> skuCollection(Map<String, ShopGoodsSpecPriceBean.ValueBean> sku) {
        Map<String, ShopGoodsSpecPriceBean.ValueBean> result = new HashMap<>();
        if (sku == null) {
            return result;
        }
        Map<String, BigDecimal> stock = new HashMap<>();
        for (Map.Entry<String, ShopGoodsSpecPriceBean.ValueBean> entry : sku.entrySet()) {
            result.put(entry.getKey(), entry.getValue());
            String[] ids = entry.getKey().split(";");
            BigDecimal count = count(entry.getValue());
            for (String combination : subsets(ids)) {
                if (sku.containsKey(combination)) {
                    continue;
                }
                BigDecimal sum = stock.get(combination);
                stock.put(combination, sum == null ? count : sum.add(count));
            }
        }
        for (Map.Entry<String, BigDecimal> entry : stock.entrySet()) {
            ShopGoodsSpecPriceBean.ValueBean bean = new ShopGoodsSpecPriceBean.ValueBean();
            bean.store_count = entry.getValue().toPlainString();
            result.put(entry.getKey(), bean);
        }
        return result;
    }

    private static BigDecimal count(ShopGoodsSpecPriceBean.ValueBean bean) {
        try {
            return new BigDecimal(bean.store_count.trim());
        } catch (Exception e) {
            return BigDecimal.ZERO;
        }
    }

    /** Non-empty proper subsets of ids, each joined by ";" in the original order. */
    private static List<String> subsets(String[] ids) {
        List<String> list = new ArrayList<>();
        int all = (1 << ids.length) - 1;
        for (int mask = 1; mask < all; mask++) {
            StringBuilder key = new StringBuilder();
            for (int i = 0; i < ids.length; i++) {
                if ((mask & (1 << i)) != 0) {
                    if (key.length() > 0) {
                        key.append(';');
                    }
                    key.append(ids[i]);
                }
            }
            list.add(key.toString());
        }
        return list;
    }
}
