package com.velbevel.NetEducation.yuhan.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Money as the order screens work it out. */
public class BigDecimalUtilsTest {

    @Test
    public void discountCouponCartTotalAndRounding() {
        // JoinInfoActivity: an 8.5 discount coupon on 99.00
        String rate = BigDecimalUtils.div("8.5", "10", 3);
        assertEquals("0.850", rate);
        assertEquals("84.15", BigDecimalUtils.mul1("99.00", rate, 2));
        assertEquals("14.85", BigDecimalUtils.sub1("99.00", BigDecimalUtils.mul1("99.00", rate, 2), 2));
        // a face-value coupon above the price goes negative (the screen then shows 0)
        assertEquals("-21.00", BigDecimalUtils.sub("99", "120", 2));
        // ShopConfirmInfoActivity: 2 x 19.90 plus freight 10, no float error
        assertEquals("49.80", BigDecimalUtils.add(BigDecimalUtils.mul("19.90", "2", 2), "10", 2));
        assertEquals("0.30", BigDecimalUtils.add("0.1", "0.2", 2));
        // half up at the second place
        assertEquals("2.35", BigDecimalUtils.mul1("4.69", "0.5", 2));
        assertEquals("0.667", BigDecimalUtils.div("2", "3", 3));
    }
}
