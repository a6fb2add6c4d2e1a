package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddressGuardTest {
    @Test
    public void privateRangesCount() {
        // Covers 10/8, 172.16/12, 192.168/16, loopback and 169.254 link-local.
        assertTrue(AddressGuard.isPrivateAddress("10.1.2.3"));
        assertTrue(AddressGuard.isPrivateAddress("172.16.0.1"));
        assertTrue(AddressGuard.isPrivateAddress("192.168.1.1"));
        assertTrue(AddressGuard.isPrivateAddress("127.0.0.1"));
        assertTrue(AddressGuard.isPrivateAddress("169.254.9.9"));
    }

    @Test
    public void publicAndBadAddressesDoNot() {
        // 172.32 lies just past 172.16/12; non-numeric and three-part strings return false instead
        // of throwing.
        assertFalse(AddressGuard.isPrivateAddress("172.32.0.1"));
        assertFalse(AddressGuard.isPrivateAddress("a.b.c.d"));
        assertFalse(AddressGuard.isPrivateAddress("10.0.0"));
    }
}
