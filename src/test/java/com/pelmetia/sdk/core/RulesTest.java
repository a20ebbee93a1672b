/*
 * Robolectric unit tests pinning the defaults that SYOrderInfo and SYRoleInfo getters return for
 * missing values, and how SYMoneyUtils.formatAmount parses, rounds and groups amounts.
 */
package com.pelmetia.sdk.core;

import static org.junit.Assert.assertEquals;

import com.pelmetia.sdk.core.model.SYOrderInfo;
import com.pelmetia.sdk.core.model.SYRoleInfo;
import com.pelmetia.sdk.core.utils.SYMoneyUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.RoundingMode;

/** The models' defaults and formatAmount. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void orderGettersFillMissingValues() {
        SYOrderInfo order = new SYOrderInfo();
        // The literal "null" and the empty string both count as missing, but each getter has its
        // own default: ids become "0", while names become "".
        order.setCpOrderId("null");
        order.setServerName("");
        order.setProductName("null");
        assertEquals("0", order.getCpOrderId());
        assertEquals("0", order.getOrderId());
        assertEquals("", order.getServerName());
        assertEquals("", order.getProductName());
        // Unset money reads as "0.00", count as "1", and the quantifier as its fixed unit word.
        assertEquals("0.00", order.getMoney());
        assertEquals("1", order.getCount());
        assertEquals("个", order.getQuantifier());
        // Expects the current time in whole epoch seconds when no time was set.
        assertEquals(String.valueOf(System.currentTimeMillis() / 1000), order.getTime());
        // An unset uid prints as 'null' in the clone's toString, and the clone still maps the
        // "null" cpOrderId to "0".
        assertEquals("SYOrderInfo{uid='null'", order.getClone().toString().substring(0, 22));
        assertEquals("0", order.getClone().getCpOrderId());
    }

    @Test
    public void roleGettersFillMissingValues() {
        SYRoleInfo role = new SYRoleInfo();
        role.setRoleId("");
        role.setPartyName("");
        // For a role, an empty id becomes "0", while an empty party name stays "".
        assertEquals("0", role.getRoleId());
        assertEquals("", role.getPartyName());
        assertEquals("1", role.getGender());
        assertEquals("0", role.getVip());
        assertEquals(String.valueOf(System.currentTimeMillis() / 1000), role.getRoleCreateTime());
    }

    @Test
    public void formatAmountParsesLeniently() {
        // Spaces are dropped and digits up to the first letter are kept: "1 234.5" gives 1234.50,
        // "12abc" gives 12.00, a string with no digits gives zero, and null at scale 0 gives "0".
        assertEquals("1234.50", SYMoneyUtils.formatAmount("1 234.5", 2, false, RoundingMode.HALF_UP));
        assertEquals("12.00", SYMoneyUtils.formatAmount("12abc", 2, false, RoundingMode.HALF_UP));
        assertEquals("0.00", SYMoneyUtils.formatAmount("abc", 2, false, RoundingMode.HALF_UP));
        assertEquals("0", SYMoneyUtils.formatAmount(null, 0, false, RoundingMode.HALF_UP));
    }

    @Test
    public void formatAmountRoundsAndGroups() {
        // 1234.565 at two places rounds up to 1234.57 under HALF_UP and gets a comma between
        // thousands; under DOWN it truncates to 1234.56.
        assertEquals("1,234.57", SYMoneyUtils.formatAmount("1234.565", 2, true, RoundingMode.HALF_UP));
        assertEquals("1234.56", SYMoneyUtils.formatAmount("1234.565", 2, false, RoundingMode.DOWN));
    }
}
