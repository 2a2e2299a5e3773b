package dalnemex.android.tool;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Chinese to pinyin (upper case, no tones, "v" for ü) through pinyin4j, for sorting and searching
 * names. Other characters pass through upper-cased. A character with several readings takes its
 * first, except the surnames below when the text is marked as a surname.
 */
public class HanziToPinyin {

    private static final Map<Character, String> SURNAMES = new HashMap<Character, String>();

    static {
        String[] pairs = {"单shan", "曾zeng", "解xie", "查zha", "仇qiu", "区ou", "朴piao", "覃qin",
                "尉yu", "乐yue", "召shao", "缪miao", "沈shen", "翟zhai", "盖ge", "重chong",
                "秘bi", "任ren", "折she", "种chong", "繁po", "华hua", "员yun", "万wan", "句gou"};
        for (String pair : pairs) {
            SURNAMES.put(pair.charAt(0), pair.substring(1).toUpperCase(Locale.ROOT));
        }
    }

    private static HanziToPinyin instance;

    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private HanziToPinyin() {
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static synchronized HanziToPinyin getInstance() {
        if (instance == null) {
            instance = new HanziToPinyin();
        }
        return instance;
    }

    /**
     * The text's pinyin, syllables joined without spaces. With surname true, the first character
     * is read as a surname where that reading differs (单 gives "SHAN", not "DAN").
     */
    public String transliterate(String text, boolean surname) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            String py = surname && i == 0 ? SURNAMES.get(c) : null;
            sb.append(py != null ? py : pinyinOf(c));
        }
        return sb.toString();
    }

    /** The text as tokens: one per Chinese character, one per run of other characters. */
    public ArrayList<PinyinToken> get(String text) {
        ArrayList<PinyinToken> tokens = new ArrayList<PinyinToken>();
        StringBuilder other = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            String py = hanzi(c);
            if (py == null) {
                other.append(Character.toUpperCase(c));
                continue;
            }
            if (other.length() > 0) {
                tokens.add(new PinyinToken(other.toString()));
                other.setLength(0);
            }
            tokens.add(new PinyinToken(py));
        }
        if (other.length() > 0) {
            tokens.add(new PinyinToken(other.toString()));
        }
        return tokens;
    }

    /**
     * [0] the full pinyin, [1] the initials (the first letter of each syllable, other characters
     * as they are): "张三a" gives {"ZHANGSANA", "ZSA"}.
     */
    public String[] transForAllAndSimple(String text) {
        StringBuilder all = new StringBuilder();
        StringBuilder simple = new StringBuilder();
        if (text != null) {
            for (int i = 0; i < text.length(); i++) {
                String py = pinyinOf(text.charAt(i));
                all.append(py);
                if (py.length() > 0) {
                    simple.append(py.charAt(0));
                }
            }
        }
        return new String[]{all.toString(), simple.toString()};
    }

    private String pinyinOf(char c) {
        String py = hanzi(c);
        return py != null ? py : String.valueOf(c).toUpperCase(Locale.ROOT);
    }

    /** First reading of a Chinese character, or null for any other character. */
    private String hanzi(char c) {
        if (c < 0x3400) {
            return null;
        }
        try {
            String[] readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            return readings != null && readings.length > 0 ? readings[0] : null;
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            return null;
        }
    }
}
