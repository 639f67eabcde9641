package com.elberen.vcf.common.version;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * The version text is checked against VERSION_REGEX when constructed. Ordering compares the dot-
 * or hyphen-separated parts numerically, then the build, and equals follows compareTo.
 */
public class VMwareProductVersion implements Comparable<VMwareProductVersion>, Serializable {
    private static final long  serialVersionUID              = 1L;
    /**
     * Separator to create regex to match all possible contiguous sections separated by . or -
     */
    public static final String REGEX_VER_SEP                 = "\\.|-";
    public static final String UNKNOWN_VERSION               = "0.0.0.0";
    /**
     * Two to five dotted numbers, then any hyphen tags of letters, digits or underscore, then up
     * to two more numbers after . or -. Example: 7.0.3-17630552.
     */
    public static final String VERSION_REGEX                 = "[0-9]+(\\.[0-9]+){1,4}(\\-[a-zA-Z0-9_]+)*((\\.|\\-)([0-9]+)){0,2}";
    /**
     * Group 5 is the build type tag and group 7 the trailing number. It needs three dotted numbers
     * plus a separated trailing number, so 1.2.3 does not match.
     */
    public static final String VERSION_REGEX_WITH_GROUPS     = "([0-9]+)\\.([0-9]+)\\.([0-9]+)(\\.[0-9]+)*\\-?([a-zA-Z0-9_]+)*(\\.|\\-)([0-9]+)$";
    /**
     * Maintenance (group 3) is optional, so 1.2 yields null for it; anything after it is ignored.
     */
    public static final String SHORT_VERSION_REGEX_WITH_GROUPS   = "^([0-9]+)\\.([0-9]+)(?:\\.([0-9]+))?.*?$";
    /**
     * Unified format: x.y.z, then a patch of 0 or exactly four digits, then an optional build. For
     * example, 9.1.0.0.1234 gives patch 0 and build 1234.
     */
    public static final String VCF_PRODUCT_UNIFIED_RELEASE_VERSION_REGEX = "^([0-9]{1,2})\\.([0-9]{1,2})\\.([0-9]{1,2})[.-](0|[0-9]{4})(?:\\.(\\d+))?$";

    /**
     * Compiled versions of the regex for resuse
     */
    private static final Pattern VERSION_REGEX_PATTERN = Pattern.compile(VERSION_REGEX);
    private static final Pattern SHORT_VERSION_REGEX_WITH_GROUPS_PATTERN = Pattern.compile(SHORT_VERSION_REGEX_WITH_GROUPS);
    private static final Pattern VCF_PRODUCT_UNIFIED_RELEASE_VERSION_PATTERN = Pattern.compile(VCF_PRODUCT_UNIFIED_RELEASE_VERSION_REGEX);
    private static final Pattern VERSION_REGEX_WITH_GROUPS_PATTERN = Pattern.compile(VERSION_REGEX_WITH_GROUPS);
    /**
     * Matches a letter/digit/underscore run with a letter or underscore somewhere ahead; under
     * matches() this means a part that contains a letter or underscore.
     */
    private static final Pattern ALPHABETIC_PATTERN = Pattern.compile("(?=.*[a-zA-Z_])[a-zA-Z0-9_]*");
    private static final Pattern PERIOD_SPLIT_PATTERN = Pattern.compile("\\.");
    /**
     * the regex REGEX_VER_SEP as a Pattern
     */
    private static final Pattern VERSION_SEPARATOR_PATTERN = Pattern.compile(REGEX_VER_SEP);

    /**
     * the internal version string
     */
    @NotNull
    @Size(min = 5)
    protected final String version;

    /**
     * JSON constructor, initializes the version string.
     *
     * @param version
     *            the Product version
     */
    @JsonCreator
    public VMwareProductVersion(String version) {
        if (StringUtils.isBlank(version)) {
            throw new IllegalArgumentException("VMwareProductVersion can not be null or empty");
        }
        // Stored trimmed, so toString, ordering and hashing never see surrounding whitespace.
        version = version.trim();
        if (!VERSION_REGEX_PATTERN.matcher(version).matches()) {
            throw new IllegalArgumentException("Invalid VMwareProductVersion format: " + version);
        }
        this.version = version;
    }

    /**
     * Derive to short format
     *
     * @return New Product Version in short format
     */
    public VMwareProductVersion toShortVersion() {
        // A missing maintenance becomes 0: 1.2 gives 1.2.0, and 9.1.0.0.1234 gives 9.1.0.
        return new VMwareProductVersion(String.format("%s.%s.%s", getMajorVersion(), getMinorVersion(), StringUtils.isBlank(getMaintenanceVersion()) ? 0 : getMaintenanceVersion()));
    }

    /**
     * Gets the Release version of this version.
     * The Release version is similar to short version but with a suffix ".0" appended to it.
     *
     * @return new VMwareProductVersion with the Release version appended i.e 10.0.8.0
     */
    public VMwareProductVersion toReleaseVersion() {
        return new VMwareProductVersion(String.format("%s.%s.%s.0", getMajorVersion(), getMinorVersion(),
                StringUtils.isBlank(getMaintenanceVersion()) ? 0 : getMaintenanceVersion()));
    }

    @Override
    @JsonValue
    public String toString() {
        return version;
    }

    /**
     * Returns the version String of this VMwareProductVersion.
     *
     * @return the version String
     */
    public final String get() {
        return toString();
    }

    // Uses the precompiled pattern for the known regexes, otherwise compiles the given one
    private String getMatchedGroup(String regex, int index) {
        Pattern pattern;
        if (SHORT_VERSION_REGEX_WITH_GROUPS.equals(regex)) {
            pattern = SHORT_VERSION_REGEX_WITH_GROUPS_PATTERN;
        } else if (VCF_PRODUCT_UNIFIED_RELEASE_VERSION_REGEX.equals(regex)) {
            pattern = VCF_PRODUCT_UNIFIED_RELEASE_VERSION_PATTERN;
        } else if (VERSION_REGEX_WITH_GROUPS.equals(regex)) {
            pattern = VERSION_REGEX_WITH_GROUPS_PATTERN;
        } else {
            pattern = Pattern.compile(regex);
        }
        Matcher matcher = pattern.matcher(version);
        // Requires a whole-string match; a version that does not fit the pattern yields null, not
        // an exception.
        if (matcher.matches()) {
            return matcher.group(index);
        } else {
            return null;
        }
    }

    public String getMajorVersion() {
        return getMatchedGroup(SHORT_VERSION_REGEX_WITH_GROUPS,1);
    }

    public String getMinorVersion() {
        return getMatchedGroup(SHORT_VERSION_REGEX_WITH_GROUPS,2);
    }

    public String getMaintenanceVersion() {
        return getMatchedGroup(SHORT_VERSION_REGEX_WITH_GROUPS,3);
    }

    public String getPatchVersion() {
        // Major is always present because the constructor demands two leading dotted numbers, but
        // parseInt still throws when major exceeds int range.
        if (Integer.parseInt(this.getMajorVersion()) >= 9) {
            if (VCF_PRODUCT_UNIFIED_RELEASE_VERSION_PATTERN.matcher(version).matches()) {
                return getMatchedGroup(VCF_PRODUCT_UNIFIED_RELEASE_VERSION_REGEX,4);
            }
            return null;
        } else {
            return null;
        }
    }

    public String getBuildType() {
        return getMatchedGroup(VERSION_REGEX_WITH_GROUPS,5);
    }

    /**
     * Get the build number. For versions 9 onwards in the unified release format, return the optional
     * trailing build group (null if absent).
     * For others, return the build after the last hyphen if present, otherwise the trailing number
     * if it has more than 3 digits.
     *
     * @return build number from the version
     */
    public String getBuild() {
        // A unified version returns group 5 even when it is null, with no hyphen fallback, so
        // 9.0.0-1000 has no build rather than 1000.
        if (Integer.parseInt(this.getMajorVersion()) >= 9) {
            if (VCF_PRODUCT_UNIFIED_RELEASE_VERSION_PATTERN.matcher(version).matches()) {
                return getMatchedGroup(VCF_PRODUCT_UNIFIED_RELEASE_VERSION_REGEX,5);
            }
        }

        String build = getBuildAfterHyphen();
        if (build != null) {
            return build;
        }
        build = getMatchedGroup(VERSION_REGEX_WITH_GROUPS,7);
        if (build != null && build.length()>3) {
            return build;
        } else {
            return null;
        }
    }

    /**
     * Get build meant to be after a hyphen.
     * It searches last hyphen, so any preceding hyphens will not be considered.
     * If the found string contains dots, takes the last part after a dot.
     *
     * @return the build number from the version
     */
    public String getBuildAfterHyphen() {
        String vr = this.get();
        int lastHyphenIndex = vr.lastIndexOf('-');
        if (lastHyphenIndex == -1) {
            return null;
        }
        String[] split = PERIOD_SPLIT_PATTERN.split(vr.substring(lastHyphenIndex + 1));
        // For example, 1.2.3-beta.5678 gives 5678; with no dot, the whole text after the hyphen is
        // returned.
        return split.length > 0 ? split[split.length - 1] : null;
    }

    /**
     * Gets version with the build number removed.
     * If the string contains alphabetic characters, it cuts the version before the start of the last alphabetic match.
     * If no alphabetic characters then checks if the build code(fetched using getBuild()) exists. If so, return version
     * without the trailing build code and its separator. If the build code is not present, then it means the original
     * version had no build. In this case, return the version string as is.
     *
     * @return the version with the build number removed
     */
    public String getVersionWithoutBuild() {
        Matcher matcher = ALPHABETIC_PATTERN.matcher(version);
        int startIndex = 0;
        // Keeps the start of the last run with a letter or underscore. startIndex stays 0 only when
        // there is neither, since the version starts with a digit. The minus one drops the separator, so
        // 1.2.3-beta-1234 gives 1.2.3.
        while (matcher.find()) {
            startIndex = matcher.start();
        }
        if (startIndex != 0) {
            return version.substring(0, startIndex - 1);
        }

        String build = getBuild();
        if (build != null) {
            // Removes the build and its separator: 7.0.3-17630552 gives 7.0.3.
            return version.substring(0, version.lastIndexOf(build) - 1);
        }

        // If no build code is found, then the original version had no build number. Return the version as is
        return version;
    }

    /**
     * Compare this VMwareProductVersion and another one.
     *
     * @param other
     *            the other VMwareProductVersion object
     * @return negative integer, zero, or positive integer says this VMwareProductVersion is less than, equal to, or greater than the other one
     *         respectively.
     */
    @Override
    public int compareTo(VMwareProductVersion other) {
        if (other == null) {
            return 1;
        }

        // Splits on both . and -, so 7.0.3-17630552 gives 7, 0, 3, 17630552.
        List<String> v = new ArrayList<>(Arrays.asList(VERSION_SEPARATOR_PATTERN.split(get())));
        List<String> w = new ArrayList<>(Arrays.asList(VERSION_SEPARATOR_PATTERN.split(other.get())));

        // Get the build parts
        String vBuild = this.getBuild();
        String wBuild = other.getBuild();

        // The build is always the last part, so it is removed here and compared only after every
        // other part.
        if (vBuild != null) {v.remove(v.size()-1);}
        if (wBuild != null) {w.remove(w.size() - 1);}

        int vi;
        int wi;

        int versionLength = Math.max(v.size(), w.size());
        for (int i = 0; i < versionLength; i++) {
            // Skip comparing alphabetic parts.
            if ((i < v.size() && ALPHABETIC_PATTERN.matcher(v.get(i)).matches()) || (i < w.size() && ALPHABETIC_PATTERN.matcher(w.get(i)).matches())) {
                continue;
            }
            // Missing parts count as 0, so 1.2 equals 1.2.0.0.
            vi = i < v.size() ? Integer.parseInt(v.get(i)) : 0;
            wi = i < w.size() ? Integer.parseInt(w.get(i)) : 0;
            if (vi < wi) {
                return -1;
            } else if (vi > wi) {
                return 1;
            }
        }

        // setting build number to zeros if fetched getBuild() returns null or a tag that is not a number
        vi = StringUtils.isNumeric(vBuild) ? Integer.parseInt(vBuild) : 0;
        wi = StringUtils.isNumeric(wBuild) ? Integer.parseInt(wBuild) : 0;

        return Integer.compare(vi, wi);
    }

    /**
     * Compare this VMwareProductVersion and another. Uses the compareTo function to check the order for equality.
     *
     * @param other
     *            the other VMwareProductVersion.
     * @return true if the objects are the same or both refer to the same version; otherwise false.
     */
    @Override
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        // Requires an exact class match, so an instance of a subclass never equals one of this
        // class.
        if (getClass() != other.getClass()) {
            return false;
        }
        if (this == other) {
            return true;
        }

        return compareTo((VMwareProductVersion) other) == 0;
    }

    public boolean lenientEquals(final VMwareProductVersion other) {
        if (other == null) {
            return false;
        }
        if (this.getMajorVersion().equals(other.getMajorVersion()) && this.getMinorVersion().equals(other.getMinorVersion()) &&
                (StringUtils.isBlank(getMaintenanceVersion()) || StringUtils.isBlank(other.getMaintenanceVersion()) ||
                getMaintenanceVersion().equals(other.getMaintenanceVersion()))) {
            return true;
        }
        return false;
    }

    /**
     * Compare this VMwareProductVersion and another one leniently.
     * For more details on lenient comparisons see the {@link #lenientEquals(VMwareProductVersion)} method
     * If the two are lenientEquals then returns 0.
     *
     * @param other
     *            the other VMwareProductVersion object
     * @return negative integer, zero, or positive integer says this VMwareProductVersion is less than, equal to, or greater than the other one
     *         respectively.
     */
    public int lenientCompareTo(VMwareProductVersion other) {
        if (other == null) {
            return 1;
        }
        if (this.lenientEquals(other)) {
            return 0;
        } else {
            return this.compareTo(other);
        }
    }

    /**
     * Returns a hash code value for the Products' info. This method is supported for the benefit of hash tables such as those provided by
     * java.util.HashMap.
     *
     * @return a hash of the major and minor versions and the build, the parts that every version equal to this one shares.
     */
    @Override
    public int hashCode() {
        // compareTo skips parts with letters and counts missing parts as 0, so only major, minor and
        // the build are hashed, as numbers: leading zeros are dropped and a missing or lettered build is 0.
        String build = getBuild();
        return Objects.hash(StringUtils.stripStart(getMajorVersion(), "0"), StringUtils.stripStart(getMinorVersion(), "0"),
                StringUtils.isNumeric(build) ? StringUtils.stripStart(build, "0") : "");
    }
}
