/*
 * Drives the merchant's take-payment flow through Robolectric, starting each test from the main
 * screen that openHome gets by logging in. A payment code reaches main as the activity result of
 * the capture screen. The amount is typed key by key into the confirm screen. The customer's
 * answer arrives as a chat message whose ext holds a type and an amount. Each outcome is checked
 * through the intents the activities started, the toasts shown and the payments the test server
 * recorded.
 */
package com.evdebex.shengquan.shengquanbusiness;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.evdebex.shengquan.shengquanbusiness.mvp.ui.MainActivity;
import com.evdebex.shengquan.shengquanbusiness.mvp.ui.home.CodeFailActivity;
import com.evdebex.shengquan.shengquanbusiness.mvp.ui.home.ConfirmOrderMoneyActivity;
import com.evdebex.shengquan.shengquanbusiness.mvp.ui.home.DeductionsFailActivity;
import com.evdebex.shengquan.shengquanbusiness.mvp.ui.home.DeductionsSuccessActivity;
import com.evdebex.shengquan.shengquanbusiness.mvp.ui.home.WaitUserPayMonyActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PaymentTest extends AppTestCase {
    /**
     * Set anew before every test; scans are started from it, and payment results start their
     * screens from it.
     */
    private MainActivity main;

    @Before
    public void openHome() throws Exception {
        main = logIn(ACCOUNT, PASSWORD);
    }

    /** The home tab's scan button, the code typed in the scanner screen, its result handed back. */
    private void scan(String code) {
        click(main.findViewById(R.id.scan_tv));
        // The intent main started for the scan is kept, because receiveResult below needs it to
        // find the request code main used.
        Intent request = nextScreen(main);
        CaptureActivity capture = start(CaptureActivity.class, request);
        capture.codeInput.setText(code);
        click(capture.confirmButton);
        // Handing the capture screen's result code and intent back to main plays main's
        // onActivityResult, which is where main chooses the screen a scanned code leads to.
        shadowOf(main).receiveResult(request, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
    }

    /**
     * Builds the message a payment result arrives as, sent from merchant_pay with the result type
     * and amount as strings in ext; these tests use type 3 for success, 4 for failure and 5 for a
     * cancelled payment.
     */
    private static EMMessage payResult(String type, String money) {
        Map<String, Object> ext = new HashMap<>();
        ext.put("type", type);
        ext.put("money", money);
        return new EMMessage("merchant_pay", ext);
    }

    private void chatMessage(String type, String money) {
        // The chat manager calls each message listener on this thread before returning, so any
        // screen started for the message can be checked on the very next line.
        EMClient.getInstance().chatManager().receive(payResult(type, money));
    }

    /**
     * Appends one character at a time instead of setting the whole text, so the field's input
     * filters judge each key on its own as real typing would make them; the amount test depends on
     * that.
     */
    private static void typeKeys(EditText edit, String keys) {
        for (char key : keys.toCharArray()) {
            edit.getText().append(key);
        }
    }

    @Test
    public void aFailedScanOpensCodeFail() throws Exception {
        // An empty code counts as a failed scan: main goes to the code-fail screen instead of
        // asking for an amount.
        scan("");
        next(main, CodeFailActivity.class);
    }

    @Test
    public void anUnknownCodeIsRefused() throws Exception {
        scan("CUSTOMER-9999");
        // The refusal, a toast saying the payment code is invalid, is polled for rather than
        // asserted at once; main must then have started no screen at all.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "无效的付款码".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertNull(nextScreen(main));
    }

    @Test
    public void theAmountIsCheckedAndFiltered() throws Exception {
        scan("CUSTOMER-0001");
        ConfirmOrderMoneyActivity confirm = next(main, ConfirmOrderMoneyActivity.class);
        EditText price = (EditText) confirm.findViewById(R.id.price_edt);

        // Committing with no amount shows the toast asking for a price.
        click(confirm.findViewById(R.id.commit_tv));
        assertEquals("请输入价格", ShadowToast.getTextOfLatestToast());
        // The count is noted because the next toast has the same text: only the count proves that
        // 0.00 raised a second toast rather than leaving the first one latest.
        int toasts = ShadowToast.shownToastCount();
        typeKeys(price, "0.00");
        click(confirm.findViewById(R.id.commit_tv));
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("请输入价格", ShadowToast.getTextOfLatestToast());
        // A zero amount is refused like an empty one, so the confirm screen starts nothing.
        assertNull(nextScreen(confirm));

        // Filter trace: the leading dot becomes 0., then 1 and 2 are accepted and 3 is dropped as
        // a third decimal, giving 0.12; a later 4 is dropped the same way.
        price.setText("");
        typeKeys(price, ".123");
        assertEquals("0.12", price.getText().toString());
        typeKeys(price, "4");
        assertEquals("0.12", price.getText().toString());
    }

    @Test
    public void aPaymentWaitsForTheCustomerThenSucceeds() throws Exception {
        scan("CUSTOMER-0001");
        ConfirmOrderMoneyActivity confirm = next(main, ConfirmOrderMoneyActivity.class);
        // The scanned code is passed on to the confirm screen unchanged, in the result_string
        // extra.
        assertEquals("CUSTOMER-0001", confirm.getIntent().getStringExtra("result_string"));
        typeKeys((EditText) confirm.findViewById(R.id.price_edt), "12.50");
        click(confirm.findViewById(R.id.commit_tv));

        WaitUserPayMonyActivity wait = next(confirm, WaitUserPayMonyActivity.class);
        assertTrue(((TextView) wait.findViewById(R.id.money_tv)).getText().toString().contains("12.50"));
        // The newest payment the test server recorded must carry the typed amount and the
        // logged-in account as merchant.
        Map<String, String> payment = server.payments().get(server.payments().size() - 1);
        assertEquals("12.50", payment.get("money"));
        assertEquals(ACCOUNT, payment.get("merchant"));

        // A type 3 result for the same amount finishes the waiting screen, and main opens the
        // success screen, whose text reads deducted amount: 12.50 yuan.
        chatMessage("3", "12.50");
        assertTrue(wait.isFinishing());
        DeductionsSuccessActivity success = next(main, DeductionsSuccessActivity.class);
        assertEquals("扣款金额：12.50元", ((TextView) success.findViewById(R.id.money_tv)).getText().toString());
    }

    @Test
    public void aFailedOrCancelledPaymentOpensTheFailScreen() throws Exception {
        // Type 4, a failed payment, opens the fail screen with no title extra.
        chatMessage("4", "");
        Intent failed = nextScreen(main);
        assertEquals(DeductionsFailActivity.class.getName(), failed.getComponent().getClassName());
        assertNull(failed.getStringExtra("title"));

        // Type 5 opens the same fail screen, this time saying that the user cancelled the payment.
        chatMessage("5", "");
        DeductionsFailActivity cancelled = next(main, DeductionsFailActivity.class);
        assertEquals("用户取消支付", ((TextView) cancelled.findViewById(R.id.content_tv)).getText().toString());
    }

    @Test
    public void eachResultOfABatchOpensItsScreen() throws Exception {
        EMClient.getInstance().chatManager().receive(payResult("4", ""), payResult("3", "8.00"));
        // The screen started last comes first.
        assertEquals("8.00", nextScreen(main).getStringExtra("money"));
        // The failure from the first message was started first, so it comes out second.
        assertEquals(DeductionsFailActivity.class.getName(), nextScreen(main).getComponent().getClassName());
    }
}
