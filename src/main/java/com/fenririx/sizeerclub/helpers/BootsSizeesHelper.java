/*
 * Converts a shoe size label into a target size string. It looks the label up in nested maps keyed
 * first by brand code, then by group code, then by the source size label. The static initializer
 * builds all tables once, and no shown code changes them afterwards. convertSize tries the brand
 * table first and falls back to the shared default table through getDefaultSize, which returns the
 * input unchanged when no row matches. convertToAdamJ flattens every table into
 * semicolon-separated text, one row per mapping.
 */
package com.fenririx.sizeerclub.helpers;

import java.util.HashMap;
import java.util.Map;

/**
 * Every member is static, and lookups only read maps that are filled during class initialization.
 */
public class BootsSizeesHelper {
    /**
     * Shared fallback table keyed by the group codes "MM", "WW", "JJ" and "JK". It is also
     * registered in _brands under "default", so both lookup paths see the same map instance.
     */
    private static final Map<String, Map<String, String>> _default;
    /**
     * Three-level table: brand code to group code to source size to converted size. Lookups are
     * exact string matches, so the spelling of each key decides whether a row is found.
     */
    private static final Map<String, Map<String, Map<String, String>>> _brands;

    static {
        // Adult tables like this one use a decimal comma in both key and value, so a caller
        // passing "8.5" finds no row here and drops through to the defaults.
        Map<String, String> niMM = new HashMap<>();
        niMM.put("7,5", "40,5");
        niMM.put("8", "41");
        niMM.put("8,5", "42");
        niMM.put("9", "42,5");
        niMM.put("9,5", "43");
        niMM.put("10", "44");
        niMM.put("10,5", "44,5");
        niMM.put("11", "45");
        niMM.put("11,5", "45,5");
        niMM.put("12", "46");
        niMM.put("12,5", "47");
        niMM.put("13", "47,5");
        niMM.put("13,5", "48");

        Map<String, String> niWW = new HashMap<>();
        niWW.put("5,5", "36");
        niWW.put("6", "36,5");
        niWW.put("6,5", "37,5");
        niWW.put("7", "38");
        niWW.put("7,5", "38,5");
        niWW.put("8", "39");
        niWW.put("8,5", "40");
        niWW.put("9", "40,5");
        niWW.put("9,5", "41");
        niWW.put("10", "42");

        // This group holds each size twice, once with a "Y" suffix and once without, so both label
        // styles resolve to the same value. Keys here use a decimal point rather than a comma.
        Map<String, String> niJK = new HashMap<>();
        niJK.put("1Y", "32");
        niJK.put("1.5Y", "33");
        niJK.put("2Y", "33,5");
        niJK.put("2.5Y", "34");
        niJK.put("3Y", "35");
        niJK.put("3.5Y", "35,5");
        niJK.put("4Y", "36");
        niJK.put("4.5Y", "36,5");
        niJK.put("5Y", "37,5");
        niJK.put("5.5Y", "38");
        niJK.put("6Y", "38,5");
        niJK.put("6.5Y", "39");
        niJK.put("7Y", "40");

        // These are plain copies of the "Y" rows above, for input that arrives without the suffix.
        niJK.put("1", "32");
        niJK.put("1.5", "33");
        niJK.put("2", "33,5");
        niJK.put("2.5", "34");
        niJK.put("3", "35");
        niJK.put("3.5", "35,5");
        niJK.put("4", "36");
        niJK.put("4.5", "36,5");
        niJK.put("5", "37,5");
        niJK.put("5.5", "38");
        niJK.put("6", "38,5");
        niJK.put("6.5", "39");
        niJK.put("7", "40");

        // Only the three group codes registered here are reachable for this brand. Any other group
        // code yields a null inner map, and convertSize falls back to the defaults.
        Map<String, Map<String, String>> niBrand = new HashMap<>();
        niBrand.put("MM", niMM);
        niBrand.put("WW", niWW);
        niBrand.put("JK", niJK);

        Map<String, String> adMM = new HashMap<>();
        // Values in this brand's adult tables are strings with third fractions such as "36⅔". They
        // are returned verbatim, so callers must not expect them to parse as numbers.
        adMM.put("3,5", "36");
        adMM.put("4", "36⅔");
        adMM.put("4,5", "37⅓");
        adMM.put("5", "38");
        adMM.put("5,5", "38⅔");
        adMM.put("6", "39⅓");
        adMM.put("6,5", "40");
        adMM.put("7", "40⅔");
        adMM.put("7,5", "41⅓");
        adMM.put("8", "42");
        adMM.put("8,5", "42⅔");
        adMM.put("9", "43⅓");
        adMM.put("9,5", "44");
        adMM.put("10", "44⅔");
        adMM.put("10,5", "45⅓");
        adMM.put("11", "46");
        adMM.put("11,5", "46⅔");
        adMM.put("12", "47⅓");
        adMM.put("12,5", "48");
        adMM.put("13", "48⅔");
        adMM.put("13,5", "49⅓");
        adMM.put("14", "50");
        adMM.put("14,5", "50⅔");
        adMM.put("15", "51⅓");
        adMM.put("15,5", "52");
        adMM.put("16", "52⅔");
        adMM.put("17", "53⅓");
        adMM.put("18", "54⅔");

        Map<String, String> adWW = new HashMap<>();
        adWW.put("4", "36");
        adWW.put("4,5", "36⅔");
        adWW.put("5", "37⅓");
        adWW.put("5,5", "38");
        adWW.put("6", "38⅔");
        adWW.put("6,5", "39⅓");
        adWW.put("7", "40");
        adWW.put("7,5", "40⅔");
        adWW.put("8", "41⅓");
        adWW.put("8,5", "42");
        adWW.put("9", "42⅔");
        adWW.put("9,5", "43⅓");
        adWW.put("10", "44");
        adWW.put("10,5", "44⅔");
        adWW.put("11", "45⅓");
        adWW.put("11,5", "46");
        adWW.put("12", "46⅔");
        adWW.put("12,5", "47⅓");
        adWW.put("13", "48");
        adWW.put("13,5", "48⅔");
        adWW.put("14", "49⅓");
        adWW.put("14,5", "50");
        adWW.put("15", "50⅔");
        adWW.put("16", "51⅓");
        adWW.put("17", "52⅔");
        adWW.put("18", "53⅓");
        adWW.put("19", "54⅔");

        Map<String, String> adJK = new HashMap<>();
        // Keys "9.5" to "13.5" and "1" to "7" share one map. The two ranges do not overlap, so no
        // put here overwrites an earlier one.
        adJK.put("9.5", "26,5");
        adJK.put("10", "27");
        adJK.put("10.5", "27,5");
        adJK.put("11", "28");
        adJK.put("11.5", "29");
        adJK.put("12", "30");
        adJK.put("12.5", "30,5");
        adJK.put("13", "31");
        adJK.put("13.5", "31,5");
        adJK.put("1", "32");
        adJK.put("1.5", "33");
        adJK.put("2", "33,5");
        adJK.put("2.5", "34");
        adJK.put("3", "35");
        adJK.put("3.5", "35,5");
        adJK.put("4", "36");
        adJK.put("4.5", "36⅔");
        adJK.put("5", "37⅓");
        adJK.put("5.5", "38");
        adJK.put("6", "38⅔");
        adJK.put("6.5", "39⅓");
        adJK.put("7", "40");

        Map<String, Map<String, String>> adBrand = new HashMap<>();
        adBrand.put("MM", adMM);
        adBrand.put("WW", adWW);
        adBrand.put("JK", adJK);

        Map<String, String> reMM = new HashMap<>();
        reMM.put("8", "40,5");
        reMM.put("8,5", "41");
        reMM.put("9", "42");
        reMM.put("9,5", "42,5");
        reMM.put("10", "43");
        reMM.put("10,5", "44");
        reMM.put("11", "44,5");
        reMM.put("11,5", "45");
        reMM.put("12", "45,5");
        reMM.put("12,5", "46");
        reMM.put("13", "47");
        reMM.put("13,5", "48");
        reMM.put("14", "48,5");
        reMM.put("14,5", "49");
        reMM.put("15", "50");

        Map<String, String> reWW = new HashMap<>();
        reWW.put("5", "35");
        reWW.put("5,5", "35,5");
        reWW.put("6", "36");
        reWW.put("6,5", "37");
        reWW.put("7", "37,5");
        reWW.put("7,5", "38");
        reWW.put("8", "38,5");
        reWW.put("8,5", "39");
        reWW.put("9", "40");
        reWW.put("9,5", "40,5");
        reWW.put("10", "41");
        reWW.put("10,5", "42");
        reWW.put("11", "42,5");
        reWW.put("11,5", "43");
        reWW.put("12", "44");

        Map<String, String> reJK = new HashMap<>();
        // Keys in this table use a decimal point. Its values are written with either a point or a
        // comma, and each string is returned exactly as written.
        reJK.put("10.5", "26.5");
        reJK.put("11", "27");
        reJK.put("11.5", "28");
        reJK.put("12", "29");
        reJK.put("12.5", "30");
        reJK.put("13", "30.5");
        reJK.put("13.5", "31");
        reJK.put("1", "31,5");
        reJK.put("1.5", "32");
        reJK.put("2", "32,5");
        reJK.put("2.5", "33");
        reJK.put("3", "34");
        reJK.put("3.5", "34,5");
        reJK.put("4", "35");

        Map<String, Map<String, String>> reBrand = new HashMap<>();
        reBrand.put("MM", reMM);
        reBrand.put("WW", reWW);
        reBrand.put("JK", reJK);

        Map<String, String> asMM = new HashMap<>();
        asMM.put("7,5", "40,5");
        asMM.put("8", "41,5");
        asMM.put("8,5", "42");
        asMM.put("9", "42,5");
        asMM.put("9,5", "43,5");
        asMM.put("10", "44");
        asMM.put("10,5", "44,5");
        asMM.put("11", "45");
        asMM.put("11,5", "46");
        asMM.put("12", "46,5");
        asMM.put("12,5", "47");

        Map<String, String> asWW = new HashMap<>();
        asWW.put("5", "35,5");
        asWW.put("5,5", "36");
        asWW.put("6", "37");
        asWW.put("6,5", "37,5");
        asWW.put("7", "38");
        asWW.put("7,5", "39");
        asWW.put("8", "39,5");
        asWW.put("8,5", "40");
        asWW.put("9", "40,5");
        asWW.put("9,5", "41,5");
        asWW.put("10", "42");
        asWW.put("10,5", "42,5");
        asWW.put("11", "43,5");

        // This brand has no "JK" entry, so that group always goes to the default table. For
        // example, convertSize("as", "JK", "3") finds no inner map and returns "34" from the
        // defaults.
        Map<String, Map<String, String>> asBrand = new HashMap<>();
        asBrand.put("MM", asMM);
        asBrand.put("WW", asWW);

        Map<String, String> tiMM = new HashMap<>();
        tiMM.put("7", "40");
        tiMM.put("7,5", "41");
        tiMM.put("8", "41,5");
        tiMM.put("8,5", "42");
        tiMM.put("9", "43");
        tiMM.put("9,5", "43,5");
        tiMM.put("10", "44");
        tiMM.put("10,5", "44,5");
        tiMM.put("11", "45");
        tiMM.put("11,5", "45,5");
        tiMM.put("12", "46");
        tiMM.put("12,5", "47");
        tiMM.put("13", "47,5");
        tiMM.put("13,5", "48");

        Map<String, String> tiWW = new HashMap<>();
        tiWW.put("5", "35,5");
        tiWW.put("5,5", "36");
        tiWW.put("6", "37");
        tiWW.put("6,5", "37,5");
        tiWW.put("7", "38");
        tiWW.put("7,5", "38,5");
        tiWW.put("8", "39");
        tiWW.put("8,5", "39,5");
        tiWW.put("9", "40");
        tiWW.put("9,5", "41");
        tiWW.put("10", "41,5");
        tiWW.put("11", "42");

        Map<String, String> tiJK = new HashMap<>();
        // Keys here use a decimal comma, unlike the other "JK" tables, which use a point. So
        // "12,5" matches here, but "12.5" falls through to the defaults.
        tiJK.put("12,5", "30,5");
        tiJK.put("13", "31");
        tiJK.put("13,5", "32");
        tiJK.put("1", "32,5");
        tiJK.put("1,5", "33");
        tiJK.put("2", "34");
        tiJK.put("2,5", "34,5");
        tiJK.put("3", "35");

        Map<String, Map<String, String>> tiBrand = new HashMap<>();
        tiBrand.put("MM", tiMM);
        tiBrand.put("WW", tiWW);
        tiBrand.put("JK", tiJK);

        /*
        Default
         */

        Map<String, String> defaultMM = new HashMap<>();
        // getDefaultSize uses these rows when a brand table lacks the size or the group, and also
        // when the brand code is unknown.
        defaultMM.put("6", "38,5");
        defaultMM.put("6,5", "39");
        defaultMM.put("7", "40");
        defaultMM.put("7,5", "40,5");
        defaultMM.put("8", "41");
        defaultMM.put("8,5", "42");
        defaultMM.put("9", "42,5");
        defaultMM.put("9,5", "43");
        defaultMM.put("10", "44");
        defaultMM.put("10,5", "44,5");
        defaultMM.put("11", "45");
        defaultMM.put("11,5", "45,5");
        defaultMM.put("12", "46");
        defaultMM.put("12,5", "47");
        defaultMM.put("13", "47,5");
        defaultMM.put("13,5", "48");
        defaultMM.put("14", "48,5");
        defaultMM.put("14,5", "49");
        defaultMM.put("15", "49,5");

        Map<String, String> defaultWW = new HashMap<>();
        defaultWW.put("5", "35,5");
        defaultWW.put("5,5", "36");
        defaultWW.put("6", "36,5");
        defaultWW.put("6,5", "37,5");
        defaultWW.put("7", "38");
        defaultWW.put("7,5", "38,5");
        defaultWW.put("8", "39");
        defaultWW.put("8,5", "40");
        defaultWW.put("9", "40,5");
        defaultWW.put("9,5", "41");
        defaultWW.put("10", "42");
        defaultWW.put("10,5", "42,5");
        defaultWW.put("11", "43");
        defaultWW.put("11,5", "44");
        defaultWW.put("12", "44,5");

        // "JJ" exists only in the defaults, so every brand resolves this group through this table.
        // Its keys use a decimal point.
        Map<String, String> defaultJJ = new HashMap<>();
        defaultJJ.put("1", "16");
        defaultJJ.put("2", "17");
        defaultJJ.put("2.5", "18");
        defaultJJ.put("3.5", "19");
        defaultJJ.put("4.5", "20");
        defaultJJ.put("5", "21");
        defaultJJ.put("6", "22");
        defaultJJ.put("6.5", "23");
        defaultJJ.put("7.5", "24");
        defaultJJ.put("8", "25");
        defaultJJ.put("9.5", "26");
        defaultJJ.put("10.5", "27");
        defaultJJ.put("11", "28");
        defaultJJ.put("12", "29");
        defaultJJ.put("12.5", "30");
        defaultJJ.put("13", "31");

        Map<String, String> defaultJK = new HashMap<>();
        // Default "JK" keys use a decimal point. A comma-style label such as "1,5" matches nothing
        // here and is returned unchanged.
        defaultJK.put("1.5", "32");
        defaultJK.put("2", "33");
        defaultJK.put("3", "34");
        defaultJK.put("3.5", "35");
        defaultJK.put("4.5", "36");
        defaultJK.put("5", "37");
        defaultJK.put("6", "38");
        defaultJK.put("7", "39");
        defaultJK.put("8", "40");
        defaultJK.put("9", "41");

        // This must be assigned before it is added to _brands below, because the "default" brand
        // entry reuses this same map.
        _default = new HashMap<>();
        _default.put("MM", defaultMM);
        _default.put("WW", defaultWW);
        _default.put("JJ", defaultJJ);
        _default.put("JK", defaultJK);

        /*
        Brands
         */

        _brands = new HashMap<>();
        _brands.put("ni", niBrand);
        _brands.put("ad", adBrand);
        _brands.put("re", reBrand);
        _brands.put("as", asBrand);
        _brands.put("ti", tiBrand);
        // Registering the defaults as a brand makes convertSize("default", g, s) act as a direct
        // default lookup. It also puts the default rows into the convertToAdamJ dump.
        _brands.put("default", _default);
    }

    /**
     * Returns the converted size, or the input size itself when no table has a row for it. For
     * example, ("ad","MM","9") returns "43⅓" from the brand table, and ("as","MM","13") misses
     * there and returns "47,5" from the defaults. ("ni","MM","20") misses everywhere and returns
     * "20".
     */
    public static String convertSize(String orgKeybrand, String gender, String size) {
        String retvalue = null;
        if(true == _brands.containsKey(orgKeybrand))
        {
            // A group code the brand lacks gives null here, which leaves retvalue null so the
            // final return consults the defaults.
            Map<String, String> genderMap = _brands.get(orgKeybrand).get(gender);
            if(genderMap != null) {
                if(true == genderMap.containsKey(size)) {
                    retvalue = genderMap.get(size);
                } else {
                    // Reached only when the brand has the group but not the size. getDefaultSize
                    // returns the input size on a miss, so retvalue stays null here only if size
                    // was null.
                    retvalue = getDefaultSize(gender, size);
                }
            }
        }

        // Covers the unknown-brand and missing-group paths, where no lookup has returned a value
        // yet.
        return retvalue != null ? retvalue : getDefaultSize(gender, size);
    }

    /**
     * Searches the shared default table only. With no matching group or size it returns the size
     * argument as given, so the caller gets its input back rather than a converted value.
     */
    private static String getDefaultSize(String gender, String size) {
        String retvalue = size;
        if(true == _default.containsKey(gender)) {
            Map<String, String> defaultMap = _default.get(gender);
            if(true == defaultMap.containsKey(size)) {
                return defaultMap.get(size);
            }
        }

        return retvalue;
    }

    /**
     * Emits one "brand;group;size;converted" line per row across all brands, including "default",
     * each ending in a newline. HashMap iteration order is unspecified, so the row order is not
     * fixed.
     */
    public static String convertToAdamJ() {
        StringBuilder builder = new StringBuilder();
        for(Map.Entry<String, Map<String, Map<String, String>>> outer : _brands.entrySet()) {
            for(Map.Entry<String, Map<String, String>> inner: outer.getValue().entrySet()) {
                for(Map.Entry<String, String> last: inner.getValue().entrySet()) {
                    builder.append(outer.getKey() + ";" + inner.getKey() + ";" + last.getKey() + ";" + last.getValue());
                    builder.append("\n");
                }
            }
        }

        return builder.toString();
    }
}
