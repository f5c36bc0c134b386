/*
 * Unit tests for Servers.parseAddress, which returns {host, port} with port 3389 when none is
 * given, or null for text it cannot use.
 */
package online.zenrodor.remote;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ServersTest {

    @Test
    public void parseAddressSplitsOffOnePort() {
        assertArrayEquals(new Object[] {"office.lan", 3389}, Servers.parseAddress(" office.lan "));
        assertArrayEquals(new Object[] {"office.lan", 65535}, Servers.parseAddress("office.lan:65535"));
        // More than one colon keeps the whole text as the host, with the default port.
        assertArrayEquals(new Object[] {"a:1:2", 3389}, Servers.parseAddress("a:1:2"));
    }

    @Test
    public void parseAddressRejectsUnusableText() {
        // The port must be a number from 1 to 65535, and the host must be non-blank with no
        // spaces.
        for (String bad : new String[] {null, "", "  ", "office lan", "host:", "host:x", "host:0", "host:-1", "host:65536"}) {
            assertNull(bad, Servers.parseAddress(bad));
        }
    }
}
