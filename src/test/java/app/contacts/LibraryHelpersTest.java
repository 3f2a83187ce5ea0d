package app.contacts;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import androidx.cardview.widget.CardView;
import app.bytes.ByteString;
import app.bytes.FileEntry;
import app.cardview.CardViewDelegate;
import app.cardview.RoundRectDrawable;
import app.contacts3.ContactsRepository;
import app.net.tls.ViewUtils;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import okhttp3.Protocol;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibraryHelpersTest {
    @Test
    public void bytesPathsAndDatesComeOutAsComputed() throws Exception {
        assertEquals(okio.Path.get("/data/a/../b.txt", false), ContactsRepository.encodeFilePath(new File("/data/a/../b.txt")));
        byte[] protocols = ContactsRepository.encodeProtocols(Arrays.asList(Protocol.HTTP_1_0, Protocol.HTTP_1_1, Protocol.HTTP_2));
        assertArrayEquals("\u0008http/1.1\u0002h2".getBytes(StandardCharsets.US_ASCII), protocols);

        assertArrayEquals(new byte[]{0x0a, (byte) 0xff, 0x10}, ContactLauncher.hexToBytes("0aFf10").toByteArray());
        assertThrows(IllegalArgumentException.class, () -> ContactLauncher.hexToBytes("abc"));
        ByteString text = ContactLauncher.stringToBytes("é");
        assertArrayEquals(new byte[]{(byte) 0xc3, (byte) 0xa9}, text.toByteArray());
        assertEquals("é", text.utf8);
        assertFalse(ContactLauncher.isNotClassFile(new FileEntry("lib/A.CLASS")));
        assertTrue(ContactLauncher.isNotClassFile(new FileEntry("lib/a.class.txt")));

        assertTrue(ViewUtils.regionMatches(1, 0, 2, new byte[]{9, 1, 2}, new byte[]{1, 2}));
        assertFalse(ViewUtils.regionMatches(0, 0, 2, new byte[]{9, 1, 2}, new byte[]{1, 2}));
        ViewUtils.checkOffsetAndCount(10, 4, 6);
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> ViewUtils.checkOffsetAndCount(10, 4, 7));
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> ViewUtils.checkOffsetAndCount(10, -1, 0));

        String cookieDate = "Wed, 09 Jun 2021 10:18:14 GMT";
        assertEquals(1623233894000L, ViewUtils.parseDate(cookieDate, cookieDate.length()));
        assertEquals(771157094000L, ViewUtils.parseDate("09-Jun-94 10:18:14", 18));
        assertThrows(IllegalArgumentException.class, () -> ViewUtils.parseDate("09 Jun 10:18:14", 15));
    }

    @Test
    public void stackTracesFontScaleCardPaddingAndLatch() {
        StackTraceElement a = new StackTraceElement("A", "a", "A.java", 1);
        StackTraceElement b = new StackTraceElement("B", "b", "B.java", 2);
        StackTraceElement[] trace = new StackTraceElement[24];
        for (int i = 0; i < trace.length; i++) {
            trace[i] = i % 2 == 0 ? a : b;
        }
        assertEquals(20, new ContactLauncher().collapseStackTrace(trace).length);
        StackTraceElement[] shortTrace = Arrays.copyOf(trace, 6);
        assertSame(shortTrace, new ContactLauncher().collapseStackTrace(shortTrace));

        assertFalse(ViewUtils.isLargeFontScale(RuntimeEnvironment.getApplication()));
        RuntimeEnvironment.setFontScale(1.3f);
        assertTrue(ViewUtils.isLargeFontScale(RuntimeEnvironment.getApplication()));

        CardView card = new CardView(RuntimeEnvironment.getApplication());
        RoundRectDrawable drawable = new RoundRectDrawable();
        CardViewDelegate delegate = new CardViewDelegate(drawable, card);
        delegate.setPadding(1, 1, 1, 1);
        new ContactLauncher().updateCardPadding(delegate, 6f);
        assertEquals(6f, drawable.cornerRadius, 0);
        assertEquals(0, delegate.shadowPadding.left + delegate.shadowPadding.top);

        CountDownLatch latch = new CountDownLatch(1);
        new FeatureHandler(3, latch).e(new tasks.l_2());
        assertEquals(0, latch.getCount());
    }
}
