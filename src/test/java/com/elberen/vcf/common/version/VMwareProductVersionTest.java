/*
 * Pins how VMwareProductVersion parses text into parts, pads it to short and release forms, and
 * how it compares, hashes and leniently matches versions.
 */
package com.elberen.vcf.common.version;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class VMwareProductVersionTest {

    private static VMwareProductVersion v(String text) {
        return new VMwareProductVersion(text);
    }

    @Test
    void parsesVersionParts() throws Exception {
        // Spaces around the JSON string are trimmed before parsing.
        final VMwareProductVersion version =
                new ObjectMapper().readValue("\" 7.0.3-17630552 \"", VMwareProductVersion.class);

        assertEquals("7.0.3-17630552", version.get());
        // A hyphen suffix becomes the build; with no patch or build type, those parts are null.
        assertEquals(Arrays.asList("7", "0", "3", null, "17630552", null),
                Arrays.asList(version.getMajorVersion(), version.getMinorVersion(), version.getMaintenanceVersion(),
                        version.getPatchVersion(), version.getBuild(), version.getBuildType()));
        assertEquals("7.0.3", version.getVersionWithoutBuild());
        assertEquals("7.0.3", version.toShortVersion().get());
        // The short form pads to three parts and the release form to four, as 1.2 becoming 1.2.0
        // shows.
        assertEquals("7.0.3.0", version.toReleaseVersion().get());
        assertEquals("1.2.0", v("1.2").toShortVersion().get());
    }

    @Test
    void refusesBlankOrMalformedText() {
        // Null, blank, a single number, a non-numeric part and embedded whitespace all throw; the
        // message names the failing input.
        for (String text : new String[] {null, " ", "7", "7.x.0", "7.0.3 beta"}) {
            assertThrows(IllegalArgumentException.class, () -> v(text), String.valueOf(text));
        }
    }

    @Test
    void unifiedFormatFromNineOn() {
        // For 9.1.0.0.1234 the fourth part is read as the patch and the fifth as the build.
        assertEquals("0", v("9.1.0.0.1234").getPatchVersion());
        assertEquals("1234", v("9.1.0.0.1234").getBuild());
        assertEquals("9.1.0.0", v("9.1.0.0.1234").getVersionWithoutBuild());
        // No hyphen build is read for 9.0.0-1000, and no patch is read for major 8 or for a fourth
        // part of 12.
        assertNull(v("9.0.0-1000").getBuild());
        assertNull(v("8.1.0.0.1234").getPatchVersion());
        assertNull(v("9.1.0.12.1234").getPatchVersion());
    }

    @Test
    void buildComesAfterTheLastHyphenOrIsALongTrailingNumber() {
        // The build follows the last hyphen, even when it comes after a dotted suffix.
        assertEquals("5678", v("1.2.3-beta.5678").getBuild());
        assertEquals("1234", v("1.2.3-beta-1234").getBuild());
        // A trailing dotted number counts as the build when it has four digits, but not when it
        // has three.
        assertEquals("1234", v("1.2.3.1234").getBuild());
        assertNull(v("1.2.3.123").getBuild());
        assertEquals("beta", v("1.2.3-beta-1234").getBuildType());
    }

    @Test
    void versionWithoutBuildDropsLettersAndBuild() {
        // Both the build type and the build are dropped, leaving only the numeric parts.
        assertEquals("1.2.3", v("1.2.3-beta-1234").getVersionWithoutBuild());
        assertEquals("1.2.3", v("1.2.3.1234").getVersionWithoutBuild());
        assertEquals("5.2.0.0", v("5.2.0.0").getVersionWithoutBuild());
    }

    @Test
    void comparesPartsNumericallyThenBuild() {
        assertTrue(v("5.10.0.0").compareTo(v("5.9.0.0")) > 0);
        // Missing parts count as zero, so 1.2 equals 1.2.0.0.
        assertEquals(v("1.2"), v("1.2.0.0"));
        // The build type is ignored when comparing.
        assertEquals(0, v("1.2.3-beta-1234").compareTo(v("1.2.3-rc-1234")));
        // Builds compare as numbers, not as text.
        assertTrue(v("7.0.3-99999").compareTo(v("7.0.3-100000")) < 0);
        assertTrue(v("7.0.4-1000").compareTo(v("7.0.3-9999")) > 0);
        // The hyphen and dot build forms are equal and hash alike.
        assertEquals(v("7.0.3-17630552"), v("7.0.3.17630552"));
        assertEquals(v("7.0.3-17630552").hashCode(), v("7.0.3.17630552").hashCode());
        // Any version sorts after null.
        assertEquals(1, v("1.0").compareTo(null));
        assertEquals(v("1.2").hashCode(), v("1.2.0.0").hashCode());
        assertEquals(v("1.2.3-beta"), v("1.2.3"));
        assertEquals(v("1.2.3-beta").hashCode(), v("1.2.3").hashCode());
        assertTrue(v("1.2.3-beta_1-1000").compareTo(v("1.2.3-rc_2-2000")) < 0);
    }

    @Test
    void lenientEqualityIgnoresMissingMaintenanceAndBuild() {
        // A missing maintenance part matches any value and builds are ignored, while strict
        // equality still counts the build.
        assertTrue(v("8.0").lenientEquals(v("8.0.3")));
        assertTrue(v("8.0.3-1000").lenientEquals(v("8.0.3-2000")));
        assertFalse(v("8.0.2").lenientEquals(v("8.0.3")));
        assertEquals(0, v("8.0.3-1000").lenientCompareTo(v("8.0.3-2000")));
        assertTrue(v("8.0.2").lenientCompareTo(v("8.0.3")) < 0);
        assertNotEquals(v("8.0.3-1000"), v("8.0.3-2000"));
    }
}
