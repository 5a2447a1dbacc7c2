/*
 * Walks the shop address screens against the stub server: the list, adding with a region picked
 * from the cascading dialog, editing, and deleting. After each save the test reads the stub's
 * buyer record directly to check the stored fields and that exactly one address is the default.
 * ShopTestSteps.idle runs between clicks so the click debounce does not swallow the next tap.
 */
package com.velbevel.NetEducation.yuhan.Shop;

import static com.velbevel.NetEducation.yuhan.Shop.ShopTestSteps.next;
import static com.velbevel.NetEducation.yuhan.Shop.ShopTestSteps.row;
import static com.velbevel.NetEducation.yuhan.Shop.ShopTestSteps.text;
import static com.velbevel.NetEducation.yuhan.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.ServerRule;
import com.velbevel.NetEducation.yuhan.TestLogin;
import com.velbevel.NetEducation.yuhan.Shop.shopactivity.AddAddressActivity;
import com.velbevel.NetEducation.yuhan.Shop.shopactivity.EditAddressActivity;
import com.velbevel.NetEducation.yuhan.Shop.shopactivity.MyAdressListActivity;

import eduserver.ShopArea;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    @Rule
    public ServerRule rule = new ServerRule();

    /** Lets ButterKnife's click debounce re-enable clicks before the looper is reset. */
    @After
    public void idle() {
        ShopTestSteps.idle();
    }

    private MyAdressListActivity openAddresses(ShopMainActivity shop) throws Exception {
        shop.findViewById(R.id.click_myorderlist).performClick();
        MyAdressListActivity list = next(shop, MyAdressListActivity.class);
        // The list stays empty until the address answer arrives, so this waits for at least one
        // row.
        await(() -> list.mAdapter.getData().size() > 0);
        return list;
    }

    private static void pickRegion(AddAddressActivity screen, int... positions) {
        // Idles first so the previous click's debounce has ended and the area click is not
        // ignored.
        ShopTestSteps.idle();
        screen.findViewById(R.id.click_area).performClick();
        ListView regions = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        for (int position : positions) {
            // Each item click picks one level in the same dialog; four clicks on position 0 pick
            // the first province, city, district and street in turn.
            regions.performItemClick(null, position, position);
        }
    }

    @Test
    public void addressesAreAddedWithARegionEditedAndDeletedKeepingOneDefault() throws Exception {
        TestLogin.login();
        ShopMainActivity shop = ShopTestSteps.openShop();
        shop.findViewById(R.id.radio4).performClick();
        ShopTestSteps.idle();
        MyAdressListActivity list = openAddresses(shop);
        assertEquals("广东省广州市天河区五山街道五山路1号", text(row(list.recyclerView, 0, R.id.tv_adress)));
        assertTrue(row(list.recyclerView, 0, R.id.tv_default).getVisibility() == android.view.View.VISIBLE);

        list.findViewById(R.id.click_add).performClick();
        AddAddressActivity add = next(list, AddAddressActivity.class);
        ((EditText) add.findViewById(R.id.et_name)).setText("李四");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13900000000");
        ((EditText) add.findViewById(R.id.et_address)).setText("东华门大街1号");
        // Saving before a region is picked must be refused with a toast and leave the screen open.
        add.findViewById(R.id.click_save).performClick();
        assertEquals("所在区域选择异常，请重新选择", ShadowToast.getTextOfLatestToast());
        pickRegion(add, 0, 0, 0, 0);
        assertEquals("北京市北京市东城区东华门街道", text(add.findViewById(R.id.tv_area)));
        ShopTestSteps.idle();
        add.findViewById(R.id.click_save).performClick();
        await(add::isFinishing);
        ShopArea.Buyer buyer = ShopTestSteps.buyer(rule);
        assertEquals(2, buyer.addresses.size());
        // The new address is stored second and becomes the default, taking the flag from the first
        // one.
        assertEquals("110101001", buyer.addresses.get(1).get("twon"));
        assertTrue(buyer.addresses.get(1).isDefault);
        assertFalse(buyer.addresses.get(0).isDefault);

        MyAdressListActivity again = openAddresses(shop);
        await(() -> again.mAdapter.getData().size() == 2);
        // Row 0 is the original address; its edit screen shows its region and has radio2 checked,
        // matching its non-default state after the add.
        row(again.recyclerView, 0, R.id.click_edit).performClick();
        EditAddressActivity edit = next(again, EditAddressActivity.class);
        assertEquals("广东省广州市天河区五山街道", text(edit.findViewById(R.id.tv_area)));
        assertTrue(((RadioButton) edit.findViewById(R.id.radio2)).isChecked());
        ((EditText) edit.findViewById(R.id.et_address)).setText("五山路2号");
        edit.findViewById(R.id.click_save).performClick();
        await(edit::isFinishing);
        // The edit changes only the street line and keeps the address non-default.
        assertEquals("五山路2号", buyer.addresses.get(0).get("address"));
        assertFalse(buyer.addresses.get(0).isDefault);

        // Row 1 is the new default address; deleting it leaves one address, which the server then
        // marks as the default.
        row(again.recyclerView, 1, R.id.click_edit).performClick();
        EditAddressActivity delete = next(again, EditAddressActivity.class);
        delete.findViewById(R.id.click_delete).performClick();
        await(delete::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, buyer.addresses.size());
        assertTrue(buyer.addresses.get(0).isDefault);
    }
}
