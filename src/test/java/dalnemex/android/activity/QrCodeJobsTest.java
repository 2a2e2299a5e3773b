/*
 * The first account opens MyCodeActivity, and the test decodes the QR bitmap it shows with ZXing.
 * A second account opens the add-friend hub and taps its first row to start CaptureActivity. Scan
 * results are then fed back through the hub's shadow. A text that is not a card starts no profile,
 * while the decoded card text opens PersonInformationActivity for the first account. decode
 * converts the shown bitmap into ARGB pixels for ZXing's QRCodeReader.
 */
package dalnemex.android.activity;

import static dalnemex.android.activity.FeedbackJobsTest.signedIn;
import static dalnemex.android.activity.FeedbackJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import ft.core.entity.base.ContactEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import dalnemex.android.R;

/** My QR card, and scanning someone's card from the add-friend hub. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class QrCodeJobsTest {

    /**
     * My card shows a QR code of the server's "id&secret"; another user who scans it gets
     * my profile; a scan that is not such a pair sends nothing.
     */
    @Test
    public void scannedCardOpensTheProfileOfItsOwner() throws Exception {
        long owner = signedIn("13900000601")[0];
        MyCodeActivity card = (MyCodeActivity) AppDriver.open(
                new Intent(RuntimeEnvironment.getApplication(), MyCodeActivity.class));
        ImageView qr = (ImageView) card.findViewById(R.id.my_qrcode_img);
        // Waits until the view holds a BitmapDrawable, the only kind of drawable decode can read
        // its bitmap from.
        waitFor(() -> qr.getDrawable() instanceof BitmapDrawable, 10000);
        // The decoded text is kept unchanged and later replayed as the scanner's result.
        String scanned = decode(((BitmapDrawable) qr.getDrawable()).getBitmap());

        // Switches to a second account, whose id is not needed.
        signedIn("13900000602");
        // The daily add limit (the hub's scan row needs it) comes with the user data the sync brings.
        waitFor(() -> dalnemex.android.chat.FtCenterController.getInstance().center.getDbCenter().getInfo()
                .getAddDayLimit() > 0, 10000);
        AddFriendActivity hub = (AddFriendActivity) AppDriver.open(
                new Intent(RuntimeEnvironment.getApplication(), AddFriendActivity.class));
        ListView rows = (ListView) hub.findViewById(R.id.addFriendList);
        // Row 0 of the hub list starts the scanner.
        rows.performItemClick(null, 0, 0);
        Intent scan = FeedbackJobsTest.started(com.google.zxing.client.android.CaptureActivity.class, 3000);
        assertEquals("com.google.zxing.client.android.CaptureActivity", scan.getComponent().getClassName());

        // A result that is not an id and secret pair must not lead to a profile: no
        // PersonInformationActivity starts within 1000.
        shadowOf(hub).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "not a card"));
        assertNull(FeedbackJobsTest.started(PersonInformationActivity.class, 1000));

        // The real card text comes back on the same scan intent. The profile opens only after the
        // server resolves the card, hence the longer wait.
        shadowOf(hub).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", scanned));
        Intent profile = FeedbackJobsTest.started(PersonInformationActivity.class, 10000);
        assertNotNull(profile);
        assertEquals(PersonInformationActivity.class.getName(), profile.getComponent().getClassName());
        // The contact handed to the profile must be the card's owner.
        assertEquals(owner, ((ContactEntity) profile.getSerializableExtra("contact")).getObjectId());
    }

    /**
     * Copies all pixels row by row, with the stride equal to the width, and wraps them as
     * luminance for ZXing. It then binarizes them with HybridBinarizer and reads a QR code. If
     * decode finds no code it throws, which fails the test.
     */
    private static String decode(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }
}
